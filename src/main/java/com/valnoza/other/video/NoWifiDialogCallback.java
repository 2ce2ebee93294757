package com.valnoza.other.video;

import cn.jzvd.Jzvd;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

/**
 * Confirm handler for the no-wifi dialog. It calls startVideo() on the player that opened it.
 */
class NoWifiDialogCallback extends MaterialDialog.ButtonCallback {
    final MyJzvdStd owner;

    NoWifiDialogCallback(MyJzvdStd videoPlayer) {
        this.owner = videoPlayer;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        owner.startVideo();
        //全局控制是否提示 确定后不再提示.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        // The stored key makes later showWifiDialog() calls skip the dialog.
        DefaultInfoPrefs.getInstance().putBoolean(MyJzvdStd.noWifiTipKey, true);
    }
}
