/*
 * Fills one product row of a slim adapter list from a BoxExceptionProductBean. It loads the
 * thumbnail, sets name, brand and a size text built by SkuBean.getSize, and formats the reason
 * with the yis_reason string. It shows the description block only when there is text and shows the
 * type icon only when accessories are present.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.BoxExceptionBean.BoxExceptionProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

class BoxExceptionItemBinder implements net.idik.lib.slimadapter.SlimInjector {
    final BoxExceptionActivity activity;

    BoxExceptionItemBinder(BoxExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
        // The list must only route BoxExceptionProductBean items to this injector, because the
        // cast is unchecked.
        bindProductItem((BoxExceptionProductBean) data, injector);
    }

    public void bindProductItem(BoxExceptionProductBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
        ImageView product_img = (ImageView) injector.findViewById(R.id.product_img);
        TextView product_name = (TextView) injector.findViewById(R.id.product_name);
        TextView product_brand = (TextView) injector.findViewById(R.id.product_brand);
        ImageView product_type = (ImageView) injector.findViewById(R.id.product_type);
        TextView product_size = (TextView) injector.findViewById(R.id.product_size);
        TextView product_reason = (TextView) injector.findViewById(R.id.product_reason);
        LinearLayout product_desc_layout = (LinearLayout) injector.findViewById(R.id.product_desc_layout);
        TextView product_desc = (TextView) injector.findViewById(R.id.product_desc);

        // The thumbnail URL comes from thumbPic, and the load uses the activity's context through
        // ImageLoader2.
        ImageLoader2.loadImage(activity.mActivity, data.thumbPic, product_img);
        product_name.setText(data.productName);
        product_brand.setText(data.brandName);
        product_size.setText(SkuBean.getSize(activity.mActivity, data.size));
        // The reason text is the format argument of the yis_reason resource, so the surrounding
        // wording comes from the string file.
        product_reason.setText(activity.getString(R.string.yis_reason, data.reason));
        // Each branch sets visibility explicitly, because a reused row may carry the state of an
        // earlier item. A null or empty desc hides the whole description layout with GONE, and any
        // other value shows it and its text.
        if (TextUtils.isEmpty(data.desc)) {
            product_desc_layout.setVisibility(View.GONE);
        } else {
            product_desc_layout.setVisibility(View.VISIBLE);
            product_desc.setText(data.desc);
        }
        // The type icon is visible only when CommonUtils.isNotEmpty reports accessories as
        // non-empty, and GONE otherwise. It is set on every bind for the same reuse reason.
        product_type.setVisibility(CommonUtils.isNotEmpty(data.accessories) ? View.VISIBLE : View.GONE);
    }
}
