/*
 * Handles a tap on a row of SelectCityActivity's city list. Tapping a city row saves it as the
 * location, posts LocationChangeEvent(true) on the default EventBus and closes the screen with
 * RESULT_OK. Rows of type 1 are the ones CityListCallback records in cityIndexMap, and tapping one
 * changes nothing. Each tap is reported to the click analytics aspect through a JoinPoint made
 * from a static part that is set up once at class load.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.ui.event.other.LocationChangeEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 城市选择页面-城市条目点击监听
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Shared by all instances and filled in by the static initializer before any click can arrive.
     */
    private static JoinPoint.StaticPart onItemClickPart = null;

    final SelectCityActivity activity;

    static {
        initJoinPoints();
    }

    CityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    // AspectJ 埋点织入的静态连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectCityActivity.java", CityItemClickListener.class);
        onItemClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.SelectCityActivity$3",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 143);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            try {
                LocationCityBean locationCityBean = activity.cityList.get(position);
                // A type-1 row skips saving, the event and finish, but the tap is still reported
                // in finally.
                if (locationCityBean.type != 1) {
                    // City name, region id and coordinates are all taken from the tapped bean, so
                    // the stored location matches the row shown.
                    activity.saveLocationCity(locationCityBean.city, locationCityBean.rgnId, locationCityBean.latitude, locationCityBean.longitude);
                    EventBus.getDefault().post(new LocationChangeEvent(true));
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } finally {
                // Runs whether or not the body throws, so every tap is counted.
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 埋点切面方法声明了 Throwable，这里原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the caught Throwable leaves as it is, without
        // being wrapped.
        throw (T) thrown;
    }
}
