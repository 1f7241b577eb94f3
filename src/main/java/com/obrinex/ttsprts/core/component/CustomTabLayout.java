/*
 * TabLayout that sets custom typefaces on its tab labels. After the standard ViewPager binding it
 * rebuilds the tabs from the pager adapter's titles and puts the bold font on each tab's label.
 * setupFont applies any asset font to the tabs that already exist. Both methods reach the label by
 * layout position: child 0 of the layout is the tab strip, and child 1 of each tab view is taken
 * as its text view.
 */
package com.obrinex.ttsprts.core.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        // The bold font's asset path comes from the TTFont singleton.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), TTFont.getInstance().pathForVariable(TTFontVariable.bold));

        if (typeface != null) {
            if (viewPager != null) {
                // Tabs are cleared and added one by one so that after each addTab the new tab's
                // view is at index i in the strip, ready for its typeface.
                this.removeAllTabs();

                ViewGroup tabStrip = (ViewGroup) this.getChildAt(0);
                PagerAdapter adapter = viewPager.getAdapter();

                // The count is read once; a pager with three pages gives tabs 0, 1 and 2, titled
                // by getPageTitle for each.
                for (int i = 0, count = adapter.getCount(); i < count; i++) {
                    this.addTab(this.newTab().setText(adapter.getPageTitle(i)));
                    AppCompatTextView tabView = (AppCompatTextView) ((ViewGroup) tabStrip.getChildAt(i)).getChildAt(1);
                    tabView.setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Call only after tabs exist; with no tabs the loop does nothing. The path is an asset path,
     * read through the context's AssetManager.
     */
    public void setupFont(String path) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);

        ViewGroup tabStrip = (ViewGroup) this.getChildAt(0);
        for (int i = 0; i < this.getTabCount(); i++) {
            AppCompatTextView tabView = (AppCompatTextView) ((ViewGroup) tabStrip.getChildAt(i)).getChildAt(1);
            tabView.setTypeface(typeface);
        }
    }
}
