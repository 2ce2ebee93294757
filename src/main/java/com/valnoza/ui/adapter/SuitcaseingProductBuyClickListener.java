/*
 * Handles the buy button of a box product row. Only products flagged as buyable open the settle
 * screen for their stock id, and a report is sent first when the row's countdown is showing.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.valnoza.other.constant.ClosetReport;
import com.valnoza.ui.activity.SuitcasingClothesSettleActivity;
import com.valnoza.ui.bean.BoxDetailInfoBean;

/**
 * Description : 商品购买按钮
 */

class SuitcaseingProductBuyClickListener implements View.OnClickListener {
    final BoxProductAdapter adapter;
    final BoxDetailInfoBean bean;
    final BoxProductViewHolder holder;

    SuitcaseingProductBuyClickListener(BoxProductAdapter boxProductAdapter, BoxDetailInfoBean bean, BoxProductViewHolder boxProductViewHolder) {
        this.adapter = boxProductAdapter;
        this.bean = bean;
        this.holder = boxProductViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 1 makes the tap do nothing, so neither the report nor the
        // navigation happens.
        if (bean.isCanBuy == 1) {
            //购买

            if (holder.countdownText.getVisibility() == View.VISIBLE) {
                //上报
                ClosetReport.reportBuyInHand(bean.promotionBubbleInfo.bubbleType);
            }


            // Reached for every buyable product, whether or not the countdown is showing. The
            // report above depends on the countdown view's visibility at the moment of the tap,
            // and it reads the bubble type from promotionBubbleInfo.
            SuitcasingClothesSettleActivity.start(adapter.context, bean.productStockId);
        }
    }
}
