/*
 * Sets up a signed-in account dave1 with an online box Hall and an offline box Loft, opens
 * DeviceListUI and waits for both rows. Tests do not rely on row order and find rows by name. Taps
 * first wait a second of looper time for the double-click filter, and the swipe is replayed as raw
 * MotionEvents on the ListView.
 */
package www.tg.com.tg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.newlec.heat.R;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.PreferenceUtils;
import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.view.DeviceListUI;
import www.tg.com.tg.view.ThermostatsHome;

/** The device list: two bound boxes, opening the online one, the offline one's toast, deleting by swipe. */
public class DeviceListJobsTest extends AppTestBase {

    /** A signed-in account with an online and an offline box, its list loaded. */
    private DeviceListUI list() {
        loggedIn("dave1");
        server.addBox("dave1", "1000000001", "Hall", true);
        server.addBox("dave1", "1000000002", "Loft", false);
        DeviceListUI ui = Robolectric.buildActivity(DeviceListUI.class).setup().get();
        // Counting laid-out child views means the wait covers layout too, not just the adapter.
        waitFor(() -> ui.deviceAdapter != null && rows(ui).getChildCount() == 2);
        return ui;
    }

    private static ListView rows(DeviceListUI ui) {
        return (ListView) ui.findViewById(R.id.listview1_1);
    }

    private static String name(DeviceListUI ui, int position) {
        return ((TextView) rows(ui).getChildAt(position).findViewById(R.id.adapterTV)).getText().toString();
    }

    private static int positionOf(DeviceListUI ui, String name) {
        // Only two rows exist, so any row not at position 0 is at 1.
        return name(ui, 0).equals(name) ? 0 : 1;
    }

    private static void tap(DeviceListUI ui, int position) {
        // Advances the clock by a second so that the double-click filter accepts the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performItemClick goes straight to the item listener, and the row position doubles as the
        // id.
        rows(ui).performItemClick(rows(ui).getChildAt(position), position, position);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same for every event; the final 0 is the meta state.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        // recycle returns the event to the platform pool once it has been dispatched.
        e.recycle();
    }

    @Test
    public void listShowsTheBoundBoxesByName() {
        DeviceListUI ui = list();
        assertEquals(View.VISIBLE, ui.findViewById(R.id.listview).getVisibility());
        assertEquals(Set.of("Hall", "Loft"), Set.of(name(ui, 0), name(ui, 1)));
    }

    @Test
    public void onlineBoxOpensItsHomeAndOfflineBoxToasts() {
        DeviceListUI ui = list();
        tap(ui, positionOf(ui, "Loft"));
        // Tapping the offline box gives the dev_no_connect toast and starts nothing, so the next
        // started activity comes from tapping Hall.
        assertEquals(ui.getString(R.string.dev_no_connect), waitForToast());

        tap(ui, positionOf(ui, "Hall"));
        assertEquals(ThermostatsHome.class.getName(), waitForStarted(ui).getComponent().getClassName());
        // Opening Hall also stores its id and name in preferences.
        assertEquals("1000000001", PreferenceUtils.getPreference(TGApplication.getContext(), "DeviceID"));
        assertEquals("Hall", PreferenceUtils.getPreference(TGApplication.getContext(), "DeviceName"));
    }

    @Test
    public void swipeDeleteConfirmedLeavesTheOtherBox() {
        DeviceListUI ui = list();
        ListView list = rows(ui);
        ViewGroup row = (ViewGroup) list.getChildAt(positionOf(ui, "Loft"));
        float y = row.getTop() + row.getHeight() / 2f;
        // A right-to-left drag across the Loft row, from 10px inside the right edge to 10px from
        // the left, opens its swipe menu.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y);
        touch(list, MotionEvent.ACTION_MOVE, 10, y);
        touch(list, MotionEvent.ACTION_UP, 10, y);
        // The row's first child is the menu, and its second child is pressed to delete the box.
        ViewGroup menu = (ViewGroup) row.getChildAt(0);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.getChildAt(1).performClick();
        // The confirmation is part of the activity's own views, so it is found by id rather than
        // through ShadowDialog.
        waitFor(() -> ui.findViewById(R.id.loAlertButtons) != null);

        ViewGroup buttons = (ViewGroup) ui.findViewById(R.id.loAlertButtons);
        // The confirm button is the last one in the alert's row of buttons.
        TextView confirm = (TextView) buttons.getChildAt(buttons.getChildCount() - 1).findViewById(R.id.tvAlert);
        assertEquals(ui.getString(R.string.confirm), confirm.getText().toString());
        confirm.performClick();
        // The list reloads a second after the delete.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return rows(ui).getChildCount() == 1;
        });
        // Only Hall remains after the reload.
        assertEquals("Hall", name(ui, 0));
    }
}
