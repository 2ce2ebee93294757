/*
 * Renders a product detail page from one mixed list of objects, choosing a row kind from each
 * item's class. getItemViewType maps a class to an integer code, onCreateViewHolder inflates the
 * layout and holder for that code, and onBindViewHolder casts the holder back and binds the item.
 * All three methods must agree on every code, because a holder cast that does not match the code
 * throws. Items of any unlisted class get code 12, an empty placeholder, and code 11 is a fixed
 * spacer; both are created but never bound.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.adapter.holder.CommentHolder;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.bean.BannerInfoBean;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductBrandInfoBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.bean.ProductDetailCombineBean;
import com.valnoza.ui.bean.ProductDetailCommentAllBean;
import com.valnoza.ui.bean.ProductDetailLoadingBean;
import com.valnoza.ui.bean.ProductDetailTitleSectionBean;
import com.valnoza.ui.holder.BannerHolder;
import com.valnoza.ui.holder.CommentEntryHolder;
import com.valnoza.ui.holder.ImageHolder;
import com.valnoza.ui.holder.LoadingCallback;
import com.valnoza.ui.holder.LoadingHolder;
import com.valnoza.ui.holder.ProductBrandHolder;
import com.valnoza.ui.holder.ProductItemHolder;
import com.valnoza.ui.holder.ProductTypeHolder;
import com.valnoza.ui.holder.SizeHolder;
import com.valnoza.ui.holder.TitleSectionHolder;
import com.valnoza.utils.CommonUtils;

import java.util.List;

/**
 * Description:商品
 */
public class ProductDetailAdapter2 extends RecyclerView.Adapter {

    /**
     * Used as the inflation context and as a holder argument; its toString() is also passed to
     * product rows.
     */
    private Activity activity;

    /**
     * Raw list of mixed item objects; the order on screen follows the list order.
     */
    private List items;
    private LoadingCallback clickListener;

    /**
     * Keeps the caller's list itself, so changes to it show after a notify call.
     */
    public ProductDetailAdapter2(Activity activity, List items, LoadingCallback clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // items must be non-null.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first matching class decides the code, so a class that
        // matches two checks takes the earlier one.
        Object arg = items.get(position);
        if (arg instanceof InnerProductBean) {
            return 1;
        } else if (arg instanceof ProductDetailTitleSectionBean) {
            return 0;
        } else if(arg instanceof ProductDetailCommentAllBean){
            return 9;
        } else if (arg instanceof ProductBrandInfoBean) {
            return 2;
        } else if (arg instanceof BannerInfoBean) {
            return 3;
        } else if (arg instanceof ProductDetailCombineBean) {
            return 4;
        } else if (arg instanceof String) {
            // A plain String item becomes code 5 and is bound by ImageHolder.
            return 5;
        } else if (arg instanceof ProductBean) {
            return 7;
        } else if (arg instanceof ProductCommentBean) {
            return 8;
        } else if (arg instanceof ProductDetailLoadingBean) {
            return 6;
        } else if (arg instanceof ProductDetailBean.NewSizeInfoBean) {
            return 10;
        } else if (arg instanceof BottomDividerBean) {
            return 11;
        }
        // Fallback for any other class, including null items, since instanceof is false for null.
        return 12;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The code is recomputed from the same item, so the cast below matches the holder created
        // for it.
        int type = getItemViewType(position);
        Object arg = items.get(position);
        // Codes 11 and 12 have no branch, so spacer and placeholder rows receive no data. Code 8
        // switches compact mode off before binding each comment.
        if (type == 1) {
            ((ProductItemHolder) holder).bind((InnerProductBean) arg);
        } else if (type == 0) {
            ((TitleSectionHolder) holder).bind((ProductDetailTitleSectionBean) arg);
        }else if (type == 9){
            ((CommentEntryHolder) holder).bind((ProductDetailCommentAllBean) arg);
        }  else if (type == 2) {
            ((ProductBrandHolder) holder).bind((ProductBrandInfoBean) arg);
        } else if (type == 3) {
            ((BannerHolder) holder).bind((BannerInfoBean) arg);
        } else if (type == 5) {
            ((ImageHolder) holder).bind((String) arg);
        } else if (type == 4) {
            ((ProductTypeHolder) holder).bind((ProductDetailCombineBean) arg);
        } else if (type == 6) {
            ((LoadingHolder) holder).bind((ProductDetailLoadingBean) arg);
        } else if (type == 7) {
            ((ProductHolder) holder).bindData((ProductBean) arg,activity.toString());
        } else if (type == 8) {
            ((CommentHolder) holder).setCompact(false);
            ((CommentHolder) holder).bind(activity, (ProductCommentBean) arg);
        } else if (type == 10) {
            ((SizeHolder) holder).bind((ProductDetailBean.NewSizeInfoBean) arg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
         // Each branch inflates into parent without attaching, so the row gets RecyclerView layout
         // params.
         if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_product_in_detail, parent, false);
            viewHolder = new ProductItemHolder(activity, view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_section_title, parent, false);
            viewHolder = new TitleSectionHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_product_brand, parent, false);
            viewHolder = new ProductBrandHolder(activity, view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_product_banner, parent, false);
            viewHolder = new BannerHolder(activity, view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_product_img, parent, false);
            viewHolder = new ImageHolder(activity, view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_product_types, parent, false);
            viewHolder = new ProductTypeHolder(activity, view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            // The loading row is the only holder given clickListener.
            viewHolder = new LoadingHolder(activity, clickListener, view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_product, parent, false);
            viewHolder = new ProductHolder(activity, view);
        } else if (viewType == 8) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment, parent, false);
            viewHolder = new CommentHolder(view);
        }else if (viewType == 9){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_entry, parent, false);
            viewHolder = new CommentEntryHolder(activity, view);
        } else if (viewType == 10) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_product_size, parent, false);
            viewHolder = new SizeHolder(activity, view);
        } else if (viewType == 11) {
            // Code 11 builds a blank view in code with a minimum height of 20 dp instead of
            // inflating a layout.
            View view = new View(activity);
            view.setMinimumHeight(CommonUtils.dp(activity, 20.0F));
            viewHolder = new BottomDividerHolder(this, view);
        } else {
            // Code 12, and any other unhandled code, gets a blank view with no height set.
            viewHolder = new PlaceholderHolder3(this, new View(activity));
        }
        return viewHolder;
    }
}
