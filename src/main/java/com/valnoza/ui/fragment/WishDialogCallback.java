/*
 * Handles the buttons of a WishFragment dialog. The positive button does nothing; the negative one
 * sends a subscribe event through ApiRequester with fixed values and the fragment's toString().
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.network.ApiRequester;

class WishDialogCallback extends MaterialDialog.ButtonCallback {
    private final WishFragment fragment;

    WishDialogCallback(WishFragment wishFragment) {
        this.fragment = wishFragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        ApiRequester.getInstance().subscribeEvent(3, 0L, 0, fragment.toString());
    }
}
