/*
 * Shows the news list for one match by embedding a child news fragment built from the "LiveNews"
 * section. onLoadView reads the match from the arguments, creates the child through the fragment
 * factory and hands it a bundle. When the match has network keys, that bundle holds a
 * social-network DTO with those keys and, if a team with a short name is in session, that name in
 * lower case as its empty categories. visible() passes visibility on to the child and refreshes it
 * on every call after the first.
 */
package com.obrinex.ttsprts.app.view.fragment.match.news;

import android.os.Bundle;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.model.TTSSocialNetworkDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.fragment.news.NewsGenericFragment;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class MatchNewsViewFragment extends TTButterKnifeGenericFragment {

    /**
     * Taken from the "match" argument only while still null, so later loads keep the first match
     * read.
     */
    private TTSMatchStatDTO matchStat;
    /**
     * Stays null when the section is missing or creating the child fails, which makes visible()
     * skip all child handling.
     */
    private NewsGenericFragment childFragment;
    /**
     * Lets visible() tell its first call apart from later ones.
     */
    private boolean firstTime = true;

    @Override
    public String getTitle() {
        return TTDictionary.get("COMPACTOS");
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if (this.getArguments() != null && this.matchStat == null) {
            this.matchStat = (TTSMatchStatDTO) this.getArguments().get("match");
        }

        // Without a "LiveNews" section nothing is embedded.
        TTCSection section = TTCreatorManager.getInstance().getSection("LiveNews");
        if(section != null){
            try {
                // A factory result of another type throws here and is caught below, so no child is
                // set.
                NewsGenericFragment fragment = (NewsGenericFragment) TTCFragmentFactory.getInstance().create(section, this.getContext());
                Bundle bundle = new Bundle();
                // The bundle stays empty unless both the match and its network keys are present.
                if (matchStat != null) {
                    if (matchStat.getNetworkKeys() != null) {
                        TTSSocialNetworkDTO network = new TTSSocialNetworkDTO();
                        network.setNetworkKeys(matchStat.getNetworkKeys());
                        if (TeamSession.getInstance().getTeam(getContext()) != null && TeamSession.getInstance().getTeam(getContext()).getShortName() != null) {
                            network.setEmptyCategories(TeamSession.getInstance().getTeam(getContext()).getShortName().toLowerCase());
                        }
                        bundle.putSerializable("network", network);
                    }
                }

                this.replaceFragmentWithBackStack(fragment, false, bundle);
                // Assigned only after the replace succeeds, so a failure leaves the child unset.
                childFragment = fragment;

            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_match_news;
    }

    @Override
    public void visible() {
        super.visible();

        if(childFragment != null){
            childFragment.visible();

            // First call: the child only becomes visible. Second and later calls: it becomes
            // visible and is also refreshed.
            if(this.firstTime){
                this.firstTime = false;
            }else {
                childFragment.refresh();
            }
        }
    }
}
