/*
 * Holds the child views of one box cloth row so getView can refill them without repeated lookups.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BoxClothViewHolder {
    ImageView thumbnail;
    TextView brandText;
    TextView nameText;
    TextView sizeText;
    TextView delayText;
    View dividerView;
}
