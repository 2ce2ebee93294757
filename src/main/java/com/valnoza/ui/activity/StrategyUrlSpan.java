/*
 * Clickable text span for the pricing strategy link. A tap opens the bean's strategyUrl through
 * NoticeHelper, and the link is drawn in a fixed blue-grey colour.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnoza.ui.bean.ProductPriceBean;
import com.valnoza.utils.NoticeHelper;

class StrategyUrlSpan extends ClickableSpan {
    final ConsignPriceConfirmActivity activity;
    final ProductPriceBean bean;

    StrategyUrlSpan(ConsignPriceConfirmActivity activity, ProductPriceBean productPriceBean) {
        this.activity = activity;
        this.bean = productPriceBean;
    }

    @Override
    public void onClick(View v) {
        NoticeHelper.openUrl(this.activity.mActivity, this.bean.strategyUrl);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Because super is not called, the platform's default underline and link colour are not
        // applied; only this colour is set.
        textPaint.setColor(Color.parseColor("#809FBB"));
    }
}
