/*
 * A themed news screen on the shared section_fragment_news layout, with
 * ESCorbatViewHolderContentView as the item content type. setup clears the image drawable, so the
 * background view shows only the light text color. The inherited swipe container and list keep
 * their defaults.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.widget.ImageView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.ESCorbatViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.util.TTColor;

public class NewsESCorbatFragment extends NewsGenericFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @Override
    protected void setup() {
        backgroundImageView.setImageDrawable(null);
        backgroundImageView.setBackgroundColor(TTColor.textLight());
    }

    @Override
    protected int getMainLayout() {
        return R.layout.section_fragment_news;
    }

    @Override
    public Class<? extends GenericViewHolderContentView> getContentViewClass() {
        return ESCorbatViewHolderContentView.class;
    }
}
