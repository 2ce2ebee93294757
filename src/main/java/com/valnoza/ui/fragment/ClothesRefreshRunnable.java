/*
 * Runnable that resets to 0 the click counter of the fragment held by a
 * NewClothesTitleClickListener.
 */
package com.valnoza.ui.fragment;

class ClothesRefreshRunnable
        implements Runnable {
    final NewClothesTitleClickListener target;

    ClothesRefreshRunnable(NewClothesTitleClickListener target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.fragment.clickCount = 0;
    }
}
