/*
 * Holds the single text view of a plain text row.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

class TextHolder {
    TextView text;
}
