/*
 * Int IDs for custom view attributes, in three numeric runs: 2130772409 to 2130772412 for the
 * ysf_fnt group, 2130772509 to 2130772514 for the view-state group, and 2130772633 to 2130772637
 * for the ysf_siv group.
 */
package com.qiyukf.unicorn;

public final class R$attr {

    /**
     * Listed by name, not by value: customView (2130772513) is fifth in its run, after
     * loadingView, errorView, emptyView and noNetworkView.
     */
    public static final int customView = 2130772513;
    public static final int emptyView = 2130772511;
    public static final int errorView = 2130772510;
    public static final int loadingView = 2130772509;
    public static final int noNetworkView = 2130772512;
    public static final int requestView = 2130772514;
    public static final int ysf_fntMaxLines = 2130772412;
    public static final int ysf_fntText = 2130772409;
    public static final int ysf_fntTextColor = 2130772410;
    public static final int ysf_fntTextSize = 2130772411;
    /**
     * In this group ysf_siv_border_width holds the lowest ID (2130772633), although it is listed
     * third.
     */
    public static final int ysf_siv_border_color = 2130772634;
    public static final int ysf_siv_border_overlay = 2130772635;
    public static final int ysf_siv_border_width = 2130772633;
    public static final int ysf_siv_fill_color = 2130772636;
    public static final int ysf_siv_shape = 2130772637;
}
