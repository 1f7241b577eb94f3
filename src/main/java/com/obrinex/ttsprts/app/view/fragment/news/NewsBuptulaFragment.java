/*
 * A themed news screen that uses the shared section_fragment_news layout. setup tints the
 * background image view with the secondary color. getContentViewClass names
 * BuptulaViewHolderContentView as the content view type for items.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.widget.ImageView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.BuptulaViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.util.TTColor;

public class NewsBuptulaFragment extends NewsGenericFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @Override
    protected void setup() {
        backgroundImageView.setBackgroundColor(TTColor.secondary());
    }

    @Override
    protected int getMainLayout() {
        return R.layout.section_fragment_news;
    }

    @Override
    public Class<? extends GenericViewHolderContentView> getContentViewClass() {
        return BuptulaViewHolderContentView.class;
    }
}
