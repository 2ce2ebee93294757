/*
 * Shows a list of ProductListBean items as identical search result cards with a single view type.
 * Each row is inflated from the home search item layout into a ProductHolderForHome. The
 * RecyclerView callbacks pass straight through to the public inflateHolder and bindItem methods.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductHolderForHome;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductForSearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProductListBean> products;
    private int itemWidth;
    private MultiTransformation cornerOptions;
    private boolean showLoading = false;
    private boolean showEmpty = false;

    public ProductForSearchAdapter(Context context, List<ProductListBean> products) {
        this.context = context;
        this.products = products;
        // itemWidth is half of the screen width minus 28dp. For example, on a 1080px screen where
        // 28dp converts to 84px, it is (1080 - 84) / 2 = 498. Integer division drops any odd
        // pixel.
        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dp2px(context, 28.0F)) / 2;
        // Images are center-cropped and then given 6dp corners. This one transformation is built
        // once for the whole adapter.
        cornerOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6.0F), 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateHolder(viewGroup, viewType);
    }

    public ProductHolderForHome inflateHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.list_product_item_for_home_search, viewGroup, false);
        return new ProductHolderForHome(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ProductHolderForHome) viewHolder, i);
    }

    public void bindItem(ProductHolderForHome holder, int i) {
        // The holder receives the context's toString() value, not the context itself.
        holder.bind(products.get(i), context.toString());
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 0, so all rows share a single pool of recycled holders.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindItem is never asked for a position in it.
        return products == null ? 0 : products.size();
    }
}
