package com.obrinex.ttsprts.app.view.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class LoginCorbatFragmentTest {

    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    private static TTCLoginProvider provider() {
        return TTCreatorManager.getInstance().getLoginProvider();
    }

    @Test
    public void showsTheClubsMessagesAndAGuestGoesOnToTheMenu() throws Exception {
        Screens.load();
        TTCSectionActivity login = Screens.open("Login");
        ViewPager messages = login.findViewById(R.id.viewPager);
        assertEquals(2, messages.getAdapter().getCount());
        assertNotNull(Screens.text(messages, "NOTICIAS"));
        assertNotNull(Screens.text(messages, "Todo el club en tu bolsillo"));

        // Without the club's terms there is nothing to accept; a guest goes to the last module, the menu.
        assertFalse(login.findViewById(R.id.policySwitch).isShown());
        login.findViewById(R.id.guestTextView).performClick();
        assertTrue(provider().isGuest());
        assertEquals(TTCModuleActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** A browser on the device, which AppAuth looks for before it opens the sign-in page. */
    private static void installBrowser() {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "browser.example";
        browser.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(browser);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = browser.packageName;
        info.activityInfo.name = "Browser";
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        info.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        info.filter.addDataScheme("http");
        info.filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")).addCategory(Intent.CATEGORY_BROWSABLE), info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), info);
    }
}
