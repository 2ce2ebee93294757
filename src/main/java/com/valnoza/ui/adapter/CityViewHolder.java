/*
 * Caches a city row's name text and divider; the divider stays null for header rows.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.TextView;

class CityViewHolder {
    final CityAdapter adapter;
    TextView cityName;
    View divider;

    CityViewHolder(CityAdapter adapter) {
        this.adapter = adapter;
    }
}
