/*
 * Int resource IDs for the dimension resources: 54 entries numbered consecutively from 2131362022
 * to 2131362075, in the listed order, which is plain string order of the names. Each value is
 * therefore 2131362022 plus the number of entries above it.
 */
package com.qiyukf.unicorn;

public final class R$dimen {

    /**
     * Base of the run; ysf_avatar_size, two lines down, is 2131362024.
     */
    public static final int ysf_action_bar_height = 2131362022;
    public static final int ysf_album_item_height = 2131362023;
    public static final int ysf_avatar_size = 2131362024;
    public static final int ysf_bottom_component_margin_horizontal = 2131362025;
    public static final int ysf_bottom_component_margin_vertical = 2131362026;
    public static final int ysf_bubble_content_max_width = 2131362027;
    public static final int ysf_bubble_content_rich_image_max_width = 2131362028;
    public static final int ysf_bubble_head_margin_horizontal = 2131362029;
    public static final int ysf_bubble_layout_margin_side = 2131362030;
    public static final int ysf_bubble_margin_top = 2131362031;
    public static final int ysf_bubble_max_width = 2131362032;
    public static final int ysf_bubble_name_layout_margin_bottom = 2131362033;
    public static final int ysf_bubble_time_layout_margin_bottom = 2131362034;
    public static final int ysf_bubble_time_layout_margin_top = 2131362035;
    public static final int ysf_bubble_unread_tip_layout_margin_top = 2131362036;
    public static final int ysf_button_height = 2131362037;
    public static final int ysf_button_max_width = 2131362038;
    public static final int ysf_button_small_height = 2131362039;
    public static final int ysf_dialog_radius = 2131362040;
    public static final int ysf_dialog_width = 2131362041;
    public static final int ysf_divider_height = 2131362042;
    public static final int ysf_grid_expected_size = 2131362043;
    public static final int ysf_input_panel_image_margin_bottom = 2131362044;
    public static final int ysf_input_panel_image_margin_top = 2131362045;
    public static final int ysf_input_send_button_corner = 2131362046;
    public static final int ysf_input_send_button_padding_hor = 2131362047;
    public static final int ysf_input_send_button_padding_ver = 2131362048;
    public static final int ysf_media_grid_size = 2131362049;
    public static final int ysf_media_grid_spacing = 2131362050;
    public static final int ysf_message_action_list_height = 2131362051;
    public static final int ysf_message_action_list_height_modify = 2131362052;
    public static final int ysf_message_faq_list_height = 2131362053;
    public static final int ysf_message_input_height = 2131362054;
    public static final int ysf_message_thumb_corner = 2131362055;
    /**
     * The text-size group runs from 2131362056 to 2131362072 in string order, so the numeric
     * suffixes do not appear in numeric order.
     */
    public static final int ysf_text_size_10 = 2131362056;
    public static final int ysf_text_size_11 = 2131362057;
    public static final int ysf_text_size_12 = 2131362058;
    public static final int ysf_text_size_13 = 2131362059;
    public static final int ysf_text_size_14 = 2131362060;
    public static final int ysf_text_size_15 = 2131362061;
    public static final int ysf_text_size_16 = 2131362062;
    /**
     * ysf_text_size_16sp sorts between ysf_text_size_16 and ysf_text_size_17, so it takes
     * 2131362063 and ysf_text_size_17 moves to 2131362064.
     */
    public static final int ysf_text_size_16sp = 2131362063;
    public static final int ysf_text_size_17 = 2131362064;
    public static final int ysf_text_size_18 = 2131362065;
    public static final int ysf_text_size_19 = 2131362066;
    public static final int ysf_text_size_20 = 2131362067;
    public static final int ysf_text_size_21 = 2131362068;
    public static final int ysf_text_size_22 = 2131362069;
    public static final int ysf_text_size_23 = 2131362070;
    public static final int ysf_text_size_24 = 2131362071;
    /**
     * ysf_text_size_9 sorts after ysf_text_size_24 because the character 9 follows 2, so it gets
     * 2131362072, the highest text-size ID rather than the lowest.
     */
    public static final int ysf_text_size_9 = 2131362072;
    /**
     * The three title-bar entries close the run with 2131362073 to 2131362075.
     */
    public static final int ysf_title_bar_height = 2131362073;
    public static final int ysf_title_bar_icon_size = 2131362074;
    public static final int ysf_title_bar_text_size = 2131362075;
}
