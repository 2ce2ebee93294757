/*
 * Int resource IDs for the color resources. Regular colors take one consecutive run, 2131624112 to
 * 2131624189, assigned in the same alphabetical order as they are listed. Each regular value
 * therefore equals 2131624112 plus the count of regular entries above it. Nine entries use a
 * separate run from 2131624215 to 2131624223, also in name order: the selectors,
 * ysf_button_color_state_list and ysf_evaluator_label_color.
 */
package com.qiyukf.unicorn;

public final class R$color {

    /**
     * Base of the regular run; ysf_black, five lines down, is 2131624117 because five regular
     * entries precede it.
     */
    public static final int ysf_album_dropdown_count_text = 2131624112;
    public static final int ysf_album_dropdown_thumbnail_placeholder = 2131624113;
    public static final int ysf_album_dropdown_title_text = 2131624114;
    public static final int ysf_album_empty_view = 2131624115;
    public static final int ysf_album_popup_bg = 2131624116;
    public static final int ysf_black = 2131624117;
    public static final int ysf_black_222222 = 2131624118;
    public static final int ysf_black_2b2b2b = 2131624119;
    public static final int ysf_black_30000000 = 2131624120;
    public static final int ysf_black_333333 = 2131624121;
    public static final int ysf_black_80000000 = 2131624122;
    public static final int ysf_black_b3000000 = 2131624123;
    public static final int ysf_blue_337EFF = 2131624124;
    public static final int ysf_blue_4F82AE = 2131624125;
    public static final int ysf_blue_5092e1 = 2131624126;
    public static final int ysf_blue_529DF9 = 2131624127;
    public static final int ysf_blue_5e94e2 = 2131624128;
    public static final int ysf_blue_61a7ea = 2131624129;
    public static final int ysf_blue_81d4fa = 2131624130;
    public static final int ysf_blue_9ac0fe = 2131624131;
    public static final int ysf_blue_bbd6f5 = 2131624132;
    public static final int ysf_blue_cbe0ff = 2131624133;
    /**
     * First of the high run at 2131624215; the regular run skips these lines and resumes with
     * ysf_capture at 2131624134, one past ysf_blue_cbe0ff at 2131624133.
     */
    public static final int ysf_bot_logistic_text_color_selector = 2131624215;
    public static final int ysf_bot_logistic_time_color_selector = 2131624216;
    public static final int ysf_btn_common_text_color_selector = 2131624217;
    public static final int ysf_button_color_state_list = 2131624218;
    public static final int ysf_capture = 2131624134;
    public static final int ysf_check_original_radio_disable = 2131624135;
    public static final int ysf_color_EBEDF0 = 2131624136;
    public static final int ysf_edit_text_border_default = 2131624137;
    /**
     * This entry and ysf_evaluator_label_color both take high-run IDs (2131624219 and 2131624220),
     * though only this name ends in selector, so ysf_grey_555555 continues the regular run at
     * 2131624138.
     */
    public static final int ysf_evaluation_dialog_select_text_selector = 2131624219;
    public static final int ysf_evaluator_label_color = 2131624220;
    /**
     * The grey block spans 2131624138 to 2131624163, one ID per line in name order, ending at
     * ysf_grey_pressed.
     */
    public static final int ysf_grey_555555 = 2131624138;
    public static final int ysf_grey_666666 = 2131624139;
    public static final int ysf_grey_76838F = 2131624140;
    public static final int ysf_grey_9976838F = 2131624141;
    public static final int ysf_grey_999999 = 2131624142;
    public static final int ysf_grey_DDDDDD = 2131624143;
    public static final int ysf_grey_E1E3E6 = 2131624144;
    public static final int ysf_grey_EFEFEF = 2131624145;
    public static final int ysf_grey_F5F6F7 = 2131624146;
    public static final int ysf_grey_F9F9F9 = 2131624147;
    public static final int ysf_grey_b1b1b1 = 2131624148;
    public static final int ysf_grey_b3b3b3 = 2131624149;
    public static final int ysf_grey_c5c4c4 = 2131624150;
    public static final int ysf_grey_cccccc = 2131624151;
    public static final int ysf_grey_d9d9d9 = 2131624152;
    public static final int ysf_grey_dbdbdb = 2131624153;
    public static final int ysf_grey_e0e0e0 = 2131624154;
    public static final int ysf_grey_e4e4e4 = 2131624155;
    public static final int ysf_grey_e6e6e6 = 2131624156;
    public static final int ysf_grey_eaeaea = 2131624157;
    public static final int ysf_grey_ededed = 2131624158;
    public static final int ysf_grey_f1f1f1 = 2131624159;
    public static final int ysf_grey_f3f3f3 = 2131624160;
    public static final int ysf_grey_f7f7f7 = 2131624161;
    public static final int ysf_grey_fafafa = 2131624162;
    public static final int ysf_grey_pressed = 2131624163;
    public static final int ysf_input_panel_text_757572 = 2131624164;
    public static final int ysf_item_checkCircle_backgroundColor = 2131624165;
    public static final int ysf_item_checkCircle_borderColor = 2131624166;
    public static final int ysf_item_placeholder = 2131624167;
    public static final int ysf_line_color_E9E9E9 = 2131624168;
    public static final int ysf_notification_bg = 2131624169;
    public static final int ysf_notification_text = 2131624170;
    public static final int ysf_picker_unselected_color = 2131624171;
    public static final int ysf_play_audio_mode_background = 2131624172;
    public static final int ysf_primary = 2131624173;
    public static final int ysf_recording_background_color = 2131624174;
    public static final int ysf_red_9d3b39 = 2131624175;
    public static final int ysf_red_e64340 = 2131624176;
    public static final int ysf_red_f25058 = 2131624177;
    /**
     * High-run entry 2131624221; ysf_text_link_color_blue on the next line resumes the regular run
     * at 2131624178, one past ysf_red_f25058.
     */
    public static final int ysf_robot_evaluate_text_selector = 2131624221;
    public static final int ysf_text_link_color_blue = 2131624178;
    public static final int ysf_theme_color_disabled = 2131624179;
    public static final int ysf_theme_color_normal = 2131624180;
    public static final int ysf_theme_color_pressed = 2131624181;
    public static final int ysf_tips_background_fff9e2 = 2131624182;
    public static final int ysf_tips_text_c08722 = 2131624183;
    /**
     * These two title-bar selectors hold the last two high-run IDs, 2131624222 and 2131624223.
     */
    public static final int ysf_title_bar_text_color_dark_selector = 2131624222;
    public static final int ysf_title_bar_text_color_light_selector = 2131624223;
    public static final int ysf_title_bar_title_color = 2131624184;
    public static final int ysf_transparent = 2131624185;
    public static final int ysf_transparent_color = 2131624186;
    public static final int ysf_white = 2131624187;
    public static final int ysf_white_99FFFFFF = 2131624188;
    /**
     * Last regular ID, 2131624189: 78 regular entries counted from 2131624112 end here, while the
     * high run ends at 2131624223.
     */
    public static final int ysf_window_background = 2131624189;
}
