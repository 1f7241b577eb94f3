/*
 * Steps an application through its modules in a fixed order: splash, then startup, then menu, each
 * added only when the version supplies content for it, with current indexing the active one.
 * Within a module, next asks for the following fragment and swaps it into the current
 * TTCModuleActivity; when the module returns null, goTo opens a fresh TTCModuleActivity for the
 * following module and finishes the old one. setCurrentActivity must be called before goTo or
 * last, since goTo uses the activity without a check.
 */
package com.obrinex.ttsprts.core.manager;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.model.TTCApplication;
import com.obrinex.ttsprts.core.manager.model.TTCVersion;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;

import java.util.ArrayList;
import java.util.List;

public class TTCApplicationFlow {

    private TTCModuleActivity currentActivity;

    private List<TTCApplicationModule> modules;

    private Integer current;

    /**
     * With a null version or no content the list stays empty, and rootFragment or currentModule
     * would then throw IndexOutOfBoundsException for index 0.
     */
    public TTCApplicationFlow(TTCApplication application) {
        this.modules = new ArrayList<>();
        this.current = 0;

        TTCVersion version = application.getVersion();
        if (version != null) {
            if (version.getSplash().size() > 0) {
                this.modules.add(new TTCApplicationSplashModule(version));
            }
            if (version.getStartups().size() > 0) {
                this.modules.add(new TTCApplicationStartupModule(version));
            }
            if (version.getMenu() != null) {
                this.modules.add(new TTCApplicationMenuModule(version));
            }
        }
    }

    public TTCModuleActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(TTCModuleActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public Fragment rootFragment(Context context) {
        return this.modules.get(this.current).rootFragment(context);
    }

    public TTCApplicationModule currentModule() {
        return this.modules.get(this.current);
    }

    public boolean next() {
        if (this.currentActivity == null) {
            return false;
        }
        // The activity doubles as the Context the module uses to build its fragment.
        Fragment fragment = this.currentModule().nextFragment(this.currentActivity);
        if (fragment != null) {
            this.currentActivity.replaceFragmentWithBackStackAnimate(fragment, false, null);
            return true;
        }
        // goTo advances current only when a next module exists; past the last module goTo does
        // nothing.
        this.goTo(this.current + 1);
        return false;
    }

    public void goTo(Integer next) {
        if (this.modules.size() > next) {
            this.current = next;
            Intent intent = new Intent(currentActivity, TTCModuleActivity.class);
            // Every module but the last gets FLAG_ACTIVITY_NO_HISTORY, so its activity drops out
            // of history once the user leaves it; with modules [splash, startup, menu], goTo(1)
            // sets the flag and goTo(2) does not, leaving only the menu activity for Back.
            if (next != this.modules.size() - 1) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            this.currentActivity.startActivity(intent);
            String result = TTCreatorManager.getInstance().getCredential("animate-module-transition");
            if (result != null && result.equals("true")) {

            }
            // The fade is set right after startActivity so it replaces the default transition, and
            // finish then removes the activity that led here.
            this.currentActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            this.currentActivity.finish();
        }
    }

    public void last() {
        // current is set to the last index before goTo, which assigns the same value again.
        this.goTo(this.current = this.modules.size() - 1);
    }
}
