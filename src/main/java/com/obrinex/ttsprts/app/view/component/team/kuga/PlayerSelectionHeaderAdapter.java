/*
 * A RecyclerView adapter that shows players as tappable avatars with a single-choice selection,
 * using the selected flag on each TTSPlayerDTO as the shared state. Each holder forwards taps to a
 * listener installed in onCreateViewHolder. That listener clears the first other selected player
 * and plays its holder's unselect animation if the holder is on screen, then plays the select
 * animation on the tapped holder and reports the new index to the adapter listener.
 * onBindViewHolder redraws a holder from its player's flag, so recycled rows show the right state.
 */
package com.obrinex.ttsprts.app.view.component.team.kuga;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PlayerSelectionHeaderAdapter extends RecyclerView.Adapter<PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder> {

    /**
     * Passed to each holder for Glide loads and font setup; inflation itself uses the parent's
     * context.
     */
    private Context context;
    /**
     * Needed to find the on-screen holder of the previously selected player, so its animation can
     * be reversed.
     */
    private RecyclerView recyclerView;
    /**
     * getPlayers returns this same list and setPlayers assigns the caller's list without copying
     * it, so selected flags changed here are visible to the caller.
     */
    private List<TTSPlayerDTO> players = new ArrayList<>();
    private PlayerSelectionAdapterListener listener;

    public PlayerSelectionHeaderAdapter(Context context, RecyclerView recyclerView) {
        super();
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public PlayerSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_selection_vh, parent, false);
        var viewHolder = new PlayerSelectionViewHolder(view, context);
        viewHolder.setListener(new PlayerSelectionViewListener() {
            @Override
            public void onTapped(TTSPlayerDTO playerDTO, PlayerSelectionViewHolder viewHolder) {

                // Tapping a player that is already selected does nothing, so a second tap cannot
                // clear the selection.
                if (playerDTO.isSelected()) {
                    return;
                }

                // index is advanced before any skip, so it always equals the list position of
                // player. For players A, B and C with B selected and C tapped, index is 1 when B
                // is cleared.
                int index = -1;
                for (TTSPlayerDTO player : players) {

                    index++;

                    if (player.equals(playerDTO)) {
                        continue;
                    }

                    // Only the first other selected player is cleared; the loop stops after it.
                    if (player.isSelected()) {
                        player.setSelected(false);

                        // Returns null when that row is scrolled off screen or not yet laid out.
                        // Its flag is still cleared, so onBindViewHolder shows it as unselected
                        // when it comes back.
                        PlayerSelectionViewHolder holder = (PlayerSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
                        if (holder != null) {
                            holder.unselected();
                        }
                        break;
                    }
                }

                if (playerDTO.isSelected()) {
                    viewHolder.unselected();
                } else {
                    // selected plays the first half of the animation. The reported position comes
                    // from indexOf, which compares with equals and returns the first equal player.
                    viewHolder.selected();
                    if (listener != null) {
                        listener.onSelected(players.indexOf(playerDTO));
                    }
                }

                // The model flag is flipped after the animations start, so the next bind of this
                // row draws the state that was just animated.
                playerDTO.setSelected(!playerDTO.isSelected());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerSelectionViewHolder holder, int position) {
        holder.setup(players.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, since setPlayers accepts any list reference.
        return players == null ? 0 : players.size();
    }

    public List<TTSPlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<TTSPlayerDTO> players) {
        this.players = players;
        // Redraws every row, so each holder re-reads the selected flags from the new list.
        notifyDataSetChanged();
    }

    public PlayerSelectionAdapterListener getListener() {
        return listener;
    }

    public void setListener(PlayerSelectionAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one avatar row. Its player field is replaced on every bind and passed back on a tap,
     * so a tap reports the player last bound to this row.
     */
    public class PlayerSelectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.animationView) protected LottieAnimationView animationView;
        @BindView(R.id.imageView) protected CircleImageView imageView;
        @BindView(R.id.titleTextView) protected TextView titleTextView;

        private Context context;
        private TTSPlayerDTO player;
        private PlayerSelectionViewListener listener;

        public PlayerSelectionViewHolder(@NonNull View rootView, Context context) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.context = context;

            // The animation asset is set once per holder; setup, selected and unselected only
            // change which part of it plays.
            this.animationView.setAnimation("animations/select_player.json");

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callListener();
                }
            });

            titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            TTFont.applyFont(context, titleTextView, TTFontVariable.regular);
            this.titleTextView.setTextSize(12);

        }

        private void callListener() {
            // Taps that arrive before a listener is set are ignored.
            if (listener == null) {
                return;
            }
            listener.onTapped(player, this);
        }

        public void setup(TTSPlayerDTO player) {

            // Resets the playable range to the whole animation before the state is applied,
            // because selected and unselected each narrow it to one half.
            this.animationView.setMinAndMaxProgress(0f, 1f);

            // Binding a selected player replays the select half, while an unselected player jumps
            // straight to progress 0 without animating.
            if (player.isSelected()) {
                this.selected();
            } else {
                this.titleTextView.setTextColor(TTColor.textDark(0.3));
                this.animationView.setProgress(0f);
            }

            // Stored so that callListener reports the player currently shown in this row.
            this.player = player;
            this.imageView.setBorderColor(Color.TRANSPARENT);
            this.imageView.setBorderWidth(1);

            // The photo URL is used when it is present; otherwise whatever getImage returns is
            // passed to Glide.
            if (player.getPhotoURL() != null) {
                Glide.with(context)
                        .load(player.getPhotoURL())
                        .into(this.imageView);
            } else {
                Glide.with(context)
                        .load(player.getImage())
                        .into(this.imageView);
            }

            // The last name is set first and is replaced by the nickname when the nickname is
            // non-null.
            this.titleTextView.setText(player.getLastName());
            if (player.getNickname() != null) {
                this.titleTextView.setText(player.getNickname());
            }

        }

        public PlayerSelectionViewListener getListener() {
            return listener;
        }

        public void setListener(PlayerSelectionViewListener listener) {
            this.listener = listener;
        }

        /**
         * Plays progress 0 to 0.5 of the animation and restores the title to the full textDark
         * colour.
         */
        public void selected() {
            this.titleTextView.setTextColor(TTColor.textDark());

            this.animationView.setMinAndMaxProgress(0f, .5f);
            this.animationView.playAnimation();
        }

        /**
         * Plays the second half, 0.5 to 1, and dims the title with the same textDark(0.3) that
         * setup uses for unselected rows.
         */
        public void unselected() {
            this.titleTextView.setTextColor(TTColor.textDark(0.3));

            this.animationView.setMinAndMaxProgress(0.5f, 1f);
            this.animationView.playAnimation();
        }
    }

    /**
     * Carries a tap from a holder to the adapter. The holder passes itself, so the tapped row can
     * be animated directly.
     */
    public interface PlayerSelectionViewListener {

        void onTapped(TTSPlayerDTO playerDTO, PlayerSelectionViewHolder viewHolder);

    }

    /**
     * Receives the list position of the newly selected player. It is not called when a tap is
     * ignored.
     */
    public interface PlayerSelectionAdapterListener {
        void onSelected(int position);
    }
}
