/*
 * Opens the address editor for a result when the add control is clicked, and reports each click to
 * the Sensors Analytics click aspect. A join-point signature is built once when the class loads.
 * On each click it is paired with the listener and the clicked view. The analytics call sits in a
 * finally block, so it runs whether or not the launch throws.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectAddressAddClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart signature;
    final SelectAddressActivity activity;

    SelectAddressAddClickListener(SelectAddressActivity selectaddressactivity)
    {
        this.activity = selectaddressactivity;
    }
    private static void initJoinPoints()
    {
        Factory factory = new Factory("SelectAddressActivity.java", SelectAddressAddClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelectAddressAddClickListener", "android.view.View", "v", "", "void"), 78);
    }
    @Override
    public void onClick(View view)
    {
        try {
            JoinPoint joinpoint = Factory.makeJP(signature, this, this, view);

            try {
                // Launches through the activity's mActivity with request code 1793, and that code
                // comes back with the editor's result.
                activity.mActivity.startActivityForResult(new Intent(activity.mActivity, EditAddressActivity.class), 1793);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinpoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static
    {
        initJoinPoints();
    }
}
