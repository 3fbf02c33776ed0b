/*
 * Static logging switch: both methods print under one tag at error level while enabled is true.
 */
package app.database;

import android.util.Log;

public class TLog {
    private final static String TAG = "TLog";

    /**
     * Public and mutable, so any code can silence both methods at once.
     */
    public static boolean enabled = true;

    /**
     * Logs at error level too; the empty prefix prints a null msg as "null".
     */
    public final static void i(String msg) {
        if(enabled)
        {
            Log.e(TAG, "" + msg);
        }
    }

    public final static void e(String msg) {
        if(enabled)
        {
            Log.e(TAG, "Exception-->" + msg);
        }
    }
}
