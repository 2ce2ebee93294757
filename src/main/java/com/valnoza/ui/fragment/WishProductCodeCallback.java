/*
 * Reads a status-coded JSON reply for the wish product fragment. Code 100 may update the badge
 * count and the parent WishFragment, then shows either the full dialog or the message. Code 109
 * opens the add-box dialog. Any other code, and a request error, show the message as a toast.
 */
package com.valnoza.ui.fragment;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class WishProductCodeCallback extends ResultSubscriber<JSONObject> {

   private final WishProductFragment fragment;

   WishProductCodeCallback(WishProductFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onNext(JSONObject data) {
      handleResponse(data);
   }

   @Override
   protected void onError(ResultException e) {
      ToastUtil.showToastCompat(fragment.mActivity, e.getMsg());
   }

   public void handleResponse(JSONObject response) {
      // optInt gives 0 and optString gives an empty string when the key is missing, so a reply
      // without a code takes the last branch.
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code == 100) {
         // 成功
         int boxNum = NumberParser.parseInt(response.optJSONObject("data").optString("boxNum"));
         int closetFull = NumberParser.parseInt(response.optJSONObject("data").optString("closetFull"));
         // Only a positive count updates the stored badge and the parent fragment; 0 leaves the
         // badge as it was.
         if (boxNum > 0) {
            AppConfig.getInstance().setBadgeCount(boxNum);
            // 更新橱窗数量
            if (fragment.getParentFragment() != null && fragment.getParentFragment() instanceof WishFragment) {
               WishFragment wishFragment = (WishFragment) fragment.getParentFragment();
               wishFragment.updateBadgeCount();
            }
         }
         // The message is shown only when closetFull is not 1. A full closet shows the dialog
         // instead.
         if (closetFull == 1) {
            fragment.showBoxFullDialog();
         } else {
            ToastUtil.showToastCompat(fragment.mActivity, msg);
         }

      } else if (code == 109) {
         fragment.showAddBoxDialog();
      } else {
         ToastUtil.showToastCompat(fragment.mActivity, msg);
      }
   }
}
