/*
 * Binds a DepositOrderBean to a compensation card on CompensatePayActivity. The paid flag switches
 * the price label, both text colors and the pay button; types 1, 2 and 3 show a product block with
 * an optional name, reason and quality-check picture, while other types hide it and pad the
 * container by 35 dp. Because rows are recycled, the container's own margins are saved as an int[]
 * tag keyed by R.id.ll_container the first time a row is bound as another type, and put back when
 * that row later shows a product type.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.DepositOrderBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class OrderItemBinder implements SlimInjector<DepositOrderBean> {

    final CompensatePayActivity activity;

    OrderItemBinder(CompensatePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(DepositOrderBean data, IViewInjector viewInjector) {
        LinearLayout llContainer = (LinearLayout) viewInjector.findViewById(R.id.ll_container);
        TextView tvTitle = (TextView) viewInjector.findViewById(R.id.tv_title);
        TextView tvPayPrice = (TextView) viewInjector.findViewById(R.id.tv_pay_price);
        LinearLayout llProduct = (LinearLayout) viewInjector.findViewById(R.id.ll_product);
        ImageView ivProduct = (ImageView) viewInjector.findViewById(R.id.iv_product);
        TextView tvProduct = (TextView) viewInjector.findViewById(R.id.tv_product);
        TextView tvCompensatePrice = (TextView) viewInjector.findViewById(R.id.tv_compensate_price);
        LinearLayout llImage = (LinearLayout) viewInjector.findViewById(R.id.ll_image);
        ImageView ivImage = (ImageView) viewInjector.findViewById(R.id.iv_image);
        TextView tvPrice = (TextView) viewInjector.findViewById(R.id.tv_price);
        QMUIRoundButton tvPay = (QMUIRoundButton) viewInjector.findViewById(R.id.tv_pay);
        tvTitle.setText(data.title);
        // The amount is shown as is with the 元 suffix appended.
        tvPayPrice.setText(data.payAmount + "元");
        // paid == 1 shows the settled label and hides the pay button; any other value counts as
        // unpaid.
        tvPrice.setText(data.paid == 1 ? "赔付金额：" : "待赔付金额：");
        tvPrice.setTextColor(data.paid == 1 ? activity.getResources().getColor(R.color.nonsupport_color) : activity.getResources().getColor(R.color.support_color));
        tvPayPrice.setTextColor(data.paid == 1 ? activity.getResources().getColor(R.color.red2) : activity.getResources().getColor(R.color.gray2));
        tvPay.setVisibility(data.paid == 1 ? View.GONE : View.VISIBLE);
        if (data.type == 1 || data.type == 2 || data.type == 3) {
            llProduct.setVisibility(View.VISIBLE);
            // The tag exists only if this row was earlier bound as a non-product type; when null
            // the margins were never changed here and are still the layout's own.
            int[] containerMargins = (int[]) llContainer.getTag(R.id.ll_container);
            if (containerMargins != null) {
                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) llContainer.getLayoutParams();
                containerParams.topMargin = containerMargins[0];
                containerParams.bottomMargin = containerMargins[1];
                llContainer.setLayoutParams(containerParams);
            }
            // An empty or null product name hides the line instead of formatting a blank into it.
            if (TextUtils.isEmpty(data.productName)) {
                tvProduct.setVisibility(View.GONE);
            } else {
                tvProduct.setVisibility(View.VISIBLE);
                tvProduct.setText(activity.getString(R.string.pay_deposit_product, data.productName));
            }
            if (TextUtils.isEmpty(data.reason)) {
                tvCompensatePrice.setVisibility(View.GONE);
            } else {
                tvCompensatePrice.setVisibility(View.VISIBLE);
                tvCompensatePrice.setText(activity.getString(R.string.pay_deposit_compensate_price, data.reason));
            }
            ImageLoader2.loadImage(activity.mActivity, data.thumbPic, ivProduct);
            // A quality-check picture is shown and made clickable for this item; without one the
            // block hides and the product row gets a 40 dp bottom margin.
            if (!TextUtils.isEmpty(data.qcPicture)) {
                llImage.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(activity.mActivity, data.qcPicture, ivImage);
                ivImage.setOnClickListener(new CompensatePayQcPictureClickListener(this, data));
            } else {
                llImage.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llProduct.getLayoutParams();
                layoutParams.bottomMargin = CommonUtils.dip2px(activity.mActivity, 40.0F);
                llProduct.setLayoutParams(layoutParams);
            }
        } else {
            llProduct.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContainer.getLayoutParams();
            // Saved only once, so the 35 dp values set next never overwrite the originals; e.g. 12
            // px top and bottom are kept, replaced by 105 px at density 3, and restored on a later
            // product-type bind.
            if (llContainer.getTag(R.id.ll_container) == null) {
                llContainer.setTag(R.id.ll_container, new int[]{layoutParams.topMargin, layoutParams.bottomMargin});
            }
            layoutParams.topMargin = CommonUtils.dip2px(activity.mActivity, 35.0F);
            layoutParams.bottomMargin = CommonUtils.dip2px(activity.mActivity, 35.0F);
            llContainer.setLayoutParams(layoutParams);
        }
    }
}
