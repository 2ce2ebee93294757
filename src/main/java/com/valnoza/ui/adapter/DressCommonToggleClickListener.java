/*
 * Toggles a CustomizedBean's isSelected flag, then passes the click and its bound position to the
 * adapter's listener if one is set. The AspectJ join point is built from a static part prepared
 * when the class loads. It is handed to the ViewOnClickListenerAspectj click aspect after the body
 * runs.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CustomizedBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressCommonToggleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressCommonAdapter adapter;
    final CustomizedBean bean;
    final int position;

    static {
        DressCommonToggleClickListener.ajc$preClinit();
    }

    DressCommonToggleClickListener(DressCommonAdapter adapter, CustomizedBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressCommonAdapter.java", DressCommonToggleClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressCommonToggleClickListener", "android.view.View", "v", "", "void"), 92);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The flag flips before the listener is called, so the listener sees the new
                // state. It flips even when there is no listener: false becomes true on the first
                // click and false again on the second.
                bean.isSelected = !bean.isSelected;
                if(adapter.listener != null) {
                    adapter.listener.onItemClick(view, position);
                }
            }
            finally {
                // This is in finally, so the aspect sees the click even when the body throws.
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
