// Stand-in for Qiyu (NetEase) customer-service SDK interface com.qiyukf.unicorn.api.OnMessageItemClickListener (not served on Maven Central).
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
