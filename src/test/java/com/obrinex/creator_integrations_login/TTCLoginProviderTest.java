/*
 * Tests login session storage: a session saved through one TTCLoginProvider is read back by a new
 * one, and TTCOAuth2LoginProvider.isValid judges expiry of the JSON stored under "loginSession" in
 * the "MYPref" preferences.
 */
package com.obrinex.creator_integrations_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TTCLoginProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsTheSessionForTheNextProvider() {
        assertNull(new TTCLoginProvider(context).getLoginSession());
        TTCLoginSession session = new TTCLoginSession();
        session.setAccessToken("access-1");
        session.setRefreshToken("refresh-1");
        session.setRefreshURL("https://idp.example/token");
        new TTCLoginProvider(context).setLoginSession(session);

        TTCLoginSession loaded = new TTCLoginProvider(context).getLoginSession();
        assertEquals("access-1", loaded.getAccessToken());
        assertEquals("refresh-1", loaded.getRefreshToken());
        assertEquals("https://idp.example/token", loaded.getRefreshURL());
    }

    private boolean validWith(String sessionJson) {
        // commit rather than apply, so the value is written before the new provider reads it.
        context.getSharedPreferences("MYPref", Context.MODE_PRIVATE).edit().putString("loginSession", sessionJson).commit();
        return new TTCOAuth2LoginProvider(context).isValid();
    }

    @Test
    public void judgesOAuth2ExpiryAsADurationAfterCreationOrAsAnEpochTime() {
        long now = System.currentTimeMillis();
        // createdAt now minus 1000 plus 3600000 ends almost an hour ahead, so valid; the next line
        // ends at now minus 3600000, so expired.
        assertTrue(validWith("{\"createdAt\":" + (now - 1000) + ",\"expiresIn\":3600000}"));
        assertFalse(validWith("{\"createdAt\":" + (now - 7200000) + ",\"expiresIn\":3600000}"));
        // Without createdAt, expiresIn is read as an epoch time in milliseconds: one minute ahead
        // is valid, one minute back is not.
        assertTrue(validWith("{\"expiresIn\":" + (now + 60000) + "}"));
        assertFalse(validWith("{\"expiresIn\":" + (now - 60000) + "}"));
        // A stored JSON null counts as invalid.
        assertFalse(validWith("null"));
    }
}
