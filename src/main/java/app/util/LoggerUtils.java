/*
 * Formats a message, then logs it at info, debug or error level under one shared tag.
 */
package app.util;

import android.util.Log;

/**
 * Logs under one tag; a message with arguments is a format string.
 */
public class LoggerUtils {
    private static final String TAG = "TG";

    public static void logInfo(Object msg, Object... args) {
        Log.i(TAG, text(msg, args));
    }

    public static void logDebug(Object msg, Object... args) {
        Log.d(TAG, text(msg, args));
    }

    public static void logError(Object msg, Object... args) {
        Log.e(TAG, text(msg, args));
    }

    private static String text(Object msg, Object... args) {
        // With no arguments the message is printed as it is, so a % in it is harmless; with
        // arguments, a bad format string makes String.format throw.
        return args.length == 0 ? String.valueOf(msg) : String.format(String.valueOf(msg), args);
    }
}
