/*
 * Activity helpers: open a screen with a slide transition, confirm logout through an AlertView,
 * and test whether a dialog date lies ahead of now.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.newlec.heat.R;

import alert.OnItemClickListener;

import www.tg.com.tg.Dialog.AlertView;
import www.tg.com.tg.view.LoginUI;

public class AppUtils {

    public static void startActivityWithAnim(Activity activity, Class<?> target) {
        startActivityWithAnim(activity, target, R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startActivityWithAnim(Activity activity, Class<?> target, int enterAnim, int exitAnim) {
        activity.startActivity(new Intent(activity, target));
        // overridePendingTransition must follow startActivity directly, or it does not apply to
        // this transition.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Asks first; on confirm the stored password and token are forgotten and login opens as a new
     * task.
     */
    public static void showLogoutDialog(final Activity activity) {
        // The buttons array puts Cancel at index 0 and Confirm at index 1, which the position
        // check below relies on; reordering it changes which button logs out.
        new AlertView(activity.getString(R.string.logout), activity.getString(R.string.sure_to_logout), null,
                new String[]{activity.getString(R.string.cancel), activity.getString(R.string.confirm)}, null,
                activity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Any other position, Cancel included, does nothing here.
                if (position == 1) {
                    // Password and token are overwritten with empty text, not removed, so reads
                    // return "" rather than a default.
                    PreferenceUtils.putPreference(activity, "password", "");
                    PreferenceUtils.putPreference(activity, "token", "");
                    PreferenceUtils.putPreference(activity, "isRemeberPassword", false);
                    // NEW_TASK with CLEAR_TASK finishes every activity in the task, so Back cannot
                    // return to a logged-in screen.
                    activity.startActivity(new Intent(activity, LoginUI.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }).show();
    }

    /**
     * Whether a date as the holiday shows it, "dd/MM/yyyy HH:mm:ss" in the phone's time zone, is
     * still to come; an empty or unreadable one is not.
     */
    public static boolean isFutureDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        try {
            // Uses the default locale and time zone and is lenient: "32/01/2030 08:00:00" rolls
            // over to 1 February. Text after a valid date is ignored. A time equal to now is not
            // future.
            return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(date).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
