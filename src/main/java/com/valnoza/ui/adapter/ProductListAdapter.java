/*
 * Shows a product grid with a single view type. Each position inflates item_home and hands its
 * ProductListBean, plus the context's toString(), to ProductHolderForHome. A null product list
 * counts as empty.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductHolderForHome;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductListAdapter extends RecyclerView.Adapter {

    private boolean showFooter = false;
    private boolean showHeader = false;
    private Context context;
    private List<ProductListBean> products;
    /**
     * Center-crops the image, then rounds its corners with a 6 dp radius.
     */
    private MultiTransformation cornerTransform;
    private int itemWidth;

    public ProductListAdapter(Context context, List<ProductListBean> products) {
        this.context = context;
        this.products = products;
        // Half the screen width after 28 dp is removed. On a 1080 px screen at density 3, 28 dp is
        // 84 px, giving (1080 - 84) / 2 = 498 px; integer division drops any odd pixel.
        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dp(context, 28.0F)) / 2;
        cornerTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp(YiApplication.getInstance(), 6.0F), 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductHolderForHome) holder, position);
    }

    public ProductHolderForHome createHolder(ViewGroup parent, int viewType) {
        // Inflating into parent without attaching gives the item RecyclerView layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent,false);
        return new ProductHolderForHome(context, view);
    }

    public void bindHolder(ProductHolderForHome holder, int position) {
        holder.bind(products.get(position), context.toString());
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses the same view type 0, so any holder can be reused at any position.
        return 0;
    }
}
