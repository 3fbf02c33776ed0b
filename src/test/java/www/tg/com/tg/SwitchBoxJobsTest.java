/*
 * Tests the switch-timer box's screens against the portal behind server. Every test selects box
 * 4455667788, named Heater, for user timer1. The box's timer turns the output on at 06:30 and off
 * at 22:00 UTC each day, which timerOnAt encodes. homeUI and DeviceSetting poll on a timer, so the
 * tests move the main looper's clock and use settle, which mixes real sleeps with looper runs, to
 * let replies from background threads land. Several tests feed data straight into a screen's
 * success callback, which removes both network and clock from the check.
 */
package www.tg.com.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.server.PortalServer;

import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.Entity.BoxData;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.HistoryBean;
import www.tg.com.tg.model.logic.HistoryLogic;
import www.tg.com.tg.model.logic.SetTimerLogic;
import www.tg.com.tg.view.CurrentSensingUI;
import www.tg.com.tg.view.DeviceSetting;
import www.tg.com.tg.view.HistoryUI;
import www.tg.com.tg.view.Holiday;
import www.tg.com.tg.view.WeeklySummary;
import www.tg.com.tg.view.homeUI;
import www.tg.com.tg.widget.HistoryView;

/**
 * The switch-timer box: homeUI, DeviceSetting, HistoryUI and WeeklySummary against the stand-in,
 * whose default timer switches the output on at 06:30 and off at 22:00 (UTC) every day.
 */
public class SwitchBoxJobsTest extends AppTestBase {
    private static final String BOX = "4455667788";

    private void boxSelected() {
        loggedIn("timer1");
        server.addBox("timer1", BOX, "Heater", true);
        put("DeviceID", BOX);
        put("DeviceName", "Heater");
    }

    private static boolean timerOnAt(long millis) {
        // The minute of the UTC day, from millis / 60000 % 1440, is on from 390 (06:30) up to 1320
        // (22:00): 07:00 gives 420 and counts as on, and exactly 22:00 counts as off.
        long minute = millis / 60000 % 1440;
        return minute >= 390 && minute < 1320;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the replies still on their way reach the screen. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of a 50 ms real sleep and a looper run, about a second in total, let
        // replies that arrive on other threads post to the main thread and run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idleFor(0);
        }
    }

    /** A program entry at the given UTC time, active on that day alone (bit 6 - d is day d, Monday = 0). */
    private static Program.DateBean entry(LocalDateTime at, String temp) {
        Program.DateBean entry = new Program.DateBean();
        // 128 is always set, next to the single day bit 6 − d. For a Wednesday, getDayOfWeek is 3,
        // so d = 2, the bit is 16 and days is "144".
        entry.setDays(String.valueOf(128 | 1 << (6 - (at.getDayOfWeek().getValue() - 1))));
        // Minutes past midnight: 14:05 gives 845.
        entry.setTime(String.valueOf(at.getHour() * 60 + at.getMinute()));
        entry.setTemp(temp);
        return entry;
    }

    /** Stores an on/off pair as the box's task, as SetTimerUI stores it. */
    private static void storeTask(LocalDateTime on, LocalDateTime off) {
        Program program = new Program();
        program.setIndex("0");
        program.setDate(List.of(entry(on, "210"), entry(off, "150")));
        // The request map is built by hand with the user id, box, program JSON and token, and the
        // test blocks until the portal replies.
        new SetTimerLogic().setProTask(TGApplication.getContext(), Map.of("user_id", ParamsMapUtils.getUserId(),
                "wifi_box_id", BOX, "program", new Gson().toJson(program), "token", ParamsMapUtils.getToken()))
                .toBlocking().first();
    }

    /** Opens homeUI and taps boost, waiting until the screen shows it. */
    private static ActivityController<homeUI> boosted() {
        ActivityController<homeUI> controller = Robolectric.buildActivity(homeUI.class).setup();
        // Wait for Auto first, so the boost tap acts on a screen that has loaded its data.
        waitFor(() -> "Auto".equals(text(controller.get(), R.id.avdState)));
        click(controller.get(), R.id.IMG_program);
        waitFor(() -> {
            // Each poll moves the looper 500 ms, so the screen's delayed refreshes keep running
            // while the test waits.
            idleFor(500);
            return "Boost".equals(text(controller.get(), R.id.avdState));
        });
        return controller;
    }

    @Test
    public void homeShowsModeAndOutputAndBoostReachesTheBox() throws Exception {
        boxSelected();
        // an on/off pair around now
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).withSecond(0).withNano(0);
        storeTask(now.minusHours(1), now.plusHours(1));
        DateTimeFormatter hours12 = DateTimeFormatter.ofPattern("hh:mm");

        ActivityController<homeUI> controller = Robolectric.buildActivity(homeUI.class).setup();
        homeUI home = controller.get();
        // stateTv reading OFF means the first reply has reached the screen.
        waitFor(() -> "OFF".equals(text(home, R.id.stateTv)));
        // device_title shows the next switch time, the off point an hour ahead, as 12-hour hh:mm,
        // with AM or PM in its own field.
        assertEquals(now.plusHours(1).format(hours12), text(home, R.id.device_title));
        assertEquals(now.plusHours(1).format(DateTimeFormatter.ofPattern("a", Locale.US)), text(home, R.id.amORpm));
        assertEquals("Auto", text(home, R.id.avdState));
        assertEquals("Heater", text(home, R.id.title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.RL_autotime).getVisibility());
        assertEquals("ON", text(home, R.id.on_off_textview));

        click(home, R.id.IMG_program);
        waitFor(() -> {
            idleFor(500);
            return "Boost".equals(text(home, R.id.avdState));
        });
        assertEquals("ON", text(home, R.id.on_off_textview));
        // the boost keeps the output on for its hour past the switch off
        assertEquals(now.plusHours(2).format(hours12), text(home, R.id.device_title));

        // once stopped, no later round of the 10 s poll reaches the screen
        stopAndSeeNoMorePolls(controller);
    }

    private void stopAndSeeNoMorePolls(ActivityController<homeUI> controller) throws Exception {
        // The screen is stopped first, then settle lets any reply already on its way land before
        // the marker is written.
        controller.pause().stop();
        settle();
        ((TextView) controller.get().findViewById(R.id.avdState)).setText("stopped");
        // 11 seconds of looper time go past one whole 10 s poll period; any poll still running
        // would overwrite "stopped".
        idleFor(11000);
        settle();
        assertEquals("stopped", text(controller.get(), R.id.avdState));
        controller.destroy();
    }

    @Test
    public void boostPastTheSwitchOffAtElevenShowsMidnightAsAm() {
        boxSelected();
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).withSecond(0).withNano(0);
        // The off point is 23:00 today, or tomorrow if that is less than five minutes away or
        // already past; an hour's boost past it ends at midnight, shown as 12:00 AM.
        LocalDateTime off = now.withHour(23).withMinute(0);
        storeTask(now.minusHours(1), off.isAfter(now.plusMinutes(5)) ? off : off.plusDays(1));
        ActivityController<homeUI> controller = boosted();
        assertEquals("12:00", text(controller.get(), R.id.device_title));
        assertEquals("AM", text(controller.get(), R.id.amORpm));
        controller.pause().stop().destroy();
    }

    @Test
    public void homeStoppedBeforeTheRestartAfterABoostPollsNoMore() throws Exception {
        boxSelected();
        ActivityController<homeUI> controller = boosted();
        homeUI home = controller.get();
        // the second boost's reply arrives, and the screen stops within the second before its restart
        Thread.sleep(3500);
        // The second tap on the boost button.
        click(home, R.id.IMG_program);
        settle();
        stopAndSeeNoMorePolls(controller);
    }

    @Test
    public void homeRetriesAfterANetworkErrorWithoutCrashing() throws Exception {
        boxSelected();
        // Starting and then stopping a server yields a port that nothing listens on, so every
        // request fails with a connection error.
        PortalServer down = PortalServer.start(0);
        down.stop();
        // The old base URL is saved so it can be put back once the failure has been seen.
        String url = System.getProperty("heat.api.url");
        System.setProperty("heat.api.url", "http://127.0.0.1:" + down.port() + "/");
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught exceptions on the main thread are recorded instead of ending the test, so the
        // test can check that none happened.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ActivityController<homeUI> controller = Robolectric.buildActivity(homeUI.class).setup();
            settle();
            assertEquals(null, crash[0]);
            // the round 10 s later reaches the portal again
            System.setProperty("heat.api.url", url);
            idleFor(10000);
            waitFor(() -> "Auto".equals(text(controller.get(), R.id.avdState)));
            controller.pause().stop().destroy();
        } finally {
            // The original handler is always restored, so later tests report crashes normally.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void homeCountsABoostDownAcrossMidnight() {
        boxSelected();
        homeUI home = Robolectric.buildActivity(homeUI.class).setup().get();
        // start_time 1430 is in minutes, 23 × 60 + 50, which is 23:50; boost hour 1 means it runs
        // until 00:50.
        BoxData boost = new Gson().fromJson("{work_mode:0,relay:1,advance:0,holiday:{enable:0,start:'',end:''},"
                + "main_relay:{loaded:1,work_status:0},time_zone:'0',program:{index:'0',date:[]},"
                + "boost:{hour:1,start_time:'1430'}}", BoxData.class);
        // the phone's clock at ten past midnight, the one-hour boost started at 23:50
        TimeZone zone = TimeZone.getDefault();
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // The offset is (10 − utcMinute) mod 1440 minutes, so local time reads 00:10. At 15:00
        // UTC, minute 900 gives 550 minutes, and 900 + 550 = 1450, which is minute 10.
        TimeZone.setDefault(new SimpleTimeZone((int) Math.floorMod(10 - utcMinute, 1440) * 60000, "midnight"));
        try {
            // Calling the success callback directly uses this data alone, with no poll, while the
            // changed zone is in effect.
            home.onGetBoxDatasSuccess(boost);
        } finally {
            TimeZone.setDefault(zone);
        }
        // At 00:10, with the boost ending at 00:50, 40 minutes remain, shown as 00:40.
        assertEquals("00:40", text(home, R.id.device_title));
    }

    @Test
    public void deviceSettingKeepsOnePollAfterAQuickReturn() throws Exception {
        boxSelected();
        ActivityController<DeviceSetting> controller = Robolectric.buildActivity(DeviceSetting.class).setup();
        ToggleButton auto = controller.get().findViewById(R.id.Auto_toggle);
        waitFor(auto::isActivated);
        // back five seconds later, while the next poll is still pending
        controller.pause().stop();
        idleFor(5000);
        // The toggle is switched off by hand so that only a fresh reply can turn it back on.
        auto.setToggleOff();
        controller.restart().resume();
        // The restart's first poll turns the toggle back on.
        waitFor(auto::isActivated);
        auto.setToggleOff();
        // A poll left pending from before the stop would land within these six seconds and turn
        // the toggle on; it must stay off, so only one poll cycle runs.
        idleFor(6000);
        settle();
        assertFalse(auto.isActivated());
        idleFor(5000);
        // Five more seconds bring the restarted cycle's next poll, which turns the toggle on
        // again.
        waitFor(auto::isActivated);
        controller.pause().stop().destroy();
    }

    @Test
    public void deviceSettingSwitchesModeAndHolidayAfterAReturnDate() {
        boxSelected();
        ActivityController<DeviceSetting> controller = Robolectric.buildActivity(DeviceSetting.class,
                new Intent().putExtra("mode", 0)).setup();
        DeviceSetting setting = controller.get();
        waitFor(() -> setting.findViewById(R.id.Auto_toggle).isActivated());
        click(setting, R.id.permanent_off);
        waitFor(() -> setting.findViewById(R.id.Permanent_off_toggle).isActivated());
        assertFalse(setting.findViewById(R.id.Auto_toggle).isActivated());
        // homeUI, which opens this screen with its own mode number, shows the same mode
        ActivityController<homeUI> home = Robolectric.buildActivity(homeUI.class).setup();
        // A new homeUI reads the mode from the portal and shows its off-mode panel.
        waitFor(() -> home.get().findViewById(R.id.RL_offmode).getVisibility() == View.VISIBLE);
        home.pause().stop().destroy();

        click(setting, R.id.setDate);
        Intent intent = waitForStarted(setting);
        // The settings screen is stopped while Holiday runs, as it would be when lying behind it.
        controller.pause().stop();
        Holiday holiday = Robolectric.buildActivity(Holiday.class, intent).setup().get();
        click(holiday, R.id.holiday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate date = LocalDate.now().plusDays(3);
        // DatePickerDialog months run from 0 to 11, so the month value has one subtracted.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("update holiday success.", waitForToast());

        controller.restart().resume();
        // Back on settings, wait for its progress dialog to close before tapping the holiday
        // switch.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(setting, R.id.holiday);
        waitFor(() -> setting.findViewById(R.id.holiday_toggle).isActivated());
        assertFalse(setting.findViewById(R.id.Permanent_off_toggle).isActivated());
        controller.pause().stop().destroy();
    }

    @Test
    public void sensingSwitchShowsAndHidesHomesOutputImage() {
        boxSelected();
        ActivityController<homeUI> home = Robolectric.buildActivity(homeUI.class).setup();
        View output = home.get().findViewById(R.id.output_imge1);
        // The first pass turns sensing on, because the toggle starts off, and the second pass
        // turns it off again; homeUI is stopped while the sensing screen is open.
        for (boolean on : new boolean[]{true, false}) {
            home.pause().stop();
            ActivityController<CurrentSensingUI> sensing = Robolectric.buildActivity(CurrentSensingUI.class).setup();
            assertEquals(!on, sensing.get().findViewById(R.id.toggle_value).isActivated());
            click(sensing.get(), R.id.toggle_value);
            sensing.pause().stop().destroy();
            home.restart().resume();
            // With sensing on the output image is VISIBLE; with it off it is INVISIBLE, not GONE.
            int shown = on ? View.VISIBLE : View.INVISIBLE;
            waitFor(() -> output.getVisibility() == shown);
        }
        home.pause().stop().destroy();
    }

    /** Opens a screen from its row on CurrentSensingUI. */
    private static <T extends Activity> T fromSensing(int row, Class<T> screen) {
        CurrentSensingUI sensing = Robolectric.buildActivity(CurrentSensingUI.class).setup().get();
        click(sensing, row);
        Intent intent = waitForStarted(sensing);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void historyDrawsTheTimerAndTheLoadOfTheLastDay() throws Exception {
        boxSelected();
        HistoryUI history = fromSensing(R.id.RL_history, HistoryUI.class);
        waitFor(() -> history.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Entry times count seconds from 24 hours before now, so dayStart plus time × 1000 turns
        // them back into clock time.
        long dayStart = System.currentTimeMillis() - 24 * 3600 * 1000L;
        HistoryView view = history.findViewById(R.id.historyView);
        // The view is drawn once so that its entry lists are filled before they are read.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // The entry lists are private fields read by reflection, so these names must match
        // HistoryView's fields.
        List<HistoryView.HistoryEntry> relay = entries(view, "detectedEvents");
        List<HistoryView.HistoryEntry> load = entries(view, "programmedPeriods");
        // the first state, then the switch on at 06:30 and off at 22:00
        assertEquals(3, relay.size());
        for (HistoryView.HistoryEntry e : relay) {
            // Adding 30 s moves a switch point that falls just before its minute into that minute:
            // 06:29:45 becomes 06:30:15, which timerOnAt counts as on.
            assertEquals(timerOnAt(dayStart + e.getTime() * 1000 + 30000), e.isOn());
        }
        assertTrue(load.size() > 1);
        for (HistoryView.HistoryEntry e : load) {
            // The load may be on only while the timer has the output on.
            assertTrue(!e.isOn() || timerOnAt(dayStart + e.getTime() * 1000 + 30000));
        }
    }

    @Test
    public void weeklySummaryShowsTheLastProgrammedPeriodAndTheLoadInIt() throws Exception {
        boxSelected();
        WeeklySummary summary = fromSensing(R.id.RL_summary, WeeklySummary.class);
        ListView list = summary.findViewById(R.id.summary_list);
        // "09:00 to 11:00" is what row 1 holds before the history reply, so wait until it changes.
        waitFor(() -> !"09:00 to 11:00".equals(value(list, 1)));

        // what the stand-in's history implies: the last span the relay is on, and the load in it
        List<HistoryBean> beans = new HistoryLogic().getHistoryDatas(TGApplication.getContext(), BOX)
                .toBlocking().single().getMessage();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Device times are read as UTC.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        int start = 0;
        for (int i = 1; i < beans.size(); i++) {
            // relay_status 1 is off, so start becomes the last record where the relay turns on:
            // for statuses 1, 0, 0, 1, 0 it is 4. It stays 0 if the relay never turns on after
            // being off.
            if (beans.get(i).getRelay_status() != 1 && beans.get(i - 1).getRelay_status() == 1) {
                start = i;
            }
        }
        long on = utc.parse(beans.get(start).getDevice_time()).getTime(), off = now, loadOn = 0;
        for (int i = start; i < beans.size(); i++) {
            long t = utc.parse(beans.get(i).getDevice_time()).getTime();
            if (beans.get(i).getRelay_status() == 1) {
                // The first record back at relay 1 ends the on span; if there is none, off stays
                // at now.
                off = t;
                break;
            }
            // Each record's load state lasts until the next record, and the last one lasts until
            // now.
            long next = i + 1 < beans.size() ? utc.parse(beans.get(i + 1).getDevice_time()).getTime() : now;
            loadOn += beans.get(i).getLoad_status() == 1 ? next - t : 0;
        }
        String[] period = value(list, 1).split(" to ");
        assertShows(on, period[0]);
        if (off == now) {
            // A span that is still on ends in "Now" instead of a time.
            assertEquals("Now", period[1]);
        } else {
            assertShows(off, period[1]);
        }
        // 0.02 hours allows about 72 seconds either way.
        assertEquals((off - on) / 3600000.0, hours(value(list, 2)), 0.02);
        assertEquals(loadOn / 3600000.0, hours(value(list, 3)), 0.02);
        // a row's view, recycled for the next row as the list scrolls, shows that row's value
        View row = list.getAdapter().getView(2, null, list);
        // Passing row 2's view as convertView for row 3 checks that a reused view shows the new
        // row's load.
        assertEquals(value(list, 3), ((TextView) list.getAdapter().getView(3, row, list)
                .findViewById(R.id.summary_tv_load)).getText().toString());
    }

    /** A history record from minutes ago; relay_status 0 and load_status 1 are on. */
    private static HistoryBean record(int minutesAgo, boolean relay, boolean load) {
        HistoryBean bean = new HistoryBean();
        bean.setDevice_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        // relay true, meaning on, is stored as 0.
        bean.setRelay_status(relay ? 0 : 1);
        bean.setLoad_status(load ? 1 : 0);
        return bean;
    }

    @Test
    public void weeklySummaryShowsAFailedLoadAndCountsTheLoadFromTheRelaysLastOn() {
        boxSelected();
        // A bad token makes the screen's own request fail, so its list shows "None" and the
        // history is then fed in by hand.
        put("token", "expired");
        WeeklySummary summary = Robolectric.buildActivity(WeeklySummary.class).setup().get();
        ListView list = summary.findViewById(R.id.summary_list);
        waitFor(() -> "None".equals(value(list, 1)));
        // a single ON period, over two hours ago
        summary.onGetHistorySuccess(new ArrayList<>(List.of(record(300, true, true), record(120, false, false))));
        // The relay is on from 300 to 120 minutes ago, 3 hours, and the load is on for all of it.
        assertEquals(3, hours(value(list, 2)), 0.02);
        assertEquals(3, hours(value(list, 3)), 0.02);
        // the load still on as the relay came back on three hours ago: off an hour later, then on again
        summary.onGetHistorySuccess(new ArrayList<>(List.of(record(360, true, true), record(240, false, true),
                record(180, true, true), record(120, true, false))));
        // The last on span starts 180 minutes ago; the load is on until 120, so 1 hour.
        assertEquals(1, hours(value(list, 3)), 0.02);
        summary.onGetHistorySuccess(new ArrayList<>(List.of(record(360, true, true), record(240, false, true),
                record(180, true, true), record(120, true, false), record(60, true, true))));
        // The load comes on again 60 minutes ago and runs until now, adding 1 hour for 2 in total.
        assertEquals(2, hours(value(list, 3)), 0.02);
    }

    @SuppressWarnings("unchecked")
    private static List<HistoryView.HistoryEntry> entries(HistoryView view, String name) throws Exception {
        java.lang.reflect.Field field = HistoryView.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<HistoryView.HistoryEntry>) field.get(view);
    }

    @SuppressWarnings("unchecked")
    private static String value(ListView list, int position) {
        // Each summary row is a map holding its shown text under "value".
        return ((java.util.Map<String, String>) list.getAdapter().getItem(position)).get("value");
    }

    /** The screen counts whole seconds from its own start of the day, so a time may show a minute early. */
    private static void assertShows(long millis, String hhmm) {
        // late is the epoch time minus the shown time of day, mod one day, which compares in UTC:
        // 14:30:40 against "14:30" gives 40 s, and anything under 61 s passes.
        long late = Math.floorMod(millis - LocalTime.parse(hhmm).toSecondOfDay() * 1000L, 86400000L);
        assertTrue(hhmm, late < 61000);
    }

    private static double hours(String text) {
        // "1.5hr" reads as 1.5 hours, and "45m" as 45 / 60 = 0.75.
        return text.endsWith("hr") ? Double.parseDouble(text.replace("hr", ""))
                : Double.parseDouble(text.replace("m", "")) / 60;
    }
}
