/*
 * Caches a grid cell's day label and icon, so a recycled cell skips the lookups.
 */
package com.valnoza.widget.calendar.datepause;

import android.widget.ImageView;
import android.widget.TextView;

class DayViewHolder {
    TextView dayText;
    ImageView dayIcon;
}
