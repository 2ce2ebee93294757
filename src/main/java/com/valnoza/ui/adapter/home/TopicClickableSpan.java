/*
 * Span that opens its URL in the holder's activity when clicked and draws the linked text in a
 * fixed orange.
 */
package com.valnoza.ui.adapter.home;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnoza.utils.NoticeHelper;

/**
 * 超链接跳转
 */
class TopicClickableSpan extends ClickableSpan {

    final TypeLookHolder holder;
    final String url;

    TopicClickableSpan(TypeLookHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        NoticeHelper.openUrl(holder.activity, url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Because super is not called, only the color is set and the default link underline is not
        // applied.
        ds.setColor(Color.parseColor("#ff6a00"));
    }
}
