/*
 * Tests that TTCreatorManager reads an application from its configuration. The first test loads
 * the version.json resource through CoreConfig and checks the title, credentials, style,
 * JSON-valued credentials, section lookup and version number. The second test builds a manager for
 * a different application after the singleton has been loaded, to show that its settings come from
 * that application. The third test feeds truncated JSON and expects neither an application nor a
 * flow.
 */
package com.obrinex.ttsprts.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.TTCApplication;
import com.obrinex.ttsprts.core.manager.style.TTCCorbatStyle;
import com.obrinex.ttsprts.core.util.TTColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class TTCreatorManagerTest {

    @Test
    public void readsTheApplicationFromVersionJson() throws Exception {
        TTCreatorManager manager = CoreConfig.load(CoreConfig.resource("/version.json"));

        assertEquals("Club Atlas", manager.getApplication().getTitle());
        // Credentials are looked up by key; a key absent from the configuration gives null.
        assertEquals("key-1", manager.getCredential("ttsprts-key"));
        assertNull(manager.getCredential("ttesports-key"));
        assertTrue(manager.getStyle() instanceof TTCCorbatStyle);
        // Loading the Corbat style also sets the static secondary colour that TTColor reports.
        assertEquals(0xFF112233, TTColor.secondary());
        // Credentials that hold JSON become the login, fans zone and image scroll settings.
        assertEquals("client-1", manager.getLoginConfiguration().getClientID());
        assertEquals("goToStickers", manager.getFansZones().get(0).getAction());
        // Image scrolls are looked up by key; "STADIUM" yields two URLs in order and "map" yields
        // one.
        assertEquals(Arrays.asList("https://cdn.example/1.png", "https://cdn.example/2.png"), manager.getImageScrolls("STADIUM"));
        assertEquals(Collections.singletonList("https://cdn.example/map.png"), manager.getImageScrolls("map"));
        // A section name found among the generals wins over the same name in a menu module.
        assertEquals("Ajustes", manager.getSection("Settings").getTitle());
        assertEquals("NewsCorbat", manager.getSection("News").objectClassName());
        assertEquals(3, manager.getApplication().getVersion().getNumber().intValue());
    }

    @Test
    public void aManagerBuiltForAnotherApplicationTakesItsSettingsFromThatApplication() throws Exception {
        // Loading the singleton first leaves another application's settings in place, so the
        // checks below show that the new manager does not read them.
        CoreConfig.load(CoreConfig.resource("/version.json"));
        // As the creator console builds one for the application being edited.
        TTCreatorManager manager = new TTCreatorManager(new Gson().fromJson("{\"title\": \"Club Norte\", \"credentials\": ["
                + "{\"key\": \"LOGIN_PARAMS_ANDROID\", \"value\": \"{\\\"clientID\\\": \\\"client-norte\\\"}\"},"
                + " {\"key\": \"login-provider\", \"value\": \"MSB2CLoginProvider\"},"
                + " {\"key\": \"fansZone\", \"value\": \"[{\\\"key\\\": \\\"tickets\\\", \\\"action\\\": \\\"goToTickets\\\"}]\"},"
                + " {\"key\": \"imageScroll\", \"value\": \"[{\\\"key\\\": \\\"Stadium\\\", \\\"value\\\": \\\"https://cdn.example/norte.png\\\"}]\"}],"
                + " \"version\": {\"menu\": {\"modules\": []}}}", com.obrinex.ttsprts.core.manager.model.TTCApplication.class),
                RuntimeEnvironment.getApplication());

        assertEquals("client-norte", manager.getLoginConfiguration().getClientID());
        assertNotNull(manager.getLoginProvider());
        assertEquals("goToTickets", manager.getFansZones().get(0).getAction());
        // The key written "Stadium" is found by the query "STADIUM".
        assertEquals(Collections.singletonList("https://cdn.example/norte.png"), manager.getImageScrolls("STADIUM"));
    }

    @Test
    public void unreadableVersionJsonLeavesNoApplication() throws Exception {
        // The text stops after "version":, so it cannot be parsed.
        TTCreatorManager manager = CoreConfig.load("{\"title\": \"Club\", \"version\": ");

        // CoreConfig.load has reset the singleton, so the null application and flow come from this
        // failed read, not from an earlier test.
        assertNull(manager.getApplication());
        assertNull(manager.getFlow());
    }
}
