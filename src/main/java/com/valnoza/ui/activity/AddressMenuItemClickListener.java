/*
 * Deletes the address at the swiped item's position when a swipe-menu item reports direction 0.
 * Other directions do nothing, and false is always returned to the menu.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.swipemenu.SwipeMenu;
import com.valnoza.widget.swipemenu.SwipeMenuItemClickListener;

class AddressMenuItemClickListener implements SwipeMenuItemClickListener {
    final AddressActivity activity;

    AddressMenuItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(int itemPosition, SwipeMenu menu, int direction) {
        if (direction == 0) {
            this.activity.deleteAddress(itemPosition);
        }
        return false;
    }
}
