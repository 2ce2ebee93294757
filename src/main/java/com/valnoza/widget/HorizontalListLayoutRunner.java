/*
 * Runnable whose only action is to request a new layout of the horizontal list.
 */
package com.valnoza.widget;

class HorizontalListLayoutRunner implements Runnable {

    final HorizontalListView listView;

    HorizontalListLayoutRunner(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
