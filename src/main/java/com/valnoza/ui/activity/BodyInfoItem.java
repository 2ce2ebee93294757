package com.valnoza.ui.activity;

/**
 * Represents one selectable row. selected starts false and is set by the card click listener
 * (BodyInfoItemClickListener), which clears the others.
 */
class BodyInfoItem {
    final BodyInfoActivity activity;
    boolean selected;
    String title;
    String subtitle;
    int iconRes;

    public BodyInfoItem(BodyInfoActivity activity, String title, String subtitle, int iconRes) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
    }
}
