/*
 * Reads a JSON reply to a box request made by RecommendActivity and uses its code and data to
 * choose one outcome: a full-box dialog, an add-box dialog or a toast. Request errors also end in
 * a toast of the error message.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class BoxResultSubscriber extends ResultSubscriber {
    final RecommendActivity activity;

    BoxResultSubscriber(RecommendActivity activity1) {
        activity = activity1;
    }

    public void handleBoxResponse(JSONObject jsonObject) {
        int i = jsonObject.optInt("code");
        String s = jsonObject.optString("msg");
        // Code 100 parses boxNum and closetFull from the data strings. A positive boxNum becomes
        // the current page, and a closetFull of 1 shows the full dialog instead of the msg toast.
        if (i == 100) {
            int j = NumberParser.parseInt(jsonObject.optJSONObject("data").optString("boxNum"));
            int k = NumberParser.parseInt(jsonObject.optJSONObject("data").optString("closetFull"));
            if (j > 0)
                AppConfig.getInstance().setCurrentPage(j);
            if (k == 1)
                activity.showBoxFullDialog();
            else
                ToastUtil.showToastCompat(activity.mActivity, s);
        } else if (i == 109) {
            activity.showAddBoxDialog();
        } else {
            ToastUtil.showToastCompat(activity.mActivity, s);
        }
    }

    @Override
    protected void onError(ResultException resultException) {
        ToastUtil.showToastCompat(activity.mActivity, resultException.getMsg());
    }

    @Override
    public void onNext(Object obj) {
        handleBoxResponse((JSONObject) obj);
    }
}
