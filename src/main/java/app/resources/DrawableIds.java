/*
 * Defines thirteen drawable ids as int constants: one test id and a consecutive run of twelve
 * notification ids.
 */
package app.resources;

/**
 * Fixed int ids for drawables, compared by value. The notification entries run consecutively from
 * 2131230857 to 2131230868, while abc_vector_test stands apart.
 */
public final class DrawableIds {

    /**
     * As static final fields with literal values, these are compile-time constants, so code that
     * reads them gets the number inlined and must be recompiled if a value here changes.
     */
    public static final int abc_vector_test = 2131230805;
    /**
     * Each later entry is this value plus its offset in the run, for example notification_tile_bg
     * = 2131230857 + 10 = 2131230867.
     */
    public static final int notification_action_background = 2131230857;
    public static final int notification_bg = 2131230858;
    public static final int notification_bg_low = 2131230859;
    public static final int notification_bg_low_normal = 2131230860;
    public static final int notification_bg_low_pressed = 2131230861;
    public static final int notification_bg_normal = 2131230862;
    public static final int notification_bg_normal_pressed = 2131230863;
    public static final int notification_icon_background = 2131230864;
    public static final int notification_template_icon_bg = 2131230865;
    public static final int notification_template_icon_low_bg = 2131230866;
    public static final int notification_tile_bg = 2131230867;
    /**
     * Ends the run at offset 11, which makes twelve notification entries.
     */
    public static final int notify_panel_notification_icon_bg = 2131230868;
}
