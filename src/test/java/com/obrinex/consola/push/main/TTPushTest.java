/*
 * Tests the TTPush singleton against the stub push server in Robolectric: registration through
 * RegistrationIntentService, how often the register listener is told after two initialize calls,
 * and the notifications TTPushGcmListenerService posts. setUp clears the static TTPush instance
 * and the LocalBroadcastManager singleton before each test, so no receiver or setting from an
 * earlier test leaks in. The register helper runs the started service by hand, then polls the main
 * looper until the listener has filled sent and token.
 */
package com.obrinex.consola.push.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrinex.consola.push.ShadowGoogleApiAvailability;
import com.obrinex.consola.push.service.RegistrationIntentService;
import com.obrinex.consola.push.service.TTPushGcmListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowGoogleApiAvailability.class)
public class TTPushTest {
    private static final String HOST = "push-service.example";
    private Application app;
    /**
     * A Boolean rather than a boolean, so null means the listener has not been called yet; the
     * wait loop in register stops on that.
     */
    private Boolean sent;
    private String token;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        // Nulling the private static instance makes the next getInstance build a new TTPush, so a
        // value set in one test, such as notifications switched off, is not seen by the next.
        Field instance = TTPush.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The receivers of the TTPush instances of earlier tests stay with the broadcast manager.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    private void register(String appId) {
        TTPush push = TTPush.getInstance(app);
        push.initialize(appId, false);
        push.register((sentTokenToServer, t) -> { sent = sentTokenToServer; token = t; }, "Atlas,2.0.3");
        // Robolectric only records started services; the intent is taken from the shadow
        // application and the service is run with buildService, with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(RegistrationIntentService.class, started).create().startCommand(0, 1);
        // Waits up to 20 s of uptime, idling the main looper so posted callbacks run; if the
        // listener never fires, sent stays null and the test's assertions fail.
        long end = SystemClock.uptimeMillis() + 20000;
        while (sent == null && SystemClock.uptimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }

    @Test
    public void registersTheDeviceWithThePushConsole() {
        // Seeds an app record with app_id app-1 so the stub server accepts registrations for it.
        Servers.seed(HOST, "apps", "{\"app_id\":\"app-1\"}");
        register("app-1");
        assertEquals(Boolean.TRUE, sent);
        List<Map<String, String>> received = Servers.received(HOST);
        assertEquals(1, received.size());
        assertEquals("/webapi/cellphone/register", received.get(0).get("path"));
        String body = received.get(0).get("body");
        // The body is form-url-encoded, so the comma in the channel "Atlas,2.0.3" shows as %2C.
        assertTrue(body, body.contains("system_type=1") && body.contains("app_id=app-1") && body.contains("channels=Atlas%2C2.0.3"));
        // Colons in the token are encoded as %3A in the udid field.
        assertTrue(body, body.contains("udid=" + token.replace(":", "%3A")));
        assertTrue(Servers.items(HOST, "devices").contains(token));
    }

    @Test
    public void anUnknownApplicationIsReportedAsNotSent() {
        // Nothing is seeded, so the server does not know this app: the listener still receives a
        // token but with sentTokenToServer false, and no device is stored.
        register("unknown-app");
        assertEquals(Boolean.FALSE, sent);
        assertNotNull(token);
        assertEquals("[]", Servers.items(HOST, "devices"));
    }

    @Test
    public void aSecondInitializeTellsTheListenerOnce() {
        TTPush push = TTPush.getInstance(app);
        push.initialize("app-1", false);
        push.initialize("app-1", false);
        AtomicInteger calls = new AtomicInteger();
        push.register((sentTokenToServer, t) -> calls.incrementAndGet(), "Atlas");
        // One synchronous "registrationComplete" broadcast must reach the listener exactly once
        // even though initialize ran twice.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("registrationComplete"));
        assertEquals(1, calls.get());
    }

    @Test
    public void showsAMessageAsANotificationThatOpensItsUrl() {
        TTPush push = TTPush.getInstance(app);
        push.setNotificationTitle("Atlas");
        push.setNotificationLightsColor(0xffff00ff);
        Bundle data = new Bundle();
        data.putString("message", "Goal!");
        data.putString("url", "https://club.example/news/1");
        // The listener service is created by hand and given a data bundle with the "message" and
        // "url" keys, as a push would carry.
        Robolectric.buildService(TTPushGcmListenerService.class).create().get().onMessageReceived("sender", data);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification n = notifications.get(0);
        assertEquals("Atlas", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Goal!", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0xffff00ff, n.ledARGB);
        // The notification's content intent carries the url of the message as its "url" extra.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("https://club.example/news/1", open.getStringExtra("url"));
    }

    @Test
    public void dropsMessagesWhenNotificationsAreSwitchedOff() {
        TTPush.getInstance(app).setNotificationsEnabled(false);
        Bundle data = new Bundle();
        data.putString("message", "Goal!");
        Robolectric.buildService(TTPushGcmListenerService.class).create().get().onMessageReceived("sender", data);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(TTPush.getInstance(app).getNotificationsEnabled());
        // With notifications switched off, the message posts nothing.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
