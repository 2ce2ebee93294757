/*
 * Closes the address-selection activity when the back control is clicked and reports the click to
 * the Sensors Analytics click aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectAddressBackClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart signature;
    final SelectAddressActivity activity;

    SelectAddressBackClickListener(SelectAddressActivity selectaddressactivity)
    {
        this.activity = selectaddressactivity;
    }
    private static void initJoinPoints()
    {
        Factory factory = new Factory("SelectAddressActivity.java", SelectAddressBackClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelectAddressBackClickListener", "android.view.View", "v", "", "void"), 71);
    }
    @Override
    public void onClick(View view)
    {
        try {
            // The join point carries this listener as both the executing object and the target,
            // with the clicked view as its one argument, matching the static signature.
            JoinPoint joinpoint = Factory.makeJP(signature, this, this, view);

            try {
                activity.finish();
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

    /**
     * Runs when the class loads, so the signature is set before any onClick builds a join point
     * from it.
     */
    static
    {
        initJoinPoints();
    }
}
