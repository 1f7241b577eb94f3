/*
 * Builds the three-tab filter header: a row of tabs, a strip under them that slides to the tapped
 * tab, and a callback that reports the tab's key. A tap clears every tab's selected state, selects
 * the tapped tab, reports its key if a listener is set and animates the strip to that tab's slot.
 * Subclasses restyle the strip by overriding setup(), which runs last in the constructor, after
 * the tabs exist.
 */
package com.obrinex.ttsprts.app.view.component.standings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PositionsHeaderFilterViewHolder extends SectioningAdapter.HeaderViewHolder {
    @BindView(R.id.containerView)
    protected LinearLayout containerView;
    @BindView(R.id.lineView)
    protected FrameLayout lineView;

    private Context context;
    /**
     * buttons and keys are filled in step by createButton, so an index in either list is also the
     * tab's position in the row.
     */
    private List<Button> buttons;
    private List<String> keys;
    private PositionsHeaderFilterListener listener;

    public void setListener(PositionsHeaderFilterListener listener) {
        this.listener = listener;
    }

    public PositionsHeaderFilterViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        buttons = new ArrayList<>();
        keys = new ArrayList<>();
        // (int) (255 * 0.05) gives alpha 12, a faint tint of the dark text color.
        containerView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), (int) (255 * 0.05)));
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the width is set once, from the first measured
                // width.
                containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Each tab has weight 1, so a third of the row is one tab's width; a 360px row
                // gives a 120px strip.
                final int width = containerView.getMeasuredWidth() / 3;
                lineView.getLayoutParams().width = width;
            }
        });
        containerView.addView(createButton("GENERAL", ""));
        containerView.addView(createButton("LOCAL", "home"));
        containerView.addView(createButton("VISITANTE", "away"));
        // The first tab starts selected, matching the strip's starting translation of zero.
        buttons.get(0).setSelected(true);
        setup();
    }

    protected void setup() {
        lineView.setBackgroundColor(TTColor.secondary());
    }

    private Button createButton(String title, String key) {
        // The first listed state the button matches wins: checked, pressed or selected show the
        // full dark color, and any other state uses alpha (int) (255 * 0.4f) = 102.
        ColorStateList colors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        TTColor.textDark(),
                        TTColor.textDark(),
                        TTColor.textDark(),
                        ColorUtils.setAlphaComponent(TTColor.textDark(), (int) (255 * 0.4f))
                }
        );

        final Button button = new Button(context);
        button.setText(title);
        button.setTextColor(colors);
        button.setTextSize(12);
        button.setBackgroundResource(0);
        TTFont.applyFont(context, button, TTFontVariable.regular);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        button.setLayoutParams(params);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Button b : buttons) {
                    b.setSelected(false);
                }

                button.setSelected(true);

                // The listener is read at tap time, so one set after construction, as the adapter
                // does, still gets the taps.
                if (listener != null) {
                    listener.onSelect(key);
                }

                // With a 120px strip, the third tab (index 2) moves it to translationX 240.
                int buttonPosition = keys.indexOf(key);

                lineView.animate()
                        .withLayer()
                        .translationX(buttonPosition * lineView.getLayoutParams().width)
                        .start();
            }
        });

        buttons.add(button);
        keys.add(key);

        return button;
    }

    public Context getContext() {
        return context;
    }

    public interface PositionsHeaderFilterListener {
        void onSelect(String key);
    }

}
