/*
 * Shows one team: a framed name label, a line, a row of squad players, a row of staff players and
 * a button that selects everyone. load fills the label and hands the team's lists to two
 * ESPlayerSelectionView children, hiding either one whose list is null or empty. Changes from
 * either row and from select-all all reach the one ESTeamViewListener as onChange. Select-all
 * edits the DTOs directly and then reloads both rows.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class ESTeamView extends FrameLayout
{
    @BindView(R.id.titleTextView)
    protected TextView titleTextVew;

    @BindView(R.id.lineView)
    protected View lineView;

    @BindView(R.id.squadView)
    protected ESPlayerSelectionView squadView;

    @BindView(R.id.staffView)
    protected ESPlayerSelectionView staffView;

    @BindView(R.id.selectAllButton)
    protected Button selectAllButton;

    private ESTeamViewListener listener;
    /**
     * Kept by load so performSelectAll can reach the same squad and staff DTOs the rows display.
     */
    private TTSTeamDTO team;

    public ESTeamViewListener getListener()
    {
        return listener;
    }

    public void setListener(ESTeamViewListener listener)
    {
        this.listener = listener;
    }

    public ESTeamView(@NonNull Context context)
    {
        super(context);

        init();
    }

    public ESTeamView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public ESTeamView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    public ESTeamView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init()
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.kuga_es_team_view, this);
        ButterKnife.bind(this, view);

        {
            // A square-cornered filled label with a border; setStroke takes its width in pixels,
            // so the border is one pixel at any screen density.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(TTColor.textLight());
            shape.setCornerRadius(TTDimensionsUtil.dpToPx(0));
            shape.setStroke(1, TTColor.altPrimary());
            this.titleTextVew.setBackground(shape);

            this.titleTextVew.setTextColor(TTColor.altPrimary());
            this.titleTextVew.setTextSize(10F);
            TTFont.applyFont(getContext(), this.titleTextVew, TTFontVariable.regular);
        }

        {
            this.lineView.setBackgroundColor(TTColor.altPrimary());
        }

        {
            this.selectAllButton.setText(TTDictionary.get("Seguir a todos"));
            this.selectAllButton.setTextSize(14F);
            this.selectAllButton.setTextColor(TTColor.secondary());
            this.selectAllButton.setAllCaps(false);

            // setStateListAnimator exists only from API 21; passing null drops the button's
            // default press and elevation animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                this.selectAllButton.setStateListAnimator(null);
            }

            this.selectAllButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    performSelectAll();
                }
            });

            TTFont.applyFont(getContext(), this.selectAllButton, TTFontVariable.bold);

            GradientDrawable shape = new GradientDrawable();
            shape.setStroke(1, TTColor.secondary());
            shape.setColor(TTColor.textLight());
            // A 24 dp corner radius rounds the ends of the outlined button.
            shape.setCornerRadius(TTDimensionsUtil.dpToPx(24));
            this.selectAllButton.setBackground(shape);
        }

        {
            // Both rows forward to the same team listener, read when the event fires, so
            // setListener may be called after init.
            this.squadView.setListener(new ESPlayerSelectionView.ESPlayerSelectionViewListener()
            {
                @Override
                public void onChange()
                {
                    if (listener != null)
                        listener.onChange();
                }
            });

            this.staffView.setListener(new ESPlayerSelectionView.ESPlayerSelectionViewListener()
            {
                @Override
                public void onChange()
                {
                    if (listener != null)
                        listener.onChange();
                }
            });
        }
    }

    /**
     * Does nothing before load. The rows hold these same lists, so setting the flags here and then
     * calling reload makes every row show as selected; the listener is told before the rows are
     * redrawn.
     */
    private void performSelectAll()
    {
        if (this.team != null)
        {
            if (this.team.getSquad() != null)
                for (TTSPlayerDTO player : this.team.getSquad())
                    player.setSelected(true);

            if (this.team.getStaff() != null)
                for (TTSPlayerDTO player : team.getStaff())
                    player.setSelected(true);

            if (this.listener != null)
                this.listener.onChange();

            this.squadView.reload();
            this.staffView.reload();
        }
    }

    /**
     * team must not be null, since its name is read at once; staff and squad may be null or empty.
     */
    public void load(TTSTeamDTO team)
    {
        this.team = team;

        this.titleTextVew.setText(team.getName());

        {
            // Hiding first means that a team without staff also hides a staff row left visible by
            // a previously loaded team.
            this.staffView.setVisibility(GONE);
            if (team.getStaff() != null && !team.getStaff().isEmpty())
            {
                this.staffView.setVisibility(VISIBLE);
                this.staffView.load(team.getStaff());
            }
        }

        {
            this.squadView.setVisibility(GONE);
            if (team.getSquad() != null && !team.getSquad().isEmpty())
            {
                this.squadView.setVisibility(VISIBLE);
                this.squadView.load(team.getSquad());
            }
        }
    }

    /**
     * Reports that some player's selected flag changed, whether from either row or from
     * select-all.
     */
    public interface ESTeamViewListener
    {
        void onChange();
    }
}
