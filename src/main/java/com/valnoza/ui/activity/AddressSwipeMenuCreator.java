/*
 * Builds the swipe menu for each row of the address list. Each row gets one action, 85dp wide
 * after dp2px converts it to pixels for the screen, with the unselected swipe colour as background
 * and the delete icon.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.swipemenu.SwipeMenu;
import com.valnoza.widget.swipemenu.SwipeMenuCreator;
import com.valnoza.widget.swipemenu.SwipeMenuItem;

class AddressSwipeMenuCreator implements SwipeMenuCreator {

    final AddressActivity activity;

    AddressSwipeMenuCreator(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem editItem = new SwipeMenuItem(activity.mActivity);
        editItem.setWidth(CommonUtils.dp2px(activity.mActivity, 85.0F));
        editItem.setBackground(R.color.swipe_unselected);
        editItem.setIcon(R.drawable.customer_banner_delete);
        menu.addMenuItem(editItem);
    }
}
