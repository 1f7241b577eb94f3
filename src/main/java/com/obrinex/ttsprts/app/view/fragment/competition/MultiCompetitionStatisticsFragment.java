/*
 * Variant of MultiCompetitionFragment that shows only the Statistics section, in a single layout,
 * for whichever competition is current. The inherited visible(), load() and selector popup stay
 * the same; only the way a competition becomes a child fragment differs.
 */
package com.obrinex.ttsprts.app.view.fragment.competition;

import androidx.fragment.app.FragmentTransaction;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.core.manager.TTCModuleLayoutFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.menu.layout.TTCLayout;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class MultiCompetitionStatisticsFragment extends MultiCompetitionFragment {

    @Override
    protected void loadCurrentCompetition(TTSCompetitionDTO competition) {

        // The views string is only checked for null; its content is not read here.
        if(competition.getViews() == null) return;


        List<TTCSection> sections = new ArrayList<>();

        TTCSection section = TTCreatorManager.getInstance().getSection("Statistics");

        // If no Statistics section exists, the module still uses SingleLayout, with an empty
        // section list.
        if(section != null) {
            sections.add(section);
        }

        TTCModule module = new TTCModule();
        module.setLayout("SingleLayout");
        module.setSections(sections);
        module.setTitle(competition.getName());

        TTCLayout layout = TTCModuleLayoutFactory.getInstance().create(module, getContext());
        if(layout == null) return;

        TTModuleLayoutFragment fragment = layout.create(module);
        layout.setup(fragment, module);
        // As in the parent, the competition is passed only when the layout created an arguments
        // bundle.
        if(fragment.getArguments() != null) {
            fragment.getArguments().putSerializable("competition", competition);
        }

        String newTag = fragment.getClass().getName();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.contentView, fragment, newTag);
        transaction.commit();
        currentFragment = fragment;
        loadMenu(fragment);

    }
}
