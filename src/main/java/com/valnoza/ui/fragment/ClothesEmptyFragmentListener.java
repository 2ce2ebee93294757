/*
 * PanelController for NewClothesFragment with empty show and hide methods;
 * ClothesFragmentCallbacks extends it to forward both calls.
 */
package com.valnoza.ui.fragment;

class ClothesEmptyFragmentListener implements PanelController {
    final NewClothesFragment fragment;

    ClothesEmptyFragmentListener(NewClothesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPanel() {
    }

    @Override
    public void hidePanel() {
    }
}
