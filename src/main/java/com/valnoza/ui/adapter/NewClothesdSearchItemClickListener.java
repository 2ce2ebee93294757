/*
 * Handles a tap on an entry inside a home search section. An entry with a non-negative sort and a
 * non-empty URL whose jumpNativeType query parameter is "79" goes to the adapter's loadCallback
 * instead of a page. Every other case opens the URL. A "$AppClick" event is then reported in every
 * branch, and the Sensors Data click aspect runs in a finally block.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.NoticeHelper;

import org.json.JSONException;
import org.json.JSONObject;

class NewClothesdSearchItemClickListener implements View.OnClickListener {
    final SearchItemBinder holder;
    /**
     * Must be an element of holder.item.searchItems for the reported index to be meaningful.
     */
    final HomeSerarchItemBean searchItem;
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewClothesdAdapter.java", NewClothesdSearchItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewClothesdSearchItemClickListener", "android.view.View", "v", "", "void"), 448);
    }

    NewClothesdSearchItemClickListener(SearchItemBinder binder, HomeSerarchItemBean searchItem) {
        this.holder = binder;
        this.searchItem = searchItem;
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // Both conditions are needed before parsing: an empty URL or a sort of -1 or less
                // skips the query lookup and goes straight to openUrl.
                if (searchItem.sort > -1 && !TextUtils.isEmpty(searchItem.url)) {

                    // getQueryParameter returns null when the parameter is absent, and the equals
                    // check then fails safely into openUrl.
                    String jumpNativeType = Uri.parse(searchItem.url).getQueryParameter("jumpNativeType");
                    if ("79".equals(jumpNativeType)) {
                        // The load path passes the binder's position, not the entry's index, and
                        // does nothing when no callback is set.
                        if (holder.adapter.loadCallback != null)
                            holder.adapter.loadCallback.onLoad(v, holder.position);

                    } else {
                        NoticeHelper.openUrl((Activity) holder.adapter.context, searchItem.url);
                    }
                } else {
                    // Reached with an empty URL as well; what happens then is up to NoticeHelper.
                    NoticeHelper.openUrl((Activity) holder.adapter.context, searchItem.url);
                }
                //页面item里面的item点击
                int searchIndex = holder.item.searchItems.indexOf(searchItem);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("$element_type","RentHomeClickReport");
                    jsonObject.put("homeItemType","5");
                    jsonObject.put("homeCollectionId",holder.item.id);
                    //类型，集合位置-item位置.
                    jsonObject.put("homeIndexPath",holder.position + 1 + "-" + (searchIndex+1));
                    // The event is sent after navigation or loading, so a JSONException drops only
                    // the event.
                    SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                } catch (JSONException e) {
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the click tracking's checked throwables unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
