/*
 * Static message panel. Each constructor calls init, which inflates match_info_message into this
 * FrameLayout and binds the card and the text view. init then styles them with the same
 * translucent rounded card as CompareLineView. The text comes from TTDictionary under a fixed key,
 * and this class never sets it again.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class MatchNotStartedView extends FrameLayout {
    @BindView(R.id.cardView)
    protected CardView cardView;

    @BindView(R.id.messageTextView)
    protected TextView messageTextView;

    public MatchNotStartedView(Context context) {
        super(context);
        init();
    }

    public MatchNotStartedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchNotStartedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MatchNotStartedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.match_info_message, this));
        // Uses the same 102/255 alpha dark background (about 40% opacity) and 3.3 radius as
        // CompareLineView, so the panel matches the statistic rows.
        cardView.setCardBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(),102));
        cardView.setRadius(3.3f);

        messageTextView.setTextSize(14f);
        messageTextView.setTextColor(TTColor.textLight());
        // Looked up once here; nothing in this class changes the text afterwards.
        messageTextView.setText(TTDictionary.get("Informacion no disponible."));
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(),messageTextView, TTFontVariable.light);
    }

}
