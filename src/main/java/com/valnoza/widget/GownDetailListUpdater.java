/*
 * Runnable that refills the dialog's own rent-day list in place with the received items, then
 * tells the date adapter to redraw all rows.
 */
package com.valnoza.widget;

import java.util.List;

class GownDetailListUpdater implements Runnable {

    final GownDetailDataSubscriber owner;

    final List items;

    GownDetailListUpdater(GownDetailDataSubscriber owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        this.owner.dialog.rentDays.clear();
        this.owner.dialog.rentDays.addAll(this.items);
        this.owner.dialog.dateAdapter.notifyDataSetChanged();
    }
}
