/*
 * CountDownListener tied to NewClothesFragment whose tick and finish handlers are both empty, so
 * it reacts to no countdown event.
 */
package com.valnoza.ui.fragment;

import com.valnoza.utils.CountDownListener;

class ClothesEmptyListener
        implements CountDownListener {
    final NewClothesFragment fragment;

    ClothesEmptyListener(NewClothesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long l) {
    }
}
