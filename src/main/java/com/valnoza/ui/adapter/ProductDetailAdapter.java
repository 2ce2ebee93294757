/*
 * Renders a product detail page as one mixed RecyclerView list. The items list holds objects of
 * many bean classes plus plain Strings, and each object's class picks its view type.
 * getItemViewType maps a class to a type constant, onCreateViewHolder inflates the matching layout
 * and holder for that type, and onBindViewHolder works out the type again and casts both holder
 * and item. The three methods must agree on every mapping, because a type created as one holder
 * but bound as another would fail its cast. Only the loading row's holder receives the listener
 * passed to the constructor.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.adapter.holder.ProductCommentHolder;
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
import com.valnoza.ui.holder.ProductBrandHolder;
import com.valnoza.ui.holder.ProductDetailBannerHolder;
import com.valnoza.ui.holder.ProductDetailCommentAllHolder;
import com.valnoza.ui.holder.ProductDetailHolder;
import com.valnoza.ui.holder.ProductDetailImageHolder;
import com.valnoza.ui.holder.ProductDetailInnerHolder;
import com.valnoza.ui.holder.ProductDetailRecommendLoadingHolder;
import com.valnoza.ui.holder.ProductDetailSizeHolder;
import com.valnoza.ui.holder.ProductRecommendLoadingListener;
import com.valnoza.ui.holder.ProductSectionTitleHolder;
import com.valnoza.utils.CommonUtils;

import java.util.List;

/**
 * Description 商品详情
 */

public class ProductDetailAdapter extends RecyclerView.Adapter {

    //数据类型
    protected static final int TYPE_SECTION_INNER_RECOMMEND = 1;   //穿搭推荐内容
    /**
     * These constants are the keys shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder. Values 0 to 11 are used here, and 12 is returned for any item class not
     * listed.
     */
    protected static final int TYPE_SECTION_TITLE = 0;//标题
    protected static final int TYPE_SECTION_TOP = 2;//品牌名称和品牌故事
    protected static final int TYPE_SECTION_TOP_BANNER = 3;//头部banner
    protected static final int TYPE_SECTION_MIDDLE = 4;//商品详情
    protected static final int TYPE_SECTION_MIDDLE_LIFEIMAGE = 5;//生活图
    protected static final int TYPE_SECTION_LOADING = 6;//底部加载更多
    protected static final int TYPE_SECTION_RECOMMED = 7;//商品推荐
    protected static final int TYPE_SECTION_COMMENT_LIST = 8;//评论列表
    protected static final int TYPE_SECTION_COMMENT_ALL = 9;//评论分享
    /**
     * TYPE_SPACE rows are built in code as a blank view rather than inflated from a layout.
     */
    protected static final int TYPE_SIZE_INFO = 10;
    protected static final int TYPE_SPACE = 11;

    //上下文
    private Activity activity;
    //集合
    private List items;
    //底部加载
    private ProductRecommendLoadingListener loadListener;

    public ProductDetailAdapter(Activity activity, List items, ProductRecommendLoadingListener loadListener) {
        this.activity = activity;
        // Only the reference is stored, so later changes the caller makes to this list are what
        // the adapter shows after the next notify.
        this.items = items;
        this.loadListener = loadListener;
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters here, there is no null check, so items must be non-null
        // whenever the list is laid out.
        return items.size();
    }

    /**
     * 返回每个Item类型
     */
    @Override
    public int getItemViewType(int position) {
        // The first matching instanceof wins, which matters only if one listed class extends
        // another. For example, a String item gets type 5 and is later passed to
        // ProductDetailImageHolder.bind.
        Object item = items.get(position);
        if (item instanceof InnerProductBean) {
            return TYPE_SECTION_INNER_RECOMMEND;
        } else if (item instanceof ProductDetailTitleSectionBean) {
            return TYPE_SECTION_TITLE;
        } else if (item instanceof ProductDetailCommentAllBean) {
            return TYPE_SECTION_COMMENT_ALL;
        } else if (item instanceof ProductBrandInfoBean) {
            return TYPE_SECTION_TOP;
        } else if (item instanceof BannerInfoBean) {
            return TYPE_SECTION_TOP_BANNER;
        } else if (item instanceof ProductDetailCombineBean) {
            return TYPE_SECTION_MIDDLE;
        } else if (item instanceof String) {
            return TYPE_SECTION_MIDDLE_LIFEIMAGE;
        } else if (item instanceof ProductBean) {
            return TYPE_SECTION_RECOMMED;
        } else if (item instanceof ProductCommentBean) {
            return TYPE_SECTION_COMMENT_LIST;
        } else if (item instanceof ProductDetailLoadingBean) {
            return TYPE_SECTION_LOADING;
        } else if (item instanceof ProductDetailBean.NewSizeInfoBean) {
            return TYPE_SIZE_INFO;
        } else if (item instanceof BottomDividerBean) {
            return TYPE_SPACE;
        } else {
            // Any other class gets 12. onCreateViewHolder turns that into an empty FallbackHolder,
            // and onBindViewHolder binds nothing for it.
            return 12;
        }
    }

    /**
     * 数据显示类
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the item at this position, so every cast below assumes
        // the holder was created for that same type.
        int type = getItemViewType(position);
        Object item = items.get(position);
        if (type == TYPE_SECTION_INNER_RECOMMEND) {
            ProductDetailInnerHolder h = (ProductDetailInnerHolder) holder;
            h.bind((InnerProductBean) item);
        } else if (type == TYPE_SECTION_TITLE) {
            ProductSectionTitleHolder h = (ProductSectionTitleHolder) holder;
            h.bindData((ProductDetailTitleSectionBean) item);
        } else if (type == TYPE_SECTION_COMMENT_ALL) {
            ProductDetailCommentAllHolder h = (ProductDetailCommentAllHolder) holder;
            h.bind((ProductDetailCommentAllBean) item);
        } else if (type == TYPE_SECTION_TOP) {
            ProductBrandHolder h = (ProductBrandHolder) holder;
            h.bind((ProductBrandInfoBean) item);
        } else if (type == TYPE_SECTION_TOP_BANNER) {
            ProductDetailBannerHolder h = (ProductDetailBannerHolder) holder;
            h.bind((BannerInfoBean) item);
        } else if (type == TYPE_SECTION_MIDDLE_LIFEIMAGE) {
            ProductDetailImageHolder h = (ProductDetailImageHolder) holder;
            h.bind((String) item);
        } else if (type == TYPE_SECTION_MIDDLE) {
            ProductDetailHolder h = (ProductDetailHolder) holder;
            h.bind((ProductDetailCombineBean) item);
        } else if (type == TYPE_SECTION_LOADING) {
            ProductDetailRecommendLoadingHolder h = (ProductDetailRecommendLoadingHolder) holder;
            h.bind((ProductDetailLoadingBean) item);
        } else if (type == TYPE_SECTION_RECOMMED) {
            ProductHolder h = (ProductHolder) holder;
            // The recommended product holder receives the activity's toString() value rather than
            // the activity itself.
            h.bindData((ProductBean) item, activity.toString());
        } else if (type == TYPE_SECTION_COMMENT_LIST) {
            ProductCommentHolder commentHolder = (ProductCommentHolder) holder;
            ProductCommentBean comment = (ProductCommentBean) item;
            // Product display is turned off on every bind, the same way ProductCommentListAdapter
            // does it.
            commentHolder.setShowProduct(false);
            commentHolder.bindData(activity, comment);
        } else if (type == TYPE_SIZE_INFO) {
            ProductDetailSizeHolder h = (ProductDetailSizeHolder) holder;
            // TYPE_SPACE and the fallback type reach no branch, because their views carry no data.
            h.bind((ProductDetailBean.NewSizeInfoBean) item);
        }
    }

    /**
     * item显示类型
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_INNER_RECOMMEND) {
            // Each branch passes the parent with attachToRoot false. The layout params in the XML
            // still apply, while the RecyclerView attaches the view itself.
            final View view = LayoutInflater.from(activity).inflate(R.layout.list_new_productdetailinner_item, parent, false);
            return new ProductDetailInnerHolder(activity, view);
        } else if (viewType == TYPE_SECTION_TITLE) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.list_productdetail_section_title, parent, false);
            return new ProductSectionTitleHolder(view);
        } else if (viewType == TYPE_SECTION_TOP) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.ll_product_brand_holder, parent, false);
            return new ProductBrandHolder(activity, view);
        } else if (viewType == TYPE_SECTION_TOP_BANNER) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.ll_product_detail_banner_holder, parent, false);
            return new ProductDetailBannerHolder(activity, view);
        } else if (viewType == TYPE_SECTION_MIDDLE_LIFEIMAGE) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.ll_product_detail_image_holder, parent, false);
            return new ProductDetailImageHolder(activity, view);
        } else if (viewType == TYPE_SECTION_MIDDLE) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.ll_product_detail_holder, parent, false);
            return new ProductDetailHolder(activity, view);
        } else if (viewType == TYPE_SECTION_LOADING) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.ll_product_detail_recommend_loading_holder, parent, false);
            // The loading holder is the one place the constructor's loadListener is handed on.
            return new ProductDetailRecommendLoadingHolder(activity, loadListener, view);
        } else if (viewType == TYPE_SECTION_RECOMMED) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.list_product_item, parent, false);
            return new ProductHolder(activity, view);
        } else if (viewType == TYPE_SECTION_COMMENT_LIST) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.list_product_comment_item, parent, false);
            return new ProductCommentHolder(view);
        } else if (viewType == TYPE_SECTION_COMMENT_ALL) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.ll_productdetail_comment_all_item, parent, false);
            return new ProductDetailCommentAllHolder(activity, view);
        } else if (viewType == TYPE_SIZE_INFO) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.ll_product_detail_size_holder, parent, false);
            return new ProductDetailSizeHolder(activity, view);
        } else if (viewType == TYPE_SPACE) {
            // The spacer is a bare View whose minimum height is 20dp converted through
            // CommonUtils.dp2px.
            final View view = new View(activity);
            view.setMinimumHeight(CommonUtils.dp2px(activity, 20.0F));
            return new SpaceHolder(view);
        } else {
            // Unknown item types get a bare View, so the list still lays out instead of failing to
            // create a holder.
            return new FallbackHolder(new View(activity));
        }
    }

    /**
     * Holds the empty view for type 12; nothing is ever bound into it.
     */
    class FallbackHolder extends RecyclerView.ViewHolder {

        public FallbackHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the spacer view for TYPE_SPACE. It has no fields because no data is bound into it.
     */
    class SpaceHolder extends RecyclerView.ViewHolder {

        public SpaceHolder(View itemView) {
            super(itemView);
        }
    }
}
