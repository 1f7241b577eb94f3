/*
 * Base for app-wide look classes that style the toolbar, its title, the tab bar and the back
 * button. create looks up a string resource named by the style and instantiates the class it names
 * through a public no-argument constructor. current returns the style held by TTCreatorManager.
 * The colored toolbar overload and the back button tint have defaults, and subclasses implement
 * the rest.
 */
package com.obrinex.ttsprts.core.manager.style;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCModule;

/* Styles are used in order to apply the specific style for each app (e.g. tabs) */
public abstract class TTCStyle {

    public static TTCStyle create(String styleStr, Context context){
        if(styleStr == null) {
            return null;
        }
        // A name with no matching resource gives id 0 and a null result; reflection errors are
        // printed and also give null.
        int resId = context.getResources().getIdentifier(styleStr, "string", context.getPackageName());
        if (resId > 0) {
            String styleClass = context.getString(resId);
            try {
                return (TTCStyle) Class.forName(styleClass).getConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static TTCStyle current() {
        TTCreatorManager manager = TTCreatorManager.getInstance();
        return manager.getStyle();
    }

    // Toolbar ------------------------------------------------------------------------------------

    public abstract void setupToolbar(Toolbar toolbar, Context context);
    /**
     * By default backgroundColor is ignored and the plain setupToolbar runs; only overriding
     * styles such as Buptula use the color.
     */
    public void setupToolbar(Toolbar toolbar, int backgroundColor, Context context) {
        setupToolbar(toolbar, context);
    }

    public abstract void loadTitleTextView(TextView toolbarTitle, TTCModule currentModule, Context context);
    public abstract void loadTitleTextView(TextView toolbarTitle, String currentTitle, Context context);
    public abstract boolean showTopShadow();


    // TabBar -------------------------------------------------------------------------------------

    public abstract void setupTabs(TabLayout tabs);


    // Back button --------------------------------------------------------------------------------

    public void tintBackButton(ImageView backButton) {
    }

}
