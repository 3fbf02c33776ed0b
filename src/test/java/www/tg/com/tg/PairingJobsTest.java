/*
 * Drives the Wi-Fi pairing screens under Robolectric. Each test logs in and fakes a connected
 * Wi-Fi network through the system-service shadows. It then points the app's SmartLink discovery
 * at a local UDP port through the smartlink.module system property, and types and taps through the
 * screen. The module started on server records the SSID and password it receives, and the tests
 * read them back to check what the phone sent. A bound socket that never replies drives the search
 * into its timeout instead.
 */
package www.tg.com.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.newlec.heat.R;

import java.net.DatagramSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.view.DeviceListUI;
import www.tg.com.tg.view.SearchDevActivity;
import www.tg.com.tg.view.SmartLinkActivity;

/** Pairing a new thermostat over SmartLink and giving a bound one new Wi-Fi credentials. */
public class PairingJobsTest extends AppTestBase {


    @After
    public void clearModule() {
        // smartlink.module is a JVM-wide property, so it is cleared after each test to keep the
        // next test's screen from reaching a port left over from this one.
        System.clearProperty("smartlink.module");
    }

    /** The phone is on the Wi-Fi network ssid, with network location on, as the system tells the app. */
    private static void onWifi(String ssid) {
        Context app = TGApplication.getContext();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The WifiManager connection info is where the screens read the SSID they prefill into
        // their ssid field.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A sticky broadcast stays available after it is sent, so a receiver that registers later,
        // during activity setup, still receives this connectivity change at once.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume before it is returned.
        T activity = Robolectric.buildActivity(type).setup().get();
        // idleFor moves the main looper's clock forward and runs the tasks that fall due, so a
        // delayed post runs without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the SSID is filled after 10 ms
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void pairingBindsTheModuleAndTheListShowsIt() throws Exception {
        loggedIn("bob1");
        onWifi("Home");
        // The module's MAC ends in 0012D687 = 1234567.
        System.setProperty("smartlink.module", "127.0.0.1:" + server.startModule(0, "ACCF0012D687"));
        SearchDevActivity search = open(SearchDevActivity.class);
        // The SSID field is filled from the Wi-Fi info set by onWifi, not typed.
        assertEquals("Home", text(search, R.id.ssid));
        type(search, R.id.pwd, "wifipass1");
        type(search, R.id.devName, "Kitchen");
        click(search, R.id.Bind);

        // waitForStarted returns the intent of the next screen the search screen starts once
        // binding completes.
        Intent next = waitForStarted(search);
        assertEquals(DeviceListUI.class.getName(), next.getComponent().getClassName());
        // The module itself saw the network name and password typed on the phone.
        assertEquals("Home", server.lastSsid());
        assertEquals("wifipass1", server.lastPassword());
        // The list is built from the exact intent the search screen sent, so any extras it carries
        // reach DeviceListUI as they would in the app.
        DeviceListUI list = Robolectric.buildActivity(DeviceListUI.class, next).setup().get();
        // The adapter is created only once the device list has loaded, so poll for it before
        // counting rows.
        waitFor(() -> list.deviceAdapter != null);
        assertEquals(1, list.deviceAdapter.getCount());
        // The device id is the MAC's last eight hex digits read as decimal and padded to ten
        // digits: 0x0012D687 = 1234567 becomes "0001234567".
        assertEquals("0001234567", list.deviceAdapter.getItem(0).getDevice_id());
        assertEquals("Kitchen", list.deviceAdapter.getItem(0).getName());

        // A new search screen opens with the password from the previous pairing already filled in.
        assertEquals("wifipass1", text(open(SearchDevActivity.class), R.id.pwd));
    }

    @Test
    public void smartLinkCompletesAgainstTheModuleAndCloses() throws Exception {
        loggedIn("bob2");
        onWifi("Office");
        System.setProperty("smartlink.module", "127.0.0.1:" + server.startModule(0, "ACCF0012D688"));
        SmartLinkActivity config = open(SmartLinkActivity.class);
        assertEquals("Office", text(config, R.id.ssid));
        type(config, R.id.pwd, "officepass");
        click(config, R.id.connect);
        // The latest dialog right after the tap is checked while it is still showing, before any
        // reply can dismiss it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the progress HUD

        String done = config.getString(R.string.hiflying_smartlinker_completed);
        // Completion is seen only through the toast, so each poll compares the latest toast with
        // the completion string.
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("officepass", server.lastPassword());
        // One more second of looper time lets a close posted after the toast run, which is why
        // isFinishing holds only after this step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(config.isFinishing());
    }

    @Test
    public void searchWithNoModuleAnsweringTimesOutToTheInputPage() throws Exception {
        loggedIn("bob3");
        onWifi("Home");
        // The socket binds a free port but is never read, so no reply ever comes back;
        // try-with-resources closes it when the test ends.
        try (DatagramSocket silent = new DatagramSocket(0)) {
            System.setProperty("smartlink.module", "127.0.0.1:" + silent.getLocalPort());
            SearchDevActivity search = open(SearchDevActivity.class);
            type(search, R.id.pwd, "wifipass1");
            click(search, R.id.Bind);
            // Tapping Bind hides the input page while the search runs.
            assertEquals(View.GONE, search.findViewById(R.id.InputPage).getVisibility());

            // Jumping 31 seconds of looper time takes the search past its timeout with no real
            // wait; the toast and the input page coming back show the screen gave up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals(search.getString(R.string.hiflying_smartlinker_timeout), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, search.findViewById(R.id.InputPage).getVisibility());
        }
    }
}
