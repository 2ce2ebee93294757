/*
 * Confirms a size choice from a BottomSheetDialog. It closes the sheet and looks up the first
 * SkuBean in wish.skuInfo marked isSelected. If none is marked it shows the product_select_size
 * toast; otherwise it records that SKU on the activity and submits its sku_id with wish.path
 * through submitSelectedSku. An AdhocTracker event is logged just before the submission, and the
 * Sensors Analytics click aspect is notified in a finally block.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.ToastUtil;

class WishArriverSizeAddClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishArriverActivity activity;
    final BottomSheetDialog dialog;
    final WishBean wish;

    WishArriverSizeAddClickListener(WishArriverActivity activity, BottomSheetDialog bottomSheetDialog, WishBean wishBean) {
        this.activity = activity;
        this.dialog = bottomSheetDialog;
        this.wish = wishBean;
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WishArriverActivity.java", WishArriverSizeAddClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.WishArriverSizeAddClickListener", "android.view.View", "v", "", "void"), 378);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // The sheet is dismissed before validation, so it closes even when no size is
                // selected and only the toast remains.
                this.dialog.dismiss();
                SkuBean skuInfo = null;
                // Takes only the first selected entry, and wish.skuInfo must be non-null or the
                // loop throws. Example: with sizes S, M and L and only M selected, the loop yields
                // M.
                for (SkuBean item : this.wish.skuInfo) {
                    if (item.isSelected) {
                        skuInfo = item;
                        break;
                    }
                }
                if (skuInfo == null || !skuInfo.isSelected) {
                    ToastUtil.showToast(this.activity.mActivity, this.activity.getString(R.string.product_select_size));
                } else {
                    // The mark is cleared on the SKU itself while the activity keeps it in
                    // selectedSku, so the list holds no selection after an add.
                    skuInfo.isSelected = false;
                    this.activity.selectedSku = skuInfo;
                    AdhocTracker.track("Add_To_ClosetBox", Integer.valueOf(1));
                    this.activity.submitSelectedSku(String.valueOf(skuInfo.sku_id), this.wish.path);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
