/*
 * A themed news screen on the shared section_fragment_news layout, with CubaViewHolderContentView
 * as the item content type. setup replaces the background image with the plain secondary color. It
 * also sets the inherited list's padding to zero on every side, so items run to the edges.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.widget.ImageView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.CubaViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.util.TTColor;

public class NewsCubaFragment extends NewsGenericFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @Override
    protected void setup() {
        backgroundImageView.setImageDrawable(null);
        backgroundImageView.setBackgroundColor(TTColor.secondary());
        recyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.section_fragment_news;
    }

    @Override
    public Class<? extends GenericViewHolderContentView> getContentViewClass() {
        return CubaViewHolderContentView.class;
    }
}
