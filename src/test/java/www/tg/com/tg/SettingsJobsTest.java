/*
 * Tests the settings hub and its info screens. It checks that logging out returns to login and
 * clears the saved password, and that the update screen asks to update only when the portal names
 * a newer version. It also checks that the 12/24-hour choice is stored, and that the PDF screen
 * copies its instructions to cache before the native renderer fails. The latest version lives in
 * static PortalServer state, so it is set back to "1.0" after every test.
 */
package www.tg.com.tg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.newlec.heat.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import app.util.PreferenceUtils;
import stub.server.PortalServer;
import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.view.Appload;
import www.tg.com.tg.view.HoursSelect;
import www.tg.com.tg.view.LoginUI;
import www.tg.com.tg.view.PdfActivity;
import www.tg.com.tg.view.advancesetting;

/** The settings hub's log out and the info screens: update check, 12/24 hours, the instructions PDF. */
public class SettingsJobsTest extends AppTestBase {

    @After
    public void resetVersion() {
        PortalServer.setLatestVersion("1.0");
    }

    /** The AlertView's last button (confirm), once the dialog is up. */
    private static TextView alertConfirm(Activity activity) {
        // The alert's button row joins the activity's views only once the dialog opens, so poll
        // for it before reading the last child, which is the confirm button.
        waitFor(() -> activity.findViewById(R.id.loAlertButtons) != null);
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.loAlertButtons);
        return (TextView) buttons.getChildAt(buttons.getChildCount() - 1).findViewById(R.id.tvAlert);
    }

    @Test
    public void logOutConfirmedGoesToLoginAndForgetsThePassword() {
        loggedIn("erin1");
        advancesetting hub = Robolectric.buildActivity(advancesetting.class).setup().get();
        click(hub, R.id.logout);
        alertConfirm(hub).performClick();
        assertEquals(LoginUI.class.getName(), waitForStarted(hub).getComponent().getClassName());
        // Logging out stores an empty string as the password, so the next launch has nothing to
        // sign in with.
        assertEquals("", PreferenceUtils.getPreference(TGApplication.getContext(), "password"));
    }

    @Test
    public void updateIsOfferedOnlyWhenThePortalNamesANewerVersion() throws Exception {
        Appload update = Robolectric.buildActivity(Appload.class).setup().get();
        // The current version reads as the label, a colon, then "1.0", the same version the portal
        // reports by default.
        assertEquals(update.getString(R.string.update_version) + ": 1.0",
                ((TextView) update.findViewById(R.id.currentVersion)).getText().toString());
        click(update, R.id.update_text);
        // No dialog is expected here, so nothing can be awaited; fifty rounds of running the
        // looper and sleeping 20 ms give the reply about a second to arrive before its absence is
        // checked.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(update.findViewById(R.id.loAlertButtons));
        assertEquals(View.GONE, update.findViewById(R.id.tips).getVisibility());

        // Once the portal names 1.1, the same tap must open the confirm dialog and show the tips.
        PortalServer.setLatestVersion("1.1");
        click(update, R.id.update_text);
        assertEquals(update.getString(R.string.confirm), alertConfirm(update).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tips).getVisibility());
    }

    @Test
    public void hoursSelectStoresTheChoice() {
        HoursSelect hours = Robolectric.buildActivity(HoursSelect.class).setup().get();
        // The 12-hour box starts checked.
        assertTrue(((CheckBox) hours.findViewById(R.id.radioBTN_12)).isChecked());
        click(hours, R.id.radioBTN_24);
        assertFalse(((CheckBox) hours.findViewById(R.id.radioBTN_12)).isChecked());
        // Picking 24 hours stores true under hoursStyle.
        assertEquals(true, PreferenceUtils.getPreference(TGApplication.getContext(), "hoursStyle"));
    }

    /**
     * The library copies the asset to its cache and hands it to pdfium, whose native code cannot
     * load here: the view logs that load error.
     */
    @Test
    public void pdfActivityHandsItsAssetToThePdfLibrary() {
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class).setup().get();
        // The library names its cache copy after the asset with "-pdfview.pdf" added.
        File copy = new File(pdf.getCacheDir(), pdf.instructionFileName + "-pdfview.pdf");
        // The load error is logged asynchronously, so wait for the PDFView log entry before
        // checking the copy and the error type.
        waitFor(() -> !ShadowLog.getLogsForTag("PDFView").isEmpty());
        assertTrue(copy.exists());
        assertTrue(ShadowLog.getLogsForTag("PDFView").get(0).throwable instanceof UnsatisfiedLinkError);
    }
}
