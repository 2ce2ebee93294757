/*
 * Feeds a RecyclerView a single list in three sections: every wish first, then exactly one footer
 * row, then every product. getItemViewType maps each position to a section. onBindViewHolder
 * shifts product positions past the wishes and the footer before reading the product list. Both
 * lists are stored by reference, so changing them requires a matching notify call on this adapter,
 * as RecyclerView expects.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.adapter.holder.WishHolder;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

/**
 * 心愿单混合列表的适配器
 */

public class WishMixedAdapter extends RecyclerView.Adapter {

    /**
     * View type ids. getItemViewType returns them and onCreateViewHolder branches on them, so each
     * must stay distinct.
     */
    private static int TYPE_PRODUCT = 0;
    private static int TYPE_WISH = 1;
    private static int TYPE_FOOTER = 2;

    private Context context;
    private List<WishBean> wishes;
    private List<ProductBean> products;
    private String tag;

    private LayoutInflater inflater;
    /**
     * Width in pixels of one product column: the screen width minus 22dp, halved with integer
     * division. For example, on a 1080px screen where 22dp is 66px, (1080 - 66) / 2 = 507.
     */
    private int columnWidth;
    /**
     * When false, the footer hides its left action and always shows the divider. Nothing in this
     * class changes it from true.
     */
    private boolean showFilter = true;

    public WishMixedAdapter(Context context, List<WishBean> wishes, List<ProductBean> products, String fromTag) {
        this.context = context;
        this.wishes = wishes;
        this.products = products;
        this.tag = fromTag;
        inflater = LayoutInflater.from(context);
        columnWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 22)) / 2;
    }

    @Override
    public int getItemCount() {
        // Wishes plus products plus the one footer row, so the footer shows even when both lists
        // are empty. For example, 3 wishes and 4 products give 8 rows.
        int count = wishes.size() + products.size();
        count += 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to wishes.size()-1 are wishes, wishes.size() is the footer, and every later
        // position is a product. With 3 wishes, position 3 is the footer and position 4 is the
        // first product.
        int itemViewType = TYPE_PRODUCT;
        if (position < wishes.size()) {
            itemViewType = TYPE_WISH;
        } else if (position == wishes.size()) {
            itemViewType = TYPE_FOOTER;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            WishFooterViewHolder footerHolder = (WishFooterViewHolder) holder;
            // The right action shows only when there are no products.
            footerHolder.rightLayout.setVisibility(CommonUtils.isEmpty(products) ? View.VISIBLE : View.GONE);
            if (showFilter) {
                // The left action shows only when wishes exist. The divider shows only when both
                // lists are empty.
                footerHolder.leftLayout.setVisibility(CommonUtils.isEmpty(wishes) ? View.GONE : View.VISIBLE);
                footerHolder.divider.setVisibility(!CommonUtils.isEmpty(wishes) || !CommonUtils.isEmpty(products) ? View.GONE : View.VISIBLE);
            } else {
                footerHolder.leftLayout.setVisibility(View.GONE);
                footerHolder.divider.setVisibility(View.VISIBLE);
            }
        } else if (getItemViewType(position) == TYPE_PRODUCT) {
            // Subtract the wish count and the footer row. With 3 wishes, position 4 maps to
            // products.get(0).
            ProductBean item = products.get(position - wishes.size() - 1);
            ProductHolder productHolder = (ProductHolder) holder;
            // Sets the image width before bind, so the product cell uses the column width from the
            // constructor.
            productHolder.setImageWidth(columnWidth);
            productHolder.bind(item, false, tag);

        } else if (getItemViewType(position) == TYPE_WISH) {
            // Wishes come first, so the position is used as the list index unchanged.
            WishBean item = wishes.get(position);
            WishHolder wishHolder = (WishHolder) holder;
            wishHolder.bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_WISH) {
            // Wish and footer rows are inflated with no parent. Product rows pass parent with
            // attachToRoot false, so their root layout params come from the parent.
            View view = inflater.inflate(R.layout.wish_grid_item, null);
            vh = new WishHolder(view, context, false, tag);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.wish_grid_footer, null);
            vh = new WishFooterViewHolder(this, view);
        } else {
            View view = inflater.inflate(R.layout.buy_grid_item, parent, false);
            vh = new ProductHolder(context, view);
        }
        return vh;
    }

}
