/*
 * Holds a flat table of named integer constants, all prefixed ysf_, that other code can refer to
 * by name instead of by raw number. Each field is a public static final int set to a literal, and
 * the class has no other state and no methods. Values rise by exactly one from the first field to
 * the last, and the names run in character-code order, so a field's value is its row position plus
 * the first value. Java treats each field as a compile-time constant, so a class that reads one
 * embeds the number when it is compiled and sees a changed value only after it is recompiled too.
 */
package com.qiyukf.unicorn;

/**
 * Declared final, so no subclass can add to or shadow these constants; nothing here needs an
 * instance, though the public constructor still lets one be made.
 */
public final class R$string {
    /**
     * Starts the run at 2131297657; the run ends at ysf_yes with 2131297906, and 2131297906 -
     * 2131297657 = 249 matches one step for each of the 250 fields, so no value is skipped or
     * repeated.
     */
    public static final int ysf_activity_file_download = 2131297657;
    public static final int ysf_activity_leave_message_detail = 2131297658;
    public static final int ysf_album_activity_label = 2131297659;
    public static final int ysf_album_name_all = 2131297660;
    public static final int ysf_already_cancel = 2131297661;
    public static final int ysf_app_name = 2131297662;
    /**
     * The earphone and speaker names come in neighbouring pairs, for example 2131297663 and
     * 2131297664 here; the pairing comes only from name order, since nothing in this class links
     * one field to another.
     */
    public static final int ysf_audio_current_mode_is_earphone = 2131297663;
    public static final int ysf_audio_current_mode_is_speaker = 2131297664;
    public static final int ysf_audio_is_playing_by_earphone = 2131297665;
    public static final int ysf_audio_play_by_earphone = 2131297666;
    public static final int ysf_audio_play_by_speaker = 2131297667;
    public static final int ysf_audio_record_alert = 2131297668;
    public static final int ysf_audio_record_cancel_tip = 2131297669;
    public static final int ysf_audio_record_move_up_to_cancel = 2131297670;
    public static final int ysf_audio_record_sdcard_not_exist_error = 2131297671;
    public static final int ysf_audio_record_time_is_up_tips = 2131297672;
    public static final int ysf_audio_record_touch_to_record = 2131297673;
    public static final int ysf_audio_record_up_to_complete = 2131297674;
    public static final int ysf_audio_switch_to_speaker = 2131297675;
    public static final int ysf_audio_translate = 2131297676;
    public static final int ysf_audio_translate_failed = 2131297677;
    public static final int ysf_audio_translate_to_text_failed = 2131297678;
    public static final int ysf_audio_under_translating = 2131297679;
    /**
     * The bot_form_ names put upload_image_failed ahead of uploading_image because an underscore
     * (code 95) sorts before the letter i (code 105); the same rule explains the order wherever
     * one name continues another with an underscore.
     */
    public static final int ysf_bot_form_can_not_empty = 2131297680;
    public static final int ysf_bot_form_disabled = 2131297681;
    public static final int ysf_bot_form_input = 2131297682;
    public static final int ysf_bot_form_upload_image = 2131297683;
    public static final int ysf_bot_form_upload_image_failed = 2131297684;
    public static final int ysf_bot_form_uploading_image = 2131297685;
    public static final int ysf_bot_load_more_disabled = 2131297686;
    public static final int ysf_bot_order_list_title = 2131297687;
    public static final int ysf_bot_send_product_fail = 2131297688;
    public static final int ysf_button_apply = 2131297689;
    public static final int ysf_button_apply_default = 2131297690;
    public static final int ysf_button_back = 2131297691;
    public static final int ysf_button_ok = 2131297692;
    public static final int ysf_button_original = 2131297693;
    public static final int ysf_button_preview = 2131297694;
    public static final int ysf_button_sure = 2131297695;
    public static final int ysf_button_sure_default = 2131297696;
    /**
     * Shows the prefix rule: a name that is a prefix of a longer one sorts first, so ysf_cancel
     * takes 2131297697 and ysf_cancel_in_queue takes 2131297698.
     */
    public static final int ysf_cancel = 2131297697;
    public static final int ysf_cancel_in_queue = 2131297698;
    public static final int ysf_capture_video_size_in_kb = 2131297699;
    public static final int ysf_capture_video_size_in_mb = 2131297700;
    public static final int ysf_choose_video = 2131297701;
    public static final int ysf_close = 2131297702;
    public static final int ysf_connect_vedio_device_fail = 2131297703;
    public static final int ysf_copy_has_blank = 2131297704;
    public static final int ysf_delete_has_blank = 2131297705;
    public static final int ysf_dialog_close_session = 2131297706;
    public static final int ysf_dialog_message_queue = 2131297707;
    public static final int ysf_dialog_quit_queue = 2131297708;
    public static final int ysf_done = 2131297709;
    public static final int ysf_download_network_not_available = 2131297710;
    public static final int ysf_download_progress_description = 2131297711;
    public static final int ysf_download_tips_message = 2131297712;
    public static final int ysf_download_tips_sure = 2131297713;
    public static final int ysf_download_tips_title = 2131297714;
    public static final int ysf_download_video = 2131297715;
    public static final int ysf_download_video_fail = 2131297716;
    /**
     * ysf_empty_text and ysf_enter_store come straight after the ysf_download_ names and before
     * ysf_error_, by plain letter order (d, then em, en, er).
     */
    public static final int ysf_empty_text = 2131297717;
    public static final int ysf_enter_store = 2131297718;
    public static final int ysf_error_file_type = 2131297719;
    public static final int ysf_error_gif = 2131297720;
    public static final int ysf_error_no_video_activity = 2131297721;
    public static final int ysf_error_over_count = 2131297722;
    public static final int ysf_error_over_count_default = 2131297723;
    public static final int ysf_error_over_original_count = 2131297724;
    public static final int ysf_error_over_original_size = 2131297725;
    public static final int ysf_error_over_quality = 2131297726;
    public static final int ysf_error_type_conflict = 2131297727;
    public static final int ysf_error_under_quality = 2131297728;
    /**
     * The names beginning ysf_evaluation take the 27 values from 2131297729 through 2131297755,
     * the longest run here sharing that much of a prefix.
     */
    public static final int ysf_evaluation = 2131297729;
    public static final int ysf_evaluation_btn_submit = 2131297730;
    public static final int ysf_evaluation_btn_submitting = 2131297731;
    public static final int ysf_evaluation_bubble_btn_submit = 2131297732;
    public static final int ysf_evaluation_bubble_remark_tips = 2131297733;
    public static final int ysf_evaluation_common = 2131297734;
    public static final int ysf_evaluation_complete = 2131297735;
    public static final int ysf_evaluation_dialog_et_hint_remark = 2131297736;
    public static final int ysf_evaluation_dialog_message = 2131297737;
    public static final int ysf_evaluation_dialog_message_multi = 2131297738;
    public static final int ysf_evaluation_dissatisfied = 2131297739;
    public static final int ysf_evaluation_empty_label = 2131297740;
    public static final int ysf_evaluation_empty_remark = 2131297741;
    public static final int ysf_evaluation_error = 2131297742;
    public static final int ysf_evaluation_message_item_btn = 2131297743;
    public static final int ysf_evaluation_message_item_text = 2131297744;
    public static final int ysf_evaluation_modify = 2131297745;
    public static final int ysf_evaluation_msg_result_tip = 2131297746;
    public static final int ysf_evaluation_much_dissatisfied = 2131297747;
    public static final int ysf_evaluation_much_satisfied = 2131297748;
    public static final int ysf_evaluation_remark_done = 2131297749;
    public static final int ysf_evaluation_result_default_prefix = 2131297750;
    public static final int ysf_evaluation_result_suffix = 2131297751;
    public static final int ysf_evaluation_satisfied = 2131297752;
    /**
     * ysf_evaluation_time_out and ysf_evaluation_timeout differ only by one underscore, yet they
     * are two distinct fields with values 2131297753 and 2131297754, so a caller must name the
     * exact one it means.
     */
    public static final int ysf_evaluation_time_out = 2131297753;
    public static final int ysf_evaluation_timeout = 2131297754;
    public static final int ysf_evaluation_tips = 2131297755;
    public static final int ysf_exceed_limit_str = 2131297756;
    public static final int ysf_file_download = 2131297757;
    public static final int ysf_file_download_fail = 2131297758;
    public static final int ysf_file_download_file_size = 2131297759;
    public static final int ysf_file_download_progress = 2131297760;
    public static final int ysf_file_invalid = 2131297761;
    public static final int ysf_file_limit_str = 2131297762;
    public static final int ysf_file_open = 2131297763;
    public static final int ysf_file_open_fail = 2131297764;
    public static final int ysf_file_open_tips = 2131297765;
    public static final int ysf_file_out_of_date = 2131297766;
    public static final int ysf_group_status_toast = 2131297767;
    /**
     * ysf_im_choose_video is a separate field from ysf_choose_video at 2131297701, and ysf_im_
     * names sort ahead of ysf_image_ names because the underscore's code 95 is below the 97 of the
     * letter a.
     */
    public static final int ysf_im_choose_video = 2131297768;
    public static final int ysf_im_choose_video_file_size_too_large = 2131297769;
    public static final int ysf_image_download_failed = 2131297770;
    public static final int ysf_image_out_of_memory = 2131297771;
    public static final int ysf_image_retake = 2131297772;
    public static final int ysf_image_show_error = 2131297773;
    public static final int ysf_input_panel_photo = 2131297774;
    public static final int ysf_input_panel_take = 2131297775;
    /**
     * ysf_inputing_title follows both ysf_input_panel_ fields for the same reason: after the
     * shared letters input, an underscore sorts before the letter i.
     */
    public static final int ysf_inputing_title = 2131297776;
    public static final int ysf_is_send_video = 2131297777;
    public static final int ysf_leave_activity_label = 2131297778;
    public static final int ysf_leave_custom_field_commit_success = 2131297779;
    public static final int ysf_leave_menu_activity_label = 2131297780;
    public static final int ysf_leave_message = 2131297781;
    public static final int ysf_leave_msg_annex_toast = 2131297782;
    public static final int ysf_leave_msg_custom_field_abort_commit_confirm = 2131297783;
    public static final int ysf_leave_msg_delete_prompt = 2131297784;
    public static final int ysf_leave_msg_empty = 2131297785;
    public static final int ysf_leave_msg_input_hint = 2131297786;
    public static final int ysf_leave_msg_menu_item_all = 2131297787;
    public static final int ysf_leave_msg_menu_item_none = 2131297788;
    public static final int ysf_leave_msg_menu_required_tips = 2131297789;
    public static final int ysf_leave_msg_my_leave_msg = 2131297790;
    public static final int ysf_leave_msg_null_tip = 2131297791;
    public static final int ysf_leave_msg_process_hint = 2131297792;
    public static final int ysf_leave_msg_success_str = 2131297793;
    public static final int ysf_leave_msg_sure = 2131297794;
    public static final int ysf_leave_msg_title = 2131297795;
    public static final int ysf_loading = 2131297796;
    public static final int ysf_look_video_fail = 2131297797;
    public static final int ysf_look_video_fail_try_again = 2131297798;
    /**
     * ysf_matiss_activity_label stands as spelled; it comes before ysf_media_exception because a
     * sorts before e in the second letter after ysf_m.
     */
    public static final int ysf_matiss_activity_label = 2131297799;
    public static final int ysf_media_exception = 2131297800;
    public static final int ysf_menu_close_session = 2131297801;
    public static final int ysf_menu_request_staff = 2131297802;
    public static final int ysf_menu_request_vip_staff = 2131297803;
    public static final int ysf_menu_shop_name = 2131297804;
    public static final int ysf_message_new_message_tips = 2131297805;
    public static final int ysf_message_robot_evaluation_guide = 2131297806;
    public static final int ysf_message_robot_evaluation_hint = 2131297807;
    public static final int ysf_message_text_yidun_tips = 2131297808;
    /**
     * The ysf_msg_ names follow every ysf_message_ name because e in message sorts before s in
     * msg; the ysf_msg_notify_ fields fill 2131297812 through 2131297821.
     */
    public static final int ysf_msg_file_downloaded = 2131297809;
    public static final int ysf_msg_file_expired = 2131297810;
    public static final int ysf_msg_file_not_downloaded = 2131297811;
    public static final int ysf_msg_notify_audio = 2131297812;
    public static final int ysf_msg_notify_custom_default = 2131297813;
    public static final int ysf_msg_notify_custom_send = 2131297814;
    public static final int ysf_msg_notify_default_title = 2131297815;
    public static final int ysf_msg_notify_file = 2131297816;
    public static final int ysf_msg_notify_hide = 2131297817;
    public static final int ysf_msg_notify_image = 2131297818;
    public static final int ysf_msg_notify_location = 2131297819;
    public static final int ysf_msg_notify_multi_person = 2131297820;
    public static final int ysf_msg_notify_ticker_text = 2131297821;
    public static final int ysf_msg_quit_queue_failed = 2131297822;
    public static final int ysf_msg_quit_session_failed = 2131297823;
    public static final int ysf_msg_quit_session_tips = 2131297824;
    public static final int ysf_network_broken = 2131297825;
    public static final int ysf_network_error = 2131297826;
    /**
     * ysf_no at 2131297827 sorts before every ysf_no_permission_ and ysf_no_staff name by the
     * prefix rule; ysf_no, ysf_ok, ysf_yes, ysf_button_ok and ysf_cancel are each separate fields
     * with their own values.
     */
    public static final int ysf_no = 2131297827;
    public static final int ysf_no_permission_audio_error = 2131297828;
    public static final int ysf_no_permission_camera = 2131297829;
    public static final int ysf_no_permission_photo = 2131297830;
    public static final int ysf_no_permission_save_image = 2131297831;
    public static final int ysf_no_permission_send_audio = 2131297832;
    public static final int ysf_no_permission_video = 2131297833;
    public static final int ysf_no_staff = 2131297834;
    public static final int ysf_no_staff_disabled = 2131297835;
    public static final int ysf_ok = 2131297836;
    /**
     * ysf_pick_video_record sorts ahead of the ysf_picker_ names because the underscore after pick
     * comes before the e of picker.
     */
    public static final int ysf_photo_grid_capture = 2131297837;
    public static final int ysf_pick_video_record = 2131297838;
    public static final int ysf_picker_image_album_empty = 2131297839;
    public static final int ysf_picker_image_album_loading = 2131297840;
    public static final int ysf_picker_image_choose_from_photo_album = 2131297841;
    public static final int ysf_picker_image_error = 2131297842;
    public static final int ysf_picker_image_exceed_max_image_select = 2131297843;
    public static final int ysf_picker_image_folder = 2131297844;
    public static final int ysf_picker_image_folder_info = 2131297845;
    public static final int ysf_picker_image_preview = 2131297846;
    public static final int ysf_picker_image_preview_original = 2131297847;
    public static final int ysf_picker_image_preview_original_select = 2131297848;
    public static final int ysf_picker_image_sdcard_not_enough_error = 2131297849;
    public static final int ysf_picker_image_send_select = 2131297850;
    public static final int ysf_picker_video_from_photo_album = 2131297851;
    public static final int ysf_picture_save_fail = 2131297852;
    public static final int ysf_picture_save_to = 2131297853;
    /**
     * The eleven ysf_ptr_ fields take 2131297854 through 2131297864; ysf_ptr_load_succeed comes
     * before ysf_ptr_loading because load_ sorts before loadi.
     */
    public static final int ysf_ptr_load_completed = 2131297854;
    public static final int ysf_ptr_load_failed = 2131297855;
    public static final int ysf_ptr_load_succeed = 2131297856;
    public static final int ysf_ptr_loading = 2131297857;
    public static final int ysf_ptr_pull_to_load = 2131297858;
    public static final int ysf_ptr_pull_to_refresh = 2131297859;
    public static final int ysf_ptr_refresh_failed = 2131297860;
    public static final int ysf_ptr_refresh_succeed = 2131297861;
    public static final int ysf_ptr_refreshing = 2131297862;
    public static final int ysf_ptr_release_to_load = 2131297863;
    public static final int ysf_ptr_release_to_refresh = 2131297864;
    /**
     * The ysf_re_ names sort ahead of ysf_requesting_staff because the underscore's code 95 is
     * below the 113 of the letter q.
     */
    public static final int ysf_re_download_message = 2131297865;
    public static final int ysf_re_send_has_blank = 2131297866;
    public static final int ysf_re_send_message = 2131297867;
    public static final int ysf_requesting_staff = 2131297868;
    public static final int ysf_retry_connect = 2131297869;
    public static final int ysf_robot_answer_useful = 2131297870;
    public static final int ysf_robot_answer_useless = 2131297871;
    public static final int ysf_robot_evaluate_disable = 2131297872;
    public static final int ysf_save_to_device = 2131297873;
    public static final int ysf_selected_preview_activity_label = 2131297874;
    public static final int ysf_send = 2131297875;
    public static final int ysf_send_card_error = 2131297876;
    public static final int ysf_send_card_robot = 2131297877;
    public static final int ysf_send_message_disallow_as_requesting = 2131297878;
    public static final int ysf_send_string = 2131297879;
    public static final int ysf_service_in_queue = 2131297880;
    /**
     * ysf_service_in_queue_hide_length follows ysf_service_in_queue by the prefix rule, taking the
     * next value, 2131297881.
     */
    public static final int ysf_service_in_queue_hide_length = 2131297881;
    public static final int ysf_service_product_invalid = 2131297882;
    public static final int ysf_service_quit_queue = 2131297883;
    public static final int ysf_service_source_title_notification = 2131297884;
    public static final int ysf_service_title_default = 2131297885;
    public static final int ysf_some_error_happened = 2131297886;
    /**
     * ysf_staff_assigned and ysf_staff_assigned_with_group hold 2131297887 and 2131297888; the
     * longer name again follows its prefix.
     */
    public static final int ysf_staff_assigned = 2131297887;
    public static final int ysf_staff_assigned_with_group = 2131297888;
    public static final int ysf_staff_name_group = 2131297889;
    public static final int ysf_staff_withdrawal_str = 2131297890;
    public static final int ysf_start_camera_to_record_failed = 2131297891;
    public static final int ysf_stop_fail_maybe_stopped = 2131297892;
    public static final int ysf_transfer_staff_error = 2131297893;
    public static final int ysf_unknown_desc = 2131297894;
    public static final int ysf_unknown_title = 2131297895;
    public static final int ysf_video_exception = 2131297896;
    public static final int ysf_video_play = 2131297897;
    public static final int ysf_video_record = 2131297898;
    public static final int ysf_video_record_begin = 2131297899;
    public static final int ysf_video_record_short = 2131297900;
    public static final int ysf_video_record_symbol = 2131297901;
    public static final int ysf_video_save_fail = 2131297902;
    public static final int ysf_video_save_to = 2131297903;
    public static final int ysf_video_save_to_local = 2131297904;
    public static final int ysf_watch_picture_activity_label = 2131297905;
    /**
     * Ends the run; the largest value, 2131297906, stays below the int limit of 2147483647 by
     * 16185741, so every literal in this table fits in a signed 32-bit int without overflow.
     */
    public static final int ysf_yes = 2131297906;

    /**
     * Has an empty body and sets nothing; because every field is static, an instance reaches
     * nothing that a reference through the class name does not already reach.
     */
    public R$string() {
    }
}
