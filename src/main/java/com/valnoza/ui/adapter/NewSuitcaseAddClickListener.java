/*
 * Forwards an add tap on a closet item to the addListener of the adapter behind
 * SuitcaseItemHolder, but only while the item has stock, and reports every tap to the Sensors
 * Analytics aspect. The holder, item and position are stored at construction. The adapter is
 * reached through the holder at click time, so a listener set on it after binding is still used.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.UserClosetBean.UserClosetItemsBean;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewSuitcaseAddClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final SuitcaseItemHolder holder;
    final UserClosetBean.UserClosetItemsBean item;
    final int position;

    static {
        initPointcut();
    }

    NewSuitcaseAddClickListener(SuitcaseItemHolder holder, UserClosetBean.UserClosetItemsBean item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("NewSuitcaseAdapter.java", NewSuitcaseAddClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewSuitcaseAddClickListener", "android.view.View", "v", "", "void"), 280);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // availableStock is a string parsed by NumberParser, and a result of 0 or below
                // blocks the call. For example, "3" forwards the tap, while "0" leads only to the
                // aspect call. Stock and listener must both pass.
                if (NumberParser.parseInt(this.item.availableStock) > 0
                        && this.holder.adapter.addListener != null) {
                    this.holder.adapter.addListener.onItemClick(view, this.position);
                }
            } finally {
                // In finally, so taps blocked by the stock check are reported too.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jPont);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable from the click aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
