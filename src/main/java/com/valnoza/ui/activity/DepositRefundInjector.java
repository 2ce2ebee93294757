/*
 * Binds one deposit refund entry into a list row: name, formatted add time, price, and a button
 * whose label and enabled state come from the bean.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.ui.bean.GownDepositRefundBean;
import com.valnoza.utils.DateUtils;

class DepositRefundInjector implements net.idik.lib.slimadapter.SlimInjector {
    final GownDepositActivity activity;

    DepositRefundInjector(GownDepositActivity activity) {
        this.activity = activity;
    }

    public void bindDepositItem(GownDepositRefundBean bean, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        // Each row gets its own GownDepositRefundClickListener that holds that row's bean.
        holder.clicked(R.id.tv_button, new GownDepositRefundClickListener(this, bean));
        holder.text(R.id.tv_name, bean.productName);
        holder.text(R.id.tv_time, DateUtils.formatDateTime(bean.addTime));
        // The price is shown with a yuan sign; for example, a depositPrice of 200 shows as ¥200.
        holder.text(R.id.tv_price, "¥" + bean.depositPrice);
        holder.text(R.id.tv_button, bean.buttonText);
        // The button is enabled only when buttonStatus is 1; any other value disables it.
        holder.enable(R.id.tv_button, bean.buttonStatus == 1);
    }

    @Override
    public void onInject(Object obj, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        bindDepositItem((GownDepositRefundBean) obj, holder);
    }
}
