/*
 * Binds one courier row in the for-sale screen's list through SlimAdapter and handles selection
 * when that row is tapped. The row's selected state and check icon are read from the bean's
 * isSelected flag at bind time.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.CourierAppointmentForSaleBean.CouriersBean;
import com.valnoza.ui.bean.RevertDoneBean;
import com.valnoza.utils.ImageLoader2;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class RevertOfSaleCourierInjector implements SlimInjector {
    final RevertOfSaleActivity activity;

    RevertOfSaleCourierInjector(final RevertOfSaleActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onInject(Object o, IViewInjector viewInjector) {
        // The cast requires every item bound with this injector to be a CouriersBean.
        injectCourier((CouriersBean) o, viewInjector);
    }

    public void injectCourier(final CouriersBean courierBean, IViewInjector injector1) {
        RelativeLayout containerView = (RelativeLayout) injector1.findViewById(R.id.rl_expressContainer);
        ImageView logoView = (ImageView) injector1.findViewById(R.id.iv_expressLogo);
        TextView titleView = (TextView) injector1.findViewById(R.id.tv_expressTitle);
        ImageView checkView = (ImageView) injector1.findViewById(R.id.iv_select);
        TextView contentView = (TextView) injector1.findViewById(R.id.tv_expressContent);
        titleView.setText(courierBean.title);
        if (!TextUtils.isEmpty(courierBean.content)) {
            // Removes every "<BR>" marker from the content. Empty or null content sets empty text,
            // so a recycled row shows none of its earlier text.
            contentView.setText(courierBean.content.replace("<BR>", ""));
        } else {
            contentView.setText("");
        }
        ImageLoader2.loadImageWithDefault(activity.mActivity, courierBean.companyLogo, logoView);
        containerView.setSelected(courierBean.isSelected);
        // Resource 0 clears the check image on unselected rows.
        checkView.setImageResource((courierBean.isSelected) ? R.drawable.ic_selected : 0);
        // A new listener is set on every bind and captures this row's bean, so a recycled view
        // always acts on its current item.
        containerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing.
                if (!courierBean.isSelected) {
                    // Runs on the activity's whole courier list before this courier is marked
                    // selected.
                    RevertDoneBean.revertCouriers(activity.couriers);
                    courierBean.isSelected = true;
                    // updateReserveSection runs before selectedCourier is reassigned, so during
                    // that call the activity still holds the previous courier. refreshButtons runs
                    // after the reassignment.
                    activity.updateReserveSection();
                    activity.selectedCourier = courierBean;
                    activity.refreshButtons();
                }
            }
        });
    }
}
