/*
 * Themed variant of the news feed: it reuses the base layout, recolors the background image, the
 * list and the pull-to-refresh container in setup(), and supplies the Kuga content view for each
 * item.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.widget.ImageView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.KugaViewHolderContentView;
import com.obrinex.ttsprts.core.util.TTColor;

public class NewsKugaFragment extends NewsGenericFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @Override
    protected int getMainLayout() {
        // Same layout as the base fragment, so it must also contain backgroundImageView or binding
        // fails.
        return R.layout.section_fragment_news;
    }

    @Override
    protected void setup() {
        // Removing the drawable leaves only the light text color showing as the background.
        backgroundImageView.setImageDrawable(null);
        backgroundImageView.setBackgroundColor(TTColor.textLight());
        recyclerView.setBackgroundColor(TTColor.secondary());
        swipeContainer.setBackgroundColor(TTColor.secondary());
    }

    @Override
    public Class<? extends GenericViewHolderContentView> getContentViewClass() {
        return KugaViewHolderContentView.class;
    }
}
