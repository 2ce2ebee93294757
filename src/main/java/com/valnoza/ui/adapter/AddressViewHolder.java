/*
 * Caches the text views and check image of one address row.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {
    TextView nameView;
    TextView phoneView;
    TextView regionView;
    TextView addressView;
    ImageView checkView;
}
