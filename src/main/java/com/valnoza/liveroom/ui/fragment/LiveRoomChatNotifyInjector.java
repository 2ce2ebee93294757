/*
 * Binds each string item of a SlimAdapter list to its row by setting it as the text of the row's
 * msg_tv view.
 */
package com.valnoza.liveroom.ui.fragment;

import android.widget.TextView;

import com.valnoza.R;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class LiveRoomChatNotifyInjector implements SlimInjector<String> {
    final LiveRoomChatFragment fragment;

    LiveRoomChatNotifyInjector(LiveRoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInject(String data, IViewInjector injector) {
        ((TextView) injector.findViewById(R.id.msg_tv)).setText(data);
    }
}
