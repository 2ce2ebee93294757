package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.valnoza.other.constant.ClosetReport;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.ActivityNavigator;

/**
 * Taps on the buy button of a RentProductHolder whose clothe can be bought: reports the tap when the
 * promotion bubble is showing, then opens the purchase of this rented clothe, the same as
 * CiZuSuitcaseingProductHolder's buy button.
 */
class CiZuSuitcaseingProductBuyClickListener implements View.OnClickListener {

    final RentProductHolder holder;
    final SingleRentProductDetailListBean bean;

    CiZuSuitcaseingProductBuyClickListener(RentProductHolder holder, SingleRentProductDetailListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The bubble is visible only when promotionBubbleInfo was non-null during binding, which
        // guards the bubbleType read.
        if (holder.countdownText.getVisibility() == View.VISIBLE) {
            ClosetReport.reportBuyInHand(bean.promotionBubbleInfo.bubbleType);
        }
        // The cast requires the item view's context to be an Activity.
        ActivityNavigator.openBuyClothesByOid((Activity) holder.context, bean.rentSubOrderId);
    }
}
