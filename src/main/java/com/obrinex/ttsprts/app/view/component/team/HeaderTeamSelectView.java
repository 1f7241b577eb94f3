/*
 * A header view for the team grid: it inflates team_collection_header into itself, binds its two
 * children with ButterKnife, then styles them. The message text comes from a TTDictionary lookup
 * and uses the app's light text colour and regular font. The line below it is a faint divider in
 * the same colour.
 */
package com.obrinex.ttsprts.app.view.component.team;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

public class HeaderTeamSelectView extends FrameLayout {

    @BindView(R.id.lineView)
    protected View lineView;
    @BindView(R.id.messageTextView)
    protected TextView messageTextView;

    public HeaderTeamSelectView(Context context) {
        super(context);
        init();
    }

    public HeaderTeamSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderTeamSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HeaderTeamSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.team_collection_header, this);
        // Fills lineView and messageTextView through the generated
        // HeaderTeamSelectView_ViewBinding, so every styling step below relies on this call having
        // run.
        ButterKnife.bind(this, view);
        // The literal is a lookup key, and what TTDictionary returns for it is what is shown.
        messageTextView.setText(TTDictionary.get("SELECCIONÁ TU EQUIPO FAVORITO"));
        messageTextView.setTextColor(TTColor.textLight());
        messageTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // setTextSize(float) takes scaled pixels, so the size follows the user's font-size
        // setting.
        messageTextView.setTextSize(12);
        // setLetterSpacing exists only from API 21, so older devices keep default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            messageTextView.setLetterSpacing(0.1f);
        }
        CalligraphyUtils.applyFontToTextView(getContext(), messageTextView, TTFont.getInstance().pathForVariable(TTFontVariable.regular));
        lineView.setBackgroundColor(TTColor.textLight());
        // At 0.1 alpha the divider shows only a tenth of the text colour's strength.
        lineView.setAlpha(0.1f);

    }

}
