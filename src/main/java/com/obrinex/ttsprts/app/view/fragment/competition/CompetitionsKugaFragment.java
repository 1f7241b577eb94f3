/*
 * Lists the competitions of one game and opens the calendar of a tapped competition. onLoadView
 * reads the game from the arguments, and the first visible call fetches its competition sections
 * through the controller. On success, the result picks the layout: a single section becomes a
 * two-column grid of its competitions, and any other count becomes a vertical list of sections.
 * Taps from either adapter lead to goTo, which opens the Calendar section for that competition.
 */
package com.obrinex.ttsprts.app.view.fragment.competition;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.TTSCompetitionSectionDTO;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.app.view.fragment.competition.adapter.CompetitionSectionsAdapter;
import com.obrinex.ttsprts.app.view.fragment.competition.adapter.CompetitionsAdapter;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.List;

public class CompetitionsKugaFragment extends TTButterKnifeGenericFragment {

    /**
     * Game read from the game argument; it stays null when no arguments were given and is passed
     * as is to the controller.
     */
    private TTSGameDTO game;
    /**
     * Set only when a fetch succeeds; visible uses it to tell whether the list has already been
     * built.
     */
    private RecyclerView.Adapter adapter;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;


    @Override
    protected void onLoadView() {
        super.onLoadView();
        if (this.getArguments() != null) {
            this.game = (TTSGameDTO)this.getArguments().getSerializable("game");
        }
    }

    @Override
    public void visible() {
        super.visible();
        // Once an adapter exists, later visible calls return here. After a failed fetch it is
        // still null, so the next visible call fetches again.
        if (this.adapter != null) return;
        this.recyclerView.setBackgroundColor(TTColor.textLight());
        this.call();
    }

    private void call() {
        TTSCompetitionController controller = new TTSCompetitionController(this.getContext());
        controller.list(this.game, new TTResultListener<List<TTSCompetitionSectionDTO>>() {
            @Override
            public void success(List<TTSCompetitionSectionDTO> result) {
                // Exactly one section produces the grid. Zero sections, or two or more, take the
                // section list branch.
                if (result.size() == 1) {

                    GridLayoutManager manager = new GridLayoutManager(CompetitionsKugaFragment.this.getContext(), 2);
                    CompetitionsKugaFragment.this.recyclerView.setLayoutManager(manager);

                    // An anonymous subclass picks the grid item layout for this screen.
                    CompetitionsAdapter adapter = new CompetitionsAdapter(CompetitionsKugaFragment.this.getContext()) {
                        @Override
                        protected int getLayout() {
                            return R.layout.kuga_competition_grid;
                        }
                    };
                    adapter.setListener(new CompetitionsAdapter.CompetitionsAdapterListener() {
                        @Override
                        public void onTap(TTSCompetitionDTO dto) {
                            CompetitionsKugaFragment.this.goTo(dto);
                        }
                    });
                    CompetitionsKugaFragment.this.adapter = adapter;
                    adapter.setCompetitions(result.get(0).getCompetitions());
                } else {

                    LinearLayoutManager manager = new LinearLayoutManager(CompetitionsKugaFragment.this.getContext());
                    CompetitionsKugaFragment.this.recyclerView.setLayoutManager(manager);

                    CompetitionSectionsAdapter adapter = new CompetitionSectionsAdapter(CompetitionsKugaFragment.this.getContext());
                    adapter.setListener(new CompetitionSectionsAdapter.CompetitionAdapterListener() {
                        @Override
                        public void onTap(TTSCompetitionDTO dto) {
                            CompetitionsKugaFragment.this.goTo(dto);
                        }
                    });
                    CompetitionsKugaFragment.this.adapter = adapter;
                    adapter.setItems(result);
                }
                // The adapter is attached after its layout manager and data are set, once per
                // successful fetch.
                CompetitionsKugaFragment.this.recyclerView.setAdapter(CompetitionsKugaFragment.this.adapter);


            }

            @Override
            public void error(TTError error) {

            }
        });
    }

    private void goTo(TTSCompetitionDTO competition) {
        // When no Calendar section is registered, the tap does nothing. Otherwise the tab screen
        // is titled with the competition name and receives the competition under the competition
        // extra.
        TTCSection section = TTCreatorManager.getInstance().getSection("Calendar");
        if (section != null) {
            Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, this.getContext(), competition.getName());
            intent.putExtra("competition", competition);
            startActivity(intent);
        }
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_competitions_kuga;
    }
}
