/*
 * Takes the result of the order detail request for CiZuSuitHistoryFragment. A successful result
 * goes to handleOrderDetail, which fills the list or shows the empty layout. A failed request only
 * calls refreshData, so the view changes and endNetAssessData are not reached on that path.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.utils.CommonUtils;

class CiZuOrderDetailCallback extends ResultSubscriber<CiZuOrderDetailListBean> {

   private final CiZuSuitHistoryFragment fragment;

   CiZuOrderDetailCallback(CiZuSuitHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onNext(CiZuOrderDetailListBean data) {
      handleOrderDetail(data);
   }

   @Override
   protected void onError(ResultException e) {
      fragment.refreshData();
   }

   /**
    * A non-empty list goes to refreshOrderList; an empty list hides the list and shows the empty
    * layout. Both paths end with endNetAssessData.
    */
   public void handleOrderDetail(CiZuOrderDetailListBean result) {
      if (CommonUtils.isNotEmpty(result.orderDetailList)) {
         fragment.refreshOrderList(result.orderDetailList);
      } else {
         fragment.recyclerView.setVisibility(View.GONE);
         fragment.emptyLayout.setVisibility(View.VISIBLE);
      }
      fragment.endNetAssessData();
   }
}
