/*
 * Keeps the end drawer on the look show screen locked while closed and unlocked while open, and
 * shifts the main content sideways as the drawer slides.
 */
package com.valnoza.ui.activity;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

class LookDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final NewPersonalLookShowActivity activity;

    LookDrawerListener(NewPersonalLookShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // While locked closed, the drawer cannot be swiped open and opens only from code; opening
        // it unlocks it so the user can swipe it shut.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // With a 300 px wide drawer at offset 0.5, the content moves 150 px; the negative sign
        // pushes it away from the end-side drawer.
        int moveWidth = (int) (drawerView.getMeasuredWidth() * slideOffset);
        activity.contentLayout.setTranslationX(-moveWidth);
    }
}
