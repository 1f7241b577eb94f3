/*
 * Shows a vertical list of games. Each game is a card with its name and one cover per team, and
 * tapping a cover opens that team's player table. onLoadView reads the game argument and sets the
 * layout manager. The first visible() builds the adapter and asks TTSGameController for games, and
 * the result fills the adapter. A tap travels from the cover's click to the TeamViewHolder
 * listener, then to the TeamsAdapter listener, then to the fragment. The fragment looks up the
 * ESTeamPlayersTable section and starts an intent carrying the team.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.game.TTSGameController;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamsKugaFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    /**
     * Read from the arguments under the key "game". It stays null when no arguments were given,
     * and it is passed as-is to the service call.
     */
    private TTSGameDTO game;
    private List<TTSGameDTO> games;

    protected TeamsAdapter adapter;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if (getArguments() != null) {
            game = (TTSGameDTO) getArguments().getSerializable("game");
        }

        // The layout manager is set here, before visible() attaches the adapter, since a
        // RecyclerView without one lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setBackgroundColor(TTColor.textLight());
    }

    @Override
    public void visible() {
        super.visible();

        // visible() may run many times. A non-null adapter marks that the first run already
        // happened, so the adapter is built and the service called once per fragment instance,
        // unless the call fails, in which case the next visible() tries again.
        if (adapter != null) {
            return;
        }

        adapter = new TeamsAdapter(getContext());
        // The adapter forwards taps from every row to this listener, which turns them into
        // navigation.
        adapter.setListener(new TeamsAdapterListener() {
            @Override
            public void onTap(TTSTeamDTO team) {
                goToTeamDetail(team);
            }
        });
        // The adapter is attached while empty; rows appear only once the service result reaches
        // setItems.
        recyclerView.setAdapter(adapter);

        callService();
    }

    /**
     * Does nothing when no section named ESTeamPlayersTable is registered with TTCreatorManager.
     * Otherwise it builds a tab intent titled with the team name, attaches the team as the extra
     * "team" and starts it.
     */
    private void goToTeamDetail(TTSTeamDTO team) {
        TTCSection section = TTCreatorManager.getInstance().getSection("ESTeamPlayersTable");
        if (section != null) {
            Intent i = TTCFragmentFactory.getInstance().createIntentTab(section, getContext(), team.getName());
            i.putExtra("team", team);
            startActivity(i);
        }
    }

    /**
     * Requests all games through TTSGameController, passing true and the argument game. On success
     * the list replaces the adapter's items. On error the adapter field is cleared, so the next
     * visible() builds a fresh adapter and calls again. Until then the list keeps showing the old,
     * empty adapter.
     */
    protected void callService() {
        new TTSGameController(getContext()).allGamesSimple(true, game, new TTResultListener<List<TTSGameDTO>>() {
            @Override
            public void success(List<TTSGameDTO> games) {
                TeamsKugaFragment.this.games = games;
                adapter.setItems(games);
            }

            @Override
            public void error(TTError error) {
                adapter = null;
            }
        });
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_teams_kuga;
    }

    /**
     * Callback for a tapped team, used at three levels: the cover click in TeamViewHolder, the
     * relay in TeamsAdapter and the handler in the fragment.
     */
    public interface TeamsAdapterListener {
        void onTap(TTSTeamDTO team);
    }

    /**
     * Adapter with one row per game. items starts as an empty list, so getItemCount is 0 before
     * the first result arrives.
     */
    public class TeamsAdapter extends RecyclerView.Adapter<TeamViewHolder> {

        private List<TTSGameDTO> items = new ArrayList<>();
        private Context context;
        /**
         * Set from visible(). While it is null, taps from rows are dropped.
         */
        private TeamsAdapterListener listener;

        public TeamsAdapter(Context context) {
            this.context = context;
        }

        public TeamsAdapterListener getListener() {
            return listener;
        }

        public void setListener(TeamsAdapterListener listener) {
            this.listener = listener;
        }

        public Context getContext() {
            return context;
        }

        public List<TTSGameDTO> getItems() {
            return items;
        }

        /**
         * Stores the given list itself and redraws every row. items must not be null, since
         * getItemCount and onBindViewHolder call methods on it.
         */
        public void setItems(List<TTSGameDTO> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Redraws rows, but holders that already exist keep the context they were built with, and
         * so do the covers they create.
         */
        public void setContext(Context context) {
            this.context = context;
            notifyDataSetChanged();
        }

        @Override
        public TeamViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates with the adapter's context. attachToRoot is false because RecyclerView adds
            // the row view itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.game_teams, viewGroup, false);
            TeamViewHolder viewHolder = new TeamViewHolder(view, context);
            // Each holder gets its own relay, which reads the adapter's listener at tap time, so a
            // listener set after holders exist still receives taps.
            viewHolder.setListener(new TeamsAdapterListener() {
                @Override
                public void onTap(TTSTeamDTO team) {
                    if (listener != null) {
                        listener.onTap(team);
                    }
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(TeamViewHolder viewHolder, int i) {
            // The flag is true only when the list holds exactly one game, and the holder then
            // hides the header. For example, with 1 game the header is GONE; with 2 or more games
            // it shows on every row.
            viewHolder.bind(items.get(i), items.size() == 1);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Row for one game: a boxed title, a divider, a header and a vertical container holding one
     * TeamCoverView per team of the game.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTextView)
        protected TextView titleTextVew;

        @BindView(R.id.lineView)
        protected View lineView;

        @BindView(R.id.containerView)
        protected LinearLayout containerView;

        @BindView(R.id.headerView)
        protected FrameLayout headerView;

        private Context context;
        private TeamsAdapterListener listener;

        public TeamsAdapterListener getListener() {
            return listener;
        }

        public void setListener(TeamsAdapterListener listener) {
            this.listener = listener;
        }

        public TeamViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Binding must come before the styling below, because the styling uses the bound
            // fields.
            ButterKnife.bind(this, itemView);

            // Title background: a textLight fill with a 1-pixel stroke in textDark(0.8), the same
            // color the title text and divider use.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(TTColor.textLight());
            gd.setCornerRadius(TTDimensionsUtil.dpToPx(0));
            gd.setStroke(1, TTColor.textDark(0.8));

            titleTextVew.setBackground(gd);
            titleTextVew.setTextColor(TTColor.textDark(0.8));
            // setTextSize(float) takes scaled pixels, so 10 means 10sp.
            titleTextVew.setTextSize(10);
            TTFont.applyFont(context, titleTextVew, TTFontVariable.regular);

            lineView.setBackgroundColor(TTColor.textDark(0.8));
        }

        public void bind(TTSGameDTO game, boolean isFullWidth) {
            // Reset to VISIBLE first because holders are recycled. A holder hidden for a one-game
            // list must show its header again when bound in a longer list.
            headerView.setVisibility(View.VISIBLE);
            if (isFullWidth) {
                headerView.setVisibility(View.GONE);
            }
            titleTextVew.setText(game.getName());

            // Clearing first stops covers from a previously bound game piling up in a recycled
            // holder. New cover views are created on every bind.
            containerView.removeAllViews();
            // getTeams() must not return null, since the loop iterates it directly. An empty list
            // leaves the container empty.
            for (final TTSTeamDTO team : game.getTeams()) {
                TeamCoverView v = new TeamCoverView(context);
                v.load(team);
                // The click captures this team and reads the holder's listener at tap time.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onTap(team);
                        }
                    }
                });
                // Each cover spans the container's width and takes its own height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                containerView.addView(v, params);
            }
        }
    }

    /**
     * Cover card for one team: a poster, the team name and a fixed link text. A tap on the link is
     * passed on as a tap on the whole cover, so the one click listener that TeamViewHolder sets
     * handles both.
     */
    public class TeamCoverView extends FrameLayout {
        @BindView(R.id.titleTextView)
        protected TextView titleTextView;

        @BindView(R.id.viewMoreTextView)
        protected TextView viewMoreTextView;

        @BindView(R.id.posterImageView)
        protected ImageView posterImageView;

        public TeamCoverView(Context context) {
            super(context);
            init();
        }

        public TeamCoverView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public TeamCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        public TeamCoverView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init();
        }

        private void init() {
            // Inflates kuga_team into this FrameLayout with attachToRoot on, then binds the fields
            // against it. Every constructor calls this, so the fields are ready whichever
            // constructor is used.
            ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.kuga_team, this));

            titleTextView.setTextColor(TTColor.textDark());
            titleTextView.setTextSize(20);
            TTFont.applyFont(getContext(), titleTextView, TTFontVariable.black);

            viewMoreTextView.setText("Conoce a los jugadores >");
            viewMoreTextView.setTextSize(12);
            viewMoreTextView.setTextColor(TTColor.secondary());
            viewMoreTextView.setEnabled(true);
            TTFont.applyFont(getContext(), viewMoreTextView, TTFontVariable.black);
            viewMoreTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // callOnClick runs the cover's own OnClickListener. Before TeamViewHolder sets
                    // one, a tap on the link does nothing.
                    TeamCoverView.this.callOnClick();
                }
            });
        }

        public void load(TTSTeamDTO team) {
            // Without a poster URL no load is made. Because bind creates a new cover each time,
            // the image then stays as the inflated layout left it.
            if (team.getPosterURL() != null) {
                Glide.with(getContext()).load(team.getPosterURL()).into(posterImageView);
            }
            titleTextView.setText(team.getName());
        }

    }
}
