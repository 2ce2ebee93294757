/*
 * Maps each drawable resource name of the com.qiyukf.unicorn package to an int resource
 * identifier, one public static final field per drawable, in the shape Android resource tooling
 * uses for its R classes. Code elsewhere reads these constants and hands the numbers to Android
 * APIs that take a drawable resource ID, such as Resources.getDrawable or
 * ImageView.setImageResource, so at run time the int, not the field name, picks the drawable. The
 * class holds no state and no methods. Its 264 values are distinct and rise strictly in
 * declaration order.
 */
package com.qiyukf.unicorn;

/**
 * The class is final and declares only static fields, so reading its constants is the only way to
 * use it. Each field is a static final int with a literal initializer, which makes it a
 * compile-time constant that javac copies into every class that reads it. A class compiled against
 * an older copy of this table keeps the old number until that class is itself recompiled, so
 * changing a value here means rebuilding every reader.
 */
public final class R$drawable {
    /**
     * The first two fields lack the ysf_ prefix that every later field carries. Their values,
     * 2130837784 and 2130837788, are four apart and sit well below 2130838209, where the ysf_ run
     * begins, so the table does not cover one contiguous range.
     */
    public static final int ic_emoji_empty = 2130837784;
    public static final int ic_menu_selected = 2130837788;
    /**
     * From this field through ysf_message_quick_entry_item_bg, each value is exactly one more than
     * the previous one, running from 2130838209 to 2130838410. Inside that stretch a field's value
     * equals 2130838209 plus its position after this line, but only the named constants should be
     * relied on.
     */
    public static final int ysf_action_bar_icon_transparent = 2130838209;
    /**
     * The six numbered amplitude fields take 2130838210 to 2130838215 in suffix order, and
     * ysf_amplitude_list follows at 2130838216. Nothing in this class maps a number such as 3 to
     * ysf_amplitude_3; that choice happens wherever the constants are read.
     */
    public static final int ysf_amplitude_1 = 2130838210;
    public static final int ysf_amplitude_2 = 2130838211;
    public static final int ysf_amplitude_3 = 2130838212;
    public static final int ysf_amplitude_4 = 2130838213;
    public static final int ysf_amplitude_5 = 2130838214;
    public static final int ysf_amplitude_6 = 2130838215;
    public static final int ysf_amplitude_list = 2130838216;
    /**
     * The left-hand list field at 2130838217 comes just before its three numbered fields at
     * 2130838218 to 2130838220. The right-hand set repeats the same layout at 2130838221 to
     * 2130838224, so each side has four distinct IDs.
     */
    public static final int ysf_audio_animation_list_left = 2130838217;
    public static final int ysf_audio_animation_list_left_1 = 2130838218;
    public static final int ysf_audio_animation_list_left_2 = 2130838219;
    public static final int ysf_audio_animation_list_left_3 = 2130838220;
    public static final int ysf_audio_animation_list_right = 2130838221;
    public static final int ysf_audio_animation_list_right_1 = 2130838222;
    public static final int ysf_audio_animation_list_right_2 = 2130838223;
    public static final int ysf_audio_animation_list_right_3 = 2130838224;
    public static final int ysf_audio_record_end = 2130838225;
    public static final int ysf_back_evaluator_gradient = 2130838226;
    /**
     * The spellings in these names, such as sorce, are part of the identifier that source code
     * must match exactly. The value is what the running code compares, and it stays 2130838228
     * whatever the spelling.
     */
    public static final int ysf_back_evaluator_score_down_hand = 2130838227;
    public static final int ysf_back_evaluator_sorce_up_hand = 2130838228;
    public static final int ysf_back_evaluator_star = 2130838229;
    public static final int ysf_back_img_msg = 2130838230;
    public static final int ysf_back_new_message_label = 2130838231;
    public static final int ysf_bg_bot_dialog_cancel = 2130838232;
    public static final int ysf_bg_bot_product_detail_dialog = 2130838233;
    public static final int ysf_bg_product_tag_item = 2130838234;
    public static final int ysf_btn_blue_bg_selector = 2130838235;
    public static final int ysf_btn_white_blue_bg_selector = 2130838236;
    public static final int ysf_btn_white_round_bg = 2130838237;
    public static final int ysf_circle_shape_bg = 2130838238;
    public static final int ysf_def_avatar_staff = 2130838239;
    public static final int ysf_def_avatar_user = 2130838240;
    /**
     * The dark, dark1 and light variants are separate constants with separate values, 2130838241,
     * 2130838242 and 2130838243. Choosing a variant therefore means referencing a different field,
     * since no field here switches between them.
     */
    public static final int ysf_default_shop_logo_dark = 2130838241;
    public static final int ysf_default_shop_logo_dark1 = 2130838242;
    public static final int ysf_default_shop_logo_light = 2130838243;
    public static final int ysf_dialog_bg = 2130838244;
    public static final int ysf_dialog_double_btn_left_bg_selector = 2130838245;
    public static final int ysf_dialog_double_btn_right_bg_selector = 2130838246;
    public static final int ysf_dialog_item_bottom_selector = 2130838247;
    public static final int ysf_dialog_item_middle_selector = 2130838248;
    public static final int ysf_dialog_item_single_selector = 2130838249;
    public static final int ysf_dialog_item_top_selector = 2130838250;
    public static final int ysf_emoji_ck_bg = 2130838251;
    public static final int ysf_emoji_del = 2130838252;
    public static final int ysf_emoji_icon = 2130838253;
    public static final int ysf_emoji_icon_inactive = 2130838254;
    public static final int ysf_emoji_item_selector = 2130838255;
    public static final int ysf_evaluation_bubble_btn_submit_bg_selector = 2130838256;
    public static final int ysf_evaluation_button_bg = 2130838257;
    public static final int ysf_evaluation_common = 2130838258;
    public static final int ysf_evaluation_dialog_btn_submit_bg_selector = 2130838259;
    public static final int ysf_evaluation_dialog_header = 2130838260;
    public static final int ysf_evaluation_dialog_select_text_bg = 2130838261;
    public static final int ysf_evaluation_dialog_select_text_bg_selector = 2130838262;
    public static final int ysf_evaluation_dissatisfied = 2130838263;
    public static final int ysf_evaluation_hand_down_select = 2130838264;
    public static final int ysf_evaluation_hand_down_unselect = 2130838265;
    public static final int ysf_evaluation_hand_up_select = 2130838266;
    public static final int ysf_evaluation_hand_up_unselect = 2130838267;
    public static final int ysf_evaluation_remark_border = 2130838268;
    public static final int ysf_evaluation_satisfied = 2130838269;
    /**
     * The star set again keeps dark, dark1 and light as distinct IDs: complete runs 2130838270 to
     * 2130838272, disabled 2130838273 to 2130838274, enabled 2130838275 to 2130838277, and the two
     * level_list fields follow at 2130838278 and 2130838279.
     */
    public static final int ysf_evaluation_star_complete_dark = 2130838270;
    public static final int ysf_evaluation_star_complete_dark1 = 2130838271;
    public static final int ysf_evaluation_star_complete_light = 2130838272;
    public static final int ysf_evaluation_star_disabled_dark = 2130838273;
    public static final int ysf_evaluation_star_disabled_light = 2130838274;
    public static final int ysf_evaluation_star_enabled_dark = 2130838275;
    public static final int ysf_evaluation_star_enabled_dark1 = 2130838276;
    public static final int ysf_evaluation_star_enabled_light = 2130838277;
    public static final int ysf_evaluation_star_level_list_dark = 2130838278;
    public static final int ysf_evaluation_star_level_list_light = 2130838279;
    public static final int ysf_evaluation_star_select = 2130838280;
    public static final int ysf_evaluation_star_unselect = 2130838281;
    public static final int ysf_evaluation_tag_bg_selector = 2130838282;
    public static final int ysf_evaluation_very_dissatisfied = 2130838283;
    public static final int ysf_evaluation_very_satisfied = 2130838284;
    public static final int ysf_evaluator_back_solve = 2130838285;
    public static final int ysf_evaluator_btn_first_bg = 2130838286;
    public static final int ysf_file_download_progress_bar = 2130838287;
    public static final int ysf_holder_event_btn_bg = 2130838288;
    public static final int ysf_holder_video_shadow = 2130838289;
    public static final int ysf_horizontal_refresh = 2130838290;
    public static final int ysf_human_service_dark1 = 2130838291;
    public static final int ysf_human_service_light = 2130838292;
    public static final int ysf_ic_action_album = 2130838293;
    public static final int ysf_ic_action_camera = 2130838294;
    public static final int ysf_ic_add_white = 2130838295;
    public static final int ysf_ic_arrow_drop_down_white_24dp = 2130838296;
    public static final int ysf_ic_arrow_right = 2130838297;
    public static final int ysf_ic_bot_address = 2130838298;
    public static final int ysf_ic_bot_logistic = 2130838299;
    /**
     * A name ending in _selector is a separate resource ID from the plain name beside it, here
     * 2130838300 against 2130838299 for ysf_ic_bot_logistic. Passing one ID where the other is
     * expected still compiles, because both are plain ints.
     */
    public static final int ysf_ic_bot_logistic_selector = 2130838300;
    public static final int ysf_ic_bot_order = 2130838301;
    public static final int ysf_ic_bot_shop = 2130838302;
    public static final int ysf_ic_bot_status = 2130838303;
    public static final int ysf_ic_bot_status_fail = 2130838304;
    public static final int ysf_ic_bot_status_success = 2130838305;
    public static final int ysf_ic_cameras_select = 2130838306;
    public static final int ysf_ic_check_white_18dp = 2130838307;
    public static final int ysf_ic_delete = 2130838308;
    public static final int ysf_ic_dialog_close = 2130838309;
    public static final int ysf_ic_emoji_loading = 2130838310;
    public static final int ysf_ic_empty = 2130838311;
    public static final int ysf_ic_evaluator_down_hand_select = 2130838312;
    public static final int ysf_ic_evaluator_down_hand_unselect = 2130838313;
    public static final int ysf_ic_evaluator_star_select = 2130838314;
    public static final int ysf_ic_evaluator_star_unselect = 2130838315;
    public static final int ysf_ic_evaluator_up_hand_select = 2130838316;
    public static final int ysf_ic_evaluator_up_hand_unselect = 2130838317;
    public static final int ysf_ic_failed = 2130838318;
    public static final int ysf_ic_file_download_stop = 2130838319;
    public static final int ysf_ic_gif = 2130838320;
    public static final int ysf_ic_img_msg_back = 2130838321;
    public static final int ysf_ic_input_bottom_add = 2130838322;
    public static final int ysf_ic_input_bottom_img_and_video = 2130838323;
    public static final int ysf_ic_input_emoji_back = 2130838324;
    public static final int ysf_ic_input_keyboard_back = 2130838325;
    public static final int ysf_ic_input_voice_back = 2130838326;
    public static final int ysf_ic_leave_message_arrow = 2130838327;
    public static final int ysf_ic_leave_msg_success = 2130838328;
    /**
     * The menu close group holds six IDs from 2130838329 to 2130838335 with 2130838330 taken by
     * dark1. Dark and light each have their own disabled and _selector entry, so a light and a
     * dark screen must each reference their own field.
     */
    public static final int ysf_ic_menu_close_dark = 2130838329;
    public static final int ysf_ic_menu_close_dark1 = 2130838330;
    public static final int ysf_ic_menu_close_dark_disabled = 2130838331;
    public static final int ysf_ic_menu_close_dark_selector = 2130838332;
    public static final int ysf_ic_menu_close_light = 2130838333;
    public static final int ysf_ic_menu_close_light_disabled = 2130838334;
    public static final int ysf_ic_menu_close_light_selector = 2130838335;
    public static final int ysf_ic_menu_more_dark = 2130838336;
    public static final int ysf_ic_menu_more_light = 2130838337;
    public static final int ysf_ic_network_error = 2130838338;
    public static final int ysf_ic_photo_camera_white_24dp = 2130838339;
    public static final int ysf_ic_play_circle_outline_white_48dp = 2130838340;
    public static final int ysf_ic_popup_video_back = 2130838341;
    public static final int ysf_ic_preview_radio_off = 2130838342;
    public static final int ysf_ic_preview_radio_on = 2130838343;
    public static final int ysf_ic_progress_grey = 2130838344;
    public static final int ysf_ic_progress_white = 2130838345;
    /**
     * Each of the useful and useless groups has three consecutive IDs, plain, _selected and
     * _selector: 2130838346 to 2130838348 and then 2130838349 to 2130838351.
     */
    public static final int ysf_ic_robot_useful = 2130838346;
    public static final int ysf_ic_robot_useful_selected = 2130838347;
    public static final int ysf_ic_robot_useful_selector = 2130838348;
    public static final int ysf_ic_robot_useless = 2130838349;
    public static final int ysf_ic_robot_useless_selected = 2130838350;
    public static final int ysf_ic_robot_useless_selector = 2130838351;
    public static final int ysf_ic_selected = 2130838352;
    public static final int ysf_ic_video_pause_btn_back = 2130838353;
    public static final int ysf_ic_video_record_back = 2130838354;
    public static final int ysf_ic_video_record_send = 2130838355;
    public static final int ysf_ic_video_record_start = 2130838356;
    public static final int ysf_ic_video_record_stop = 2130838357;
    public static final int ysf_ic_video_start_back = 2130838358;
    public static final int ysf_ic_video_start_btn_back = 2130838359;
    public static final int ysf_ic_watch_video_finish_back = 2130838360;
    public static final int ysf_icon_download_pause = 2130838361;
    public static final int ysf_icon_download_resume = 2130838362;
    public static final int ysf_image_placeholder_fail = 2130838363;
    public static final int ysf_image_placeholder_grey = 2130838364;
    public static final int ysf_image_placeholder_loading = 2130838365;
    public static final int ysf_input_bg = 2130838366;
    public static final int ysf_item_product_reselect_back = 2130838367;
    public static final int ysf_leave_msg_add_back = 2130838368;
    public static final int ysf_leave_msg_bg_gray = 2130838369;
    public static final int ysf_leave_msg_item_back = 2130838370;
    public static final int ysf_leave_msg_select_photo_default_back = 2130838371;
    public static final int ysf_list_selector = 2130838372;
    public static final int ysf_list_transparent_selector = 2130838373;
    public static final int ysf_menu_panel_background = 2130838374;
    /**
     * The twelve ysf_message_file_icon_ fields fill 2130838375 to 2130838386 with no gap: doc,
     * jpg, key, mp3, mp4, pdf, ppt, txt, unknown, unknown_preview, xls and zip. Any mapping from a
     * file type to one of these IDs is made by the code that reads them, not here.
     */
    public static final int ysf_message_file_icon_doc = 2130838375;
    public static final int ysf_message_file_icon_jpg = 2130838376;
    public static final int ysf_message_file_icon_key = 2130838377;
    public static final int ysf_message_file_icon_mp3 = 2130838378;
    public static final int ysf_message_file_icon_mp4 = 2130838379;
    public static final int ysf_message_file_icon_pdf = 2130838380;
    public static final int ysf_message_file_icon_ppt = 2130838381;
    public static final int ysf_message_file_icon_txt = 2130838382;
    public static final int ysf_message_file_icon_unknown = 2130838383;
    public static final int ysf_message_file_icon_unknown_preview = 2130838384;
    public static final int ysf_message_file_icon_xls = 2130838385;
    public static final int ysf_message_file_icon_zip = 2130838386;
    /**
     * The left and right cover fields come in plain and _pressed pairs, 2130838387 and 2130838388
     * on the left, then 2130838389 and 2130838390 on the right.
     */
    public static final int ysf_message_image_cover_left = 2130838387;
    public static final int ysf_message_image_cover_left_pressed = 2130838388;
    public static final int ysf_message_image_cover_right = 2130838389;
    public static final int ysf_message_image_cover_right_pressed = 2130838390;
    public static final int ysf_message_input_edit_text = 2130838391;
    public static final int ysf_message_input_edit_text_default = 2130838392;
    public static final int ysf_message_input_edit_text_disabled = 2130838393;
    public static final int ysf_message_input_emotion = 2130838394;
    public static final int ysf_message_input_emotion_pressed = 2130838395;
    public static final int ysf_message_input_keyboard = 2130838396;
    public static final int ysf_message_input_keyboard_pressed = 2130838397;
    public static final int ysf_message_input_plus = 2130838398;
    public static final int ysf_message_input_plus_pressed = 2130838399;
    public static final int ysf_message_input_record_selector = 2130838400;
    public static final int ysf_message_input_voice_normal = 2130838401;
    public static final int ysf_message_input_voice_pressed = 2130838402;
    public static final int ysf_message_item_clickable_item_indicator = 2130838403;
    public static final int ysf_message_item_round_bg = 2130838404;
    public static final int ysf_message_left_bg_no_padding_selector = 2130838405;
    public static final int ysf_message_notification_bg = 2130838406;
    public static final int ysf_message_plus_photo_normal = 2130838407;
    public static final int ysf_message_plus_photo_pressed = 2130838408;
    public static final int ysf_message_plus_photo_selector = 2130838409;
    public static final int ysf_message_quick_entry_item_bg = 2130838410;
    /**
     * This value, 2130838412, is two past the 2130838410 before it, and the next field,
     * 2130838414, again skips one. From 2130838415 the run is consecutive once more up to
     * 2130838472. The values keep rising in declaration order, so they stay unique, but
     * neighbouring fields no longer differ by a fixed step.
     */
    public static final int ysf_message_right_bg_no_padding_selector = 2130838412;
    public static final int ysf_message_robot_answer_evaluation_bg = 2130838414;
    public static final int ysf_message_separator_left = 2130838415;
    public static final int ysf_message_separator_right = 2130838416;
    public static final int ysf_message_unread_news_icon_normal = 2130838417;
    public static final int ysf_message_unread_news_icon_pressed = 2130838418;
    public static final int ysf_message_unread_news_icon_selector = 2130838419;
    public static final int ysf_message_view_bottom = 2130838420;
    public static final int ysf_moon_page_selected = 2130838421;
    public static final int ysf_moon_page_unselected = 2130838422;
    public static final int ysf_msg_back_left_selector = 2130838423;
    public static final int ysf_msg_blue_back_right = 2130838424;
    public static final int ysf_msg_blue_back_right_press = 2130838425;
    /**
     * The name is used exactly as spelled, rigth included. Any reference to this ID must use that
     * spelling, or the reference will not compile.
     */
    public static final int ysf_msg_blue_back_rigth_selector = 2130838426;
    public static final int ysf_msg_white_back_left = 2130838427;
    public static final int ysf_msg_white_back_left_press = 2130838428;
    public static final int ysf_msg_white_back_no_padding_left = 2130838429;
    public static final int ysf_msg_white_back_no_padding_left_press = 2130838430;
    public static final int ysf_msg_white_back_no_padding_right = 2130838431;
    public static final int ysf_msg_white_back_no_padding_right_press = 2130838432;
    public static final int ysf_msg_white_back_right = 2130838433;
    public static final int ysf_msg_white_back_right_press = 2130838434;
    public static final int ysf_msg_white_back_right_selector = 2130838435;
    public static final int ysf_music_icon_play = 2130838436;
    public static final int ysf_new_message_notify = 2130838437;
    public static final int ysf_photograph_close = 2130838438;
    /**
     * The suffix 1 is part of each of these two names, whose IDs are 2130838439 and 2130838440. No
     * field here has the same name without the 1.
     */
    public static final int ysf_play_audio_mode_earphone1 = 2130838439;
    public static final int ysf_play_audio_mode_speaker1 = 2130838440;
    public static final int ysf_progress_bar_grey = 2130838441;
    public static final int ysf_progress_bar_white = 2130838442;
    public static final int ysf_progress_dialog_bg = 2130838443;
    public static final int ysf_ptr_arrow_down = 2130838444;
    public static final int ysf_ptr_arrow_up = 2130838445;
    public static final int ysf_record_start = 2130838446;
    public static final int ysf_record_video = 2130838447;
    public static final int ysf_recording_alert = 2130838448;
    public static final int ysf_recording_background = 2130838449;
    public static final int ysf_recording_cancel = 2130838450;
    public static final int ysf_recording_mic = 2130838451;
    public static final int ysf_scrollbar_handle_holo_dark = 2130838452;
    public static final int ysf_session_list_entrance_left = 2130838453;
    public static final int ysf_session_list_entrance_right = 2130838454;
    /**
     * These two layer-list names are separate IDs, 2130838455 and 2130838456. Nothing in this
     * class ties the pressed one to the normal one; that pairing exists only in whatever uses
     * them.
     */
    public static final int ysf_sticker_button_background_normal_layer_list = 2130838455;
    public static final int ysf_sticker_button_background_pressed_layer_list = 2130838456;
    public static final int ysf_theme_button_shape = 2130838457;
    public static final int ysf_title_bar_back_icon = 2130838458;
    public static final int ysf_title_bar_back_icon_white = 2130838459;
    public static final int ysf_title_bar_back_selector = 2130838460;
    public static final int ysf_title_bar_bg = 2130838461;
    public static final int ysf_title_bar_bg_black = 2130838462;
    public static final int ysf_unsupport_mime_type = 2130838463;
    /**
     * The capture start and stop fields, 2130838464 and 2130838465, are distinct from the
     * ysf_ic_video_record_start and stop fields at 2130838356 and 2130838357. Similar names do not
     * share an ID.
     */
    public static final int ysf_video_capture_start_btn = 2130838464;
    public static final int ysf_video_capture_stop_btn = 2130838465;
    public static final int ysf_video_play_icon = 2130838466;
    public static final int ysf_video_play_icon_pressed = 2130838467;
    public static final int ysf_video_play_icon_selector = 2130838468;
    public static final int ysf_video_progress_back = 2130838469;
    public static final int ysf_view_pager_indicator_selector = 2130838470;
    public static final int ysf_watch_video_download_progress_background = 2130838471;
    /**
     * The last field holds 2130838472, the highest value in the class. A new field appended after
     * it, or inserted anywhere else, has to keep all 264-plus values distinct, since two equal IDs
     * would make two names resolve to the same drawable.
     */
    public static final int ysf_watch_video_download_progress_foreground = 2130838472;
}
