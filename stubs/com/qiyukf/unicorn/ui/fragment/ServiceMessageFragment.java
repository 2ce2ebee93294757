// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment (not served on Maven Central):
// the chat itself. No chat service can be reached here, so it shows no messages and leaves the back press to the screen.
package com.qiyukf.unicorn.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.qiyukf.unicorn.api.ConsultSource;

public class ServiceMessageFragment extends Fragment {
    public void setArguments(String title, ConsultSource source, View customMsgView) {
    }

    public boolean onBackPressed() {
        return false;
    }
}
