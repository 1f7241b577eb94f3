/*
 * Binds one team to a card with a cover image, a shield image and a tinted overlay. setup resets
 * all three views for each team so a recycled card shows nothing left over from its previous team.
 * Clicks go through a listener set once in the constructor, which reports the last bound team to
 * whatever listener was given last.
 */
package com.obrinex.ttsprts.app.view.component.team;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.core.util.TTColor;

public class TeamViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.coverImageView)
    protected ImageView coverImageView;
    @BindView(R.id.shieldImageView)
    protected ImageView shieldImageView;
    @BindView(R.id.overlayView)
    protected View overlayView;

    private TTSTeamDTO team;
    private TeamSelectorFullAdapter.TeamSelectorListener listener;

    private Context context;

    public TeamViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        ButterKnife.bind(this, itemView);
        // Reads team and listener at click time, so later setup and setListener calls take effect
        // without re-registering.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(team);
                }
            }
        });
    }

    public void setup(TTSTeamDTO team) {
        this.team = team;
        // Null fields cancel any pending load and clear those views.
        if (team.getShield() != null) {
            Glide.with(context).load(team.getShield()).into(shieldImageView);
        } else {
            Glide.with(context).clear(shieldImageView);
            shieldImageView.setImageDrawable(null);
        }

        if (this.team.getImage() != null) {
            Glide.with(context).load(team.getImage()).into(coverImageView);
        } else {
            Glide.with(context).clear(coverImageView);
            coverImageView.setImageDrawable(null);
        }

        if (this.team.getColor() != null) {
            // The team colour is given an alpha of 204 of 255, about 80% opacity, so the cover
            // shows faintly through the overlay.
            overlayView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.getInstance().byHex(this.team.getColor()),204));
        } else {
            // A team without a colour gets a clear overlay, replacing any tint left from a
            // recycled card.
            overlayView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setListener(TeamSelectorFullAdapter.TeamSelectorListener listener) {
        this.listener = listener;
    }
}
