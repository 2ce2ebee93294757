/*
 * Runnable that calls recreatePinnedShadow on the list each time it runs.
 */
package com.valnoza.widget;

class PinnedSectionUpdater implements Runnable {

    final PinnedSectionListView list;

    PinnedSectionUpdater(PinnedSectionListView listView) {
        super();
        list = listView;
    }

    @Override
    public void run() {
        list.recreatePinnedShadow();
    }
}
