/*
 * Forwards showPanel and hidePanel to NewClothesFragment, replacing the parent's empty versions.
 */
package com.valnoza.ui.fragment;

class ClothesFragmentCallbacks extends ClothesEmptyFragmentListener {
    final NewClothesFragment fragment;

    ClothesFragmentCallbacks(NewClothesFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void showPanel() {
        fragment.showPanel();
    }

    @Override
    public void hidePanel() {
        fragment.hidePanel();
    }
}
