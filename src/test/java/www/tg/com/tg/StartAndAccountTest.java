/*
 * Tests the start screens and the account jobs. Each test builds a screen, types into its fields
 * and taps, then checks the toast or the next started activity. splashTarget runs the splash
 * through its delay and returns where it navigates, which depends on the isFirstRun flag and the
 * stored password. The remembered-password test logs in with remember-me and then runs the splash
 * again to show that login is skipped. Registration reads the emailed code back from server, so no
 * real mail is involved.
 */
package www.tg.com.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.newlec.heat.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceUtils;
import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.view.DeviceListUI;
import www.tg.com.tg.view.LoginUI;
import www.tg.com.tg.view.RegisterUI;
import www.tg.com.tg.view.SplashActivity;
import www.tg.com.tg.view.WebActivity;

/** The start screens and the account jobs: register with a code, log in, remember me, forgot password. */
public class StartAndAccountTest extends AppTestBase {

    private static Intent splashTarget() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash's delayed navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return waitForStarted(splash);
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void firstLaunchGoesToRegistration() {
        // With nothing stored, the splash treats the launch as the first and goes to registration.
        assertEquals(RegisterUI.class.getName(), splashTarget().getComponent().getClassName());
    }

    @Test
    public void launchWithoutRememberedPasswordGoesToLogin() {
        // With the first run done but no password stored, the splash stops at login.
        put("isFirstRun", false);
        assertEquals(LoginUI.class.getName(), splashTarget().getComponent().getClassName());
    }

    @Test
    public void loginWithEmptyUserNameIsRefused() {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        type(login, R.id.uN, "");
        type(login, R.id.uP, "secret1");
        click(login, R.id.buttonLogIn);
        // The empty name is caught on the screen itself, without a request, so the toast is there
        // at once.
        assertEquals("user name can not be empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerWithEmailCodeThenLogin() {
        RegisterUI register = Robolectric.buildActivity(RegisterUI.class).setup().get();
        type(register, R.id.register_username, "alice1");
        type(register, R.id.register_email, "alice@example.com");
        type(register, R.id.register_password, "secret1");
        type(register, R.id.register_password2, "secret2");
        click(register, R.id.register_user);
        // Mismatched passwords are refused before any code is requested.
        assertEquals(register.getString(R.string.pwd_no_match), ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_password2, "secret1");
        assertTrue(register.findViewById(R.id.tvCode).isEnabled());
        click(register, R.id.tvCode);
        // server keeps the last code it sent to each address; poll until one exists for this
        // email.
        waitFor(() -> server.lastCode("alice@example.com") != null);
        type(register, R.id.RandomCode, server.lastCode("alice@example.com"));
        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        click(register, R.id.register_user);
        assertEquals(LoginUI.class.getName(), waitForStarted(register).getComponent().getClassName());
        // The new account signs in on the portal directly, so registration reached the server.
        assertEquals(2, server.signIn("alice1", "secret1").length);
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        RegisterUI register = Robolectric.buildActivity(RegisterUI.class).setup().get();
        type(register, R.id.register_username, "bob12");
        type(register, R.id.register_email, "bob@example.com");
        type(register, R.id.register_password, "secret1");
        type(register, R.id.register_password2, "secret1");
        // No code was ever requested for this address, so "000000" cannot match.
        type(register, R.id.RandomCode, "000000");
        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        click(register, R.id.register_user);
        // Only the presence of a toast is checked, because its text comes from the server.
        assertNotNull(waitForToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void loginRemembersPasswordAndNextLaunchSkipsLogin() {
        server.addUser("carol1", "carol@example.com", "secret1", false);
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        type(login, R.id.uN, "carol1");
        type(login, R.id.uP, "wrong12");
        click(login, R.id.buttonLogIn);
        // The portal's refusal text is shown as the toast.
        assertEquals("Wrong password", waitForToast());

        type(login, R.id.uP, "secret1");
        ((CheckBox) login.findViewById(R.id.checkBoxRemMe)).setChecked(true);
        click(login, R.id.buttonLogIn);
        assertEquals(DeviceListUI.class.getName(), waitForStarted(login).getComponent().getClassName());
        // Remember-me stores the password in preferences under "password".
        assertEquals("secret1", PreferenceUtils.getPreference(TGApplication.getContext(), "password"));

        // On the next launch the splash finds the stored password and goes straight to the device
        // list.
        assertEquals(DeviceListUI.class.getName(), splashTarget().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordOpensTheWebPage() {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        click(login, R.id.forget);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(login.getString(R.string.forget_pwd), ((TextView) page.findViewById(R.id.title)).getText().toString());
        // Only part of the loaded URL is checked: it must contain "forget".
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl().contains("forget"));
    }
}
