package com.valnoza.ui.adapter.holder;

import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.ToastUtils;

/**
 * Taps on the accessories row of a RentProductHolder: shows the accessories that come with the clothe
 * in a toast, the same as CiZuSuitcaseingProductHolder's accessories row.
 */
class CiZuSuitcaseingProductAccessoriesClickListener implements View.OnClickListener {

    final RentProductHolder holder;
    final SingleRentProductDetailListBean bean;

    CiZuSuitcaseingProductAccessoriesClickListener(RentProductHolder holder, SingleRentProductDetailListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        StringBuilder accessoriesBuilder = new StringBuilder();
        for (int i = 0; i < bean.accessories.size(); i++) {
            accessoriesBuilder.append(bean.accessories.get(i));
            // Separator between items only. For example, ["a","b"] gives "a,b".
            if (i != bean.accessories.size() - 1) {
                accessoriesBuilder.append(",");
            }
        }
        ToastUtils.showSlotToast(holder.context.getString(R.string.yies_suitcase_ps, accessoriesBuilder.toString()));
    }
}
