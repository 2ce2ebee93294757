/*
 * Clickable span for strategy text in ConsignChangePriceConfirmActivity. A tap opens the bean's
 * strategyUrl through NoticeHelper, and the link styling is replaced by a fixed colour.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnoza.ui.bean.ProductChangePriceBean;
import com.valnoza.utils.NoticeHelper;

class ConsignStrategyClickableSpan extends ClickableSpan {
    final ConsignChangePriceConfirmActivity activity;
    final ProductChangePriceBean bean;

    ConsignStrategyClickableSpan(ConsignChangePriceConfirmActivity activity, ProductChangePriceBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View widget) {
        NoticeHelper.openUrl(activity.mActivity, bean.strategyUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so only this colour is applied to the span.
        ds.setColor(Color.parseColor("#809FBB"));
    }
}
