/*
 * Builds the layout object for a module by indirection: module.getLayout() names a string resource
 * whose value is the fully qualified name of a TTCLayout class, which is loaded and created
 * through its public no-argument constructor. For the "SingleLayout" modules made by
 * TTCFragmentFactory.createIntentTab, the class comes from the resource of that name.
 */
package com.obrinex.ttsprts.core.manager;

import android.content.Context;

import com.obrinex.ttsprts.core.manager.menu.layout.TTCLayout;
import com.obrinex.ttsprts.core.manager.model.TTCModule;

import java.lang.reflect.Constructor;

public class TTCModuleLayoutFactory {
    private static final TTCModuleLayoutFactory ourInstance = new TTCModuleLayoutFactory();

    public static TTCModuleLayoutFactory getInstance() {
        return ourInstance;
    }

    private TTCModuleLayoutFactory() {
    }

    public TTCLayout create(TTCModule module, Context context) {
        TTCLayout layout = null;
        int id = context.getResources().getIdentifier(module.getLayout(), "string", context.getPackageName());
        // A missing resource gives id 0 and skips the reflection, leaving layout null.
        if (id > 0) {
            String layoutClassName = context.getString(id);
            try {
                Class layoutClass = Class.forName(layoutClassName);
                Constructor constructor = layoutClass.getConstructor();
                layout = (TTCLayout)constructor.newInstance();
            } catch (Exception error) {
                // A missing class, no public no-argument constructor, a failing constructor or a
                // class that is not a TTCLayout all end here, and create returns null, so callers
                // must handle null.
                error.printStackTrace();
            }
        }
        return layout;
    }
}
