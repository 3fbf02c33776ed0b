/*
 * Walks through user and administrator jobs under Robolectric against the AppTestBase test server:
 * adding a sub-user and swiping it away, changing passwords, signing in a sub-account, and the
 * administrator's search, unbind and bind. Screens follow one another through open(), usually fed
 * the Intent the previous screen sent, as waitForStarted returns it, so each test follows the
 * app's own navigation. Helpers type into fields, wait for toasts and list rows, send raw touch
 * events and click views by their text. search() fills the admin query box and returns the result
 * text that the assertions pick apart.
 */
package www.tg.com.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.newlec.heat.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceUtils;
import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.view.AddDevices;
import www.tg.com.tg.view.AdminActivity;
import www.tg.com.tg.view.AdminDispatchActivity;
import www.tg.com.tg.view.DeviceListUI;
import www.tg.com.tg.view.EditSubUserActivity;
import www.tg.com.tg.view.LoginUI;
import www.tg.com.tg.view.RegisterUI;
import www.tg.com.tg.view.RemoveUserUI;
import www.tg.com.tg.view.SelectAccount;
import www.tg.com.tg.view.UserInfoActivity;
import www.tg.com.tg.view.advancesetting;

/** Users and the admin tools: sub-users, password changes, sub-account login, the administrator's search, unbind and bind. */
public class UserJobsTest extends AppTestBase {

    /**
     * Sets the text directly without key events, so only text-change listeners see it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for the latest toast to show the expected text. If waitFor gives up with an
     * AssertionError, assertEquals repeats the check so the failure reports both the expected and
     * the actual toast text.
     */
    private static void toast(String expected) {
        try {
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // No controller is kept, so these screens are never paused or destroyed. The sub-user test
        // builds its own controller where it must stop and restart a screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ListView userRows(RemoveUserUI users, int rows) {
        ListView list = users.findViewById(R.id.lsitview);
        // getChildCount counts laid-out row views, so this waits until the adapter's rows are
        // drawn, for example 2 once a sub-user is added.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and the meta state is 0, so each call sends a
        // standalone event at (x, y) in the list's coordinates.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool after dispatch. The idle that follows runs anything the
        // touch posted.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View view, String text) {
        // Depth-first search from view. The first TextView whose text matches exactly is clicked.
        // If its performClick returns false, the search goes on through the remaining siblings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (clickText(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    @Test
    public void subUserAddedFromTheUserListIsListedThenSwipedAway() {
        loggedIn("dave1");
        ActivityController<RemoveUserUI> controller = Robolectric.buildActivity(RemoveUserUI.class).setup();
        RemoveUserUI users = controller.get();
        // One row exists before the sub-user is added.
        userRows(users, 1);
        click(users, R.id.AddBtn);
        RegisterUI register = open(RegisterUI.class, waitForStarted(users));
        // The list screen stays stopped while register is in front. Its restart and resume below
        // make it load its rows again.
        controller.pause().stop();
        type(register, R.id.register_username, "kid01");
        type(register, R.id.register_email, "kid@example.com");
        type(register, R.id.register_password, "secret2");
        type(register, R.id.register_password2, "secret2");
        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        click(register, R.id.register_user);
        toast("Register success");
        // A successful registration finishes the register screen.
        assertTrue(register.isFinishing());

        controller.restart().resume();
        ListView list = userRows(users, 2);
        View row = list.getChildAt(1);
        assertEquals("kid01", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The vertical middle of the second row, in list coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        // A 100-pixel leftward drag along that row, from 50 to 150 pixels in from the right edge,
        // followed by a separate tap 20 pixels from the edge.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 50, y);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() - 150, y);
        touch(list, MotionEvent.ACTION_UP, list.getWidth() - 150, y);
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 20, y);
        touch(list, MotionEvent.ACTION_UP, list.getWidth() - 20, y);
        // The confirm control is found by its text in the activity's own window. The assertion
        // fails if no matching view takes the click.
        assertTrue(clickText(users.getWindow().getDecorView(), users.getString(R.string.confirm)));
        toast("User deleted");
        // Moving the clock a second lets delayed work after the deletion run before the rows are
        // counted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        userRows(users, 1);
    }

    @Test
    public void ownPasswordChangedOnTheUserListLetsTheNextLoginThrough() {
        loggedIn("jack1");
        RemoveUserUI users = open(RemoveUserUI.class, null);
        ListView list = userRows(users, 1);
        // Clicks the single row, which the waitForStarted below expects to open
        // EditSubUserActivity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        EditSubUserActivity edit = open(EditSubUserActivity.class, waitForStarted(users));
        click(edit, R.id.edit_pwd);
        // The dialog's fields are found by the tags old, new and ok in the latest dialog's window.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewWithTag("old")).setText("secret1");
        ((EditText) dialog.findViewWithTag("new")).setText("newpass1");
        dialog.findViewWithTag("ok").performClick();
        toast(edit.getString(R.string.modify_success));
        // The new password is also stored in preferences under password. The login below then
        // proves the server accepts it.
        assertEquals("newpass1", PreferenceUtils.getPreference(TGApplication.getContext(), "password"));

        LoginUI login = open(LoginUI.class, null);
        type(login, R.id.uN, "jack1");
        type(login, R.id.uP, "newpass1");
        click(login, R.id.buttonLogIn);
        assertEquals(DeviceListUI.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void userInfoRefusesANewPasswordTheConfirmationDiffersFrom() {
        loggedIn("kate1");
        put("eamil", "kate1@example.com");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        // Filled from the eamil preference put above.
        assertEquals("kate1@example.com", ((EditText) info.findViewById(R.id.useremail)).getText().toString());
        // The first press only reveals the change layout. Later presses with the fields filled
        // submit the change.
        click(info, R.id.changeBTN);
        assertEquals(View.VISIBLE, info.findViewById(R.id.changeLayout).getVisibility());
        type(info, R.id.useroldpwd, "secret1");
        type(info, R.id.usernewpwd, "newpass1");
        // The confirmation differs only in case, so the comparison must be case-sensitive for this
        // to be refused.
        type(info, R.id.userConpwd, "NEWPASS1");
        click(info, R.id.changeBTN);
        assertEquals("new password and the comfirm password is not the same.", ShadowToast.getTextOfLatestToast());
        type(info, R.id.userConpwd, "newpass2");
        click(info, R.id.changeBTN);
        assertEquals("new password and the comfirm password is not the same.", ShadowToast.getTextOfLatestToast());
        // signIn with the old password still returns two values, the id and token used in
        // adminSearch, which shows that neither attempt changed it.
        assertEquals(2, server.signIn("kate1", "secret1").length);
    }

    @Test
    public void subAccountLogsInThroughSelectAccountAndCannotManageUsers() {
        server.addUser("hank1", "hank@example.com", "secret1", false);
        server.addSubUser("hank1", "ivy01", "ivy@example.com", "secret2");
        SelectAccount select = open(SelectAccount.class, null);
        click(select, R.id.sub);
        LoginUI login = open(LoginUI.class, waitForStarted(select));
        type(login, R.id.uN, "ivy01");
        type(login, R.id.uP, "secret2");
        click(login, R.id.buttonLogIn);
        assertEquals(DeviceListUI.class.getName(), waitForStarted(login).getComponent().getClassName());
        // A sub-account login sets isSubAccount, and advancesetting then hides the remove-user and
        // admin rows.
        assertEquals(true, PreferenceUtils.getPreference(TGApplication.getContext(), "isSubAccount"));
        advancesetting settings = open(advancesetting.class, null);
        assertEquals(View.GONE, settings.findViewById(R.id.rm_user).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.Admin).getVisibility());
    }

    /** Signs the site administrator in and goes from the settings to the admin search. */
    private AdminActivity adminSearch() {
        server.addUser("SiteAdministrator", "helpline@vendor.example", "secret1", true);
        // Element 0 is stored as user_id and element 1 as token, the session the screens read.
        String[] login = server.signIn("SiteAdministrator", "secret1");
        put("user_id", login[0]);
        put("token", login[1]);
        put("userName", "SiteAdministrator");
        put("eamil", "helpline@vendor.example");
        advancesetting settings = open(advancesetting.class, null);
        // The Admin row is visible for this account, unlike for the sub-account.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.Admin).getVisibility());
        click(settings, R.id.Admin);
        AdminDispatchActivity dispatch = open(AdminDispatchActivity.class, waitForStarted(settings));
        click(dispatch, R.id.search);
        return open(AdminActivity.class, waitForStarted(dispatch));
    }

    private static String search(AdminActivity admin, String key) {
        EditText query = admin.findViewById(R.id.query);
        query.setText(key);
        // A single key-up Enter on the query box starts the search. No key-down is sent.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TextView result = admin.findViewById(R.id.resultTv);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        return result.getText().toString();
    }

    @Test
    public void administratorFindsAUserByEmailAndADeviceByIdAndUnbindsIt() {
        AdminActivity admin = adminSearch();
        server.addUser("frank1", "frank@example.com", "secret1", false);
        server.addBox("frank1", "1234500001", "Hall", true);
        String user = search(admin, "frank@example.com");
        // Matches exact spacing, two spaces after User: in the user result and three in the device
        // result, so layout changes to the result text break these checks.
        assertTrue(user, user.contains("User:  frank1\n") && user.contains("Type: Main Account")
                && user.contains("id: 1234500001"));
        String device = search(admin, "1234500001");
        assertTrue(device, device.contains("User:   frank1\n") && device.contains("Registered: Yes"));
        // The unbind button is visible after the device search found a bound device.
        assertEquals(View.VISIBLE, admin.findViewById(R.id.unbind).getVisibility());
        click(admin, R.id.unbind);
        toast("Unbind success.");
        // Searching the same id again reads the changed registration from the server.
        assertTrue(search(admin, "1234500001").contains("Registered: No"));
    }

    @Test
    public void administratorBindsADeviceToAUserThroughAddDevices() {
        AdminActivity admin = adminSearch();
        server.addUser("gina1", "gina@example.com", "secret1", false);
        search(admin, "gina@example.com");
        // AddDevices opens from the user search just made, so the bind goes to the user found
        // there.
        click(admin, R.id.add_devices);
        AddDevices add = open(AddDevices.class, waitForStarted(admin));
        type(add, R.id.edit_input_devices, "1234500002");
        type(add, R.id.edit_input_devices_name, "Kitchen");
        click(add, R.id.add_devices_OK);
        toast("Bind success.");
        assertTrue(add.isFinishing());
        String user = search(admin, "gina@example.com");
        // The bound box shows as its name line followed directly by its id line.
        assertTrue(user, user.contains("name: Kitchen\nid: 1234500002"));
    }
}
