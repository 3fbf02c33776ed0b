/*
 * Drives the thermostat screens under Robolectric against the AppTestBase test server. Each test
 * starts a screen, acts on its views or dialogs, then waits until the screen shows what the server
 * sent back. The @Before step clears the shared GlobalData thermostat bean, signs a user in and
 * stores the chosen box in preferences, so every screen opens on that box. Every screen started
 * through start() is recorded in open, and only that one is torn down after the test.
 */
package www.tg.com.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.newlec.heat.R;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import www.tg.com.tg.Entity.GlobalData;
import www.tg.com.tg.view.ControlActivity;
import www.tg.com.tg.view.Holiday;
import www.tg.com.tg.view.ModeSettingsUI;
import www.tg.com.tg.view.ThermostatsHome;
import www.tg.com.tg.widget.WheelView;

/** The thermostat jobs: home screen and override, mode switch, holiday date, controls, holiday refusal. */
public class ThermostatJobsTest extends AppTestBase {
    private ActivityController<?> open;

    /** A bound online box chosen in the device list, stored as DeviceListUI stores it. */
    @Before
    public void chooseBox() {
        // Clears the bean held by the GlobalData singleton, so state left by an earlier test
        // cannot feed this test's screens.
        GlobalData.getInstance().setTherBean(null);
        loggedIn("dave1");
        server.addBox("dave1", "1234567890", "Hall", true);
        put("DeviceID", "1234567890");
        put("DeviceName", "Hall");
        put("city", "London");
        put("Owmid", "2643743");
    }

    /** Ends the screen left open, so that ThermostatsHome stops polling. */
    @After
    public void closeScreen() {
        if (open != null)
            open.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the views are live on return.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        open = c;
        return c.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ThermostatsHome home() {
        ThermostatsHome home = start(ThermostatsHome.class, null);
        // The next-program line appears only once the home screen has its data, so the later
        // assertions read loaded values.
        waitFor(() -> text(home, R.id.returnTv).startsWith(home.getString(R.string.next_pro)));
        return home;
    }

    @Test
    public void homeShowsTheBoxAndSendsThePickedTemperatureAsOverride() {
        ThermostatsHome home = home();
        assertEquals("20.5℃", text(home, R.id.curRoomTempTV));
        assertEquals(home.getString(R.string.Auto_mode), text(home, R.id.modeTv));
        assertEquals("12.0℃", text(home, R.id.weatherTemp));

        // The tap opens a wheel dialog. The test expects item 18 on the first wheel and item 1 on
        // the second to read back as 23.5℃, so changing either wheel's item list breaks the wait
        // below.
        click(home, R.id.ModeTempTv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.passw_1)).setCurrentItem(18);
        ((WheelView) dialog.findViewById(R.id.passw_2)).setCurrentItem(1);
        dialog.findViewById(R.id.ivConfirm).performClick();
        waitFor(() -> text(home, R.id.ModeTempTv).equals("23.5℃"));
        assertEquals(home.getString(R.string.manual), text(home, R.id.modeTv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgORd).getVisibility());
    }

    /** Opens ModeSettingsUI from home, taps a mode's row until its toggle is on, and goes back home. */
    private ThermostatsHome switchModeFromHome(int row, int toggle) {
        ThermostatsHome home = home();
        // Kept aside because start() below replaces open with the mode screen.
        ActivityController<?> homeScreen = open;
        click(home, R.id.modeSet);
        Intent modeIntent = waitForStarted(home);
        // Home is paused and stopped as a real navigation would do it, and restarted at the end so
        // it shows the new mode.
        homeScreen.pause().stop();

        ModeSettingsUI modes = start(ModeSettingsUI.class, modeIntent);
        // Auto starts active, so the later check that it went off shows that the tap moved the
        // mode.
        assertTrue(modes.findViewById(R.id.Auto_toggle).isActivated());
        click(modes, row);
        waitFor(() -> modes.findViewById(toggle).isActivated());
        assertFalse(modes.findViewById(R.id.Auto_toggle).isActivated());
        open.pause().stop().destroy();

        // Handing home back to open lets @After destroy it. The mode screen was already destroyed
        // above.
        open = homeScreen;
        homeScreen.restart().resume();
        return home;
    }

    @Test
    public void permanentOffInModeSettingsShowsThereAndAtHome() {
        ThermostatsHome home = switchModeFromHome(R.id.permanent_off, R.id.Permanent_off_toggle);
        waitFor(() -> text(home, R.id.modeTv).equals(home.getString(R.string.mode_off)));
        // Off mode has no target temperature, so the field shows the dash placeholder.
        assertEquals("----.--", text(home, R.id.ModeTempTv));
    }

    @Test
    public void frostShowsTheThermostatsOwnFrostTemperature() {
        ThermostatsHome home = switchModeFromHome(R.id.frost_layout, R.id.frost_toggle);
        waitFor(() -> text(home, R.id.modeTv).equals(home.getString(R.string.mode_frost)));
        // Zero-padded to two integer digits, so a frost temperature of 7 reads 07.0℃.
        assertEquals("07.0℃", text(home, R.id.ModeTempTv));
    }

    @Test
    public void holidayDatePickedComesBackFromTheThermostat() {
        Holiday holiday = start(Holiday.class, new Intent().putExtra("en", 1));
        click(holiday, R.id.holiday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate back = LocalDate.now().plusDays(10);
        // DatePickerDialog counts months from zero, so a return date in March is passed as 2.
        picker.updateDate(back.getYear(), back.getMonthValue() - 1, back.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("update holiday success.", waitForToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Day and month are padded to two digits, so the 5th reads 05.
        waitFor(() -> text(holiday, R.id.return_Day).equals(String.format("%02d", back.getDayOfMonth())));
        assertEquals(String.format("%02d", back.getMonthValue()), text(holiday, R.id.return_Month));
        assertEquals(String.valueOf(back.getYear()), text(holiday, R.id.return_Year));
    }

    @Test
    public void tpiToggleChangesTheThermostatAndTheScreenShowsIt() {
        ControlActivity controls = start(ControlActivity.class, null);
        View tpi = controls.findViewById(R.id.Proportional_toggle);
        // Waiting for the loaded on state first means the click turns TPI off instead of racing
        // the initial read.
        waitFor(tpi::isActivated);
        click(controls, R.id.Proportional);
        // The screen reads the controls again a second after the server took the change.
        waitFor(() -> {
            // Each check moves the clock 100 ms, so the delayed re-read fires after about ten
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !tpi.isActivated();
        });
    }

    @Test
    public void holidayWithoutAFutureReturnDateShowsItsAlert() {
        ModeSettingsUI modes = start(ModeSettingsUI.class, null);
        waitFor(() -> modes.findViewById(R.id.Auto_toggle).isActivated());
        click(modes, R.id.holiday);
        // The refusal shows in the screen's own alert text. The toggle stays off and no activity
        // is started.
        assertEquals(modes.getString(R.string.Alert_content), text(modes, R.id.tvAlertMsg));
        assertFalse(modes.findViewById(R.id.holiday_toggle).isActivated());
        assertNull(shadowOf(modes).getNextStartedActivity());
    }
}
