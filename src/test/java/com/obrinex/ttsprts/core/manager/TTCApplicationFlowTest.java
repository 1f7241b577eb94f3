/*
 * Tests of how TTCApplicationFlow moves through an application's modules. The first test loads the
 * version.json resource through CoreConfig. It then builds each TTCModuleActivity from the intent
 * the previous one started and calls flow.next() on the same flow object. Along the way it checks
 * the fragment shown, the started intent's flags and the menu's tab bar. The second test builds an
 * application model that has only a menu and checks the starting module.
 */
package com.obrinex.ttsprts.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.model.TTCApplication;
import com.obrinex.ttsprts.core.manager.model.TTCMenu;
import com.obrinex.ttsprts.core.manager.model.TTCVersion;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuCorbatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.obrinex.ttsprts.core.TTCApplication.class)
public class TTCApplicationFlowTest {

    /**
     * Idling the main looper commits pending fragment transactions before the fragment in
     * R.id.fragment is looked up.
     */
    private static Fragment shown(TTCModuleActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void walksFromTheSplashThroughTheStartupToTheMenu() throws Exception {
        TTCApplicationFlow flow = CoreConfig.load(CoreConfig.resource("/version.json")).getFlow();
        // setup drives the activity through create, start and resume, so the splash shows its
        // first section.
        TTCModuleActivity splash = Robolectric.buildActivity(TTCModuleActivity.class).setup().get();
        Fragment intro = shown(splash);

        // The second splash section replaces the first in the same activity.
        assertTrue(flow.next());
        assertNotSame(intro, shown(splash));

        // Past the last section the next module opens in a new activity, kept out of history.
        assertFalse(flow.next());
        Intent startup = shadowOf(splash).getNextStartedActivity();
        assertEquals(TTCModuleActivity.class.getName(), startup.getComponent().getClassName());
        // The flag is tested with a bit mask because the intent may carry other flags too.
        assertTrue((startup.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        assertTrue(splash.isFinishing());

        // The startup activity is built from the captured intent, as the system would launch it.
        TTCModuleActivity startupActivity = Robolectric.buildActivity(TTCModuleActivity.class, startup).setup().get();
        // From the startup module, next() also returns false and starts the menu activity.
        assertFalse(flow.next());
        Intent menu = shadowOf(startupActivity).getNextStartedActivity();
        // Unlike the splash and startup intents, the menu intent does not set
        // FLAG_ACTIVITY_NO_HISTORY.
        assertEquals(0, menu.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);

        // The menu module shows the tab bar of the menu style: one page and one item per module. Its news
        // page binds the radio service, bound here as on a device.
        AppTesting.bindRadio();
        TTCModuleActivity menuActivity = Robolectric.buildActivity(TTCModuleActivity.class, menu).setup().get();
        Fragment tabBar = shown(menuActivity);
        assertTrue(tabBar instanceof TTCTabBarMenuCorbatFragment);
        ViewPager pager = tabBar.getView().findViewById(R.id.viewPager);
        // Two pages, so the configuration has two menu modules; bottom item 1 is the second
        // module, titled "Tabla".
        assertEquals(2, pager.getAdapter().getCount());
        BottomNavigationView bar = tabBar.getView().findViewById(R.id.bottom_navigation);
        assertEquals("Tabla", bar.getMenu().getItem(1).getTitle().toString());

        // The menu is the last module: next() there stays on it.
        assertFalse(flow.next());
        assertTrue(flow.currentModule() instanceof TTCApplicationMenuModule);
    }

    @Test
    public void aVersionWithOnlyAMenuStartsAtTheMenu() {
        // The version gets only an empty TTCMenu, with no splash or startup, so the flow's first
        // module is the menu.
        TTCVersion version = new TTCVersion();
        version.setMenu(new TTCMenu());
        TTCApplication application = new TTCApplication();
        application.setVersion(version);

        assertTrue(new TTCApplicationFlow(application).currentModule() instanceof TTCApplicationMenuModule);
    }
}
