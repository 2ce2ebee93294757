/*
 * Binds one DressOrderBean to a product row. It hides the iv_qmms icon, fills in the name, size
 * and a four-day price, loads the thumbnail with the activity's productImageTransform, and shows
 * the partner delivery note only when there is one.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.DressOrderBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.text.DecimalFormat;

class DressOrderItemInjector implements SlimInjector<DressOrderBean> {
    final NewCreateDressOrderActivity activity;

    DressOrderItemInjector(NewCreateDressOrderActivity activity) {
        this.activity = activity;
    }


    public void bindDressOrderItem(DressOrderBean source, IViewInjector injector) {
        final ImageView iv = (ImageView) injector.findViewById(R.id.iv_logo);
        final TextView tv_name = (TextView) injector.findViewById(R.id.tv_name);
        final TextView tv_size = (TextView) injector.findViewById(R.id.tv_size);
        final TextView tv_remind = (TextView) injector.findViewById(R.id.tv_remind);
        final TextView tv_price = (TextView) injector.findViewById(R.id.tv_price);
        ImageView ivQmms = (ImageView) injector.findViewById(R.id.iv_qmms);
        // iv_qmms is hidden for every row bound here.
        ivQmms.setVisibility(View.GONE);
        tv_name.setText(source.brandName + " " + source.productName);
        tv_size.setText(source.size);
        // The price is rentPrice parsed as a double, multiplied by 4 and formatted with no
        // decimals. For example, rentPrice "25.5" gives 102, shown as "¥102/4天", and "37.3" gives
        // 149.2, shown as "¥149/4天".
        tv_price.setText("¥" + new DecimalFormat("0").format(NumberParser.parseDouble(source.rentPrice) * 4) + "/4天");

        ImageLoader2.loadImage(activity.mActivity, source.thumbPic, activity.productImageTransform, iv);
        // TextUtils.isEmpty treats null and "" alike, so either one hides tv_remind.
        if (TextUtils.isEmpty(source.partnerDeliveryText)) {
            tv_remind.setVisibility(View.GONE);
        } else {
            tv_remind.setVisibility(View.VISIBLE);
            tv_remind.setText(source.partnerDeliveryText);
        }
    }

    @Override
    public void onInject(DressOrderBean data, IViewInjector injector) {
        bindDressOrderItem(data, injector);
    }
}
