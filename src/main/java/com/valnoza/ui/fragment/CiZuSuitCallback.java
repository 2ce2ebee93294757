package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class CiZuSuitCallback extends ResultSubscriber<String> {

   private final CiZuSuitHistoryFragment fragment;

   CiZuSuitCallback(CiZuSuitHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onNext(String data) {
      handleResult(data);
   }


   @Override
   protected void onError(ResultException e) {
      ToastUtil.showAppToast(e.getMsg());
   }


   /**
    * The result string is never read: any success calls getDefaultData, while errors only show a
    * toast.
    */
   public void handleResult(String result) {
      fragment.getDefaultData();
   }

}
