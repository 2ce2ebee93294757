/*
 * Click handler that toggles the layout's selected state and enables the button to match, so the
 * button is usable only while the layout is selected.
 */
package com.valnoza.utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

final class NoticeToggleListener implements View.OnClickListener {
    final LinearLayout layout;
    final Button button;

    NoticeToggleListener(LinearLayout layout, Button button) {
        this.layout = layout;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        layout.setSelected(!layout.isSelected());
        // This reads isSelected after the flip, so the button matches the new state.
        button.setEnabled(layout.isSelected());
    }
}
