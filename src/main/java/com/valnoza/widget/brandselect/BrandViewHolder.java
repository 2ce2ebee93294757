/*
 * Groups a nameView TextView and a checkView ImageView reference with no behavior of its own.
 */
package com.valnoza.widget.brandselect;

import android.widget.ImageView;
import android.widget.TextView;

class BrandViewHolder {
    TextView nameView;
    ImageView checkView;
}
