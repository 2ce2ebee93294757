/*
 * Clickable text span that opens the activity's policyUrl when tapped.
 */
package com.valnoza.ui.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnoza.R;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.ResourceUtils;

class BuyClothesAgreementSpan extends ClickableSpan {

    final BuyClothesActivity activity;

    BuyClothesAgreementSpan(BuyClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        NoticeHelper.openUrl(activity.mActivity, activity.policyUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call runs first to keep the default link styling, and only the colour is then
        // replaced.
        super.updateDrawState(ds);
        ds.setColor(ResourceUtils.getColor(R.color.yes_package_price));
    }
}
