/*
 * Binds one daily rent price row for the slim adapter library: onInject casts the row object and
 * hands it on, and bindDailyPrice finds the date and price text views and copies the bean's date
 * and price into them.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.SingleRentOrderBean;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class DailyRentPriceBinder implements SlimInjector {
    final SingleRentProductAdapter adapter;

    DailyRentPriceBinder(SingleRentProductAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindDailyPrice(SingleRentOrderBean.DailyRentPriceBean bean, IViewInjector injector) {
        TextView dateText;
        TextView priceText;

        dateText = (TextView) injector.findViewById(R.id.day_text);
        priceText = (TextView) injector.findViewById(R.id.daily_price_text);

        dateText.setText(bean.date);
        priceText.setText(bean.price);
    }

    @Override
    public void onInject(Object o, IViewInjector injector) {
        // The row arrives as a plain Object, so any row that is not a DailyRentPriceBean throws
        // ClassCastException here.
        bindDailyPrice((SingleRentOrderBean.DailyRentPriceBean) o, injector);
    }
}
