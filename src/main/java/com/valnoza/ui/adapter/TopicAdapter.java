/*
 * Lays out a topic page as a vertical list of parts: each TopicPartBean's partType is mapped to
 * one of four row kinds (full-width image, product card, text, horizontal strip of images), and
 * rows of any other type become empty placeholders. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it by checking the
 * holder's class. Image sizes are scaled from each part's own width and height to the screen
 * width. Clicks go to the registered OnTopicClickListener for image parts, and to
 * NoticeJumpHelper.openUrl for products, text and strip items.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.TopicProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.ResizeImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The host activity, used to load images, resolve strings, open links and build strip images.
     */
    Activity activity;
    private LayoutInflater inflater;
    private List<TopicPartBean> topicParts;
    /**
     * Center-crop followed by 6dp rounded corners, built once here and reused for every product
     * thumbnail.
     */
    private MultiTransformation glideTransform;

    private int productImageHeight;
    private int productImageWidth;

    OnTopicClickListener listener;

    public TopicAdapter(Activity activity, List<TopicPartBean> topicParts) {
        this.activity = activity;
        this.topicParts = topicParts;
        this.inflater = LayoutInflater.from(activity);
        // Two product cards fit across the screen after taking 4dp off each side, e.g. on a 1080px
        // screen where 4dp is 12px: (1080 - 24) / 2 = 528px wide.
        productImageWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 4) * 2) / 2;
        // Thumbnails keep a 4:5 ratio, so 528px wide gives 660px high; both values are passed to
        // resizeImageUrl when thumbnails are requested.
        productImageHeight = (int) (productImageWidth * 1.25f);
        glideTransform = new MultiTransformation<>(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6), 0));
    }

    /**
     * Only image parts report to this listener; it may stay null, and the click handler checks for
     * that.
     */
    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return topicParts == null ? 0 : topicParts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // partType arrives as a string; parseIntSafe turns it into an int before matching, e.g.
        // "3" maps to the image row.
        int partType = NumberUtils.parseIntSafe(topicParts.get(position).partType);
        if (partType == 0 || partType == 3 || partType == 4 || partType == 9) {
            //图片
            return 0;
        } else if (partType == 1) {
            //商品
            return 1;
        } else if (partType == 5) {
            //文字
            return 2;
        } else if (partType == 7) {
            //列表
            return 3;
        }
        // Unknown types get -1, which onCreateViewHolder turns into an empty placeholder that
        // onBindViewHolder leaves untouched.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TopicPartBean part = topicParts.get(position);
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            int partHeight = NumberUtils.parseIntSafe(part.partHeight);
            int partWidth = NumberUtils.parseIntSafe(part.partWidth);
            // Without a positive width and height the aspect ratio can't be computed (a zero width
            // would divide by zero), so the image is hidden instead.
            if (partWidth > 0 && partHeight > 0) {
                imageHolder.image.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = imageHolder.image.getLayoutParams();
                lp.width = ResourceUtils.getScreenWidth();
                // Height keeps the part's aspect ratio at full screen width, e.g. a 750x1000 part
                // on a 1080px screen gets 1000 * 1080 / 750 = 1440px.
                lp.height = partHeight * lp.width / partWidth;
                imageHolder.image.setLayoutParams(lp);
                GlideImageLoader.loadBgImage(activity, ImageUrlUtils.resizeImageUrl(part.imgUrl, lp.width, lp.height), imageHolder.image);
                // The listener is set again on every bind so a recycled holder reports the part
                // now shown, not the one it showed before.
                imageHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTopicClick(part);
                        }
                    }
                });
            } else {
                imageHolder.image.setVisibility(View.GONE);
            }
        } else if (holder instanceof ProductHolder2) {
            ProductHolder2 productHolder = (ProductHolder2) holder;
            // The product comes from the part locationPos rows earlier, using locationPos as the
            // index into that part's products; e.g. a row at position 5 with locationPos 2 shows
            // product 2 of the part at position 3.
            final TopicProductBean product = topicParts.get(position - part.locationPos).products.get(part.locationPos);

            productHolder.nameView.setText(product.productName);
            //商品价格
            if (!(AppConfig.getInstance().isLoggedIn() && AppConfig.getInstance().isAuthenticated())) {
                //价格处理
                if (TextUtils.isEmpty(product.singleRentPriceCrossedText)) {
                    //如果单品月租划线原价为空 则不显示
                    productHolder.originalPriceView.setVisibility(View.GONE);
                } else {
                    // setFlags replaces all paint flags, so anti-aliasing is set again together
                    // with the strike-through on the crossed-out price.
                    productHolder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中划线
                    productHolder.originalPriceView.setVisibility(View.VISIBLE);
                    productHolder.originalPriceView.setText(activity.getString(R.string.yies_product_price, product.singleRentPriceCrossedText));
                }
                if (!TextUtils.isEmpty(product.singleRentPriceText)) {
                    //如果单品月租价格为空 则不显示
                    productHolder.priceView.setText(activity.getString(R.string.yies_product_price, product.singleRentPriceText + product.singleRentPriceUnitText));
                    productHolder.priceView.setVisibility(View.VISIBLE);
                } else {
                    productHolder.priceView.setVisibility(View.GONE);
                }
            } else {
                // Prices are shown only when the user is not both logged in and authenticated;
                // otherwise both price views are hidden.
                productHolder.priceView.setVisibility(View.GONE);
                productHolder.originalPriceView.setVisibility(View.GONE);
            }

            //如果都没有要显示品牌
            if (productHolder.priceView.getVisibility() == View.GONE && productHolder.originalPriceView.getVisibility() == View.GONE) {
                // This check reads the visibility set just above, so it must come after the price
                // logic; the brand fills the space only when neither price is shown.
                productHolder.brandView.setVisibility(View.VISIBLE);
                productHolder.brandView.setText(product.brandName);
            } else {
                productHolder.brandView.setVisibility(View.GONE);
            }

            //图片
            GlideImageLoader.loadDefaultImageWithTransform(activity, ImageUrlUtils.resizeImageUrl(product.productThumbnailUrl, productImageWidth, productImageHeight), glideTransform, productHolder.image);
            //详情
            //点击事件
            productHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Products without a link are not clickable; an empty productLink does
                    // nothing.
                    if (!TextUtils.isEmpty(product.productLink)) {
                        NoticeJumpHelper.openUrl(activity, product.productLink);
                    }
                }
            });

        } else if (holder instanceof TextHolder) {
            TextHolder textHolder = (TextHolder) holder;
            //文字
            if (!TextUtils.isEmpty(part.postingText)) {
                textHolder.textView.setText(part.postingText);
            } else {
                // The text is cleared explicitly so a recycled row does not keep the previous
                // part's text.
                textHolder.textView.setText("");
            }

            //详情
            //点击事件
            textHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticeJumpHelper.openUrl(activity, part.linkUrl);
                }
            });
        } else if (holder instanceof ItemListHolder) {
            ItemListHolder itemListHolder = (ItemListHolder) holder;
            if (CommonUtils.isNotEmpty(part.itemList)) {
                itemListHolder.container.setVisibility(View.VISIBLE);
                // Old images are removed first; without this a recycled container would collect
                // the images of every part it has shown.
                itemListHolder.container.removeAllViews();
                // The first item's size is applied to every item in the strip.
                int itemWidth = NumberUtils.parseIntSafe(part.itemList.get(0).partWidth);
                int itemHeight = NumberUtils.parseIntSafe(part.itemList.get(0).partHeight);
                for (final TopicPartBean.TopicItemBean itemBean : part.itemList) {
                    addItemImage(itemWidth, itemHeight, itemListHolder.container, itemBean, part.itemList.size());
                }
            } else {
                itemListHolder.container.setVisibility(View.GONE);
            }
        }
    }

    class PlaceholderHolder extends RecyclerView.ViewHolder {

        /**
         * Holds an empty View for parts whose type getItemViewType doesn't recognize.
         */
        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    //片段图片
    class ImageHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivTopic);
        }
    }

    //片段文本
    class TextHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView textView;

        public TextHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tvTopicText);
            container = (LinearLayout) itemView.findViewById(R.id.llTopicText);
        }
    }

    //列表样式片段
    class ItemListHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;

        public ItemListHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.llContent);
        }
    }

    //片段商品
    class ProductHolder2 extends RecyclerView.ViewHolder {

        private ResizeImageView image;
        private TextView brandView, nameView;
        private TextView priceView;
        private TextView originalPriceView;
        private LinearLayout container;

        public ProductHolder2(View itemView) {
            super(itemView);
            image = (ResizeImageView) itemView.findViewById(R.id.ivProduct);
            brandView = (TextView) itemView.findViewById(R.id.tvBrandName);
            nameView = (TextView) itemView.findViewById(R.id.tvProductName);
            container = (LinearLayout) itemView.findViewById(R.id.llProduct);
            originalPriceView = (TextView) itemView.findViewById(R.id.tvOriginalPrice);
            priceView = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }

    /**
     * Adds one strip image with width equal to screen width divided by count and height from the
     * item's aspect ratio, e.g. a 1080px screen, 3 items and a 300x400 size give 360x480; the item
     * is skipped when the width or height isn't positive.
     */
    private void addItemImage(int itemWidth, int itemHeight, LinearLayout container, final TopicPartBean.TopicItemBean itemBean, int count) {
        if (itemWidth > 0 && itemHeight > 0) {
            //按内容设置
            int width = ResourceUtils.getScreenWidth() / count;
            int height = itemHeight * width / itemWidth;

            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            // FIT_XY stretches the image to the computed box.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideImageLoader.loadDefaultImage(activity, itemBean.imgUrl, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrl(activity, itemBean.linkUrl);
                }
            });
            container.addView(imageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.list_topic_typeone_item, null);
            return new ImageHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.list_topicproduct_item, null);
            return new ProductHolder2(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.list_topic_text_item, null);
            return new TextHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.list_topic_typethree_item, null);
            return new ItemListHolder(view);
        }
        // A bare View with no layout gives nothing to bind, which matches the -1 type.
        return new PlaceholderHolder(new View(activity));
    }

    /**
     * Receives the whole TopicPartBean of a clicked image part.
     */
    public interface OnTopicClickListener {
        void onTopicClick(TopicPartBean part);
    }
}
