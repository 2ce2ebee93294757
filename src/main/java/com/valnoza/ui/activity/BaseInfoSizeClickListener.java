/*
 * Makes a tapped size row the only selected entry in BaseInfoActivity's size list, then redraws
 * the list and re-checks the next button. The selection logic runs inside an AspectJ join point,
 * so the analytics click aspect sees every tap, even one that throws.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.ui.bean.SizeBean;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BaseInfoSizeClickListener implements AdapterView.OnItemClickListener {
    /**
     * Static join-point descriptor for onItemClick. It is built once when the class loads and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart pointcut;
    final BaseInfoActivity activity;

    BaseInfoSizeClickListener(BaseInfoActivity activity) {
        this.activity = activity;
    }

    static {
        Factory factory = new Factory("BaseInfoActivity.java", BaseInfoSizeClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.BaseInfoActivity$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 68);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            try {
                // Every size is cleared before one is marked, so exactly one ends up selected. For
                // example, with three sizes and position 1, all three become false and then only
                // index 1 becomes true.
                Iterator iterator = this.activity.sizes.iterator();

                while (iterator.hasNext()) {
                    SizeBean size = (SizeBean) iterator.next();
                    size.isSelect = false;
                }

                // position must be a valid index into sizes. Otherwise get throws, the aspect
                // still runs in finally, and the exception propagates.
                this.activity.sizes.get(position).isSelect = true;
                this.activity.sizeAdapter.notifyDataSetChanged();
                this.activity.updateNextButtonState();
            } finally {
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
