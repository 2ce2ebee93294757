/*
 * Handles a tap on a seckill cell's image: it reports an event with item type 8, the row's
 * collection id and 1-based row position, then opens the cell's URL. A JSONException only skips
 * the report, and the adapter's context must be an Activity for the cast.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.NoticeJumpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SecKillItemClickListener implements View.OnClickListener {
    final SecKillItemBinder binder;
    final HomeSerarchItemBean bean;

    SecKillItemClickListener(SecKillItemBinder binder, HomeSerarchItemBean bean) {
        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("$element_type", "HomeClickReport");
            jsonObject.put("homeCollectionId", binder.item.id);
            jsonObject.put("homeIndexPath", binder.position + 1);
            jsonObject.put("homeItemType", "8");
            jsonObject.put("home_test", AppConfig.getInstance().getHomePageRoute());
            SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
        } catch (JSONException e) {
        }
        //H5 广告跳转
        NoticeJumpHelper.openUrl((Activity) binder.adapter.context, bean.url);
    }
}
