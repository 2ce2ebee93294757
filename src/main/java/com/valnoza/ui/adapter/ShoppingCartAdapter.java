/*
 * Drives the shopping cart RecyclerView as two consecutive sections: valid vendor items first,
 * then invalid products, told apart only by position. Row binding is handed to VendorViewHolder
 * and InvalidProductHolder, which read this adapter's package-private lists, edit mode, inflater
 * and listeners directly. The screen registers ViewPositionCallback listeners through the setters,
 * and the holders call them with the clicked view and a position. Leaving edit mode clears the
 * selection flags on every item and redraws the list.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.AppConfigListBean.AppConfigBean;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.ui.bean.ListCartInfoBean.InvalidProductsBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车适配器
 */

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The listener fields are package-private so holders in this package can call them on clicks.
     * A null listener means that click does nothing.
     */
    ViewPositionCallback onCheckListener;
    LayoutInflater inflater;
    boolean editMode;
    ViewPositionCallback onDeleteListener;
    ViewPositionCallback onGoodsClickListener;
    ViewPositionCallback onSizeClickListener;
    ViewPositionCallback onCountChangeListener;
    ViewPositionCallback onFavoriteListener;
    /**
     * Vendor items take adapter positions 0 to size-1; invalid products follow directly after
     * them.
     */
    List<ListCartInfoBean.VendorsBean.SortedBean> vendors;
    List<InvalidProductsBean.ItemsBean> invalidProducts;
    private boolean showLogisticsProblem = true;
    Context context;

    private DecimalFormat priceFormat = new DecimalFormat("0");

    public ShoppingCartAdapter(Context context, List<ListCartInfoBean.VendorsBean.SortedBean> vendorList, List<InvalidProductsBean.ItemsBean> invalidList) {
        this.context = context;
        vendors = vendorList;
        invalidProducts = invalidList;

        inflater = LayoutInflater.from(context);
        // The entry is found by key in AppConfig.appConfigBeans. If there is no entry, or its
        // value is anything but "1", showLogisticsProblem stays true.
        AppConfigBean bean = AppConfigListBean.getAppConfig(AppConfig.appConfigBeans, "K_LOGISTICSPROBLEM_SWITCH");
        if (bean != null && "1".equals(bean.value)) {
            showLogisticsProblem = false;
        }
    }

    /**
     * 选择监听器
     *
     * @param callback 传递到外面的点击事件
     */
    public void setOnCheckListener(ViewPositionCallback callback) {
        onCheckListener = callback;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode clears isSelected in both lists, so the next edit session starts with
        // nothing selected; entering edit mode keeps the current flags. Both lists must be
        // non-null here, or the loops throw NullPointerException.
        if (!editMode) {
            for (ListCartInfoBean.VendorsBean.SortedBean vendor : vendors) {
                vendor.isSelected = false;
            }
            for (InvalidProductsBean.ItemsBean invalid : invalidProducts) {
                invalid.isSelected = false;
            }
        }
        // A full refresh is needed because every vendor row's selected look depends on editMode.
        notifyDataSetChanged();
    }

    /**
     * 失效删除
     *
     * @param callback 传递到外面的点击事件
     */
    public void setOnDeleteListener(ViewPositionCallback callback) {
        onDeleteListener = callback;
    }

    /**
     * 商品点击
     *
     * @param callback 传递到外面的点击事件
     */
    public void setOnGoodsClickListener(ViewPositionCallback callback) {
        onGoodsClickListener = callback;
    }

    /**
     * 商品数量
     *
     * @param callback 传递到外面的点击事件
     */
    public void setOnCountChangeListener(ViewPositionCallback callback) {
        onCountChangeListener = callback;
    }

    /**
     * 尺码选择
     *
     * @param callback 传递到外面的点击事件
     */
    public void setOnSizeClickListener(ViewPositionCallback callback) {
        onSizeClickListener = callback;
    }

    /**
     * 收藏商品
     *
     * @param callback 传递到外面的点击事件
     */
    public void setOnFavoriteListener(ViewPositionCallback callback) {
        onFavoriteListener = callback;
    }

    @Override
    public int getItemCount() {
        // A null vendor list gives 0 even when invalid products exist. Otherwise the count is the
        // sum, e.g. 3 vendors plus 2 invalid gives 5.
        return vendors == null ? 0 : vendors.size() + (invalidProducts == null ? 0 : invalidProducts.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a vendor row and type 1 an invalid row. With 3 vendors, positions 0-2 are type
        // 0 and position 3 is the first invalid row.
        return (position < (vendors == null ? 0 : vendors.size()) ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VendorViewHolder) {
            final ListCartInfoBean.VendorsBean.SortedBean bean = vendors.get(position);
            VendorViewHolder suitcaseHolder = (VendorViewHolder) holder;
            suitcaseHolder.bind(bean, position);
        } else if (holder instanceof InvalidProductHolder) {
            // Subtracting the vendor count turns the adapter position into an index in the invalid
            // list, e.g. position 4 with 3 vendors gives index 1. That same index is passed to the
            // holder.
            final InvalidProductsBean.ItemsBean item = invalidProducts.get(position - vendors.size());
            InvalidProductHolder invlidHolder = (InvalidProductHolder) holder;
            invlidHolder.bind(item, position - vendors.size());

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            // Only type 1 gets the invalid layout; any other type gets the vendor layout. Both are
            // inflated with no parent.
            View view = LayoutInflater.from(context).inflate(R.layout.item_lv_shop_invalid, null);
            holder = new InvalidProductHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_vendor, null);
            holder = new VendorViewHolder(this, view);
        }
        return holder;
    }
}
