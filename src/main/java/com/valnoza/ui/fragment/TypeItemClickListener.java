/*
 * Toggles the selection of one type in the TypeFragment list, redraws the list and posts a
 * ColorSelectEvent with 2 and the result of TypeBean.isTypeSelect over the whole list. Each click
 * is also handed to the AspectJ click-tracking aspect through a join point. The join point is
 * built from a static descriptor created once at class load.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.ui.bean.TypeBean;
import com.valnoza.ui.event.other.ColorSelectEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Static descriptor of the tracked onItemClick method, built once when the class loads and
     * shared by every click.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint;

    static {
        initJoinPoints();
    }

    private final TypeFragment fragment;

    TypeItemClickListener(TypeFragment typeFragment) {
        this.fragment = typeFragment;
    }

    /**
     * The signature strings describe the method to the tracking aspect; this class passes them on
     * and never reads them back.
     */
    private static void initJoinPoints() {
        Factory joinPointFactory =
                new Factory("TypeFragment.java", TypeItemClickListener.class);
        onItemClickJoinPoint = joinPointFactory
                .makeSJP(
                        "method-execution",
                        joinPointFactory.makeMethodSig("1", "onItemClick",
                                "com.valnoza.ui.fragment.TypeFragment$1",
                                "android.widget.AdapterView:android.view.View:int:long",
                                "parent:view:position:id", "", "void"), 57);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // A join point is built for each click from the real arguments, which are boxed for
            // the aspect's Object array.
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this,
                    new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
            try {
                // position indexes typeList directly, so the list and its adapter must stay in
                // step.
                TypeBean typeBean = fragment.typeList.get(position);
                typeBean.isSelected = !typeBean.isSelected;
                fragment.typeAdapter.notifyDataSetChanged();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ColorSelectEvent(2,
                        TypeBean.isTypeSelect(fragment.typeList)));
            } finally {
                // Runs in finally, so the aspect sees the click even when the toggle throws.
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable from the tracking aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause. The method
        // never returns; its RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
