package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Holds a CiZuSuitHistoryCancelOrderClickListener and reaches the fragment through its fragment field.
 */
class CiZuCancelCallback extends ResultSubscriber<JSONObject> {

   private final CiZuSuitHistoryCancelOrderClickListener listener;

   CiZuCancelCallback(CiZuSuitHistoryCancelOrderClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void onNext(JSONObject data) {
      handleCancelResponse(data);
   }

   @Override
   protected void onError(ResultException e) {
      ToastUtil.showAppToastView(e.getMsg());
   }

   public void handleCancelResponse(JSONObject jsonObject) {
      JSONObject jsonObject1 = jsonObject.optJSONObject("data");
      // getDefaultData runs only when data exists and cancelResult is true. A missing data object or
      // a false result does nothing.
      if (jsonObject1 != null && jsonObject1.optBoolean("cancelResult")) {
         listener.fragment.getDefaultData();
      }
   }
}
