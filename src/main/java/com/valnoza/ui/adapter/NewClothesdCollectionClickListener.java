/*
 * Handles a tap on a home-page collection entry. A user who is not logged in is sent to
 * NewLoginActivity. A logged-in user has the item's URL opened through NoticeHelper, and a
 * "$AppClick" event is then reported to Sensors Data. Every tap builds an AspectJ join point that
 * is handed to the Sensors Data click aspect in a finally block, so the aspect runs even when the
 * body throws.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

import org.json.JSONException;
import org.json.JSONObject;

class NewClothesdCollectionClickListener implements View.OnClickListener {
    final HomeAdapter holder;
    final HomeItemBean item;
    final int position;
    /**
     * Static description of onClick, built once by the static initializer and shared by every
     * instance; each click only adds the target and the View argument.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewClothesdAdapter.java", NewClothesdCollectionClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewClothesdCollectionClickListener", "android.view.View", "v", "", "void"), 302);
    }

    NewClothesdCollectionClickListener(HomeAdapter adapter, HomeItemBean item, int position) {
        this.holder = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // Built before the inner try so that the finally block always has a join point to hand
            // to the aspect.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // The login state is checked on every tap, so a user who logs in and taps again
                // reaches the else branch.
                if (!AppConfig.getInstance().isLoggedIn()) { // 未登录
                    // Both the Intent and the transition call cast the adapter context to
                    // Activity. Any other context type makes a ClassCastException, which is
                    // rethrown below.
                    Intent intent = new Intent((Activity) holder.context, NewLoginActivity.class);
                    ((Activity) holder.context).startActivity(intent);
                    ((Activity) holder.context).overridePendingTransition(2131034127, android.R.anim.fade_out);
                }else{
                    // The URL is opened before the event is built, so a JSONException costs only
                    // the analytics event and not the navigation.
                    NoticeHelper.openUrl((Activity) holder.context,item.url);
                    try{
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("$element_type","RentHomeClickReport");
                        jsonObject.put("homeItemType","3");
                        // The index path sent is one-based: an adapter position of 0 is reported
                        // as homeIndexPath 1.
                        jsonObject.put("homeCollectionId",item.id);
                        //类型，集合位置.
                        jsonObject.put("homeIndexPath",position+1);
                        SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                    } catch (JSONException e) {
                    }
                }
            } finally {
                // The aspect runs after both branches and after any exception from the body.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, from the join point, the body or the aspect leaves
            // onClick unwrapped.
            throw rethrow(throwable);
        }


    }

    // Rethrows the click tracking's checked throwables unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
