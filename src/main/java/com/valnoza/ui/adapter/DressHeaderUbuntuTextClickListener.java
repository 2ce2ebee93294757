/*
 * Flips a CustomizedBean's isSelected flag. If the DressHeaderAdapter has a listener, it reports
 * the click with the position captured when this handler was made. Each click's join point, built
 * from the static part prepared at class load, goes to the ViewOnClickListenerAspectj click aspect
 * in a finally block.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CustomizedBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressHeaderUbuntuTextClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressHeaderAdapter adapter;
    final CustomizedBean bean;
    final int position;

    static {
        DressHeaderUbuntuTextClickListener.ajc$preClinit();
    }

    DressHeaderUbuntuTextClickListener(DressHeaderAdapter adapter, CustomizedBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        // Fixed for this handler's life: a handler made for position 3 reports 3 on every click.
        this.position = position;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressHeaderAdapter.java", DressHeaderUbuntuTextClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressHeaderUbuntuTextClickListener", "android.view.View", "v", "", "void"), 70);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The flag changes before the listener call, so the listener sees the toggled
                // value.
                bean.isSelected = !bean.isSelected;
                if(adapter.listener != null) {
                    adapter.listener.onItemClick(view, position);
                }
            }
            finally {
                // Runs after the body even if it throws; an exception from the aspect replaces one
                // from the body.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jp);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable from the tracking aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
