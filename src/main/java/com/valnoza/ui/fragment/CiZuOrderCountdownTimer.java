/*
 * Drives per-row countdowns in the order history list of CiZuSuitHistoryFragment. On each tick it
 * walks the order items. For rows that have single-rent products and sit inside the layout
 * manager's visible range, it calls updateCountDown once per product, passing the row index, the
 * product index and the bean. Rows that are off screen or have no products are skipped. When the
 * timer runs out, the fragment reloads its data.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.CountDownTimer2;

import java.util.List;

class CiZuOrderCountdownTimer extends CountDownTimer2 {
   private final CiZuSuitHistoryFragment fragment;
   private final List<CiZuOrderDetailListBean.OrderDetailListBean> orderItems;

   /**
    * The list reference is kept as given, so items the caller later adds to or removes from it are
    * seen on the next tick.
    */
   CiZuOrderCountdownTimer(CiZuSuitHistoryFragment fragment, long millisInFuture, long countDownInterval,
                           List<CiZuOrderDetailListBean.OrderDetailListBean> orderItems) {
      super(millisInFuture, countDownInterval);

      this.fragment = fragment;
      this.orderItems = orderItems;
   }

   @Override
   public void onTick(long l) {
      try {
         for (int i = 0; i < orderItems.size(); i++) {
            CiZuOrderDetailListBean.OrderDetailListBean detailBean = orderItems.get(i);
            if (CommonUtils.isNotEmpty(detailBean.singleRentProductDetailList)) {
               // The loop index i is compared directly with adapter positions, so orderItems
               // indices must match the list's adapter positions. For example, if positions 2 to 5
               // are visible, only items 2 to 5 are updated.
               int firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
               int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
               if (i >= firstVisibleItem && i <= lastVisibleItem) {
                  for (int j = 0; j < detailBean.singleRentProductDetailList.size(); j++) {
                     SingleRentProductDetailListBean singleRentProductDetailListBean = detailBean.singleRentProductDetailList.get(j);

                     fragment.updateCountDown(i, j, singleRentProductDetailListBean);
                  }
               }
            }
         }
      } catch (Exception e) {
      }
   }

   @Override
   public void onFinish() {
      // When the countdown finishes, the fragment calls getDefaultData.
      fragment.getDefaultData();
   }
}
