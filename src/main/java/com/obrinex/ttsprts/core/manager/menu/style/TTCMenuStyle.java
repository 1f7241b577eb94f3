/*
 * Maps a menu's style name to a menu style object that builds the menu's fragment: create picks
 * the class, and subclasses implement load using the stored menu.
 */
package com.obrinex.ttsprts.core.manager.menu.style;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.model.TTCMenu;

public abstract class TTCMenuStyle {

    private TTCMenu menu;

    public TTCMenuStyle(TTCMenu menu) {
        super();
        this.menu = menu;
    }

    public static TTCMenuStyle create(TTCMenu menu, Context context) {
        int resId = context.getResources().getIdentifier(menu.getStyle(), "string", context.getPackageName());
        // getIdentifier gives 0 when no string resource has that name, and any reflection failure
        // is only printed, so both cases end in a null result.
        if (resId > 0) {
            String menuStyleClass = context.getString(resId);
            try {
                return (TTCMenuStyle) Class.forName(menuStyleClass).getConstructor(TTCMenu.class).newInstance(menu);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public abstract Fragment load(Context context);

    public TTCMenu getMenu() {
        return menu;
    }
}
