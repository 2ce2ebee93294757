/*
 * Interprets the raw JSON reply to a box-info request on the wish-arrival screen by its code
 * field. Code 100 is handled as success, 109 opens the add-box dialog, and any other code toasts
 * msg.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class WishArriverBoxInfoCallback extends ResultSubscriber {
    final WishArriverActivity activity;

    WishArriverBoxInfoCallback(WishArriverActivity activity) {
        this.activity = activity;
    }

    public void handleBoxInfo(JSONObject object) {

        int code = object.optInt("code");
        String msg = object.optString("msg");
        if (code == 100) {
            // boxNum and closetFull arrive as strings inside data and are converted with
            // NumberParser.parseInt.
            int pastBoxNum = NumberParser.parseInt(object.optJSONObject("data").optString("boxNum"));
            int closetFull = NumberParser.parseInt(object.optJSONObject("data").optString("closetFull"));
            // Only a positive boxNum updates AppConfig's current page and the badge, and the badge
            // text is read back from AppConfig. For example, code 100 with boxNum "3" and
            // closetFull "0" sets the page and badge to 3 and then toasts msg.
            if (pastBoxNum > 0) {
                AppConfig.getInstance().setCurrentPage(pastBoxNum);
                activity.badgeView.setText(String.valueOf(AppConfig.getInstance().getCurrentPage()));
            }
            // A closetFull of 1 shows the box-full dialog instead of the toast.
            if (closetFull == 1) {
                activity.showBoxFullDialog();
            } else {
                ToastUtil.showToastCompat(activity.mActivity, msg);
            }
        } else if (code == 109) {
            activity.showAddBoxDialog();
        } else {
            ToastUtil.showToastCompat(activity.mActivity, msg);
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleBoxInfo((JSONObject) o);
    }
}
