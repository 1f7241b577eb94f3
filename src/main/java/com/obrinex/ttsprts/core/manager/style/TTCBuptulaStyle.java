/*
 * Buptula look: the toolbar gets a layered navbar drawable with a tinted background layer, titles
 * are light, 14sp, letter-spaced on Lollipop and later, in TTFontVariable.black, and tabs sit on
 * the secondary color with light text. Unlike the other styles here, showTopShadow returns true.
 */
package com.obrinex.ttsprts.core.manager.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class TTCBuptulaStyle extends TTCStyle {

    // Toolbar ------------------------------------------------------------------------------------

    @Override
    public void setupToolbar(Toolbar toolbar, Context context) {
        // Sends the default TTColor.secondary through the two-argument overload, so the layered
        // drawable is used in both cases.
        setupToolbar(toolbar, TTColor.secondary(), context);
    }

    @Override
    public void setupToolbar(Toolbar toolbar, int color, Context context) {
        // mutate gives this toolbar its own drawable state, so the tint below does not change the
        // shared navbar_background used elsewhere.
        toolbar.setBackground(context.getResources().getDrawable(R.drawable.navbar_background).mutate());
        // Needs navbar_background to be a LayerDrawable whose layer with id background is a
        // GradientDrawable; anything else makes the casts throw ClassCastException.
        GradientDrawable backgroundShape = (GradientDrawable) ((LayerDrawable) toolbar.getBackground()).findDrawableByLayerId(R.id.background);
        backgroundShape.setColor(color);
    }

    @Override
    public void loadTitleTextView(TextView toolbarTitle, TTCModule currentModule, Context context) {
        // With no module or no title the previous text stays but styling still runs; titles are
        // upper-cased, so News becomes NEWS.
        if(currentModule != null && currentModule.getTitle() != null) {
            String title = currentModule.getTitle().toUpperCase();
            toolbarTitle.setText(title);
        }
        setupToolbar(toolbarTitle, context);
    }

    @Override
    public void loadTitleTextView(TextView toolbarTitle, String currentTitle, Context context) {
        toolbarTitle.setText(currentTitle);
        setupToolbar(toolbarTitle, context);
    }

    @Override
    public boolean showTopShadow() {
        return true;
    }


    // TabBar -------------------------------------------------------------------------------------

    @Override
    public void setupTabs(TabLayout tabs) {
        // Unselected text uses alpha 102 of 255, about 40 percent opaque.
        tabs.setTabTextColors(ColorUtils.setAlphaComponent(TTColor.textLight(), 102), TTColor.textLight());
        tabs.setSelectedTabIndicatorColor(TTColor.textLight());
        tabs.setBackgroundColor(TTColor.secondary());
    }


   // Private utils ------------------------------------------------------------------------------

    private void setupToolbar(TextView toolbarTitle, Context context) {
        toolbarTitle.setTextColor(TTColor.textLight());
        toolbarTitle.setTextSize(14);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbarTitle.setLetterSpacing(0.2f);
        }
        TTFont.applyFont(context, toolbarTitle, TTFontVariable.black);
    }

}
