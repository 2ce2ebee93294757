/*
 * Click handler for the SKU sheet's add action. It closes the BottomSheetDialog first, then looks
 * for the first selected SKU in the WishBean. If there is none, it shows a please-choose toast and
 * stops. Otherwise it clears that SKU's flag, stores the SKU as the fragment's selectedSku and
 * records an Add_To_ClosetBox event. It then asks the fragment to send the SKU request with the
 * bean's path.
 */
package com.valnoza.ui.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.ToastUtil;

import java.util.Iterator;

class WishProductSkuAddClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishProductFragment outer;
    final BottomSheetDialog dialog;
    final WishBean bean;

    static {
        initJoinPoint();
    }

    WishProductSkuAddClickListener(WishProductFragment fragment, BottomSheetDialog dialog, WishBean wishBean) {
        this.outer = fragment;
        this.dialog = dialog;
        this.bean = wishBean;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("WishProductFragment.java", WishProductSkuAddClickListener.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.WishProductSkuAddClickListener", "android.view.View", "v", "", "void"), 934);
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
            try {
                dialog.dismiss();
                SkuBean selectedItem = null;
                // First match wins: for SKUs A (unselected), B and C (both selected), B is taken
                // and C keeps its flag. An empty list leaves selectedItem null.
                Iterator<SkuBean> it = bean.skuInfo.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    SkuBean sku = it.next();
                    if (sku.isSelected) {
                        selectedItem = sku;
                        break;
                    }
                }
                // The sheet is already gone when the toast shows, and this path sends no tracking
                // event and no request.
                if (selectedItem == null || !selectedItem.isSelected) {
                    ToastUtil.showToast(outer.mActivity, outer.getString(R.string.please_choose_sku));
                    return;
                }
                // Clearing the flag before the request leaves the bean with no selected SKU; the
                // choice is kept in outer.selectedSku instead.
                selectedItem.isSelected = false;
                outer.selectedSku = selectedItem;
                AdhocTracker.track("Add_To_ClosetBox", Integer.valueOf(1));
                // The SKU id goes out as text through String.valueOf, along with the bean's path.
                outer.sendSkuRequest(String.valueOf(selectedItem.sku_id), bean.path);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
