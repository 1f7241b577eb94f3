/*
 * Corbat look: the toolbar is filled with the primary color, and titles are light, 16sp,
 * letter-spaced on Lollipop and later, and bold. Tabs sit on the secondary color. Both title
 * loaders set the text first and then apply the same private formatting, and showTopShadow returns
 * false.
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

public class TTCCorbatStyle extends TTCStyle {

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
        // textLight(0.3) colors unselected tabs and plain textLight the selected one; the
        // indicator uses secondary, the same color as the tab background.
        tabs.setTabTextColors(TTColor.textLight(0.3), TTColor.textLight());
        tabs.setSelectedTabIndicatorColor(TTColor.secondary());
        tabs.setBackgroundColor(TTColor.secondary());
    }


    // Private utils ------------------------------------------------------------------------------

    private void setupToolbar(TextView toolbarTitle, Context context) {
        toolbarTitle.setTextColor(TTColor.textLight());
        toolbarTitle.setTextSize(16);
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbarTitle.setLetterSpacing(0.2f);
        }
        TTFont.applyFont(context, toolbarTitle, TTFontVariable.bold);
    }

}
