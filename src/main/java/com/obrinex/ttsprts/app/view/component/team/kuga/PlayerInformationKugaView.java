/*
 * A panel of six PlayerInfoItemView rows for one player. init inflates the layout, binds the rows
 * and start-aligns their text. setup then fills height, weight, age and position from a
 * TTSPlayerDTO. Labels come from TTDictionary by key, and each value goes through textBy, which
 * appends a unit when the value is present and shows a dash when it is null.
 */
package com.obrinex.ttsprts.app.view.component.team.kuga;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.view.component.team.player.PlayerInfoItemView;
import com.obrinex.ttsprts.core.util.TTDictionary;

public class PlayerInformationKugaView extends FrameLayout {

    @BindView(R.id.heightStatView) protected PlayerInfoItemView heightStatView;
    @BindView(R.id.weightStatView) protected PlayerInfoItemView weightStatView;
    @BindView(R.id.ageStatView) protected PlayerInfoItemView ageStatView;
    @BindView(R.id.positionStatView) protected PlayerInfoItemView positionStatView;
    @BindView(R.id.matchesStatView) protected PlayerInfoItemView matchesStatView;
    @BindView(R.id.goalsStatView) protected PlayerInfoItemView goalsStatView;

    public PlayerInformationKugaView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayerInformationKugaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerInformationKugaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayerInformationKugaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        // The returned root is this view itself, because inflate with a parent attaches the layout
        // and returns that parent.
        var rootView = LayoutInflater.from(getContext()).inflate(R.layout.player_information_kuga, this);
        ButterKnife.bind(this, rootView);

        // TEXT_START aligns each row to the start of its text direction, so right-to-left text
        // lines up on the right.
        heightStatView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        weightStatView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        ageStatView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        positionStatView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        matchesStatView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        goalsStatView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);

    }

    public void setup(TTSPlayerDTO playerDTO) {

        // A null player leaves every row unchanged, including values from an earlier call.
        if (playerDTO == null) {
            return;
        }

        // The getters return strings, so a height of "1.80" shows as "1.80 m" and a null height
        // shows as "-".
        heightStatView.set(TTDictionary.get("ALTURA"), textBy(playerDTO.getHeight(), " m", "-"));
        weightStatView.set(TTDictionary.get("PESO"), textBy(playerDTO.getWeight(), " Kg", "-"));
        ageStatView.set(TTDictionary.get("EDAD"), textBy(playerDTO.getAge(), "", "-"));
        positionStatView.set(TTDictionary.get("POSICI\u00d3N"), textBy(playerDTO.getPosition(), "", "-"));

    }

    /**
     * Returns textOrNull followed by def when textOrNull is non-null, and elseText otherwise. An
     * empty but non-null text still gets the suffix: "" with " Kg" yields " Kg".
     */
    public String textBy(String textOrNull, String def, String elseText) {
        if (textOrNull != null) {
            return textOrNull + def;
        } else {
            return elseText;
        }
    }
}
