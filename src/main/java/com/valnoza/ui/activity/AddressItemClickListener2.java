/*
 * Handles a tap on a row of the address list in SelectAddressActivity by looking up the
 * AddressBean at the tapped position. If that address is the one already selected, the screen just
 * closes. Otherwise the screen closes with RESULT_OK and the address in the "address" extra. Each
 * tap is also reported to the click analytics aspect through a JoinPoint built from a static part
 * that is prepared once, when the class loads.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.ui.bean.AddressBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 地址选择页面-地址条目点击监听
 */
class AddressItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * Set once by the static initializer and shared by all instances; each click wraps it in a new
     * JoinPoint.
     */
    private static JoinPoint.StaticPart onItemClickPart = null;

    final SelectAddressActivity activity;

    static {
        initJoinPoints();
    }

    AddressItemClickListener2(SelectAddressActivity activity) {
        this.activity = activity;
    }

    // AspectJ 埋点织入的静态连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectAddressActivity.java", AddressItemClickListener2.class);
        onItemClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.SelectAddressActivity$3",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 86);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Built before the body runs and carries all four click arguments, with position and
            // id boxed, so the aspect sees the values the handler got.
            JoinPoint joinPoint = Factory.makeJP(onItemClickPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            try {
                AddressBean item = activity.addresses.get(position);
                // Tapping the current selection finishes without setting a result, so the caller
                // keeps its address. A selection with a null or empty addrId never counts as a
                // match.
                if (activity.selectedAddress != null && !TextUtils.isEmpty(activity.selectedAddress.addrId) && activity.selectedAddress.addrId.equals(item.addrId)) {
                    activity.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("address", item);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } finally {
                // In finally, so the tap is reported even when the lookup or finish throws, for
                // example on an out-of-range position.
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 埋点切面方法声明了 Throwable，这里原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so any Throwable, checked or not,
        // leaves unwrapped. The return type only lets the caller write throw rethrow(...).
        throw (T) thrown;
    }
}
