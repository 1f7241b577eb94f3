/*
 * A themed news screen on the shared section_fragment_news layout, with
 * CooperViewHolderContentView as the item content type. setup clears the image drawable so that
 * only a light background color shows behind the list. It then colors the inherited swipe
 * container with the secondary color.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.widget.ImageView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.CooperViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.util.TTColor;

public class NewsCooperFragment extends NewsGenericFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @Override
    protected void setup() {
        backgroundImageView.setImageDrawable(null);
        backgroundImageView.setBackgroundColor(TTColor.textLight());
        swipeContainer.setBackgroundColor(TTColor.secondary());
    }

    @Override
    protected int getMainLayout() {
        return R.layout.section_fragment_news;
    }

    @Override
    public Class<? extends GenericViewHolderContentView> getContentViewClass() {
        return CooperViewHolderContentView.class;
    }
}
