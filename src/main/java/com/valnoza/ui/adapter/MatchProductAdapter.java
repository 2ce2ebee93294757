/*
 * Shows one list made of two sections, matchProducts first and then recommendProducts, with each
 * section's title shown on its first row. Positions below matchProducts.size() read the match
 * list. Later positions are shifted down by that size into the recommend list. The image size and
 * corner transform are computed once here and read by ProductEdgeHolder when it binds.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MatchProductAdapter extends RecyclerView.Adapter {

    Context context;
    private List<ProductBean> matchProducts;
    private List<ProductBean> recommendProducts;
    /**
     * Center-crops the image, then rounds its corners with a 6 dp radius and no margin.
     */
    MultiTransformation cornerTransform;
    /**
     * 127 dp in pixels, used as both the width and the height of requested thumbnails.
     */
    int imageSize;
    private int topMargin;
    private boolean singleMatch;
    String subtitle;

    public MatchProductAdapter(Context context, List<ProductBean> matchProducts, List<ProductBean> recommendProducts, String subtitle) {
        this.context = context;
        this.matchProducts = matchProducts;
        this.recommendProducts = recommendProducts;
        this.subtitle = subtitle;
        cornerTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp(YiApplication.getInstance(), 6.0F), 0));
        imageSize = CommonUtils.dp(YiApplication.getInstance(), 127.0F);
        // With a translucent status bar, the first header also clears the status bar height, plus
        // 10 dp.
        if (StatusBarUtils.isStatusBarTranslucent()) {
            topMargin = CommonUtils.statusBarHeight(YiApplication.getInstance()) + CommonUtils.dp(YiApplication.getInstance(), 10.0F);
        } else {
            topMargin = CommonUtils.dp(YiApplication.getInstance(), 10.0F);
        }
    }

    public ProductEdgeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result_parent, null);
        return new ProductEdgeHolder(this, view);
    }

    public void bindHolder(ProductEdgeHolder holder, int position) {

        // Example with 3 match and 4 recommend items: position 0 gets the match header and
        // position 3 gets the recommend header. If matchProducts is empty, position 0 equals its
        // size and shows the recommend header instead.
        if (CommonUtils.isNotEmpty(matchProducts) && position == 0) {
            holder.titleView.setVisibility(View.VISIBLE);
            // singleMatch only picks the first header's text, so set it before the rows are bound.
            if (singleMatch) {
                holder.titleView.setText("相似单品");
            } else {
                holder.titleView.setText("图中搭配");
            }
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) holder.titleView.getLayoutParams());
            params.topMargin = topMargin;
            holder.titleView.setLayoutParams(params);
        } else if (CommonUtils.isNotEmpty(recommendProducts) && position == matchProducts.size()) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText("推荐搭配");
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) holder.titleView.getLayoutParams());
            params.topMargin = CommonUtils.dp(YiApplication.getInstance(), 10.0F);
            holder.titleView.setLayoutParams(params);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        ProductBean bean;
        if (position < matchProducts.size()) {
            bean = matchProducts.get(position);
        } else {
            // In the example, position 5 becomes recommend index 2.
            position -= matchProducts.size();
            bean = recommendProducts.get(position);
        }
        holder.bind(bean);
    }

    public void setSingleMatch(boolean singleMatch) {
        this.singleMatch = singleMatch;
    }

    @Override
    public int getItemCount() {
        // Both lists must be non-null; the count is the sum of their sizes.
        return recommendProducts.size() + matchProducts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductEdgeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
