/*
 * Binds one team to a round grid cell: an oval translucent background behind the team's shield
 * image, loaded with Glide. The click listener is set once in the constructor and reads team and
 * listener only when a click happens. That lets each rebind through setup and setListener change
 * what a click reports without adding new listeners.
 */
package com.obrinex.ttsprts.app.view.component.team;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.core.util.TTColor;

public class TeamRoundedViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.roundView)
    protected View roundView;
    @BindView(R.id.imageView)
    protected ImageView imageView;

    private TTSTeamDTO team;
    private TeamSelectorAdapter.TeamSelectorListener listener;

    private Context context;

    public TeamRoundedViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(TTColor.textLight());
        // Alpha 10 out of 255 leaves the oval at about 4% opacity, a faint disc behind the shield.
        shape.setAlpha(10);
        roundView.setBackground(shape);

        // A click before any listener is set is ignored. Otherwise the listener receives whatever
        // team the last setup stored.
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
        // Stored before the image work so a click reports this team even while its shield is still
        // loading.
        this.team = team;

        // With a null shield, any earlier load is cancelled and imageView is cleared.
        if (team.getShield() != null) {
            Glide.with(context).load(team.getShield()).into(imageView);
        } else {
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }

    public void setListener(TeamSelectorAdapter.TeamSelectorListener listener) {
        this.listener = listener;
    }
}
