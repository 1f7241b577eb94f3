package com.obrinex.ttsprts.app.view.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obrinex.consola.push.main.TTPush;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.load();
    }

    private static String title(TTCSectionActivity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void showsTheVersionSwitchesNotificationsAndLogsOutToGuest() {
        AppTesting.logIn();
        TTCSectionActivity activity = Screens.open("Settings");

        // A club application has no favourite-team row; legal and privacy rows need their links.
        assertEquals(View.GONE, activity.findViewById(R.id.teamItemView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.termsItemView).getVisibility());
        assertNotNull(Screens.text(activity.findViewById(R.id.versionTextView), "| Versión 2.0.3 (959)"));

        SwitchCompat notifications = (SwitchCompat) ((android.view.ViewGroup) activity.findViewById(R.id.notificationsItemView)
                .findViewById(R.id.containerView)).getChildAt(0);
        notifications.performClick();
        assertFalse(TTPush.getInstance(activity).getNotificationsEnabled());

        // Logging out leaves a guest (guests are allowed), and the row then offers the Login section.
        assertEquals("Cerrar sesión", title(activity, R.id.loggedItemView));
        activity.findViewById(R.id.loggedItemView).performClick();
        assertEquals("Iniciar sesión", title(activity, R.id.loggedItemView));
        activity.findViewById(R.id.loggedItemView).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("Login", ((TTCSection) login.getSerializableExtra("section")).getClassName());
    }
}
