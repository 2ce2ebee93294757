/*
 * Feeds a list of cart item beans into a RecyclerView, creating one CartItemHolder per row and
 * letting the holder fill the views. The adapter holds the state its holders share: the context, a
 * 50dp thumbnail size used when requesting product images, and a center-crop plus 4dp
 * rounded-corner image transformation built once in the constructor. Holders call back into
 * createTagAdapter to get a fresh SlimAdapter for each item's first-row tags.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

public class CartItemAdapter extends RecyclerView.Adapter {

    MultiTransformation imageTransformation;
    private List<CartItemDetailBean> cartItems;
    Context context;
    int thumbSize;


    private DecimalFormat decimalFormat = new DecimalFormat("0");

    public CartItemAdapter(Context context, List<CartItemDetailBean> cartItems) {
        this.context = context;


        this.cartItems = cartItems;
        // Built once here so every bound row reuses the same transformation instead of allocating
        // one per bind.
        imageTransformation = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 4.0F), 0));
        thumbSize = CommonUtils.dip2px(YiApplication.getInstance(), 50.0F);
    }

    /**
     * Each call returns a new SlimAdapter bound to the given list, with FirstRowTagInjector
     * filling the tag layout for every entry.
     */
    final SlimAdapter createTagAdapter(List<CartItemDetailBean.FirstRowTagBean> tags) {
        return SlimAdapter.create().register(R.layout.item_product_tag_filled_type1, new FirstRowTagInjector(this)).updateData(tags);
    }

    public CartItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_cart_item, null);
        return new CartItemHolder(this, view);
    }

    public void bindHolder(final CartItemHolder holder, int position) {
        holder.bind(cartItems.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is set.
        return cartItems == null ? 0 : cartItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CartItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
