/*
 * Listens for unread count changes from the Unicorn SDK and posts a ClothesUnreadRunnable to the
 * UI thread; the count itself is not passed on.
 */
package com.valnoza.ui.fragment;

import com.qiyukf.unicorn.api.UnreadCountChangeListener;

class ClothesUnreadListener implements UnreadCountChangeListener {
    final NewClothesFragment fragment;

    ClothesUnreadListener(NewClothesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onUnreadCountChange(int i)
    {
        fragment.mActivity.runOnUiThread(new ClothesUnreadRunnable(this));
    }
}
