/*
 * Robolectric test of the LoginCooper section against a seeded creator stub. A wrong password
 * shows an error toast and leaves the button usable. The right password loads the linked
 * application, its credentials and the user's name. The flow then starts the module activity.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.core.manager.TTCAppCreatorManager;
import com.obrinex.ttsprts.core.util.UserSession;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class LoginCooperFragmentTest extends Screens {
    /**
     * Stub server path for both the users and the applications seeded below.
     */
    private static final String CREATOR = "creator.appmaker.example";

    @Test
    public void aCreatorSignsInAndTheApplicationTheyEditTakesOver() {
        // The user is linked to the application seeded next through its applicationApiKey.
        Servers.seed(CREATOR, "users", "{\"email\": \"ana@norte.example\", \"password\": \"clave-7\", \"name\": \"Ana\", \"applicationApiKey\": \"norte-key\"}");
        Servers.seed(CREATOR, "applications", "{\"apiKey\": \"norte-key\", \"application\": {\"title\": \"Club Norte\","
                + " \"credentials\": [{\"key\": \"ttsocial-key\", \"value\": \"norte-social\"}], \"version\": {\"menu\": {\"modules\": []}}}}");
        TTCSectionActivity login = Screens.open("LoginCooper");
        EditText email = login.findViewById(R.id.emailEditText);
        EditText password = login.findViewById(R.id.passwordEditText);

        // A wrong password is refused and the button works again.
        email.setText("ana@norte.example");
        password.setText("otra");
        login.findViewById(R.id.loginButton).performClick();
        // Login runs asynchronously, so waitFor polls for the error toast.
        assertTrue(AppTesting.waitFor(() -> "E-mail o contraseña incorrecta".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

        password.setText("clave-7");
        login.findViewById(R.id.loginButton).performClick();
        // The application manager appears only after the second, correct attempt completes.
        assertTrue(AppTesting.waitFor(() -> TTCAppCreatorManager.getInstance().getCurrentApplicationManager() != null));
        assertEquals("Club Norte", TTCAppCreatorManager.getInstance().getCurrentApplicationManager().getApplication().getTitle());
        assertEquals("norte-social", TTCAppCreatorManager.getInstance().getCurrentApplicationManager().getCredential("ttsocial-key"));
        // Index 2 is the third request the creator stub received, counting the refused attempt; it
        // carries the application's key as its apikey header.
        assertEquals("norte-key", Servers.received(CREATOR).get(2).get("header:apikey"));
        assertEquals("Ana", UserSession.getInstance().getUser(login).getName());
        // The flow goes on to its last module, the menu.
        assertEquals(TTCModuleActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
