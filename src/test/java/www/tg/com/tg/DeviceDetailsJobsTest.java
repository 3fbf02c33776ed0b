/*
 * Each test signs in as bob with one online box named Kitchen and opens a screen with the extras
 * or preferences it needs. It then drives the screen through dialogs and clicks and checks both
 * the screen text and the stored preferences. The location tests confirm a two-step dialog: the
 * first confirm accepts a province and shows its city wheel, and the second accepts a city. Waits
 * with a moving looper clock are used where screens refresh after a delay.
 */
package www.tg.com.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.newlec.heat.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.util.PreferenceUtils;
import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.view.DeviceListUI;
import www.tg.com.tg.view.DeviceName;
import www.tg.com.tg.view.EditDevicesInfo;

/** Device details: rename and weather location in EditDevicesInfo, rename in DeviceName. */
public class DeviceDetailsJobsTest extends AppTestBase {
    /**
     * The same box id is used on the server and in the intents and preferences, so they refer to
     * one device.
     */
    private static final String BOX = "1234567890";


    /** Lets the looper clock run too, for the screens' delayed refreshes and the wheels' layout. */
    private static void waitWithClock(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll also advances the clock by 200 ms, on top of the plain idle in waitFor.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object pref(String key) {
        return PreferenceUtils.getPreference(TGApplication.getContext(), key);
    }

    /** EditDevicesInfo as DeviceListUI's Edit opens it, once the box's info has loaded. */
    private EditDevicesInfo openInfo() {
        loggedIn("bob");
        server.addBox("bob", BOX, "Kitchen", true);
        Intent intent = new Intent(TGApplication.getContext(), EditDevicesInfo.class)
                .putExtra("devid", BOX).putExtra("position", 0).putExtra("deviceName", "Kitchen");
        EditDevicesInfo info = Robolectric.buildActivity(EditDevicesInfo.class, intent).setup().get();
        // Waiting for the zones field to fill shows that the box info has loaded.
        waitFor(() -> !text(info, R.id.zones).isEmpty());
        return info;
    }

    private static void rename(EditDevicesInfo info, String name) {
        click(info, R.id.layout_editname);
        // The rename dialog is the newest one; its field and button are found by the tags input
        // and ok.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.getWindow().getDecorView().findViewWithTag("input")).setText(name);
        dialog.getWindow().getDecorView().findViewWithTag("ok").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameShowsOnScreenAndInDeviceList() {
        EditDevicesInfo info = openInfo();
        assertEquals("Kitchen", text(info, R.id.edit_devicename));
        rename(info, "Lounge1");
        // The new name is waited for in the DeviceName preference before the screen text is read.
        waitWithClock(() -> "Lounge1".equals(pref("DeviceName")));
        assertEquals("Lounge1", text(info, R.id.edit_devicename));

        // A fresh DeviceListUI loads from the server, so seeing Lounge1 there shows the rename
        // reached the server and not only the preference.
        DeviceListUI list = Robolectric.buildActivity(DeviceListUI.class).setup().get();
        ListView rows = list.findViewById(R.id.listview1_1);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("Lounge1", ((WiFiBox) rows.getAdapter().getItem(0)).getName());
    }

    @Test
    public void emptyNameIsRefused() {
        EditDevicesInfo info = openInfo();
        rename(info, "");
        // The empty name is rejected with the dev_name_empty toast, and the old name stays on
        // screen.
        assertEquals(info.getString(R.string.dev_name_empty), waitForToast());
        assertEquals("Kitchen", text(info, R.id.edit_devicename));
    }

    @Test
    public void choosingProvinceThenCityStoresAddressAndWeatherId() {
        EditDevicesInfo info = openInfo();
        click(info, R.id.layout_editadress);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelCurvedPicker provinces = dialog.findViewById(R.id.wvProvince);
        // Idling 100 ms after moving the wheel lets it report the choice before confirm is
        // pressed.
        provinces.setItemIndex(1); // Scotland
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first confirm accepts the province and brings up the city wheel, which is looked up
        // only after this.
        dialog.findViewById(R.id.ivConfirm).performClick();
        WheelCurvedPicker cities = dialog.findViewById(R.id.wvCity);
        cities.setItemIndex(1); // Glasgow
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog.findViewById(R.id.ivConfirm).performClick();

        waitWithClock(() -> "Glasgow".equals(text(info, R.id.edit_device_adress)));
        assertEquals("Glasgow", pref("city"));
        assertEquals("2648579", pref("Owmid"));
    }

    @Test
    public void confirmingUnscrolledWheelsStoresTheFirstCity() {
        EditDevicesInfo info = openInfo();
        click(info, R.id.layout_editadress);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // confirmed before the city wheel has been laid out, so no wheel reports a selection
        dialog.findViewById(R.id.ivConfirm).performClick();
        // Two confirms without scrolling fall back to the first province and its first city.
        dialog.findViewById(R.id.ivConfirm).performClick();

        waitWithClock(() -> "London".equals(text(info, R.id.edit_device_adress)));
        assertEquals("2643743", pref("Owmid"));
    }

    @Test
    public void deviceNameRenameUpdatesStoredName() {
        loggedIn("bob");
        server.addBox("bob", BOX, "Kitchen", true);
        // DeviceName reads the box from preferences rather than from an intent, so both keys are
        // set before it is built.
        put("DeviceID", BOX);
        put("DeviceName", "Kitchen");
        DeviceName screen = Robolectric.buildActivity(DeviceName.class).setup().get();
        assertEquals("Kitchen", text(screen, R.id.new_name));
        ((EditText) screen.findViewById(R.id.new_name)).setText("Hallway1");
        click(screen, R.id.changeName);
        // The screen finishes itself on success, which marks the rename as done before the stored
        // name is checked.
        waitFor(screen::isFinishing);
        assertEquals("Hallway1", pref("DeviceName"));
        assertTrue(waitForToast().contains("changed"));
    }
}
