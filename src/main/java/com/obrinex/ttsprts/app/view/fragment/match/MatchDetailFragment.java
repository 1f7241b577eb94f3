package com.obrinex.ttsprts.app.view.fragment.match;

import android.os.Bundle;

import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.header.TTCHeaderFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCHeaderModuleLayoutFragment;

/**
 * Match screen that passes the fixture, converted to a match stat under "match", to both its
 * section and its header.
 */
public class MatchDetailFragment extends TTCHeaderModuleLayoutFragment {

    private TTSFixtureDTO fixture;

    @Override
    protected void onLoadView() {
        // The fixture is read before calling the parent, so it is already set if the parent builds
        // the header or section while loading.
        if (getArguments() != null) {
            if (getArguments().containsKey("fixture"))    {
                this.fixture = (TTSFixtureDTO) getArguments().getSerializable("fixture");
            }
        }

        super.onLoadView();
    }

    @Override
    protected TTGenericFragment createSection() {
        // Returns null when no "LiveMatch" section is configured.
        TTCSection section = TTCreatorManager.getInstance().getSection("LiveMatch");
        TTGenericFragment fragment = null;

        if (section != null) {
            fragment = (TTGenericFragment) TTCFragmentFactory.getInstance().create(section,getContext());
            Bundle bundle = new Bundle();
            // The section gets a fresh bundle that holds only "match", when a fixture is set. This
            // fragment's other arguments are not passed on.
            if (fixture != null) bundle.putSerializable("match", fixture.toMatchStat());
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    protected TTCHeaderFragment loadHeaderView() {
        TTCHeaderFragment fragment = super.loadHeaderView();

        Bundle bundle = fragment.getArguments();
        // Keeps any arguments the header already has and only adds or replaces "match" when a
        // fixture is set.
        if (bundle == null) bundle = new Bundle();
        if (fixture != null) bundle.putSerializable("match", fixture.toMatchStat());
        fragment.setArguments(bundle);

        return fragment;
    }
}
