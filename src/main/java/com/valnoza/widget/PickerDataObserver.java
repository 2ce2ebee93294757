/*
 * Keeps a horizontal picker's children in step with its adapter. A change rebuilds them through
 * populateChildren, and an invalidation empties the picker's first child.
 */
package com.valnoza.widget;

import android.database.DataSetObserver;
import android.view.ViewGroup;

class PickerDataObserver extends DataSetObserver {
    final TXHorizontalPickerView pickerView;

    PickerDataObserver(TXHorizontalPickerView pickerView) {
        super();
        this.pickerView = pickerView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.pickerView.populateChildren();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        // The picker's first child must be the ViewGroup that holds the items, or this cast fails.
        ViewGroup container = (ViewGroup) this.pickerView.getChildAt(0);
        container.removeAllViews();
    }
}
