/*
 * Toggles a brand in the sell-brand filter list when its row is tapped, then refreshes the list
 * and the save button. Rows whose type is not 0 ignore the tap, apart from tracking. Each tap is
 * reported to the SensorsData item-click aspect through a join point built from a static
 * description made once when the class loads.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.ui.bean.FilterListItemBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SellBrandFilterItemClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    final SellBrandFilterActivity activity;

    static {
        initStaticPart();
    }

    SellBrandFilterItemClickListener(SellBrandFilterActivity activity) {
        this.activity = activity;
    }

    // Static join point for the SensorsData click-tracking aspect
    private static void initStaticPart() {
        Factory factory = new Factory("SellBrandFilterActivity.java", SellBrandFilterItemClickListener.class);
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.SellBrandFilterActivity$2",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 79);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            try {
                FilterListItemBean dto = activity.filterItems.get(position);
                // Only type 0 rows can be selected; tapping the same row twice restores its
                // original state.
                if (dto.type == 0) {
                    dto.isSelect = !dto.isSelect;
                    activity.brandAdapter.notifyDataSetChanged();
                    // Runs after each toggle so the save button matches the new selection.
                    activity.updateSaveButton();
                }
            } finally {
                // Reported in finally, so the tap is tracked even when the lookup or toggle
                // throws, for example on a position outside filterItems.
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked throwable leaves
     * onItemClick without being wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
