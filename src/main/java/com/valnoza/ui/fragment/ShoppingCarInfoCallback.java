/*
 * Applies a cart response to ShoppingCarFragment. onNext casts the result to ListCartInfoBean for
 * handleCartInfo. handleCartInfo refreshes the banner and price labels, rebuilds the invalid and
 * valid item lists, and picks which bottom bar shows. It then reconciles the selected IDs, the pay
 * button label and the select-all state according to requestType. The selection state it edits
 * (selectedIds, selectedCartIds, deleteIds) is shared with the fragment's click listeners. onError
 * clears the requesting flag and reacts per type.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.activity.NewSuitcaseActivity;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车信息获取回调
 */
class ShoppingCarInfoCallback extends ResultSubscriber {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;
    /**
     * 请求类型，2：下拉刷新  3：勾选/删除后请求
     */
    final int requestType;
    /**
     * 要结算的商品ID组
     */
    final String cartIds;
    /**
     * cartIds is kept for type 4, which stores it as the new selectedCartIds.
     */
    ShoppingCarInfoCallback(ShoppingCarFragment shoppingCarFragment, Context context, int requestType, String cartIds) {
        super(context);
        this.shoppingCarFragment = shoppingCarFragment;
        this.requestType = requestType;
        this.cartIds = cartIds;
    }

    public void handleCartInfo(ListCartInfoBean listCartInfoBean) {
        // Cleared before anything else, so the flag is already reset if a later step throws.
        shoppingCarFragment.isRequesting = false;
        // Null or empty banner text hides the tips layout.
        if (TextUtils.isEmpty(listCartInfoBean.titleScroll)) {
            shoppingCarFragment.tipsLayout.setVisibility(View.GONE);
        } else {
            shoppingCarFragment.tipsLayout.setVisibility(View.VISIBLE);
            shoppingCarFragment.titleView.setText(listCartInfoBean.titleScroll);
        }
        // Each price label changes only when its value is present; otherwise it keeps its previous
        // text.
        if (!TextUtils.isEmpty(listCartInfoBean.actualTotalPrice)) {
            shoppingCarFragment.totalPriceText.setText("¥" + listCartInfoBean.actualTotalPrice);
        }
        if (!TextUtils.isEmpty(listCartInfoBean.preferentialPrice)) {
            shoppingCarFragment.selectCountView.setText("已优惠¥" + listCartInfoBean
                    .preferentialPrice);
        }
        // Both lists are rebuilt from scratch on each response, so items the server no longer
        // returns disappear.
        shoppingCarFragment.invalidItems.clear();
        shoppingCarFragment.cartItems.clear();
        ListCartInfoBean.InvalidProductsBean invalidProducts = listCartInfoBean
                .invalidProducts;
        // A null invalidProducts or a null items list leaves invalidItems empty.
        if (invalidProducts != null) {
            List<ListCartInfoBean.InvalidProductsBean.ItemsBean> itemsBeen = invalidProducts.items;
            if (itemsBeen != null) {
                shoppingCarFragment.invalidItems.addAll(itemsBeen);
            }
        }
        List<ListCartInfoBean.VendorsBean> vendorsBeen = listCartInfoBean.vendors;
        if (vendorsBeen != null) {
            // Items of all vendors are flattened in vendor order into one list, which the click
            // listeners index by position. For example, vendors with 2 and 3 items give 5 entries.
            List<ListCartInfoBean.VendorsBean.SortedBean> sortedBeen = new ArrayList<>();
            for (int i = 0; i < vendorsBeen.size(); i++) {
                sortedBeen.addAll(vendorsBeen.get(i).sorted);
            }
            shoppingCarFragment.cartItems.addAll(sortedBeen);
        }
        /**
         * 根据购物车是否有商品，判定是否显示底部工具条
         */
        NewSuitcaseActivity activity = (NewSuitcaseActivity) shoppingCarFragment.mActivity;
        // The cast above requires the host to be NewSuitcaseActivity. Any item, valid or invalid,
        // hides payMoneyLayout and shows the activity panel unless editing. An empty cart shows
        // payMoneyLayout and hides the panel.
        if (CommonUtils.isNotEmpty(shoppingCarFragment.invalidItems) || CommonUtils.isNotEmpty(shoppingCarFragment.cartItems)) {
            shoppingCarFragment.payMoneyLayout.setVisibility(View.GONE);
            activity.setPanelVisibility(shoppingCarFragment.isEditing ? View.GONE : View.VISIBLE);
        } else {
            shoppingCarFragment.payMoneyLayout.setVisibility(View.VISIBLE);
            activity.setPanelVisibility(View.GONE);
        }
        /**
         * 请求成功后，检查已选中商品列表变化，重新校对选中计数和底部全选框
         */
        if ((requestType == 1 || requestType == 2) && CommonUtils.isNotEmpty(shoppingCarFragment.cartItems)) {
            // Only in-stock items (stockState 1) count as selectable in types 1 and 2.
            List<String> currentIds = new ArrayList<>();
            for (ListCartInfoBean.VendorsBean.SortedBean sortedBean : shoppingCarFragment
                    .cartItems) {
                if (sortedBean.stockState == 1) {
                    currentIds.add(sortedBean.shoppingCartId);
                }
            }
            // Selected IDs that are no longer in stock are dropped. For example, selected [a, b,
            // c] with in-stock [a, c, d] removes b, then empties selectedCartIds and drops the
            // count from the pay button.
            if (!currentIds.containsAll(shoppingCarFragment.selectedIds)) {
                List<String> differentIds = new ArrayList<>();
                differentIds.addAll(shoppingCarFragment.selectedIds);
                differentIds.removeAll(currentIds);
                shoppingCarFragment.selectedIds.removeAll(differentIds);
                shoppingCarFragment.selectedCartIds = "";
                shoppingCarFragment.payButton.setText("去结算");
            }
            // Select-all is on only when the selection size equals the in-stock count, such as 3
            // of 3.
            shoppingCarFragment.productSelectLayout.setSelected(currentIds.size() == shoppingCarFragment.selectedIds
                    .size());
        }
        if (requestType == 2) {
            // Ends the pull-to-refresh animation that ShoppingCarRefreshListener started.
            shoppingCarFragment.refreshLayout.finishRefresh();
        }
        if (requestType == 3) {
            // Type 3 follows a check or a delete. The button shows the count, as in "去结算(2)", and
            // select-all is on only when the selection size matches the number of in-stock items.
            if (shoppingCarFragment.selectedIds.size() > 0) {
                shoppingCarFragment.payButton.setText("去结算(" + shoppingCarFragment.selectedIds
                        .size() + ")");
                shoppingCarFragment.productSelectLayout.setSelected(countInStockItems() ==
                        shoppingCarFragment.selectedIds
                                .size());
            } else {
                shoppingCarFragment.payButton.setText("去结算");
                shoppingCarFragment.productSelectLayout.setSelected(false);
            }
            // When more IDs are selectable than selected, select-all is turned off even if the
            // count check above matched.
            if (shoppingCarFragment.selectableCartIds != null && shoppingCarFragment.selectableCartIds.size() > shoppingCarFragment.selectedIds
                    .size()) {
                if (shoppingCarFragment.productSelectLayout.isSelected()) {
                    shoppingCarFragment.productSelectLayout.setSelected(false);
                }
            }
        }
        if (requestType == 4) {
            // Type 4 selects every ID in selectableCartIds. Select-all follows whether cartIds is
            // non-empty, and that state is saved in selectAllBeforeEdit.
            shoppingCarFragment.selectedIds.clear();
            shoppingCarFragment.selectedIds.addAll(shoppingCarFragment.selectableCartIds);
            shoppingCarFragment.productSelectLayout.setSelected(!TextUtils.isEmpty
                    (cartIds));
            shoppingCarFragment.selectAllBeforeEdit = shoppingCarFragment.productSelectLayout
                    .isSelected();
            shoppingCarFragment.selectedCartIds = cartIds;
            if (shoppingCarFragment.selectedIds.size() > 0) {
                shoppingCarFragment.payButton.setText("去结算(" + shoppingCarFragment.selectedIds
                        .size() + ")");
            } else {
                shoppingCarFragment.payButton.setText("去结算");
            }
        }
        //如果本地选中数为0，则全选按钮强制取消选中状态
        if (shoppingCarFragment.selectedIds.size() == 0) {
            shoppingCarFragment.productSelectLayout.setSelected(false);
        }
        // A single adapter refresh follows all list and selection changes.
        shoppingCarFragment.adapter.notifyDataSetChanged();
    }

    /**
     * Counts the in-stock entries (stockState 1) in cartItems, the same rule the type 1 and type 2
     * check uses.
     */
    private int countInStockItems() {
        int count = 0;
        for (ListCartInfoBean.VendorsBean.SortedBean sortedBean : shoppingCarFragment.cartItems) {
            if (sortedBean.stockState == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onError(ResultException e) {
        shoppingCarFragment.isRequesting = false;
        // Only type 0 shows the full error page. A failed refresh still ends the pull-to-refresh
        // animation.
        if (requestType == 0) {
            shoppingCarFragment.showError();
        }
        if (requestType == 2) {
            shoppingCarFragment.refreshLayout.finishRefresh();
        }
        if (requestType == 3) {
            // On a failed type 3 request, currentCartId (the item of the last checkbox tap) is
            // removed from selectedIds; selectedCartIds is not rebuilt.
            shoppingCarFragment.selectedIds.remove(shoppingCarFragment.currentCartId);
        }
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleCartInfo((ListCartInfoBean) o);
    }
}
