/*
 * Holds eleven ysf_ int constants with consecutive values from 2131427778 to 2131427788 and an
 * empty public constructor; each value is a compile-time constant that readers embed when
 * compiled.
 */
package com.qiyukf.unicorn;

public final class R$style {
    public static final int ysf_dialog_default_style = 2131427778;
    public static final int ysf_dialog_window_animation_style = 2131427779;
    public static final int ysf_form_dialog_style = 2131427780;
    public static final int ysf_horizontal_light_thin_divider = 2131427781;
    public static final int ysf_leave_msg_field_list_item_value = 2131427782;
    public static final int ysf_leave_msg_theme = 2131427783;
    public static final int ysf_list_view = 2131427784;
    public static final int ysf_media_select_theme = 2131427785;
    public static final int ysf_popup_dialog_style = 2131427786;
    public static final int ysf_product_dialogWindowAnim = 2131427787;
    public static final int ysf_window_theme = 2131427788;

    public R$style() {
    }
}
