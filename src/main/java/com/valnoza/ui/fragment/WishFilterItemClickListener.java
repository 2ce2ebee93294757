/*
 * Toggles one tapped entry of filterItems and feeds the new selection into the query. A
 * CustomizedBean flips its selection. Each of the size, type and season lists that holds it is
 * then redrawn, and its selected ids are written into categoryParam. A WishlistNameBean flips too,
 * and selectedWishlistId is recomputed from wishlistNames. Finally the empty hint's visibility is
 * set, the common filter is refreshed and the countdown is started.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.utils.CommonUtils;

class WishFilterItemClickListener implements ViewPositionCallback {
    private final WishProductFragment fragment;

    WishFilterItemClickListener(WishProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        Object object = fragment.filterItems.get(position);
        if (object instanceof CustomizedBean) {
            CustomizedBean bean = (CustomizedBean) object;
            // An entry with this one fixed filter name is never toggled. The early return also
            // skips the hint update, the filter refresh and the countdown below.
            if (bean.filterName.equals("全部单品")) {
                return;
            }
            ((CustomizedBean) object).isSelected = !((CustomizedBean) object).isSelected;
            // The bean is checked against all three lists rather than one, so every list that
            // contains it is updated. Sizes use getSelectSize, while the type and the third list
            // use getSelectID.
            if (CustomizedBean.isExit(bean, fragment.firstList)) {
                fragment.firstAdapter.notifyDataSetChanged();
                fragment.categoryParam.sizeID = CustomizedBean.getSelectSize(fragment.firstList);
            }
            if (CustomizedBean.isExit(bean, fragment.thirdList)) {
                fragment.thirdAdapter.notifyDataSetChanged();
                fragment.categoryParam.sceneID = CustomizedBean.getSelectID(fragment.thirdList);
            }
            if (CustomizedBean.isExit(bean, fragment.secondList)) {
                fragment.secondAdapter.notifyDataSetChanged();
                fragment.categoryParam.typeID = CustomizedBean.getSelectID(fragment.secondList);
            }
        } else if (object instanceof WishlistNameBean) {
            WishlistNameBean bean = (WishlistNameBean) object;
            bean.isSelect = !bean.isSelect;
            fragment.wishlistAdapter.notifyDataSetChanged();
            fragment.selectedWishlistId = WishlistNameBean.getSelectID(fragment.wishlistNames);

        }

        // This depends only on whether filterItems has entries, not on what is selected, so the
        // hint shows after any toggle while items exist.
        if (CommonUtils.isNotEmpty(fragment.filterItems)) {
            fragment.emptyHintLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyHintLayout.setVisibility(View.GONE);
        }
        fragment.updateCommonFilter();
        //启动
        fragment.startCountdown();
    }
}
