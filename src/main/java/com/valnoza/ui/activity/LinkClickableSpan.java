/*
 * Turns a run of text on the look show screen into a tappable link that opens its url through
 * NoticeHelper.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnoza.utils.NoticeHelper;

class LinkClickableSpan extends ClickableSpan {

    final String url;
    final NewPersonalLookShowActivity activity;

    LinkClickableSpan(NewPersonalLookShowActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        NoticeHelper.openUrl(activity.mActivity, url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the colour is set and super is not called, so ClickableSpan's default underline and
        // link colour are not applied.
        ds.setColor(Color.parseColor("#ff6a00"));//设置文字颜色
    }
}
