/*
 * Tests of the menu styles, module layouts, side drawer and application styles. Each test edits
 * the parsed configuration through AppTesting.configure before opening an activity, so the
 * activity reads the edited version. Menu tests open TTCMainActivity and take the TTMenuFragment
 * from R.id.fragment; the drawer test then moves on to a TTCModuleActivity. Style tests open
 * TTSWebViewActivity and read its toolbar's background colour.
 */
package com.obrinex.ttsprts.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.view.fragment.menu.TTSideBarMenuFragment;
import com.obrinex.ttsprts.app.view.fragment.header.corbat.HeaderCorbatFragment;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.style.TTCBuptulaStyle;
import com.obrinex.ttsprts.core.manager.style.TTCCorbatStyle;
import com.obrinex.ttsprts.core.manager.style.TTCCubaStyle;
import com.obrinex.ttsprts.core.manager.style.TTCKugaStyle;
import com.obrinex.ttsprts.core.manager.style.TTCLightStyle;
import com.obrinex.ttsprts.core.manager.style.TTCStyle;
import com.obrinex.ttsprts.core.model.creator.UserInfoDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.UserSession;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTSWebViewActivity;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.TTMenuFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCHeaderFlexibleModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCHeaderModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCTabModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuCorbatFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuCubaFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuTranslucentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The module layouts, tab bars, side drawer and styles that version.json can name, each reached as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class TTCVariantsTest extends AppTesting {

    /**
     * Removes the splash and sets the menu style; modules are replaced only when a JSON array is
     * given, so null keeps the configured modules.
     */
    private static TTMenuFragment menu(String style, String modules) throws Exception {
        // Removing the splash is what lets TTCMainActivity's R.id.fragment hold the menu fragment
        // that is cast below.
        AppTesting.configure(app -> {
            JsonObject menu = app.getAsJsonObject("version").getAsJsonObject("menu");
            app.getAsJsonObject("version").remove("splash");
            menu.addProperty("style", style);
            if (modules != null) menu.add("modules", JsonParser.parseString(modules));
        });
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        return (TTMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void eachModuleLayoutHostsItsSections() throws Exception {
        // The same icon string is reused for every module below.
        String icon = "\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==\"";
        String section = "{\"title\": \"Noticias\", \"className\": \"LiveNews\", \"viewStyle\": \"Corbat\"}";
        // There are four modules, one per layout name; only the second, "TabLayout", has two
        // sections, so that the tab count can be checked.
        TTMenuFragment menu = menu("TTCTabBarCorbatMenu", "["
                + "{\"title\": \"Uno\", \"layout\": \"SingleLayout\", \"icon\": " + icon + ", \"sections\": [" + section + "]},"
                + "{\"title\": \"Dos\", \"layout\": \"TabLayout\", \"icon\": " + icon + ", \"sections\": [" + section + ", " + section + "]},"
                + "{\"title\": \"Tres\", \"layout\": \"TTCHeader\", \"icon\": " + icon + ", \"sections\": [" + section + "]},"
                + "{\"title\": \"Cuatro\", \"layout\": \"TTCHeaderFlexible\", \"icon\": " + icon + ", \"sections\": [" + section + "]}]");
        List<TTGenericFragment> pages = menu.getFragments();
        assertTrue(pages.get(0) instanceof TTCSingleModuleLayoutFragment);
        // The module title "Uno" appears in upper case in the single layout's toolbar.
        assertEquals("UNO", ((TextView) pages.get(0).getView().findViewById(R.id.toolbarTitleTextView)).getText().toString());
        assertTrue(pages.get(1) instanceof TTCTabModuleLayoutFragment);
        // Two tabs match the two sections of the "TabLayout" module.
        assertEquals(2, ((TabLayout) pages.get(1).getView().findViewById(R.id.tabsLayout)).getTabCount());
        assertTrue(pages.get(2) instanceof TTCHeaderModuleLayoutFragment);
        assertTrue(pages.get(3) instanceof TTCHeaderFlexibleModuleLayoutFragment);
        // The header is looked up in the activity's fragment manager under the tag "header", not
        // inside the page.
        Fragment header = menu.getActivity().getSupportFragmentManager().findFragmentByTag("header");
        assertTrue(header instanceof HeaderCorbatFragment);
    }

    @Test
    public void aHeaderFlexibleModuleWithoutSectionsShowsItsHeaderAlone() throws Exception {
        String icon = "\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==\"";
        TTMenuFragment menu = menu("TTCTabBarCorbatMenu", "[{\"title\": \"Club\", \"layout\": \"TTCHeaderFlexible\", \"icon\": " + icon + ", \"sections\": []}]");
        // The tab bar tells its first page that it shows 300 ms after opening.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TTGenericFragment page = menu.getFragments().get(0);
        assertTrue(page instanceof TTCHeaderFlexibleModuleLayoutFragment);
        // With an empty sections list, the page adds no child fragments.
        assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(menu.getActivity().getSupportFragmentManager().findFragmentByTag("header") instanceof HeaderCorbatFragment);
    }

    @Test
    public void eachTabBarStyleShowsOneItemAModule() throws Exception {
        // Each call reconfigures and opens a new main activity, so every assertion sees only the
        // style it set.
        assertTrue(menu("TTCTabBarCorbatMenu", null) instanceof TTCTabBarMenuCorbatFragment);
        assertTrue(menu("TTCTabBarCubaMenu", null) instanceof TTCTabBarMenuCubaFragment);
        TTMenuFragment translucent = menu("TTCTabBarTranslucentMenu", null);
        assertTrue(translucent instanceof TTCTabBarMenuTranslucentFragment);
        // With the modules left as configured, the translucent tab bar has five pages.
        assertEquals(5, translucent.getFragments().size());
        TTMenuFragment plain = menu("TTCTabBarMenu", null);
        // The class is compared exactly, so the plain style must not produce one of the styled
        // subclasses.
        assertEquals(TTCTabBarMenuFragment.class, plain.getClass());
        // The bottom bar has one item per module: five items for the five configured modules.
        assertEquals(5, ((BottomNavigationView) plain.getView().findViewById(R.id.bottom_navigation)).getMenu().size());
    }

    @Test
    public void theSideDrawerSwitchesPagesAndItsLogoutGoesBackToTheFirstModule() throws Exception {
        // A session user is set first so that the drawer's account header has an email to show.
        UserSession.getInstance().setUser(new Gson().fromJson("{\"name\": \"Ana\", \"email\": \"ana@norte.example\"}", UserInfoDTO.class),
                RuntimeEnvironment.getApplication());
        AppTesting.configure(app -> {
            // A one-section splash is added and the menu style switched to the side bar.
            app.getAsJsonObject("version").add("splash", JsonParser.parseString("[{\"title\": \"Inicio\", \"className\": \"Blank\"}]"));
            app.getAsJsonObject("version").getAsJsonObject("menu").addProperty("style", "TTSideBarMenu");
        });
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        // last() moves the flow to its final module before main's started intent is used, so the
        // module activity built from it shows the menu rather than the splash.
        TTCreatorManager.getInstance().getFlow().last();
        TTCModuleActivity activity = Robolectric.buildActivity(TTCModuleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        TTMenuFragment menu = (TTMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(menu instanceof TTSideBarMenuFragment);
        ViewPager pager = menu.getView().findViewById(R.id.viewPager);
        Toolbar toolbar = menu.getView().findViewById(R.id.toolbar);
        // The five pages match the five configured modules.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Inicio", toolbar.getTitle().toString());

        // The drawer shows the creator's account, the modules and Logout; a module's item shows its page and title.
        RecyclerView items = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Drawer position 0 is the account header, which shows the session user's email.
        TextView email = items.findViewHolderForAdapterPosition(0).itemView.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_email);
        assertEquals("ana@norte.example", email.getText().toString());
        // Positions 1 to 5 are the five modules, so tapping position 5 selects pager index 4, the
        // page titled "Ajustes".
        items.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals("Ajustes", toolbar.getTitle().toString());

        // Position 6 comes after the modules and is Logout.
        items.findViewHolderForAdapterPosition(6).itemView.performClick();
        // Logout clears the session user.
        assertNull(UserSession.getInstance().getUser(activity));
        // After logout, the first module opens in a new activity with FLAG_ACTIVITY_NO_HISTORY,
        // and the flow's current module is the splash again.
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(TTCModuleActivity.class.getName(), first.getComponent().getClassName());
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        assertTrue(TTCreatorManager.getInstance().getFlow().currentModule() instanceof TTCApplicationSplashModule);
    }

    /**
     * Sets the application-level style and opens the web view activity with a "title" extra. It
     * checks that the title reached the toolbar text and returns the toolbar.
     */
    private static Toolbar browserToolbar(String style) throws Exception {
        AppTesting.configure(app -> app.addProperty("style", style));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTSWebViewActivity.class).putExtra("title", "Club");
        TTSWebViewActivity browser = Robolectric.buildActivity(TTSWebViewActivity.class, intent).setup().get();
        assertEquals("Club", ((TextView) browser.findViewById(R.id.toolbarTitleTextView)).getText().toString());
        return browser.findViewById(R.id.toolbar);
    }

    private static int color(Toolbar toolbar) {
        // The cast requires the toolbar background to be a ColorDrawable; any other drawable
        // throws ClassCastException.
        return ((ColorDrawable) toolbar.getBackground()).getColor();
    }

    @Test
    public void eachApplicationStyleColoursTheToolbar() throws Exception {
        // Corbat and Cuba colour the toolbar with the primary colour, Kuga with the secondary
        // colour and Light with textLight. TTCStyle.current follows the style configured last.
        assertEquals(TTColor.primary(), color(browserToolbar("TTCCorbat")));
        assertTrue(TTCStyle.current() instanceof TTCCorbatStyle);
        assertEquals(TTColor.primary(), color(browserToolbar("TTCCuba")));
        assertTrue(TTCStyle.current() instanceof TTCCubaStyle);
        assertEquals(TTColor.secondary(), color(browserToolbar("TTCKuga")));
        assertTrue(TTCStyle.current() instanceof TTCKugaStyle);
        assertEquals(TTColor.textLight(), color(browserToolbar("TTCLight")));
        assertTrue(TTCStyle.current() instanceof TTCLightStyle);
        // For Buptula, only the presence of a background is checked, not its colour.
        assertNotNull(browserToolbar("TTCBuptula").getBackground());
        assertTrue(TTCStyle.current() instanceof TTCBuptulaStyle);
    }
}
