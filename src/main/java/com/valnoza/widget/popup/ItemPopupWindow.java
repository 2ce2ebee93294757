package com.valnoza.widget.popup;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** The action popup ({@link ActionPopup}) under the names one list uses: setSize, setGravity, setDirection. */
public class ItemPopupWindow extends ActionPopup {

    public ItemPopupWindow(Context context, int direction, ListAdapter adapter) {
        super(context, direction, adapter);
    }

    public void setSize(int width, int maxHeight, AdapterView.OnItemClickListener listener) {
        initList(width, maxHeight, listener);
    }

    public void setGravity(int position) {
        setHorizontalPosition(position);
    }

    public void setDirection(int direction) {
        setVerticalPosition(direction);
    }
}
