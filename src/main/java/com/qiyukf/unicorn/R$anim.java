/*
 * Int IDs for four animation resources, each matching its entry in the app's packaged resource
 * table.
 */
package com.qiyukf.unicorn;

public final class R$anim {

    public static final int dialog_lower = 2131034138;
    public static final int dialog_upper = 2131034139;
    public static final int ysf_anim_popup_in = 2131034170;
    public static final int ysf_anim_popup_out = 2131034171;
}
