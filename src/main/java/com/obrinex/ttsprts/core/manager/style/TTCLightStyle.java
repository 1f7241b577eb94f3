/*
 * Light look: the toolbar background uses the light text color, so titles, tabs and the back
 * button use dark colors on it. Titles are 14sp and bold, with no extra letter spacing. It is the
 * only style here that overrides tintBackButton, which the base class leaves empty.
 */
package com.obrinex.ttsprts.core.manager.style;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class TTCLightStyle extends TTCStyle {

    // Toolbar ------------------------------------------------------------------------------------

    @Override
    public void setupToolbar(Toolbar toolbar, Context context) {
        toolbar.setBackgroundColor(TTColor.textLight());
    }

    @Override
    public void loadTitleTextView(TextView toolbarTitle, TTCModule currentModule, Context context) {
        // With no module or no title the old text is kept while the styling still runs; titles are
        // upper-cased.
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
        return false;
    }


    // TabBar -------------------------------------------------------------------------------------

    @Override
    public void setupTabs(TabLayout tabs) {
        tabs.setTabTextColors(TTColor.textDark(0.3), TTColor.textDark());
        tabs.setSelectedTabIndicatorColor(TTColor.textDark());
        tabs.setBackgroundColor(TTColor.textLight());
    }


    // Back button --------------------------------------------------------------------------------

    @Override
    public void tintBackButton(ImageView backButton) {
        // MULTIPLY multiplies each icon pixel by textDark, so white areas take the dark color and
        // transparent areas stay transparent.
        backButton.setColorFilter(TTColor.textDark(), PorterDuff.Mode.MULTIPLY);
    }


    // Private utils ------------------------------------------------------------------------------

    private void setupToolbar(TextView toolbarTitle, Context context) {
        // Unlike the other styles there is no setLetterSpacing call, so no API level check is
        // needed.
        toolbarTitle.setTextColor(TTColor.textDark());
        toolbarTitle.setTextSize(14);
        TTFont.applyFont(context, toolbarTitle, TTFontVariable.bold);
    }

}
