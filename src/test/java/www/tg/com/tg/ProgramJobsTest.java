/*
 * Tests program and timer editing against the portal behind server. Every test starts logged in as
 * ann with box 1234567890 selected. State is seeded through the app's own logic classes, whose
 * blocking first() calls return only after the portal replies, before any screen opens. Helpers
 * wait until list adapters reach a row count and pick options from long-press sheets. Results from
 * EditTimerUI, which is started for a result, are handed back to its caller by hand, because
 * activities built with Robolectric do not pass results to each other. Day strips are tapped by
 * drawing them once and then sending touches at the centre of each day's cell.
 */
package www.tg.com.tg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.newlec.heat.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ui.timer.TimerListFragment;
import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.ProInfo;
import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.model.logic.AlertTimeLogic;
import www.tg.com.tg.model.logic.EditProgramLogic;
import www.tg.com.tg.model.logic.SetTimerLogic;
import www.tg.com.tg.pickerview.lib.WheelView;
import www.tg.com.tg.view.AlternateTimes;
import www.tg.com.tg.view.EditProgramActivity;
import www.tg.com.tg.view.EditTimerUI;
import www.tg.com.tg.view.SetTimerUI;

/** Programs and timers: AlternateTimes, EditProgramActivity, EditTimerUI and SetTimerUI. */
public class ProgramJobsTest extends AppTestBase {

    @Before
    public void box() {
        loggedIn("ann");
        server.addBox("ann", "1234567890", "Hall", true);
        // Every screen below works on box 1234567890.
        put("DeviceID", "1234567890");
    }

    /** Names program slot index on the portal through the app's own request. */
    private static void nameProgram(int index, String name) {
        // toBlocking().first() waits for the reply, so the name is stored on the portal before any
        // screen loads the list.
        new AlertTimeLogic().changeProName(TGApplication.getContext(),
                ParamsMapUtils.setProNameParams(index + "", name)).toBlocking().first();
    }

    private static ListView rows(Activity activity, int id, int count) {
        ListView list = activity.findViewById(id);
        // The wait needs both an adapter and exactly count rows, so a list that shows its rows
        // before the reply has filled all of them is not read too early.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static ProInfo row(ListView list, int position) {
        return (ProInfo) list.getAdapter().getItem(position);
    }

    /** Long-presses a program row and picks an option of the sheet (0 Rename, 1 Edit). */
    private static void longPress(AlternateTimes times, ListView list, int position, int option) {
        // The listener is called directly, with position passed as both position and id;
        // getChildAt(position) is the right row only while the list is scrolled to the top.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        ((ListView) times.findViewById(R.id.alertButtonListView)).performItemClick(null, option, option);
        // 600 ms of looper time lets the work posted by the picked option run before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static AlternateTimes openPrograms() {
        return Robolectric.buildActivity(AlternateTimes.class).setup().get();
    }

    /** Taps + in AlternateTimes, types the name and confirms. */
    private static void addProgram(AlternateTimes times, String name) {
        click(times, R.id.times_plus);
        // The latest alert dialog is the name prompt the + button just opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_alters)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work queued by the confirm button, such as the add request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs EditTimerUI for the intent its caller started, sets the temperature, taps the day
     * strip's cells for the given days (Monday = 0) and taps the button.
     */
    private static void runEditTimer(Activity caller, String temp, int button, int... days) {
        // getNextStartedActivityForResult removes the request from the queue, so each call of
        // runEditTimer uses one started editor.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(EditTimerUI.class.getName(), started.intent.getComponent().getClassName());
        EditTimerUI editor = Robolectric.buildActivity(EditTimerUI.class, started.intent).setup().get();
        String[] temperatures = editor.getResources().getStringArray(R.array.temperature);
        ((WheelView) editor.findViewById(R.id.wheelView)).setCurrentItem(Arrays.asList(temperatures).indexOf(temp));
        tapDays(editor.findViewById(R.id.weekdays), days);
        click(editor, button);
        // The chosen button must finish the editor, because only then are its result code and
        // intent final.
        assertTrue(editor.isFinishing());
        // receiveResult calls the caller's onActivityResult with the editor's result, as the
        // system would after the editor closes.
        shadowOf(caller).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Taps a day strip's cells for the given days (Monday = 0). */
    private static void tapDays(View strip, int... days) {
        // The strip is drawn once into a throwaway bitmap before any touch, so whatever it works
        // out while drawing exists before touches arrive.
        strip.draw(new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888)));
        for (int day : days) {
            // x is the middle of the day's cell: on a 700 px strip, day 2 gives (2 + 0.5) × 700 /
            // 7 = 250; y is half the height.
            float x = (day + 0.5f) * strip.getWidth() / 7, y = strip.getHeight() / 2f;
            strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            // A down and an up at the same point make one tap, which toggles that day.
            strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void activateAndRenameProgram() {
        // Naming slot 1 makes a second program, so the list shows two rows.
        nameProgram(1, "Evening");
        AlternateTimes times = openPrograms();
        ListView list = rows(times, R.id.LV_times, 2);
        // Slot 0 is the active program before any tap.
        assertTrue(row(list, 0).isEnable());

        shadowOf(list).performItemClick(1);
        // Only the portal's reply moves the active flag, so wait until row 1 is on and row 0 is
        // off.
        waitFor(() -> row(list, 1).isEnable() && !row(list, 0).isEnable());

        longPress(times, list, 1, 0);
        Dialog input = ShadowDialog.getLatestDialog();
        View decor = input.getWindow().getDecorView();
        // The rename dialog's fields have no ids and are found by their tags; the field starts
        // with the current name.
        assertEquals("Evening", ((EditText) decor.findViewWithTag("input")).getText().toString());
        ((EditText) decor.findViewWithTag("input")).setText("Late");
        decor.findViewWithTag("ok").performClick();
        waitFor(() -> "Late".equals(row(list, 1).getName()));
        // Renaming must not change which program is active.
        assertTrue(row(list, 1).isEnable());
    }

    @Test
    public void failedSwitchHidesProgressAndShowsWhy() {
        AlternateTimes times = openPrograms();
        ListView list = rows(times, R.id.LV_times, 1);
        // Logging in again elsewhere makes this screen's token stale.
        server.signIn("ann", "secret1");
        shadowOf(list).performItemClick(0);
        // The toast shows the portal's own refusal text.
        assertEquals("Wrong token, please log in again", waitForToast());
        // On failure the progress dialog must be closed, not left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addThirdProgram() {
        nameProgram(1, "Evening");
        AlternateTimes times = openPrograms();
        ListView list = rows(times, R.id.LV_times, 2);
        addProgram(times, "Night");
        rows(times, R.id.LV_times, 3);
        assertEquals("Night", row(list, 2).getName());
        // The new program takes index 2, the next slot after 0 and 1.
        assertEquals(2, row(list, 2).getIndex());
    }

    @Test
    public void fourthProgramIsRefused() {
        nameProgram(1, "Evening");
        nameProgram(2, "Night");
        AlternateTimes times = openPrograms();
        rows(times, R.id.LV_times, 3);
        addProgram(times, "Extra");
        // With slots 0 to 2 in use, a fourth add is refused with the pro_up_limit message.
        assertEquals(times.getString(R.string.pro_up_limit), waitForToast());
    }

    /** Gives Wednesday (day 3, Sunday = 0) its own points, so it forms a page of its own. */
    private static void wednesdayOnItsOwn() {
        TimeModel early = new TimeModel();
        early.setExist(1);
        // Times are minutes past midnight, so 420 is 07:00.
        early.setTime("420");
        // Temperatures are raw values in tenths of a degree, so "200" is 20.0; the tests below
        // read "25" back as "250" and "18.5" as "185".
        early.setTemp("200");
        new EditProgramLogic().setPrograms(TGApplication.getContext(),
                ParamsMapUtils.setProDatas(0, 3, Arrays.asList(early))).toBlocking().first();
    }

    @Test
    public void timerEditedOnOneDayPageIsSavedAndReadBack() {
        wednesdayOnItsOwn();
        AlternateTimes times = openPrograms();
        // Row 0 with option 1, Edit, opens EditProgramActivity for the one program.
        longPress(times, rows(times, R.id.LV_times, 1), 0, 1);
        ActivityController<EditProgramActivity> controller =
                Robolectric.buildActivity(EditProgramActivity.class, waitForStarted(times)).setup();
        EditProgramActivity edit = controller.get();
        ViewPager pager = edit.findViewById(R.id.viewpager);
        // Wednesday's own points split the week into three pages, so wait until the pager has
        // built all three.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TimerListFragment wednesday = (TimerListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        // The page's day positions count from Monday = 0, so Wednesday, day 3 in the portal's
        // Sunday-first numbering, is position 2.
        assertEquals(Collections.singleton(2), wednesday.getSelectedPositions());

        // The fragment's timer list is the first child of its root view.
        ListView timers = (ListView) ((ViewGroup) wednesday.getView()).getChildAt(0);
        shadowOf(timers).performItemClick(0);
        runEditTimer(edit, "25", R.id.save);
        // Choosing "25" on the wheel stores the raw value "250".
        assertEquals("250", wednesday.getTimeModels().get(0).getRawTemp());

        click(edit, R.id.back);
        assertTrue(edit.isFinishing());
        // The saves' replies arrive after the screen is gone.
        controller.pause().stop().destroy();
        waitFor(() -> {
            List<List<TimeModel>> week = new EditProgramLogic().getPrograms(TGApplication.getContext(), 0)
                    .toBlocking().first().getMessage();
            // Read back from the portal each poll: day 3 (Wednesday) must hold the new 250, and
            // day 1 (Monday) must keep its 210.
            return "250".equals(week.get(3).get(0).getRawTemp()) && week.get(1).get(0).getRawTemp().equals("210");
        });
        // A further second drains main-looper work still posted by the closed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void dayPickedAfterDeletingAPageGoesToThePageShown() {
        wednesdayOnItsOwn();
        // The editor is opened directly for program 0 with PlanIndex instead of through the list.
        Intent intent = new Intent(TGApplication.getContext(), EditProgramActivity.class).putExtra("PlanIndex", 0);
        EditProgramActivity edit = Robolectric.buildActivity(EditProgramActivity.class, intent).setup().get();
        ViewPager pager = edit.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(1);
        click(edit, R.id.MinPage);
        ((ListView) edit.findViewById(R.id.alertButtonListView)).performItemClick(null, 0, 0);
        // Wednesday's page is gone and Monday's is shown; Wednesday is picked back onto it.
        tapDays(edit.findViewById(R.id.set_times_repeat), 2);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        // The page now shown holds Monday to Friday (positions 0 to 4), with Wednesday, position
        // 2, added back by the tap.
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3, 4)), ((TimerListFragment) pages.getItem(pager.getCurrentItem())).getSelectedPositions());
        // Page 1 now holds the weekend, positions 5 and 6, where it had held Wednesday.
        assertEquals(new HashSet<>(Arrays.asList(5, 6)), ((TimerListFragment) pages.getItem(1)).getSelectedPositions());
    }

    @Test
    public void setTimerListsAndSavesAddedTimerOnItsPickedDays() {
        Intent intent = new Intent(TGApplication.getContext(), SetTimerUI.class)
                .putExtra("FileName", "Heating").putExtra("id", "1");
        SetTimerUI timer = Robolectric.buildActivity(SetTimerUI.class, intent).setup().get();
        ListView list = rows(timer, R.id.lv_timers, 2);
        // The first timer's raw temperature 210 is 21.0 degrees.
        assertEquals("210", ((TimeModel) list.getAdapter().getItem(0)).getRawTemp());

        click(timer, R.id.times_plus);
        // Days 1 and 5, counting from Monday = 0, are Tuesday and Saturday.
        runEditTimer(timer, "18.5", R.id.add, 1, 5);
        rows(timer, R.id.lv_timers, 3);
        assertEquals("185", ((TimeModel) list.getAdapter().getItem(2)).getRawTemp());
        Program.DateBean added = new SetTimerLogic().getProTask(TGApplication.getContext())
                .toBlocking().first().getMessage().getDate().get(2);
        assertTrue(added.isActive());
        // The stored days run Monday first, so Tuesday and Saturday give ones at positions 1 and
        // 5.
        assertArrayEquals(new int[]{0, 1, 0, 0, 0, 1, 0}, added.getDays());
    }
}
