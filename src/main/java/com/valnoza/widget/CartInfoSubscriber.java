/*
 * Reads the JSON reply of a cart request and updates the product detail dialog. On code 100 it may
 * store the box count and update the cart badge, then either opens the dialog's alert or shows msg
 * and refreshes the VIP badge. Code 109 opens the size guide, and any other code only shows msg.
 */
package com.valnoza.widget;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class CartInfoSubscriber extends ResultSubscriber {
    final NewProductDetailBottomSheetDialog dialog;

    CartInfoSubscriber(NewProductDetailBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void handleResponse(JSONObject jsonObject) {
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        if (code == 100) {
            // Both fields come as strings inside "data", and NumberParser turns them into ints
            // before the checks below.
            int boxNum = NumberParser.parseInt(jsonObject.optJSONObject("data").optString("boxNum"));
            int isClosetFull = NumberParser.parseInt(jsonObject.optJSONObject("data").optString("closetFull"));
            if (boxNum > 0) {
                // The count is stored in AppConfig and the badge text is read back from there, so
                // the badge matches the shared config. A count of zero or less leaves both
                // unchanged.
                AppConfig.getInstance().setCurrentPage(boxNum);
                dialog.cartBadge.setText(String.valueOf(AppConfig.getInstance().getCurrentPage()));
            }

            if (isClosetFull == 1) {
                dialog.showAlertDialog();
            } else {
                ToastUtil.showToastCompat(dialog.activity, msg);
                dialog.updateVipBadge();
            }
        } else if (code == 109) {
            dialog.showSizeGuideDialog();
        } else {
            ToastUtil.showToastCompat(dialog.activity, msg);
        }
    }

    @Override
    protected void onError(ResultException ex) {
        ToastUtil.showToastCompat(dialog.activity, ex.getMsg());
    }

    @Override
    public void onNext(Object jsonObject) {
        handleResponse((JSONObject) jsonObject);
    }
}
