/*
 * Clickable span that opens the purchase agreement screen for the current order and draws the link
 * in a fixed color resource.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnoza.utils.ResourceUtils;

class BuyAgreementClickableSpan extends ClickableSpan {
    final SuitcasingClothesBuyActivity activity;

    BuyAgreementClickableSpan(SuitcasingClothesBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes orderResult.contract, which GenerateOrderSubscriber fills in. orderResult must be
        // set before a click, or this line throws.
        Intent intent = new Intent(this.activity.mActivity, BuyClothesAgreementActivity.class);
        intent.putExtra("agreement", this.activity.orderResult.contract);
        this.activity.startActivityForResult(intent, 256);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The super call keeps the default link styling; the color is overridden after it.
        super.updateDrawState(paint);
        paint.setColor(ResourceUtils.getColor(2131623964));
    }
}
