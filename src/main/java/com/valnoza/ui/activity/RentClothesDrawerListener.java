/*
 * Keeps RentClothesActivity's drawer locked while it is closed and unlocked while it is open. Once
 * open it can be closed by swipe, but while closed it cannot be swiped open by the user. Slide and
 * state changes are ignored.
 */
package com.valnoza.ui.activity;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

class RentClothesDrawerListener implements DrawerLayout.DrawerListener {

    final RentClothesActivity activity;

    RentClothesDrawerListener(RentClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Drawer完全展开
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Drawer完全关闭
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
