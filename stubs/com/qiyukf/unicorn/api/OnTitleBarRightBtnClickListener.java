// Stand-in for Qiyu (NetEase) customer-service SDK interface com.qiyukf.unicorn.api.OnTitleBarRightBtnClickListener (not served on Maven Central).
package com.qiyukf.unicorn.api;

import android.app.Activity;

public interface OnTitleBarRightBtnClickListener {
    void onClick(Activity activity);
}
