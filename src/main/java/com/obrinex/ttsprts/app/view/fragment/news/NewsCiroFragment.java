/*
 * A themed news screen on the shared section_fragment_news layout, with CiroViewHolderContentView
 * as the item content type. setup hides the background image with GONE, so it takes no layout
 * space. It then paints the inherited swipe container and list with the light text color instead.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.CiroViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.util.TTColor;

public class NewsCiroFragment extends NewsGenericFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @Override
    protected void setup() {
        backgroundImageView.setVisibility(View.GONE);
        swipeContainer.setBackgroundColor(TTColor.textLight());
        recyclerView.setBackgroundColor(TTColor.textLight());
    }

    @Override
    protected int getMainLayout() {
        return R.layout.section_fragment_news;
    }

    @Override
    public Class<? extends GenericViewHolderContentView> getContentViewClass() {
        return CiroViewHolderContentView.class;
    }
}
