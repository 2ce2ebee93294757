/*
 * Clickable span that draws its text in blue and, when clicked, opens the URL of the first
 * protocol entry in the given activity.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnoza.ui.bean.ProtocalInfoBean;

final class FirstProtocolSpan extends ClickableSpan {

    final Activity activity;

    final ProtocalInfoBean protocolInfo;

    FirstProtocolSpan(Activity activity, ProtocalInfoBean protocolInfo) {
        this.activity = activity;
        this.protocolInfo = protocolInfo;
    }

    @Override
    public void onClick(View widget) {
        // protocals must hold at least one entry when the span is clicked, or get(0) throws.
        NoticeHelper.openUrl(activity, protocolInfo.protocals.get(0).value);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first, then only the color is overridden.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
    }
}
