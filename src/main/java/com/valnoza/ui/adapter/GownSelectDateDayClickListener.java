/*
 * Reacts to a tap on one day cell of the rental date calendar. An enabled day forwards the view
 * and the cell's position to the adapter's item listener, if one is set. A disabled day only shows
 * a toast from a string resource and never reaches the listener. The day bean is fixed at
 * construction, and isEnabled is read from it at click time. The tracking aspect is called
 * afterwards in every case.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GownSelectDateDayClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ CalendarAdapter adapter;
    final /* synthetic */ RentDay day;
    final /* synthetic */ int position;

    static {
        initStaticParts();
    }

    GownSelectDateDayClickListener(CalendarAdapter calendarAdapter, RentDay rentDay, int i) {
        this.adapter = calendarAdapter;
        this.day = rentDay;
        this.position = i;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("GownSelectDateAdapter.java", GownSelectDateDayClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.GownSelectDateDayClickListener", "android.view.View", "v", "",
                "void"), 88);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // There are three outcomes: an enabled day with a listener notifies it, an enabled
                // day without a listener does nothing, and a disabled day shows the toast.
                if (this.day.isEnabled) {
                    if (this.adapter.itemListener != null) {
                        this.adapter.itemListener.onItemClick(view, this.position);
                    }
                } else {
                    // The message text is resolved through the adapter's context resources on each
                    // tap.
                    ToastUtil.showAppToast(this.adapter.context.getString(R.string.gown_unable_select_date));
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
