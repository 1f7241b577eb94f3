/*
 * Shows a list of games as cards and lets the user select a game and expand it to see its teams.
 * The adapter holds the game list and gives each holder its game and a listener on bind. The
 * holder writes selection and expansion straight into the game object, then calls the listener.
 * The listener starts a transition on the RecyclerView and asks for that position to be bound
 * again. Rebinding reads those flags back to size the cover, place the add button, show the header
 * and rebuild the team rows, so the game objects are the state the adapter and holders share.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports.adapter;

import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.view.component.esports.AddButton;
import com.obrinex.ttsprts.app.view.component.esports.ESHeaderSelectionView;
import com.obrinex.ttsprts.app.view.component.esports.ESTeamView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class ESSelectGameAdapter extends RecyclerView.Adapter<ESSelectGameAdapter.ESGameConfigurationViewHolder> {
    private Context context;
    private List<TTSGameDTO> games;
    /**
     * Used as the scene root for transitions started from the holder callbacks.
     */
    private RecyclerView recyclerView;

    public ESSelectGameAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.games = new ArrayList<>();
        // The stable ids are the positions themselves (see getItemId), so an id belongs to a
        // position, not to a particular game.
        setHasStableIds(true);
    }

    public void setGames(List<TTSGameDTO> games) {
        // The given list is kept by reference, so setSelected and setExpanded calls from holders
        // change the caller's game objects. Every row is then rebound.
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public ESGameConfigurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kuga_game_configuration_vh, parent, false);
        // The adapter's own context, not the parent's, goes to the holder for fonts, image loading
        // and team views.
        return new ESGameConfigurationViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final ESGameConfigurationViewHolder holder, final int position) {
        holder.onBind(games.get(position));
        // A fresh listener is set on every bind. It captures this bind's position, which it later
        // uses both to read the game and to notify the change.
        holder.setListener(new ESGameConfigurationViewHolderListener() {
            @Override
            public void onSelect() {
                Fade fadeTransition = new Fade();
                fadeTransition.setDuration(200);

                TransitionSet set = new TransitionSet()
                        .addTransition(fadeTransition)
                        .addTransition(new ChangeBounds());
                set.setDuration(350);

                // By the time this runs, the add button has already flipped the selected flag. An
                // expanded game is collapsed here and uses the default transition. Otherwise the
                // fade plus bounds set is used, and setDuration on the set gives its children 350
                // ms as well.
                if (games.get(position).isExpanded()) {
                    games.get(position).setExpanded(false);
                    TransitionManager.beginDelayedTransition(recyclerView);
                } else {
                    TransitionManager.beginDelayedTransition(recyclerView, set);
                }
                // beginDelayedTransition records the current layout, so it must run before this
                // rebind. The change is then animated on the next layout pass.
                notifyItemChanged(position);
            }

            @Override
            public void onExpand() {
                // The header listener has already stored the expansion in the game. The rebind
                // shows or hides the team container to match.
                TransitionManager.beginDelayedTransition(recyclerView);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public long getItemId(int position) {
        // Returning the position matches the stable-id setting made in the constructor.
        return position;
    }

    public interface ESGameConfigurationViewHolderListener {
        void onSelect();

        void onExpand();
    }

    /**
     * Binds one game: the cover image and title, an add button that toggles selection, a header
     * that is shown when the game is selected, and a container of team views that is shown when it
     * is expanded.
     */
    public class ESGameConfigurationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardView)
        protected CardView cardView;

        @BindView(R.id.headerView)
        protected ESHeaderSelectionView headerView;

        @BindView(R.id.coverImageView)
        protected ImageView coverImageView;

        @BindView(R.id.titleTextView)
        protected TextView titleTextView;

        @BindView(R.id.addButton)
        protected AddButton addButton;

        @BindView(R.id.teamsContainerView)
        protected LinearLayout teamsContainerView;

        private Context context;
        private TTSGameDTO game;
        private ESGameConfigurationViewHolderListener listener;
        /**
         * Replaced with a new list by each loadPlayers call and passed to the header.
         */
        private List<TTSPlayerDTO> selectPlayers = new ArrayList<>();

        public ESGameConfigurationViewHolder(View itemView, Context context) {
            super(itemView);

            this.context = context;

            // Binding must happen before the styling below, which uses titleTextView and
            // addButton.
            ButterKnife.bind(this, itemView);

            titleTextView.setTextColor(TTColor.textLight());
            titleTextView.setTextSize(24);

            TTFont.applyFont(context, titleTextView, TTFontVariable.black);

            addButton.setListener(new AddButton.AddButtonListener() {
                @Override
                public void onSelect(boolean selected) {
                    // The selected argument is ignored and the game's own flag is inverted
                    // instead. Nothing changes while no listener has been set.
                    if (listener != null) {
                        game.setSelected(!game.isSelected());
                        listener.onSelect();
                    }
                }
            });

            headerView.setListener(new ESHeaderSelectionView.ESHeaderSelectionViewListener() {
                @Override
                public void didExpanded(boolean expanded) {
                    // The new state is stored on the game and team views are built for it, then
                    // the adapter rebinds the row.
                    game.setExpanded(expanded);
                    prepareExpand();
                    listener.onExpand();
                }
            });
        }

        public ESGameConfigurationViewHolderListener getListener() {
            return listener;
        }

        public void setListener(ESGameConfigurationViewHolderListener listener) {
            this.listener = listener;
        }

        private void prepareExpand() {
            // When the game is collapsed this does nothing: old team views stay, but onBind hides
            // the container. For an expanded game the container is emptied first, so repeated
            // calls do not stack duplicate team views.
            if (game.isExpanded()) {
                teamsContainerView.removeAllViews();
                for (TTSTeamDTO teamDTO : game.getTeams()) {
                    ESTeamView view = new ESTeamView(context);
                    view.setListener(new ESTeamView.ESTeamViewListener() {
                        @Override
                        public void onChange() {
                            // Any change in a team recounts the players across all teams and
                            // refreshes the header.
                            int totalPlayers = loadPlayers(game);
                            headerView.load(selectPlayers, totalPlayers);
                        }
                    });
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    view.load(teamDTO);
                    teamsContainerView.addView(view);
                }
            }
        }

        public void onBind(TTSGameDTO game) {
            this.game = game;

            titleTextView.setText(game.getName());
            if (game.getImageURL() != null) {
                Glide.with(context)
                        .load(game.getImageURL())
                        .into(coverImageView);
            }

            headerView.setVisibility(game.isSelected() ?
                    View.VISIBLE :
                    View.GONE);

            // A selected game gets a cover 80 dp taller than the base height from coverHeight.
            coverImageView.getLayoutParams().height = coverHeight() +
                    (game.isSelected() ? TTDimensionsUtil.dpToPx(80) :
                            0);

            FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) addButton.getLayoutParams());
            // Both the selected and unselected margins are converted from dp.
            params.bottomMargin = game.isSelected() ?
                    TTDimensionsUtil.dpToPx(96) :
                    TTDimensionsUtil.dpToPx(16);

            addButton.handle(game.isSelected(), false);
            // The header receives the selected players and the count of all squad and staff
            // members.
            int totalPlayers = loadPlayers(game);
            headerView.load(selectPlayers, totalPlayers);
            // Team views are rebuilt here for an expanded game, and their container is shown or
            // hidden.
            prepareExpand();
            teamsContainerView.setVisibility(game.isExpanded() ?
                    View.VISIBLE :
                    View.GONE);
        }

        private int loadPlayers(TTSGameDTO game) {
            // Example: two teams with 5 squad and 1 staff member each, 3 of them selected, give a
            // total of 12 and a list of 3. With null teams the result is 0 and an empty list.
            selectPlayers = new ArrayList<>();
            int totalPlayers = 0;
            if (game.getTeams() != null) {
                for (TTSTeamDTO teamDTO : game.getTeams()) {
                    for (TTSPlayerDTO playerDTO : teamDTO.getSquad()) {
                        totalPlayers++;
                        if (playerDTO.isSelected())
                            selectPlayers.add(playerDTO);
                    }
                    for (TTSPlayerDTO playerDTO : teamDTO.getStaff()) {
                        totalPlayers++;
                        if (playerDTO.isSelected())
                            selectPlayers.add(playerDTO);
                    }
                }
            }
            return totalPlayers;
        }

        public int coverHeight() {
            // The width from getWidth(16, context) is scaled by .7719298 and truncated, so 400 px,
            // for example, gives 308 px.
            return (int) (TTDimensionsUtil.getWidth(16, context) * .7719298f);
        }
    }

}
