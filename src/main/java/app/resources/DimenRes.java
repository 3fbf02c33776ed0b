/*
 * Gives each listed name a fixed int identifier, so other code can refer to an entry by a symbol
 * rather than a raw number. Every field is a public static final int set to a hex literal, which
 * makes it a compile-time constant that the Java compiler copies into any class that reads it.
 * There are no methods, no shared state and no required call order; the class is only a table of
 * names. Every value shares the upper sixteen bits 0x7f07, and the values rise strictly in list
 * order, which is sorted by name.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed; since every member is static, callers read fields
 * through the class name, as in DimenRes.tooltip_margin, without creating an instance.
 */
public final class DimenRes {
	/**
	 * This is the lowest value in the class. Because the field is a constant expression, a caller
	 * compiled against 0x7f070035 keeps that number even if this literal is edited, so the caller
	 * must be recompiled to see a change. The value is positive as an int (0x7f070035 equals
	 * 2131165237, below 0x80000000), so no sign handling is needed when it is stored or compared.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f070035;
	public static final int abc_action_bar_content_inset_with_nav = 0x7f070036;
	public static final int abc_action_bar_default_height_material = 0x7f070037;
	public static final int abc_action_bar_default_padding_end_material = 0x7f070038;
	public static final int abc_action_bar_default_padding_start_material = 0x7f070039;
	public static final int abc_action_bar_elevation_material = 0x7f07003a;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07003b;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f07003c;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f07003d;
	/**
	 * Neighbouring names here map to consecutive numbers, such as 0x7f07003e and 0x7f07003f, but
	 * that spacing does not hold across the whole class. Refer to each field by name rather than
	 * computing one value from another.
	 */
	public static final int abc_action_bar_stacked_max_height = 0x7f07003e;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f07003f;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070040;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070041;
	public static final int abc_action_button_min_height_material = 0x7f070042;
	public static final int abc_action_button_min_width_material = 0x7f070043;
	public static final int abc_action_button_min_width_overflow_material = 0x7f070044;
	/**
	 * Because these fields are compile-time constants, they can serve as case labels in a switch.
	 * The compiler rejects duplicate labels, and no two values in this class are equal.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f070045;
	public static final int abc_alert_dialog_button_dimen = 0x7f070046;
	public static final int abc_button_inset_horizontal_material = 0x7f070047;
	public static final int abc_button_inset_vertical_material = 0x7f070048;
	public static final int abc_button_padding_horizontal_material = 0x7f070049;
	public static final int abc_button_padding_vertical_material = 0x7f07004a;
	public static final int abc_cascading_menus_min_smallest_width = 0x7f07004b;
	public static final int abc_config_prefDialogWidth = 0x7f07004c;
	public static final int abc_control_corner_material = 0x7f07004d;
	public static final int abc_control_inset_material = 0x7f07004e;
	public static final int abc_control_padding_material = 0x7f07004f;
	public static final int abc_dialog_corner_radius_material = 0x7f070050;
	public static final int abc_dialog_fixed_height_major = 0x7f070051;
	public static final int abc_dialog_fixed_height_minor = 0x7f070052;
	public static final int abc_dialog_fixed_width_major = 0x7f070053;
	public static final int abc_dialog_fixed_width_minor = 0x7f070054;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070055;
	public static final int abc_dialog_list_padding_top_no_title = 0x7f070056;
	public static final int abc_dialog_min_width_major = 0x7f070057;
	public static final int abc_dialog_min_width_minor = 0x7f070058;
	public static final int abc_dialog_padding_material = 0x7f070059;
	public static final int abc_dialog_padding_top_material = 0x7f07005a;
	public static final int abc_dialog_title_divider_material = 0x7f07005b;
	/**
	 * The _dark and _light variants are separate constants with adjacent values, 0x7f07005c and
	 * 0x7f07005d. Nothing in this class picks between them, so the caller must choose.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f07005c;
	public static final int abc_disabled_alpha_material_light = 0x7f07005d;
	public static final int abc_dropdownitem_icon_width = 0x7f07005e;
	public static final int abc_dropdownitem_text_padding_left = 0x7f07005f;
	public static final int abc_dropdownitem_text_padding_right = 0x7f070060;
	public static final int abc_edit_text_inset_bottom_material = 0x7f070061;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f070062;
	public static final int abc_edit_text_inset_top_material = 0x7f070063;
	public static final int abc_floating_window_z = 0x7f070064;
	public static final int abc_list_item_height_large_material = 0x7f070065;
	public static final int abc_list_item_height_material = 0x7f070066;
	public static final int abc_list_item_height_small_material = 0x7f070067;
	public static final int abc_list_item_padding_horizontal_material = 0x7f070068;
	public static final int abc_panel_menu_list_width = 0x7f070069;
	public static final int abc_progress_bar_height_material = 0x7f07006a;
	public static final int abc_search_view_preferred_height = 0x7f07006b;
	public static final int abc_search_view_preferred_width = 0x7f07006c;
	public static final int abc_seekbar_track_background_height_material = 0x7f07006d;
	public static final int abc_seekbar_track_progress_height_material = 0x7f07006e;
	public static final int abc_select_dialog_padding_start_material = 0x7f07006f;
	public static final int abc_switch_padding = 0x7f070070;
	/**
	 * Like every field here, each text size name holds only an int key, not a size, so the number
	 * says nothing about a font size by itself.
	 */
	public static final int abc_text_size_body_1_material = 0x7f070071;
	public static final int abc_text_size_body_2_material = 0x7f070072;
	public static final int abc_text_size_button_material = 0x7f070073;
	public static final int abc_text_size_caption_material = 0x7f070074;
	public static final int abc_text_size_display_1_material = 0x7f070075;
	public static final int abc_text_size_display_2_material = 0x7f070076;
	public static final int abc_text_size_display_3_material = 0x7f070077;
	public static final int abc_text_size_display_4_material = 0x7f070078;
	public static final int abc_text_size_headline_material = 0x7f070079;
	public static final int abc_text_size_large_material = 0x7f07007a;
	public static final int abc_text_size_medium_material = 0x7f07007b;
	public static final int abc_text_size_menu_header_material = 0x7f07007c;
	public static final int abc_text_size_menu_material = 0x7f07007d;
	public static final int abc_text_size_small_material = 0x7f07007e;
	public static final int abc_text_size_subhead_material = 0x7f07007f;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f070080;
	public static final int abc_text_size_title_material = 0x7f070081;
	public static final int abc_text_size_title_material_toolbar = 0x7f070082;
	/**
	 * The sequence jumps here from 0x7f070082 to 0x7f070089, a step of 7 instead of 1. The values
	 * are therefore not a dense index and cannot serve as positions in an array sized to the field
	 * count.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f070089;
	public static final int compat_button_inset_vertical_material = 0x7f07008a;
	public static final int compat_button_padding_horizontal_material = 0x7f07008b;
	public static final int compat_button_padding_vertical_material = 0x7f07008c;
	public static final int compat_control_corner_material = 0x7f07008d;
	public static final int compat_notification_large_icon_max_height = 0x7f07008e;
	public static final int compat_notification_large_icon_max_width = 0x7f07008f;
	/**
	 * These two names match the abc_disabled_alpha pair above without its prefix, but their values
	 * differ: 0x7f070090 here versus 0x7f07005c for the dark variant. The two pairs are distinct
	 * keys and not interchangeable.
	 */
	public static final int disabled_alpha_material_dark = 0x7f070090;
	public static final int disabled_alpha_material_light = 0x7f070091;
	/**
	 * Another jump in the sequence, from 0x7f070091 to 0x7f07009f, a step of 14.
	 */
	public static final int highlight_alpha_material_colored = 0x7f07009f;
	public static final int highlight_alpha_material_dark = 0x7f0700a0;
	public static final int highlight_alpha_material_light = 0x7f0700a1;
	public static final int hint_alpha_material_dark = 0x7f0700a2;
	public static final int hint_alpha_material_light = 0x7f0700a3;
	public static final int hint_pressed_alpha_material_dark = 0x7f0700a4;
	public static final int hint_pressed_alpha_material_light = 0x7f0700a5;
	/**
	 * The values step from 0x7f0700a5 to 0x7f0700b2 here, a gap of 13.
	 */
	public static final int notification_action_icon_size = 0x7f0700b2;
	public static final int notification_action_text_size = 0x7f0700b3;
	public static final int notification_big_circle_margin = 0x7f0700b4;
	public static final int notification_content_margin_start = 0x7f0700b5;
	public static final int notification_large_icon_height = 0x7f0700b6;
	public static final int notification_large_icon_width = 0x7f0700b7;
	public static final int notification_main_column_padding_top = 0x7f0700b8;
	public static final int notification_media_narrow_margin = 0x7f0700b9;
	public static final int notification_right_icon_size = 0x7f0700ba;
	public static final int notification_right_side_padding_top = 0x7f0700bb;
	public static final int notification_small_icon_background_padding = 0x7f0700bc;
	public static final int notification_small_icon_size_as_large = 0x7f0700bd;
	public static final int notification_subtext_size = 0x7f0700be;
	public static final int notification_top_pad = 0x7f0700bf;
	public static final int notification_top_pad_large_text = 0x7f0700c0;
	/**
	 * The values step from 0x7f0700c0 to 0x7f0700d8 here, a gap of 24.
	 */
	public static final int tooltip_corner_radius = 0x7f0700d8;
	public static final int tooltip_horizontal_padding = 0x7f0700d9;
	public static final int tooltip_margin = 0x7f0700da;
	public static final int tooltip_precise_anchor_extra_offset = 0x7f0700db;
	public static final int tooltip_precise_anchor_threshold = 0x7f0700dc;
	public static final int tooltip_vertical_padding = 0x7f0700dd;
	public static final int tooltip_y_offset_non_touch = 0x7f0700de;
	/**
	 * This is the highest value in the class, so every field lies between 0x7f070035 and
	 * 0x7f0700df inside the 0x7f07 block. None of them can equal a DrawableRes value, since those
	 * all begin with 0x7f08.
	 */
	public static final int tooltip_y_offset_touch = 0x7f0700df;
}
