/*
 * Binds each SKU row in ProductDetailActivity. The size label shows the size text and is disabled
 * when that SKU's stock is zero or less. A tap checks login and several product-wide states, then
 * selects the SKU, reports the choice and loads coupons ahead of the purchase sheet.
 */
package com.valnoza.ui.activity;

import android.widget.TextView;

import com.valnoza.core.AppConfig;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ToastUtil;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SkuItemBinder implements SlimInjector {
    final ProductDetailActivity activity;

    SkuItemBinder(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public void bindSkuView(SkuBean skuBean, IViewInjector slimViewHolder) {
        TextView tvText = (TextView) slimViewHolder.findViewById(2131755356);
        // Per-SKU stock only sets the enabled state; the tap checks below use the product's total
        // stocknum.
        if (skuBean.stock <= 0) {
            tvText.setEnabled(false);
        } else {
            tvText.setEnabled(true);
        }
        tvText.setText(SkuBean.getSize(activity.mActivity, skuBean.size));
        tvText.setOnClickListener(view -> {
            // The checks run in order and the first to fail ends the tap. Not being logged in
            // opens login. Preheat, a total stock of zero or less, or a presale whose sale time is
            // after server time each show their own toast.
            if (!AppConfig.getInstance().isLoggedIn()) {
                NavigationUtils.openLoginWithUrl(activity.mActivity, "");
                return;
            }
            if (activity.productDetail.product_info.isPreHeat == 1) {
                ToastUtil.showAppToast(activity.getString(2131297346));
                return;
            }
            if (activity.productDetail.product_info.stocknum <= 0) {
                ToastUtil.showAppToast(activity.getString(2131297342));
                return;
            }
            if (activity.productDetail.product_info.presaleDisplay == 1 && activity.productDetail.product_info.sale_time > activity.productDetail.product_info.server_time) {
                ToastUtil.showAppToast(activity.getString(2131297347));
                return;
            }
            activity.selectSku(activity.skuList, skuBean);
            ProductDetailReport.reportChooseSizeClick(0);
            activity.loadCouponsThenShowSheet(false);
        });
    }

    @Override
    public void onInject(Object data, IViewInjector holder) {
        bindSkuView((SkuBean) data, holder);
    }
}
