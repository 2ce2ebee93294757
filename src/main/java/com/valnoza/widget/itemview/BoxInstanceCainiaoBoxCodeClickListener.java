/*
 * When the view sits in an Activity, opens the box code's introduction URL or, if that URL is null
 * or empty, falls back to the revert-done screen for the order.
 */
package com.valnoza.widget.itemview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;

class BoxInstanceCainiaoBoxCodeClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final BoxListBean bean;
    BoxInstanceCainiaoBoxCodeClickListener(BoxInstanceView view1, BoxListBean boxlistbean) {
        view = view1;
        bean = boxlistbean;
    }

    @Override
    public void onClick(View view1) {
        // Any other context ignores the click, because the URL branch needs an Activity to cast
        // to.
        if (view.getContext() instanceof Activity) {
            // TextUtils.isEmpty treats null and "" alike, so both take the revert-done fallback;
            // boxCodeInfo itself must be non-null or this line throws.
            if (TextUtils.isEmpty(bean.boxCodeInfo.cainiaoIntroductionUrl)) {
                NavigationUtils.openRevertDone(view.getContext(), NumberParser.parseLong(bean.orderInfoId),false);
            } else {
                // 有介绍页 url 时跳转到该 url
                NoticeHelper.openUrl((Activity) view.getContext(), bean.boxCodeInfo.cainiaoIntroductionUrl);
            }
        }
    }
}
