/*
 * Cuba look: the toolbar is filled with primary, and titles are in the secondary color, 16sp,
 * letter-spaced on Lollipop and later, and bold. Tabs sit on primary, with secondary for the
 * selected text and the indicator. Both title loaders set the text and then apply the shared
 * private formatting, and showTopShadow returns false.
 */
package com.obrinex.ttsprts.core.manager.style;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class TTCCubaStyle extends TTCStyle {

    // Toolbar ------------------------------------------------------------------------------------

    @Override
    public void setupToolbar(Toolbar toolbar, Context context) {
        toolbar.setBackgroundColor(TTColor.primary());
    }

    @Override
    public void loadTitleTextView(TextView toolbarTitle, TTCModule currentModule, Context context) {
        // With no module or no title the old text is kept while the styling still runs; titles are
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
        return false;
    }


    // TabBar -------------------------------------------------------------------------------------

    @Override
    public void setupTabs(TabLayout tabs) {
        // Unselected tabs use textLight(0.3) and selected ones secondary, the same color as the
        // title text.
        tabs.setTabTextColors(TTColor.textLight(0.3), TTColor.secondary());
        tabs.setSelectedTabIndicatorColor(TTColor.secondary());
        tabs.setBackgroundColor(TTColor.primary());
    }




    // Private utils ------------------------------------------------------------------------------

    private void setupToolbar(TextView toolbarTitle, Context context) {
        toolbarTitle.setTextColor(TTColor.secondary());
        toolbarTitle.setTextSize(16);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
            toolbarTitle.setLetterSpacing(0.2f);
        }
        TTFont.applyFont(context, toolbarTitle, TTFontVariable.bold);
    }

}
