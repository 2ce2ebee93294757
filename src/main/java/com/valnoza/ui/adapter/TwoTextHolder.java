/*
 * Holds the two text views of a two-label row for reuse.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

class TwoTextHolder {
    TextView firstText;
    TextView secondText;
}
