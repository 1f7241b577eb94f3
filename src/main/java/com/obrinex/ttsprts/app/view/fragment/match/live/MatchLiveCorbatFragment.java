/*
 * Live commentary variant with a solid primary background, whose posts use
 * MatchLiveCorbatViewHolder on the match_live_text_corbat layout.
 */
package com.obrinex.ttsprts.app.view.fragment.match.live;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.match.live.MatchLiveCorbatViewHolder;
import com.obrinex.ttsprts.app.view.component.match.live.MatchLiveViewHolder;
import com.obrinex.ttsprts.core.util.TTColor;

public class MatchLiveCorbatFragment extends MatchLiveFragment {

    @Override
    protected void setupStyle() {
        // Clearing the drawable first keeps any layout image from covering the primary colour.
        backgroundImageView.setImageDrawable(null);
        backgroundImageView.setBackgroundColor(TTColor.primary());
    }

    @Override
    protected Class<? extends MatchLiveViewHolder> getViewHolderClass() {
        return MatchLiveCorbatViewHolder.class;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.match_live_text_corbat;
    }
}
