/*
 * Applies a choice from SysInfoActivity's server list dialog: it stores a base URL preference,
 * relabels the server row and asks the user to restart.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ToastUtil;

class ServerSelectListener implements MaterialDialog.ListCallback {
    final SysInfoActivity activity;
    final String[] items;

    ServerSelectListener(SysInfoActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Positions 0, 1 and 2 each write a different URL under api_base_url. Any other position
        // leaves the preference unchanged but still relabels the row. items must have an entry at
        // position.
        if(position == 0) {
            DefaultInfoPrefs.getInstance().putString("api_base_url", "https://api.service.example/gw/");
        } else if(position == 1) {
            DefaultInfoPrefs.getInstance().putString("api_base_url", "http://testapi.service.example/gw/");
        } else if(position == 2) {
            DefaultInfoPrefs.getInstance().putString("api_base_url", "http://stageapi.service.example/gw/");
        }

        this.activity.serverNameText.setText("切换服务器(" + this.items[position] + ")");
        // The toast asks for an app restart; nothing here applies the new URL to the running
        // session.
        ToastUtil.showAppToast("切换成功，重启app生效");
    }
}
