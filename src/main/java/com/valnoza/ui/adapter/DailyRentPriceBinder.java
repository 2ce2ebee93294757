package com.valnoza.ui.adapter;

import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.SingleRentOrderBean;

import net.idik.lib.slimadapter.b.b;
import net.idik.lib.slimadapter.j;

/**
 * Fills one daily-price row.
 */
class DailyRentPriceBinder implements j {
    final SingleRentProductAdapter adapter;

    DailyRentPriceBinder(SingleRentProductAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindDailyPrice(SingleRentOrderBean.DailyRentPriceBean bean, b injector) {
        TextView dateText;
        TextView priceText;

        dateText = (TextView) injector.a(R.id.day_text);
        priceText = (TextView) injector.a(R.id.daily_price_text);

        dateText.setText(bean.date);
        priceText.setText(bean.price);
    }

    @Override
    public void onInject(Object o, b injector) {
        // Every entry handed in must be a DailyRentPriceBean. Any other type throws
        // ClassCastException.
        bindDailyPrice((SingleRentOrderBean.DailyRentPriceBean) o, injector);
    }
}
