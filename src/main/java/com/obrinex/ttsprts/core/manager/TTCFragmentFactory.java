/*
 * Turns sections into screens. create resolves the string resource named by the section's
 * objectClassName, treats its value as a fragment class name, instantiates it and hands it the
 * section as the "section" argument. createIntent opens a TTCSectionActivity for one section, and
 * createIntentTab wraps the section in a new single-section module using the "SingleLayout"
 * layout, with addBack set to true.
 */
package com.obrinex.ttsprts.core.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

public class TTCFragmentFactory {
    private static final TTCFragmentFactory ourInstance = new TTCFragmentFactory();

    public static TTCFragmentFactory getInstance() {
        return ourInstance;
    }

    private TTCFragmentFactory() {
    }

    public Fragment create(TTCSection section, Context context) {
        try {
            // getIdentifier returns 0 when no such resource exists, and getString(0) then throws,
            // which lands in the catch below.
            int id = context.getResources().getIdentifier(section.objectClassName(), "string", context.getPackageName());
            // Fragment.instantiate loads the class by name and needs a public no-argument
            // constructor.
            Fragment fragment = Fragment.instantiate(context, context.getString(id));
            Bundle bundle = new Bundle();
            bundle.putSerializable("section", section);
            fragment.setArguments(bundle);
            return fragment;
        } catch (Exception error) {
            error.printStackTrace();
        }
        // Any failure yields a TTGenericFragment with no arguments, so a caller always gets a
        // fragment.
        return new TTGenericFragment();
    }

    public Intent createIntent(TTCSection section, Context context) {
        Intent intent = new Intent(context, TTCSectionActivity.class);
        intent.putExtra("section", section);
        return intent;
    }

    public Intent createIntentTab(TTCSection section, Context context) {
        // The module title defaults to the section's own title.
        return createIntentTab(section, context, section.getTitle());
    }

    public Intent createIntentTab(TTCSection section, Context context, String title) {
        Intent intent = new Intent(context, TTCSectionActivity.class);

        TTCModule module = new TTCModule();
        module.getSections().add(section);
        module.setTitle(title);
        // This value is a resource name that TTCModuleLayoutFactory resolves to a layout class.
        module.setLayout("SingleLayout");

        intent.putExtra("module", module);
        intent.putExtra("section", section);
        intent.putExtra("addBack", true);
        return intent;
    }
}
