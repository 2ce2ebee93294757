/*
 * Backs a RecyclerView for a product detail page built from three lists: product comments, then a
 * footer row, then recommended products, then a second title row, then related products.
 * getItemCount and getItemViewType map each adapter position to a row type. onCreateViewHolder
 * inflates a layout for each type, and onBindViewHolder works out the type again and turns the
 * position back into a list index. The footer's comment section depends on pageBean, and clicks on
 * it go to moreClickListener; both are set through setters after construction. The lists are kept
 * as the same objects passed in, so changes to them appear only after the adapter is notified.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductCommentHolder;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

public class NewProductDetailAdapter extends RecyclerView.Adapter {

    private Activity activity;

    /**
     * All three lists must be non-null, since getItemCount calls size() on each.
     */
    private List<ProductCommentBean> comments;
    private List<ProductBean> recommendProducts;
    private List<ProductBean> relatedProducts;
    /**
     * Null until setPageBean is called; the footer treats null as meaning more comments can still
     * be loaded.
     */
    private PageBean pageBean;

    /**
     * Read when the footer's comment area is clicked, not at bind time, so it can be set or
     * replaced after rows are bound.
     */
    View.OnClickListener moreClickListener;

    private LayoutInflater inflater;
    /**
     * Image width given to every product holder: half of the screen width left after subtracting
     * dpToPx(22). For example, 1080 px with a 66 px margin gives (1080 - 66) / 2 = 507.
     */
    private int itemWidth;
    /**
     * Both titles are read once in the constructor from AppConfig.appConfigList; an empty value
     * makes onBindViewHolder fall back to a fixed title.
     */
    private String recommendTitle;
    private String relatedTitle;

    /**
     * View type ids compared by onCreateViewHolder and onBindViewHolder; they only need to differ
     * from one another.
     */
    private static int TYPE_COMMENT_FOOTER = 0;
    private static int TYPE_RECOMMEND_TITLE = 1;
    private static int TYPE_RECOMMEND_PRODUCT = 2;
    private static int TYPE_RELATED_PRODUCT = 3;
    private static int TYPE_COMMENT = 4;
    private static int TYPE_RELATED_TITLE = 5;

    public NewProductDetailAdapter(Activity activity, List<ProductCommentBean> comments, List<ProductBean> recommendProducts, List<ProductBean> relatedProducts) {
        this.activity = activity;
        this.comments = comments;
        this.recommendProducts = recommendProducts;
        this.relatedProducts = relatedProducts;
        inflater = LayoutInflater.from(activity);
        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 22.0F)) / 2;

        recommendTitle = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_RECOMMEND_NAME");
        relatedTitle = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_RELATION_NAME");
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    @Override
    public int getItemCount() {
        // The footer and the related title add no rows of their own, except that the footer gets
        // its own row when comments exist and both product lists are empty. Otherwise each reuses
        // the first slot of the list after it, so index 0 of recommendProducts and of
        // relatedProducts is never shown.
        int count = comments.size() + recommendProducts.size() + relatedProducts.size();
        // For example, 3 comments and two empty product lists give 4 rows, the last being the
        // footer; no comments and empty lists give 0.
        return (CommonUtils.hasItems(comments) && count == comments.size()) ? count + 1 : count;
    }

    // The first slot of each product list is taken by that list's title row.
    @Override
    public int getItemViewType(int position) {
        // Worked layout for 3 comments, 4 recommended and 5 related: the count is 12. Positions
        // 0–2 are comments, 3 is the footer, 4–6 are recommendProducts[1..3], 7 is the
        // TYPE_RECOMMEND_TITLE row, and 8–11 are relatedProducts[1..4].
        if (CommonUtils.hasItems(comments)) {
            if (position < comments.size()) {
                return TYPE_COMMENT;
            } else if (position == comments.size()) {
                return TYPE_COMMENT_FOOTER;
            } else if (position < comments.size() + recommendProducts.size()) {
                return TYPE_RECOMMEND_PRODUCT;
            } else if (position == comments.size() + recommendProducts.size()) {
                return TYPE_RECOMMEND_TITLE;
            } else {
                return TYPE_RELATED_PRODUCT;
            }
        } else {
            // Same mapping with no comment rows. If recommendProducts is empty, position 0 has
            // already matched, so no TYPE_RECOMMEND_TITLE row appears and relatedProducts from
            // index 1 follows the footer.
            if (position == 0) {
                return TYPE_COMMENT_FOOTER;
            } else if (position < recommendProducts.size()) {
                return TYPE_RECOMMEND_PRODUCT;
            } else if (position == recommendProducts.size()) {
                return TYPE_RECOMMEND_TITLE;
            } else {
                return TYPE_RELATED_PRODUCT;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMENT_FOOTER) {
            // The footer and the TYPE_RECOMMEND_TITLE row share this layout and TitleViewHolder.
            // Inflating with a null root means the XML root's layout_ attributes are not applied.
            View view = inflater.inflate(R.layout.list_newproductdetail_recommend_title_item, null);
            return new TitleViewHolder(view);
        } else if (viewType == TYPE_RECOMMEND_TITLE) {
            View view = inflater.inflate(R.layout.list_newproductdetail_recommend_title_item, null);
            return new TitleViewHolder(view);
        } else if (viewType == TYPE_RECOMMEND_PRODUCT || viewType == TYPE_RELATED_PRODUCT) {
            View view = inflater.inflate(R.layout.list_product_item, parent, false);
            return new ProductHolder(activity, view);
        } else if (viewType == TYPE_COMMENT) {
            View view = inflater.inflate(R.layout.list_product_comment_item, parent, false);
            return new ProductCommentHolder(view);
        } else {
            // Any other view type gets an empty View.
            return new PlaceholderViewHolder(new View(activity));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position with the same mapping as getItemViewType, and
        // it picks the cast below.
        int type = getItemViewType(position);
        if (type == TYPE_COMMENT_FOOTER) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // The comment section shows only when comments exist and the total is either unknown
            // (pageBean null) or above 5. For example, totalNum 5 hides it and 6 shows it.
            if (CommonUtils.hasItems(comments) && (pageBean == null || pageBean.totalNum > 5)) {
                titleViewHolder.commentAllLayout.setVisibility(View.VISIBLE);
                // page at or past totalPage means every page is loaded, so the text is grey and
                // the icon is hidden. Otherwise, including when pageBean is null, dark text and
                // the icon offer more.
                if (pageBean != null && pageBean.page >= pageBean.totalPage) {
                    titleViewHolder.commentView.setText("已加载全部商品评价");
                    titleViewHolder.commentView.setTextColor(Color.parseColor("#bbbbbb"));
                    titleViewHolder.commentIcon.setVisibility(View.GONE);
                } else {
                    titleViewHolder.commentView.setText("查看更多评价");
                    titleViewHolder.commentView.setTextColor(Color.parseColor("#333333"));
                    titleViewHolder.commentIcon.setVisibility(View.VISIBLE);
                }
            } else {
                titleViewHolder.commentAllLayout.setVisibility(View.GONE);
            }

            // The recommend title shows only for more than one recommended product, because index
            // 0 sits behind this row and a single item leaves no product row under it.
            int visible = recommendProducts.size() > 1 ? View.VISIBLE : View.GONE;
            titleViewHolder.titleView.setVisibility(visible);
            if (TextUtils.isEmpty(recommendTitle)) {
                titleViewHolder.titleView.setText("推荐搭配");
            } else {
                titleViewHolder.titleView.setText(recommendTitle);
            }

            // A new listener is set on each bind; it looks up moreClickListener only when clicked.
            titleViewHolder.commentAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        moreClickListener.onClick(v);
                    }
                }
            });
        } else if (type == TYPE_RECOMMEND_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // This row shows relatedTitle, not recommendTitle, and never the comment section. Its
            // title needs two or more related products, for the same reason as the footer's.
            titleViewHolder.commentAllLayout.setVisibility(View.GONE);

            int visible = relatedProducts.size() > 1 ? View.VISIBLE : View.GONE;
            titleViewHolder.titleView.setVisibility(visible);
            if (TextUtils.isEmpty(relatedTitle)) {
                titleViewHolder.titleView.setText("相似单品");
            } else {
                titleViewHolder.titleView.setText(relatedTitle);
            }
        } else if (type == TYPE_RECOMMEND_PRODUCT) {
            ProductHolder productHolder = (ProductHolder) holder;
            try {
                // position - comments.size() maps positions from comments.size()+1 onward to index
                // 1 onward. Any exception, such as an index out of range, is swallowed, and the
                // holder keeps what it showed before.
                ProductBean productBean = recommendProducts.get(position - comments.size());
                productHolder.setImageWidth(itemWidth);
                productHolder.bind(productBean, false, activity.toString());
            } catch (Exception ignored) {
            }
        } else if (type == TYPE_COMMENT) {
            try {
                ProductCommentHolder productCommentHolder = (ProductCommentHolder) holder;
                // Comments fill positions 0 to comments.size()-1, so the position is the list
                // index directly.
                ProductCommentBean comment = comments.get(position);
                productCommentHolder.setShowProduct(false);
                productCommentHolder.bindDataWithDivider(activity, comment, true);
            } catch (Exception e) {
            }
        } else if (type == TYPE_RELATED_PRODUCT) {
            ProductHolder productHolder = (ProductHolder) holder;
            try {
                // Subtracting both list sizes maps the row after the TYPE_RECOMMEND_TITLE row to
                // relatedProducts[1].
                ProductBean productBean = relatedProducts.get(position - comments.size() - recommendProducts.size());
                productHolder.setImageWidth(itemWidth);
                productHolder.bind(productBean, false, activity.toString());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shared by the footer and TYPE_RECOMMEND_TITLE rows. onBindViewHolder reads its private
     * fields directly, which the enclosing class is allowed to do.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
            commentAllLayout = (RelativeLayout) itemView.findViewById(R.id.rlProductCommentAll);
            titleView = (TextView) itemView.findViewById(R.id.tvRecommendTitle);
            commentView = (TextView) itemView.findViewById(R.id.tvProductComment);
            commentIcon = (ImageView) itemView.findViewById(R.id.ivProductComment);
        }

        private RelativeLayout commentAllLayout;
        private TextView titleView;
        private TextView commentView;
        private ImageView commentIcon;
    }

    /**
     * Holds the empty View built for any unmatched view type.
     */
    class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
