package com.valnoza.ui.activity;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import com.valnoza.utils.CommonUtils;

/**
 * Ties the filter drawer's lock mode to whether it is open: closing locks it shut, hides the
 * keyboard and resets the filter state, and opening unlocks it and tells filterView.
 */
class SellProductDrawerListener extends DrawerLayout.SimpleDrawerListener {

    final SellProductActivity activity;

    SellProductDrawerListener(SellProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {

        // Locked closed, the drawer can't be swiped open by the user and opens only from code.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        CommonUtils.hideKeyboard(activity.mActivity);

        activity.resetFilterState();

    }

    @Override
    public void onDrawerOpened(View drawerView) {

        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        activity.filterView.onOpened();

    }

}
