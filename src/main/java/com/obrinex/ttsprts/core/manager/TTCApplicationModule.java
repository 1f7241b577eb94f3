/*
 * Base for one step of the application flow, holding the version it draws from. The constructor
 * stores the version and then calls load, so an overriding load can already read getVersion. The
 * fragment methods return null here; TTCApplicationFlow.next reads a null nextFragment as the end
 * of this module.
 */
package com.obrinex.ttsprts.core.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.model.TTCVersion;

public class TTCApplicationModule {

    private TTCVersion version;

    public TTCApplicationModule(TTCVersion version) {
        this.version = version;
        // load runs before any subclass field initializers, so subclasses must set up their state
        // inside load rather than in field declarations.
        this.load();
    }

    public TTCVersion getVersion() {
        return version;
    }

    public void setVersion(TTCVersion version) {
        this.version = version;
    }

    public  void load() {

    }

    public Fragment rootFragment(Context context) {
        return null;
    }

    public Fragment nextFragment(Context context) {
        return null;
    }

    public Fragment currentFragment(Context context) {
        return null;
    }
}
