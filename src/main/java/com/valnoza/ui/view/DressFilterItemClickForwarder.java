/*
 * Forwards each filter selection from a CustomizedFilterListener source to
 * DressFilterLinearLayout's commonListener as an item click, with the same view and bean.
 */
package com.valnoza.ui.view;

import android.view.View;

import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.widget.CustomizedFilterListener;

class DressFilterItemClickForwarder implements CustomizedFilterListener {
    final DressFilterLinearLayout layout;

    DressFilterItemClickForwarder(DressFilterLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFilterSelected(View view, CustomizedBean customizedBean) {
        // The listener is read at click time, so one set on the layout after this forwarder was
        // built still receives clicks, and a null one drops them.
        if (layout.commonListener != null) {
            layout.commonListener.onItemClick(view, customizedBean);
        }
    }
}
