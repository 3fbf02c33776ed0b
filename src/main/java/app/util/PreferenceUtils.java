/*
 * Reads and writes settings by key. A write picks the typed SharedPreferences setter from the
 * value's runtime class, and a read falls back to a fixed default map.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings in one SharedPreferences file. A key never written comes back as the default
 * its readers expect, so a first launch reads booleans and numbers, not null.
 */
public class PreferenceUtils {
    private static final String NAME = "tg_preferences";
    /**
     * Only these keys have defaults; any other unset key reads as null, so unboxing it to a
     * primitive throws.
     */
    private static final Map<String, Object> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("isFirstRun", true);
        DEFAULTS.put("isRemeberPassword", false);
        DEFAULTS.put("isSubAccount", false);
        DEFAULTS.put("hoursStyle", false);
        DEFAULTS.put("sensingonOff", false);
        DEFAULTS.put("endtime", "");
        DEFAULTS.put("workmode", 0);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object getPreference(Context context, String key) {
        // Reading through getAll avoids picking a typed getter: the value comes back as the type
        // last written, so the reader's cast must match the writer's type.
        Object value = preferences(context).getAll().get(key);
        return value != null ? value : DEFAULTS.get(key);
    }

    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        // Only these boxed types keep their type; a Double or a Set is written through toString,
        // so 2.5 reads back as the text "2.5".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // Removing the key makes the next read return the default again.
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }
}
