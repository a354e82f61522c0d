/*
 * Maps drawable resource names to the int ids that Android resource lookups take, with one public
 * static final int per drawable. Most fields carry their id as a constant initializer. Seven are
 * declared blank and receive their values only in the static block at the end of the class.
 * Callers never create an instance; they read a field and pass its value to calls such as
 * getDrawable on a Context or Resources. Every id shares the upper bits 0x7f07, and the values
 * rise in step with the field names sorted alphabetically.
 */
package com.google.android.material;

/**
 * The class is final and has a private constructor, so it serves only as a namespace for the ids;
 * it cannot be subclassed or instantiated, and it holds no mutable state.
 */
public final class R$drawable {
        /**
         * Each initializer like this one is a constant expression, so any class that reads the
         * field embeds 0x7f070006 directly. Changing the number here does not reach callers that
         * were already built until they are rebuilt too.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
        public static final int abc_action_bar_item_background_material = 0x7f070007;
        public static final int abc_btn_borderless_material = 0x7f070008;
        public static final int abc_btn_check_material = 0x7f070009;
        public static final int abc_btn_check_material_anim = 0x7f07000a;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
        public static final int abc_btn_colored_material = 0x7f07000d;
        public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
        public static final int abc_btn_radio_material = 0x7f07000f;
        public static final int abc_btn_radio_material_anim = 0x7f070010;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
        public static final int abc_cab_background_internal_bg = 0x7f070015;
        public static final int abc_cab_background_top_material = 0x7f070016;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
        public static final int abc_control_background_material = 0x7f070018;
        public static final int abc_dialog_material_background = 0x7f070019;
        public static final int abc_edit_text_material = 0x7f07001a;
        public static final int abc_ic_ab_back_material = 0x7f07001b;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
        public static final int abc_ic_clear_material = 0x7f07001d;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
        public static final int abc_ic_go_search_api_material = 0x7f07001f;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
        public static final int abc_ic_menu_overflow_material = 0x7f070022;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
        public static final int abc_ic_search_api_material = 0x7f070026;
        public static final int abc_ic_voice_search_api_material = 0x7f070027;
        public static final int abc_item_background_holo_dark = 0x7f070028;
        public static final int abc_item_background_holo_light = 0x7f070029;
        public static final int abc_list_divider_material = 0x7f07002a;
        public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
        public static final int abc_list_focused_holo = 0x7f07002c;
        public static final int abc_list_longpressed_holo = 0x7f07002d;
        public static final int abc_list_pressed_holo_dark = 0x7f07002e;
        public static final int abc_list_pressed_holo_light = 0x7f07002f;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
        public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
        public static final int abc_list_selector_holo_dark = 0x7f070034;
        public static final int abc_list_selector_holo_light = 0x7f070035;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
        public static final int abc_popup_background_mtrl_mult = 0x7f070037;
        public static final int abc_ratingbar_indicator_material = 0x7f070038;
        public static final int abc_ratingbar_material = 0x7f070039;
        public static final int abc_ratingbar_small_material = 0x7f07003a;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
        public static final int abc_seekbar_thumb_material = 0x7f070040;
        public static final int abc_seekbar_tick_mark_material = 0x7f070041;
        public static final int abc_seekbar_track_material = 0x7f070042;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
        public static final int abc_spinner_textfield_background_material = 0x7f070044;
        /**
         * The sequence is not dense: after abc_spinner_textfield_background_material at
         * 0x7f070044, the next id is 0x7f070047, so 0x7f070045 and 0x7f070046 map to no field in
         * this class. An id should never be computed by adding an offset to a neighbouring field.
         */
        public static final int abc_switch_thumb_material = 0x7f070047;
        public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
        public static final int abc_tab_indicator_material = 0x7f070049;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
        public static final int abc_text_cursor_material = 0x7f07004b;
        /**
         * This is another gap: abc_text_cursor_material is 0x7f07004b and this field is
         * 0x7f07004f, which leaves three values unused here. Likewise, 0x7f070055 and 0x7f070056
         * are skipped after abc_vector_test.
         */
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
        public static final int abc_textfield_search_material = 0x7f070053;
        public static final int abc_vector_test = 0x7f070054;
        public static final int avd_hide_password = 0x7f070057;
        public static final int avd_show_password = 0x7f070058;
        /**
         * The checkbox and radio entries also skip values: 0x7f070059 sits between
         * avd_show_password and this field, and 0x7f07005e to 0x7f070060 sit before
         * btn_radio_off_mtrl.
         */
        public static final int btn_checkbox_checked_mtrl = 0x7f07005a;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07005b;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f07005c;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07005d;
        public static final int btn_radio_off_mtrl = 0x7f070061;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070062;
        public static final int btn_radio_on_mtrl = 0x7f070063;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070064;
        public static final int design_fab_background = 0x7f070069;
        public static final int design_ic_visibility = 0x7f07006a;
        public static final int design_ic_visibility_off = 0x7f07006b;
        /**
         * This field is a blank final with no initializer, so Java's definite assignment rule
         * requires the static block below to assign it exactly once. It receives 0x7f07006c, which
         * falls between design_ic_visibility_off at 0x7f07006b and design_snackbar_background at
         * 0x7f07006d. Because it is not a compile-time constant, it cannot appear as a case label
         * in a switch.
         */
        public static final int design_password_eye;
        public static final int design_snackbar_background = 0x7f07006d;
        public static final int ic_clock_black_24dp = 0x7f07007c;
        public static final int ic_keyboard_black_24dp = 0x7f07007d;
        public static final int ic_m3_chip_check = 0x7f07007e;
        public static final int ic_m3_chip_checked_circle = 0x7f07007f;
        public static final int ic_m3_chip_close = 0x7f070080;
        public static final int ic_mtrl_checked_circle = 0x7f070081;
        public static final int ic_mtrl_chip_checked_black = 0x7f070082;
        public static final int ic_mtrl_chip_checked_circle = 0x7f070083;
        public static final int ic_mtrl_chip_close_circle = 0x7f070084;
        public static final int m3_appbar_background = 0x7f07008d;
        public static final int m3_popupmenu_background_overlay = 0x7f07008e;
        public static final int m3_radiobutton_ripple = 0x7f07008f;
        public static final int m3_selection_control_ripple = 0x7f070090;
        public static final int m3_tabs_background = 0x7f070091;
        public static final int m3_tabs_line_indicator = 0x7f070092;
        public static final int m3_tabs_rounded_line_indicator = 0x7f070093;
        public static final int m3_tabs_transparent_background = 0x7f070094;
        public static final int material_cursor_drawable = 0x7f070096;
        /**
         * This follows the same pattern as design_password_eye: there is no constant here, and the
         * static block supplies 0x7f070097. That keeps the run from material_cursor_drawable at
         * 0x7f070096 to material_ic_clear_black_24dp at 0x7f070098 unbroken, and
         * material_ic_edit_black_24dp two lines down gets 0x7f070099 the same way.
         */
        public static final int material_ic_calendar_black_24dp;
        public static final int material_ic_clear_black_24dp = 0x7f070098;
        public static final int material_ic_edit_black_24dp;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f07009a;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f07009b;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f07009c;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07009d;
        public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07009e;
        public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07009f;
        public static final int mtrl_dialog_background = 0x7f0700a0;
        /**
         * Neighbouring entries mix both forms here. mtrl_dropdown_arrow and
         * mtrl_ic_arrow_drop_down are assigned 0x7f0700a1 and 0x7f0700a2 in the static block,
         * while mtrl_ic_arrow_drop_up keeps 0x7f0700a3 inline. A caller cannot tell them apart by
         * the value it reads, only by whether the reference is resolved when this class
         * initializes.
         */
        public static final int mtrl_dropdown_arrow;
        public static final int mtrl_ic_arrow_drop_down;
        public static final int mtrl_ic_arrow_drop_up = 0x7f0700a3;
        public static final int mtrl_ic_cancel;
        public static final int mtrl_ic_error = 0x7f0700a5;
        public static final int mtrl_navigation_bar_item_background = 0x7f0700a6;
        public static final int mtrl_popupmenu_background = 0x7f0700a7;
        public static final int mtrl_popupmenu_background_overlay = 0x7f0700a8;
        public static final int mtrl_tabs_default_indicator = 0x7f0700a9;
        /**
         * navigation_empty_icon is set to 0x7f0700ab in the static block. The value 0x7f0700aa,
         * between mtrl_tabs_default_indicator at 0x7f0700a9 and this id, is used by no field.
         */
        public static final int navigation_empty_icon;
        public static final int notification_action_background = 0x7f0700ac;
        public static final int notification_bg = 0x7f0700ad;
        public static final int notification_bg_low = 0x7f0700ae;
        public static final int notification_bg_low_normal = 0x7f0700af;
        public static final int notification_bg_low_pressed = 0x7f0700b0;
        public static final int notification_bg_normal = 0x7f0700b1;
        public static final int notification_bg_normal_pressed = 0x7f0700b2;
        public static final int notification_icon_background = 0x7f0700b3;
        public static final int notification_template_icon_bg = 0x7f0700b4;
        public static final int notification_template_icon_low_bg = 0x7f0700b5;
        public static final int notification_tile_bg = 0x7f0700b6;
        public static final int notify_panel_notification_icon_bg = 0x7f0700b7;
        /**
         * test_custom_background at 0x7f0700c2 follows notify_panel_notification_icon_bg at
         * 0x7f0700b7, which skips the ten values 0x7f0700b8 through 0x7f0700c1.
         */
        public static final int test_custom_background = 0x7f0700c2;
        public static final int tooltip_frame_dark = 0x7f0700c5;
        /**
         * tooltip_frame_light holds the highest id in the class, 0x7f0700c6. Before it,
         * tooltip_frame_dark at 0x7f0700c5 follows a jump that leaves 0x7f0700c3 and 0x7f0700c4
         * unused.
         */
        public static final int tooltip_frame_light = 0x7f0700c6;

        // Assigned at class init so these ids are not inlined as compile-time constants
        static {
            // Reading any of the seven blank fields from elsewhere triggers class initialization.
            // That runs this block before the read returns, so callers see the assigned ids rather
            // than the default zero. Each blank final must be assigned here exactly once; dropping
            // or duplicating one of these lines fails to compile.
            design_password_eye = 0x7f07006c;
            material_ic_calendar_black_24dp = 0x7f070097;
            material_ic_edit_black_24dp = 0x7f070099;
            mtrl_dropdown_arrow = 0x7f0700a1;
            mtrl_ic_arrow_drop_down = 0x7f0700a2;
            mtrl_ic_cancel = 0x7f0700a4;
            navigation_empty_icon = 0x7f0700ab;
        }

        /**
         * The constructor is private and empty, so no instance can be made from outside the class,
         * and all access goes through the static fields.
         */
        private R$drawable() {
        }
    }
