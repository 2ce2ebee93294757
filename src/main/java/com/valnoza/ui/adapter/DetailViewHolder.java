/*
 * Groups five TextView references for one row and has no behavior of its own.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

class DetailViewHolder {

    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView fifthText;

}
