/*
 * SlimAdapter injector for the daily rent price rows of CiZuOderDetailActivity, putting each row's
 * date into month_text_view and its price into price_text_view.
 */
package com.valnoza.ui.activity;

import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.SingleRentOrderBean.DailyRentPriceBean;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class DailyPriceInjector implements SlimInjector {
        final CiZuOderDetailActivity activity;

        DailyPriceInjector(CiZuOderDetailActivity activity) {
            this.activity = activity;
        }

        public void bindDailyPrice(DailyRentPriceBean bean, IViewInjector holder) {
            TextView monthTextView = (TextView) holder.findViewById(R.id.month_text_view);
            TextView priceTextView = (TextView) holder.findViewById(R.id.price_text_view);
            monthTextView.setText(bean.date);
            priceTextView.setText(bean.price);
        }

        @Override
        public void onInject(Object data, IViewInjector injector) {
            // The cast needs the adapter to pass only DailyRentPriceBean items to this injector;
            // any other data type would throw ClassCastException.
            bindDailyPrice((DailyRentPriceBean) data, injector);
        }
    }
