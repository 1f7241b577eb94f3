/*
 * Live commentary variant that tints the background with the secondary colour and renders posts
 * with MatchLiveBuptulaViewHolder on the match_live_text layout.
 */
package com.obrinex.ttsprts.app.view.fragment.match.live;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.match.live.MatchLiveBuptulaViewHolder;
import com.obrinex.ttsprts.app.view.component.match.live.MatchLiveViewHolder;
import com.obrinex.ttsprts.core.util.TTColor;

public class MatchLiveBuptulaFragment extends MatchLiveFragment {
    @Override
    protected void setupStyle() {
        // Only the background colour changes; any image drawable from the layout stays on top of
        // it.
        backgroundImageView.setBackgroundColor(TTColor.secondary());
    }

    @Override
    protected Class<? extends MatchLiveViewHolder> getViewHolderClass() {
        return MatchLiveBuptulaViewHolder.class;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.match_live_text;
    }

}
