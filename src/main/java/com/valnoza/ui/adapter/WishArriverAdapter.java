/*
 * Builds one scrolling list from two separate lists: the wish rows, then a single title row, then
 * one product row for each product. getItemViewType splits positions by the size of the wish list,
 * and onCreateViewHolder builds the matching holder for each type. onBindViewHolder maps each
 * position back into the right list. Both lists must be non-null, since the count and the type
 * checks read their sizes directly.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.adapter.holder.WishHolder;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

public class WishArriverAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WishBean> wishes;
    private List<ProductBean> products;
    private String fromPage;
    /**
     * TYPE_PRODUCT has no initializer, so as a static int it is 0; the three types stay distinct
     * as 1, 2 and 0.
     */
    private static int TYPE_WISH = 1, TYPE_TITLE = 2, TYPE_PRODUCT;

    private LayoutInflater inflater;
    private int itemWidth;
    private boolean showEmptyHint = true;

    public WishArriverAdapter(Context context, List<WishBean> wishes, List<ProductBean> products, String fromPage) {
        this.context = context;
        this.wishes = wishes;
        this.products = products;
        this.fromPage = fromPage;
        this.inflater = LayoutInflater.from(context);
        // Half the screen width after taking 22dp off, e.g. a 1080px screen at 3x density gives
        // (1080 - 66) / 2 = 507px for each product image.
        this.itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 22f)) / 2;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the title row, which is present even when both lists are empty.
        return wishes.size() + products.size() + 1;
    }

    // Wishes come first, then one title row, then the products.
    @Override
    public int getItemViewType(int position) {
        if (position < wishes.size()) {
            return TYPE_WISH;
        } else if (position == wishes.size()) {
            return TYPE_TITLE;
        } else {
            return TYPE_PRODUCT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_TITLE) {
            ArriverTitleHolder arriverTitleHolder = (ArriverTitleHolder) viewHolder;
            arriverTitleHolder.titleLayout.setVisibility(CommonUtils.isListEmpty(products) ? View.VISIBLE : View.GONE);
            // With the hint enabled, the empty layout shows only when there are wishes and the
            // divider only when both lists are empty; with it disabled, the hint is hidden and the
            // divider always shows.
            if (showEmptyHint) {
                arriverTitleHolder.emptyLayout.setVisibility(CommonUtils.isListEmpty(wishes) ? View.GONE : View.VISIBLE);
                arriverTitleHolder.divider.setVisibility(CommonUtils.isListEmpty(wishes) && CommonUtils.isListEmpty(products) ? View.VISIBLE : View.GONE);
            } else {
                arriverTitleHolder.emptyLayout.setVisibility(View.GONE);
                arriverTitleHolder.divider.setVisibility(View.VISIBLE);
            }
        } else if (getItemViewType(position) == TYPE_PRODUCT) {
            // Skips the wish rows and the title row: with 3 wishes, position 4 maps to product
            // index 0.
            ProductBean productBean = products.get(position - wishes.size() - 1);
            ProductHolder productHolder = (ProductHolder) viewHolder;
            productHolder.setImageWidth(itemWidth);
            productHolder.bind(productBean, false, fromPage);
        } else if (getItemViewType(position) == TYPE_WISH) {
            WishBean wish = wishes.get(position);
            WishHolder wishHolder = (WishHolder) viewHolder;
            wishHolder.bind(wish);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The int argument is the view type from getItemViewType, not a position; any value other
        // than TYPE_WISH or TYPE_TITLE falls through to a product holder.
        if (position == TYPE_WISH) {
            View view = inflater.inflate(R.layout.list_wish_item, null);
            return new WishHolder(view, context, false, fromPage);
        } else if (position == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.list_arriver_title_item, null);
            return new ArriverTitleHolder(view);
        }
        View view = inflater.inflate(R.layout.list_product_item, viewGroup, false);
        return new ProductHolder(context, view);
    }

    private class ArriverTitleHolder extends RecyclerView.ViewHolder {
        private RelativeLayout titleLayout;
        private RelativeLayout emptyLayout;
        private View divider;

        public ArriverTitleHolder(View view) {
            super(view);

            emptyLayout = view.findViewById(R.id.rlNewArriverEmpty);
            titleLayout = view.findViewById(R.id.rlNewArriverTitle);
            divider = view.findViewById(R.id.viewDivider);
        }
    }
}
