/*
 * Handles a tap on a suitcase row, found by position in the fragment's userClosetItems. When
 * AppConfig's isAdhocReady is false, it either deletes the sku or changes its size. Otherwise it
 * toggles the row's single-rent selection, mirrored in AppConfig.defectIdList and capped by the
 * fragment's noPriceSelectCount. The adapter and the single-rent text refresh only after a toggle
 * actually changes something.
 */
package com.valnoza.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.AppConfigListBean.AppConfigBean;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.ui.bean.UserClosetBean.UserClosetItemsBean;
import com.valnoza.utils.ToastUtil;

class SuitcaseItemClickListener implements ViewPositionCallback {

    final SuitcaseFragment fragment;

    SuitcaseItemClickListener(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        // position must be within userClosetItems' current size.
        UserClosetItemsBean data = fragment.userClosetItems.get(position);

        boolean isAdhocReady = AppConfig.getInstance().isAdhocReady();
        if (!isAdhocReady) {
            // inUserBox is a string compared with "true", ignoring case. Any other value,
            // including null, goes to changeSize.
            if ("true".equalsIgnoreCase(data.inUserBox)) {
                fragment.deleteItem(data.skuId);
            } else {
                fragment.changeSize(data.skuId, data.path);
            }
            return;
        }

        // Rows with no single-rent price text cannot be selected. The K_RENTCASE_NOPRICE_CONTENT
        // message is toasted only when it is configured and non-empty.
        if (TextUtils.isEmpty(data.singleRentPriceText)) {
            AppConfigBean noPriceText = AppConfigListBean.getAppConfig(AppConfig.appConfigBeans,
                    "K_RENTCASE_NOPRICE_CONTENT");
            if (noPriceText != null && !TextUtils.isEmpty(noPriceText.value)) {
                ToastUtil.showAppToast(noPriceText.value);
            }
            return;
        }

        if (data.singleRentSelect) {
            //取消选择
            data.singleRentSelect = false;
            // The flag and the shared id list are changed together so they stay in step.
            AppConfig.defectIdList.remove(data.skuId);
        } else {
            // Counts selections over the whole list before this row is marked. With a cap of 3 and
            // 3 already selected, the fourth tap only shows the hint.
            int selectCount = UserClosetBean.getSingleRentSelectCount(fragment.userClosetItems);
            if (selectCount >= fragment.noPriceSelectCount) {
                ToastUtil.showAppToast(fragment.getString(R.string.single_rent_error_hint,
                        fragment.noPriceSelectCount));
                return;
            }
            data.singleRentSelect = true;
            AppConfig.defectIdList.add(data.skuId);
        }
        fragment.closetAdapter.notifyDataSetChanged();
        fragment.updateSingleRentText();
    }
}
