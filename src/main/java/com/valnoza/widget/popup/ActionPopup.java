package com.valnoza.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A small list of actions in a popup next to an anchor view. Direction: 0 above the anchor, 1 below it, 2 where there
 * is room (below first). Horizontal position: 1 the anchor's left edge, 3 its right edge, otherwise centred on it.
 */
public class ActionPopup {

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;

    final Context context;
    final ListAdapter adapter;
    PopupWindow window;
    int direction;
    int horizontalPosition = 2;
    private int width;
    private int maxHeight;

    public ActionPopup(Context context, int direction, ListAdapter adapter) {
        this.context = context;
        this.direction = direction;
        this.adapter = adapter;
    }

    /** Builds the list: its width, its greatest height (px) and what a tap on an item does. */
    public void initList(int width, int maxHeight, AdapterView.OnItemClickListener listener) {
        this.width = width;
        this.maxHeight = maxHeight;
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setVerticalScrollBarEnabled(false);
        list.setOnItemClickListener(listener);
        list.setDivider(null);
        list.setBackgroundColor(0xffffffff);
        window = new PopupWindow(list, width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
    }

    /** Same as {@link #initList}. */
    public void setup(int width, int maxHeight, AdapterView.OnItemClickListener listener) {
        initList(width, maxHeight, listener);
    }

    public void setHorizontalPosition(int position) {
        horizontalPosition = position;
    }

    public void setHorizontalGravity(int position) {
        setHorizontalPosition(position);
    }

    public void setVerticalPosition(int direction) {
        this.direction = direction;
    }

    public void setVerticalGravity(int direction) {
        setVerticalPosition(direction);
    }

    public void showOnAnchor(View anchor) {
        if (window == null) {
            return;
        }
        View content = window.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        int height = Math.min(maxHeight, content.getMeasuredHeight());
        window.setHeight(height);

        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        int x;
        if (horizontalPosition == 1) {
            x = loc[0];
        } else if (horizontalPosition == 3) {
            x = loc[0] + anchor.getWidth() - width;
        } else {
            x = loc[0] + (anchor.getWidth() - width) / 2;
        }
        boolean below = direction == DIRECTION_BOTTOM
                || (direction == DIRECTION_NONE && loc[1] + anchor.getHeight() + height <= frame.bottom);
        int y = below ? loc[1] + anchor.getHeight() : loc[1] - height;
        window.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    /** Same as {@link #showOnAnchor}. */
    public void show(View anchor) {
        showOnAnchor(anchor);
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }
}
