/*
 * Toggles the selection flag of one category item when its view is tapped. It then forwards the
 * tap, with the row position captured at construction, to the adapter's click listener if one is
 * set. Each tap is reported to the analytics click aspect after this handling runs.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CategoryCommonBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CategoryCommonItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final CategoryCommonAdapter adapter;
    final CategoryCommonBean bean;
    /**
     * Fixed when the listener is created, because the field is final and nothing here updates it.
     */
    final int position;

    static {
        initStaticPart();
    }

    CategoryCommonItemClickListener(CategoryCommonAdapter categoryCommonAdapter, CategoryCommonBean categoryCommonBean, int i) {
        this.adapter = categoryCommonAdapter;
        this.bean = categoryCommonBean;
        this.position = i;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("CategoryCommonAdapter.java", CategoryCommonItemClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.CategoryCommonItemClickListener", "android.view.View", "v", "", "void"), 85);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                // The flag flips before the listener is called, so the listener already sees the
                // new state. With no listener set the flag still flips: false becomes true on the
                // first tap and false again on the second.
                this.bean.isSelect = !this.bean.isSelect;
                if (this.adapter.clickListener != null) {
                    this.adapter.clickListener.onItemClick(v, this.position);
                }
            } finally {
                // Runs even if the toggle or the listener throws, so every tap is reported.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable as it is, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
