/*
 * Robolectric tests cover the SignIn section's forms. openSignIn reuses the Ticketplus login
 * screen, takes the intent its mail button starts, opens it and waits for the tabbed forms to
 * exist. form() finds a form's view among the tabs fragment's children, and type() and error()
 * write its fields and read its errors. Tests submit the sign-in, sign-up and forgot-password
 * forms against the ticketing stub. They check the resulting dialogs, field errors, stored records
 * and login state.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.obrinex.creator_integrations_ticketplus.TicketPlusTesting;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.login.LoginTicketplusFragmentTest;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class SignInCorbatViewControllerTest extends AppTesting {

    /** The "SignIn" section as the login screen's mail button opens it. */
    private static TTCSectionActivity openSignIn() throws Exception {
        // From the Ticketplus login, the mail button starts the SignIn section. Its intent is
        // checked and then reused to open that section.
        TTCSectionActivity login = LoginTicketplusFragmentTest.openLogin();
        login.findViewById(R.id.mailButton).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("SignIn", ((TTCSection) intent.getSerializableExtra("section")).getClassName());
        TTCSectionActivity signIn = Robolectric.buildActivity(TTCSectionActivity.class, intent).setup().get();
        // The forms may not be attached right after setup, so the test polls until the sign-up
        // form is found.
        assertTrue(AppTesting.waitFor(() -> form(signIn, SignUpFormCorbatFragment.class) != null));
        return signIn;
    }

    /** The form of the given class among the tabs. */
    private static View form(TTCSectionActivity activity, Class<?> type) {
        // The section's controller fragment holds the tabs as a child tagged with the tabs class
        // name. form() returns null until that child exists, which is what openSignIn polls on.
        Fragment controller = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Fragment tabs = controller.getChildFragmentManager().findFragmentByTag(SignCorbatTabsFragment.class.getName());
        if (tabs == null) return null;
        // Compares exact classes, not subclasses, and returns that form's root view, or null when
        // no tab matches.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) if (f.getClass() == type) return f.getView();
        return null;
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static CharSequence error(View form, int id) {
        // Null when the layout shows no error.
        return ((TextInputLayout) form.findViewById(id)).getError();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsTheUserIn() throws Exception {
        TTCSectionActivity signIn = openSignIn();
        assertEquals("¡BIENVENIDO!", ((TextView) signIn.findViewById(R.id.toolbarTitleTextView)).getText().toString());
        View form = form(signIn, SignInFormCorbatFragment.class);
        type(form, R.id.emailEditText, "test.user@mail.example");
        type(form, R.id.passwordEditText, "wrong");
        form.findViewById(R.id.button).performClick();
        // The refusal appears as a dialog with the service's message, and the provider stays
        // logged out.
        assertTrue(AppTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("E-mail o contraseña incorrecto", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(TTCreatorManager.getInstance().getLoginProvider().isLogged());

        // Retrying with the right password on the same form logs in and starts the menu.
        type(form, R.id.passwordEditText, "PASSWORD_PLACEHOLDER");
        form.findViewById(R.id.button).performClick();
        assertTrue(AppTesting.waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null));
        assertTrue(TTCreatorManager.getInstance().getLoginProvider().isLogged());
        assertEquals(TTCModuleActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpShowsTheFieldErrorsTheServiceAnswersAndThenCreatesAndSignsInTheAccount() throws Exception {
        TTCSectionActivity signIn = openSignIn();
        View form = form(signIn, SignUpFormCorbatFragment.class);
        // Last name is left empty and the e-mail is already taken, so submitting gives two field
        // errors. Each shows on its own layout, and first name gets none.
        type(form, R.id.firstNameEditText, "Ana");
        type(form, R.id.emailEditText, "test.user@mail.example");
        type(form, R.id.passwordEditText, "ana-pass");
        form.findViewById(R.id.button).performClick();
        assertTrue(AppTesting.waitFor(() -> error(form, R.id.emailTextInputLayout) != null));
        assertEquals("has already been taken", error(form, R.id.emailTextInputLayout).toString());
        assertEquals("can't be blank", error(form, R.id.lastNameTextInputLayout).toString());
        assertNull(error(form, R.id.firstNameTextInputLayout));

        // Filling the last name and using a new e-mail lets the account be created. The stored
        // user holds all three values, and the e-mail error is cleared.
        type(form, R.id.lastNameEditText, "Ruiz");
        type(form, R.id.emailEditText, "ana@mail.example");
        form.findViewById(R.id.button).performClick();
        assertTrue(AppTesting.waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null));
        assertNull(error(form, R.id.emailTextInputLayout));
        assertTrue(Servers.items(TicketPlusTesting.API, "users").contains("\"email\":\"ana@mail.example\",\"first_name\":\"Ana\",\"last_name\":\"Ruiz\""));
        assertTrue(TTCreatorManager.getInstance().getLoginProvider().isLogged());
    }

    @Test
    public void forgotPasswordRefusesAnEmptyEmailAndSendsTheResetForAKnownOne() throws Exception {
        TTCSectionActivity signIn = openSignIn();
        // The message button on the sign-in form starts the forgot-password section as a separate
        // activity.
        form(signIn, SignInFormCorbatFragment.class).findViewById(R.id.messageButton).performClick();
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        TTCSectionActivity forgot = Robolectric.buildActivity(TTCSectionActivity.class, intent).setup().get();
        assertEquals("RECUPERAR CONTRASEÑA", ((TextView) forgot.findViewById(R.id.toolbarTitleTextView)).getText().toString());

        // Submitting with an empty e-mail shows "can't be blank" on the e-mail field.
        forgot.findViewById(R.id.button).performClick();
        // Fields are looked up from the decor view, because the forgot form belongs to this
        // activity and not to a tab.
        assertTrue(AppTesting.waitFor(() -> error(forgot.getWindow().getDecorView(), R.id.emailTextInputLayout) != null));
        assertEquals("can't be blank", error(forgot.getWindow().getDecorView(), R.id.emailTextInputLayout).toString());

        type(forgot.getWindow().getDecorView(), R.id.emailEditText, "test.user@mail.example");
        forgot.findViewById(R.id.button).performClick();
        // A reset for the typed e-mail appears among the stub's password_resets, and the field
        // error is then cleared.
        assertTrue(AppTesting.waitFor(() -> Servers.items(TicketPlusTesting.API, "password_resets").contains("test.user@mail.example")));
        assertNull(error(forgot.getWindow().getDecorView(), R.id.emailTextInputLayout));
    }
}
