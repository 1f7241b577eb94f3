/*
 * Placeholder shown when formations are not yet available. Construction inflates the layout into
 * this frame, binds the animation and message views, and loads the animation named by
 * getAnimationName. It then sets the localized message text with default styling and finally calls
 * setupStyle. Subclasses change the look only through those two hooks. Both hooks run during
 * construction, before any subclass field is initialized.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class EmptyFormationsView extends FrameLayout {

    /**
     * With a non-null root, inflate attaches the layout and returns that root, so this holds the
     * frame itself, not the layout's top child.
     */
    private View view;

    @BindView(R.id.animationView)
    protected LottieAnimationView animationView;

    @BindView(R.id.messageTextView)
    protected TextView messageTextView;

    public View getView() {
        return view;
    }

    public EmptyFormationsView(Context context) {
        super(context);
        init();
    }

    public EmptyFormationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyFormationsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EmptyFormationsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Binding must follow inflation, because the bound views only exist once the layout has
        // been attached.
        view = LayoutInflater.from(getContext()).inflate(R.layout.match_info_empty_formation, this);
        view.setBackgroundColor(TTColor.textLight());
        ButterKnife.bind(this, view);
        // The asset path comes from an overridable hook, so each subclass picks its animation
        // before any styling is applied.
        animationView.setAnimation(getAnimationName());
        messageTextView.setText(TTDictionary.get("Alineaciones a\u00fan no disponibles."));
        messageTextView.setTextSize(14);
        // An alpha of 77 out of 255 gives about 30 percent opacity for the dark text color.
        messageTextView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 77));
        TTFont.applyFont(getContext(), messageTextView, TTFontVariable.light);
        // Called last, so that anything a subclass sets here overrides the defaults above.
        setupStyle();
    }

    protected String getAnimationName() {
        return "animations/emptyFormaciones.json";
    }

    /**
     * Default keeps the base styling unchanged.
     */
    protected void setupStyle() {

    }
}
