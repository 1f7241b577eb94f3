/*
 * Shows one competition at a time inside a child fragment and lets the user switch between
 * competitions. On visible() the competition list is fetched through TTSCompetitionController, and
 * its success callback stores the list and calls load(). load() removes the previous child and
 * hands competitions[current] to loadCurrentCompetition. That method turns the competition's views
 * string into sections, asks TTCModuleLayoutFactory for a layout and commits the resulting
 * fragment into contentView. loadMenu then wires the child's title action view to a selector
 * popup, whose choice updates current and calls load() again.
 */
package com.obrinex.ttsprts.app.view.fragment.competition;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.core.manager.TTCModuleLayoutFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.menu.layout.TTCLayout;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fragmento de múltiples competiciones.
 */
public class MultiCompetitionFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.contentView)
    protected FrameLayout contentView;

    /**
     * Child layout fragment now in contentView; null until the first competition loads and briefly
     * while load() swaps it.
     */
    protected TTGenericFragment currentFragment;

    /**
     * Replaced by the controller's result, so it may become null or empty, and either state makes
     * the next visible() fetch again.
     */
    private List<TTSCompetitionDTO> competitions = new ArrayList<>();

    /**
     * Index into competitions of the one shown; set from the popup choice and read by load().
     */
    private int current = 0;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // When hosted by a single-module layout fragment, that parent's toolbar is hidden.
        if(getParentFragment() instanceof TTCSingleModuleLayoutFragment) {
            ((TTCSingleModuleLayoutFragment) getParentFragment()).getToolbar().setVisibility(View.GONE);
        }
    }

    @Override
    public void visible() {
        super.visible();
        // The child is told it is visible on each call, even when no fetch follows.
        if(currentFragment != null) {
            currentFragment.visible();
        }
        // Fetch only while nothing is loaded; a non-empty list keeps the current child as it is.
        if(competitions != null && !competitions.isEmpty()) {
            return;
        } else {
            new TTSCompetitionController(getContext()).all(new TTResultListener<List<TTSCompetitionDTO>>() {
                @Override
                public void success(List<TTSCompetitionDTO> result) {
                    competitions = result;
                    load();
                }

                @Override
                public void error(TTError error) {

                }
            });
        }
    }

    protected void load() {
        // Does nothing until competitions have arrived or when current is past the end, leaving
        // any existing child in place.
        if(competitions == null) return;

        if(current >= competitions.size()) {
           return;
        }

        // The old child is removed first so contentView does not hold two layouts; both
        // transactions go through the same child fragment manager in order.
        if(currentFragment != null) {
            removeFragment(currentFragment);
            currentFragment = null;
        }

        loadCurrentCompetition(competitions.get(current));
    }

    protected void loadCurrentCompetition(TTSCompetitionDTO competition) {
        // Without a views string no child is built, and since load() already removed the old one,
        // contentView stays empty.
        if(competition.getViews() == null) return;

        // Views are comma separated; each entry is "Section" or "PageFlow:analyticsTag:title"
        String[] parts = competition.getViews().split(",");

        List<TTCSection> sections = new ArrayList<>();

        // For "Results,PageFlow:news:News" the first part looks up section Results, and the second
        // looks up PageFlow and sets analytics tag news and title News, giving two sections and so
        // a TabLayout. Names that TTCreatorManager does not know are skipped.
        for(String part : parts) {
            String[] modulePart = part.split(":");
            TTCSection section = null;
            // A part made only of colons splits to an empty array, which this check skips.
            if(modulePart.length > 0) {
                TTCSection found = TTCreatorManager.getInstance().getSection(modulePart[0]);
                if(found != null) {
                    // The tag and title below are set on the clone, not on the section
                    // TTCreatorManager returned.
                    section = found.clone();
                }
            }

            // Only PageFlow entries with at least three fields get a custom tag and title; fields
            // after the third are ignored.
            if(section != null && modulePart.length > 2 && modulePart[0].equals("PageFlow")) {
                section.setAnalyticsTag(modulePart[1]);
                section.setTitle(modulePart[2]);
            }

            if(section != null) sections.add(section);
        }

        TTCModule module = new TTCModule();
        // Exactly one section gives SingleLayout; zero or several give TabLayout.
        module.setLayout(sections.size() == 1 ? "SingleLayout" : "TabLayout");
        module.setSections(sections);
        module.setTitle(competition.getName());

        TTCLayout layout = TTCModuleLayoutFactory.getInstance().create(module, getContext());
        // A null layout leaves contentView empty.
        if(layout == null) return;

        TTModuleLayoutFragment fragment = layout.create(module);
        layout.setup(fragment, module);
        // The competition reaches the child only if the layout already gave it an arguments
        // bundle.
        if(fragment.getArguments() != null) {
            fragment.getArguments().putSerializable("competition", competition);
        }

        // The class name is used as the tag, so successive children of the same type share a tag.
        String newTag = fragment.getClass().getName();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.contentView, fragment, newTag);
        transaction.commit();
        currentFragment = fragment;
        loadMenu(fragment);
    }

    protected void loadMenu(TTModuleLayoutFragment moduleLayoutFragment) {
        // Waits 200 ms because commit() runs later, so the child's title action view may not exist
        // yet. If it is still null, the menu is left unwired and the child is not told it is
        // visible.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(moduleLayoutFragment.getTitleActionView() != null) {
                    moduleLayoutFragment.getTitleActionView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With a single competition the tap does nothing, and the icon is
                            // hidden below.
                            if(competitions.size() > 1) {
                                CompetitionSelectorPopupFragment popup = CompetitionSelectorPopupFragment.newInstance(competitions);
                                popup.setListener(new CompetitionSelectorPopupFragment.OnCompetitionChangedListener() {
                                    @Override
                                    public void onChange(TTSCompetitionDTO competition) {
                                        // indexOf uses equals, so the chosen object must match an
                                        // entry in competitions.
                                        current = competitions.indexOf(competition);
                                        MultiCompetitionFragment.this.load();
                                    }
                                });
                                // Shown on the activity's framework fragment manager;
                                // requireNonNull throws if the fragment has no activity.
                                popup.show(Objects.requireNonNull(getActivity()).getFragmentManager(), "TAG");
                            }
                        }
                    });
                    moduleLayoutFragment.setIconVisibility(competitions.size() == 1 ? View.GONE : View.VISIBLE);
                    moduleLayoutFragment.visible();
                }
            }
        }, 200);
    }

    private void removeFragment(Fragment fragment) {
        // Used by load() to drop the previous child before the next one is added.
        getChildFragmentManager().beginTransaction().remove(fragment).commit();
    }


    @Override
    protected int getMainLayout() {
        return R.layout.fragment_multi_competition;
    }
}
