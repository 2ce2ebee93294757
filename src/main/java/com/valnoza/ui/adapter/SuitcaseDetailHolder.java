/*
 * Extends the suitcase item holder with a footer block and its main and sub text, looked up once;
 * the parent constructor runs first and finds the shared item views.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class SuitcaseDetailHolder extends SuitcaseItemHolder {

    final SuitcaseAdapter adapter2;
    View footerView;
    TextView footerText;
    TextView footerSubText;

    public SuitcaseDetailHolder(SuitcaseAdapter adapter, View view) {
        super(adapter, view);
        this.adapter2 = adapter;
        footerView = view.findViewById(R.id.footer_layout);
        footerText = (TextView) view.findViewById(R.id.footer_text);
        footerSubText = (TextView) view.findViewById(R.id.footer_sub_text);
    }


}
