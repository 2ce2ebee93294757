// Stand-in for the GrowingIO SDK (com.growingio.android:vds-android-agent, not on Maven Central): class com.growingio.android.sdk.agent.VdsAgent,
// the calls GrowingIO's build plugin weaves into the app. Analytics: accepts and drops. setWebChromeClient does what the
// woven-over call did: it sets the client on the web view.
package com.growingio.android.sdk.agent;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;

public class VdsAgent {
    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
