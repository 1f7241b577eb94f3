/*
 * Shows the home and away squads side by side for one match. The inherited constructors call init,
 * which inflates the layout, binds the two squad views and mirrors the away one. Then setup hands
 * each squad from the match data to its own view. Because init runs inside the superclass
 * constructor, it runs before this class's field initializers. An explicit initializer on a bound
 * field would overwrite the bound view.
 */
package com.obrinex.ttsprts.app.view.component.match.formation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchDTO;
import com.obrinex.ttsprts.app.view.component.match.SquadView;
import com.obrinex.ttsprts.core.util.TTColor;

public class FormationsSimpleView extends FormationsView {

    @BindView(R.id.homeSquadView)
    protected SquadView homeSquadView;

    @BindView(R.id.awaySquadView)
    protected SquadView awaySquadView;

    public FormationsSimpleView(Context context) {
        super(context);
    }

    public FormationsSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormationsSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FormationsSimpleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.match_info_formations, this);
        ButterKnife.bind(this, view);
        setBackgroundColor(TTColor.textLight());

        // Right-to-left layout mirrors the away squad so that it reads from the opposite edge to
        // the home squad.
        awaySquadView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public void setup(TTSMatchDTO dto) {
        // The match data must be non-null. Each squad view receives only its own side's squad.
        homeSquadView.setup(dto.getHomeSquad());
        awaySquadView.setup(dto.getAwaySquad());
    }
}
