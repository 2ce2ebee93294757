/*
 * Blue clickable span that opens the URL of the second protocol entry in the given activity.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnoza.ui.bean.ProtocalInfoBean;

final class SecondProtocolSpan extends ClickableSpan {

    final ProtocalInfoBean protocolInfo;

    final Activity activity;

    SecondProtocolSpan(ProtocalInfoBean protocolInfo, Activity activity) {
        this.protocolInfo = protocolInfo;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The size check makes a click do nothing when fewer than two entries exist; protocals
        // itself must still be non-null.
        if (protocolInfo.protocals.size() > 1) {
            NoticeHelper.openUrl(activity, protocolInfo.protocals.get(1).value);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Default link styling from super is kept, and then the color is forced to blue.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
    }
}
