/*
 * Shows a screen that hosts PresentationsFragment under a custom toolbar. onCreate sets the layout
 * and styles the toolbar and its title TextView with the shared color and font helpers. It then
 * makes the toolbar the action bar with its built-in title hidden, and asks the base activity to
 * add the fragment.
 */
package com.obrinex.creator_integrations_superboletos.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.view.fragment.PresentationsFragment;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

/**
 * Activity para el módulo de boletos
 */
public class PresentationsActivity extends TTGenericActivity {

    private Toolbar toolbar;
    private TextView toolbarTitleTextView;

    protected int getFragmentLayout() {
        return R.id.fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before the findViewById calls below, which look their views up in this
        // layout.
        setContentView(R.layout.presentations_activity);

        //Toolbar setup
        toolbar = findViewById(R.id.toolbar);
        toolbarTitleTextView = findViewById(R.id.toolbarTitleTextView);

        toolbar.setBackgroundColor(TTColor.secondary());

        toolbarTitleTextView.setText(R.string.boletos);
        toolbarTitleTextView.setTextSize(20);
        toolbarTitleTextView.setTextColor(TTColor.textLight());


        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbarTitleTextView.setLetterSpacing(0.4f);
        }

        TTFont.applyFont(this, toolbarTitleTextView, TTFontVariable.bold);

        //set toolbar as action bar
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so that only the styled custom TextView shows one.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //add fragment
        addFragmentWithBackStack(PresentationsFragment.class, false);
    }
}
