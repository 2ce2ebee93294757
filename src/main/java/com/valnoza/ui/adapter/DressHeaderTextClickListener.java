/*
 * Toggles a CustomizedBean's isSelected flag for a header text item. It then notifies the
 * DressHeaderAdapter's listener, if one is set, with the position fixed at construction. Each
 * click is reported to the ViewOnClickListenerAspectj click aspect after the body, through a join
 * point built from the static part prepared at class load.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CustomizedBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressHeaderTextClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressHeaderAdapter adapter;
    final CustomizedBean bean;
    final int position;

    static {
        DressHeaderTextClickListener.ajc$preClinit();
    }

    DressHeaderTextClickListener(DressHeaderAdapter adapter, CustomizedBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressHeaderAdapter.java", DressHeaderTextClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressHeaderTextClickListener", "android.view.View", "v", "", "void"), 93);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The flag flips first so the listener reads the new value; with no listener only
                // the flag changes, for example true becomes false.
                bean.isSelected = !bean.isSelected;
                if(adapter.listener != null) {
                    adapter.listener.onItemClick(view, position);
                }
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jp);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable from the tracking aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
