/*
 * Forwards each filter selection to DressFilterLinearLayout's otherListener as an item click,
 * passing the view and bean through unchanged.
 */
package com.valnoza.ui.view;

import android.view.View;

import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.widget.CustomizedFilterListener;

class DressFilterSecondaryClickForwarder implements CustomizedFilterListener {
    final DressFilterLinearLayout layout;

    DressFilterSecondaryClickForwarder(DressFilterLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFilterSelected(View view, CustomizedBean bean) {
        // Read at click time, so replacing or clearing otherListener on the layout takes effect on
        // the next click.
        if (layout.otherListener != null) {
            layout.otherListener.onItemClick(view, bean);
        }
    }
}
