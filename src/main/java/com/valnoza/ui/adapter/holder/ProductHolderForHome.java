/*
 * Binds one product card of a home-screen RecyclerView from a ProductListBean. The constructor
 * looks up every child view once and builds two Glide transformations. bind() then fills the
 * views, showing or hiding each block depending on which bean fields are empty, and rebuilds the
 * nested horizontal tag list each time. setImageWidth must be called before bind for the thumbnail
 * URL to be sized. Otherwise the unmodified thumbPic URL is loaded. A tap on the product layout
 * opens either the bean's detail URL or the native product detail screen.
 */
package com.valnoza.ui.adapter.holder;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

/**
 * Because the holder is recycled across products, bind sets visibility in both branches of each
 * check; a view touched in only one branch would keep the previous product's state.
 */
public class ProductHolderForHome extends RecyclerView.ViewHolder {
    private ResizeImageView productImage;
    private ImageView productTagImage;
    private FrameLayout imageHeaderLayout;
    private FrameLayout returnLayout;
    private TextView brandNameView;
    private TextView typeNameView;
    private TextView sizeNameView;
    private TextView originalPriceView;
    private TextView rentOriginalPriceView;
    private TextView priceView;
    private TextView rentTextView;
    private TextView returnTextView;
    private RecyclerView tagsRecyclerView;
    private LinearLayout productLayout;
    private LinearLayout productSeatLayout;
    private TextView productSeatView;
    private LinearLayout muftiLayout;
    private LinearLayout rentLayout;
    private TextView changeMemberView;

    private DecimalFormat slotFormat;
    private boolean isSelected = false;
    private boolean rentMode = false;
    Context context;
    private MultiTransformation diagonalCornersOptions;
    private MultiTransformation topCornersOptions;
    /**
     * Zero means no width is known, in which case bind loads the thumbnail URL without resizing.
     */
    private int imageWidth = 0;
    /**
     * When true, bind hides the seat-count badge even if slots is above 1.
     */
    private boolean isSoldOut = false;

    public ProductHolderForHome(Context ctx, View itemView) {
        super(itemView);
        context = ctx;

        // The pattern "0" prints no fraction digits, so 3 gives "3".
        slotFormat = new DecimalFormat("0");
        // Center-crops the thumbnail first and then rounds only its top two corners with a 6dp
        // radius. Rounding before cropping would let the crop cut the rounded corners away.
        topCornersOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0f), 0, RoundedCornersTransformation.CornerType.TOP));
        // The corner tag is rounded on one diagonal pair of corners at 1.5dp and is not cropped,
        // so it keeps its own proportions.
        diagonalCornersOptions = new MultiTransformation<>(new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 1.5f), 0, RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT));
        
        productImage = (ResizeImageView) itemView.findViewById(R.id.ivProduct);
        productTagImage = (ImageView) itemView.findViewById(R.id.ivProductTag);
        returnLayout = (FrameLayout) itemView.findViewById(R.id.flReturn);
        brandNameView = (TextView) itemView.findViewById(R.id.tvBrandName);
        typeNameView = (TextView) itemView.findViewById(R.id.tvTypeName);
        sizeNameView = (TextView) itemView.findViewById(R.id.tvSizeName);
        originalPriceView = (TextView) itemView.findViewById(R.id.tvOriginalPrice);
        rentOriginalPriceView = (TextView) itemView.findViewById(R.id.tvRentOriginalPrice);
        priceView = (TextView) itemView.findViewById(R.id.tvPrice);
        rentTextView = (TextView) itemView.findViewById(R.id.tvRentText);
        returnTextView = (TextView) itemView.findViewById(R.id.tvReturn);
        productLayout = (LinearLayout) itemView.findViewById(R.id.llProduct);
        tagsRecyclerView = (RecyclerView) itemView.findViewById(R.id.rvProductTags);
        productSeatView = (TextView) itemView.findViewById(R.id.tvProductSeat);
        productSeatLayout = (LinearLayout) itemView.findViewById(R.id.llProductSeat);
        muftiLayout = (LinearLayout) itemView.findViewById(R.id.llMufti);
        rentLayout = (LinearLayout) itemView.findViewById(R.id.llRent);
        changeMemberView = (TextView) itemView.findViewById(R.id.tvChangeMember);
        imageHeaderLayout = (FrameLayout) itemView.findViewById(R.id.fmImageHeader);
    }

    /**
     * Builds a SlimAdapter with one item layout whose injector styles each tag pill. With no
     * tagColor, only the text is set and tagBgColor is ignored. With tagColor but no tagBgColor,
     * the pill gets a 0.5dp outline in tagColor. With both, the background is filled with
     * tagBgColor. In every coloured case the text takes tagColor. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private SlimAdapter buildTagAdapter(List<ProductListBean.TagBean> tags) {
        return SlimAdapter.create()
                .register(R.layout.list_product_tag_for_new_item, new SlimInjector<ProductListBean.TagBean>() {
                    @Override
                    public void onInject(ProductListBean.TagBean item, IViewInjector injector) {
                        QMUIRoundButton tvType = (QMUIRoundButton) injector.findViewById(R.id.tvTag);
                        RoundButtonDrawable roundButtonDrawable = ((RoundButtonDrawable) (tvType).getBackground());
                        if (!TextUtils.isEmpty(item.tagColor)) {
                            if (TextUtils.isEmpty(item.tagBgColor)) {
                                roundButtonDrawable.setStrokeData(CommonUtils.dpToPx(YiApplication.getInstance(), 0.5f), ColorStateList.valueOf(Color.parseColor(item.tagColor)));
                            } else {
                                roundButtonDrawable.setBgData(ColorStateList.valueOf(Color.parseColor(item.tagBgColor)));
                            }
                            tvType.setTextColor(Color.parseColor(item.tagColor));
                        }
                        tvType.setText(item.tagText);
                    }
                }).updateData(tags);
    }

    /**
     * Stores the target thumbnail width. It only takes effect on the next bind, which reads it to
     * size the image URL.
     */
    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    /**
     * The activity argument is not read anywhere in this method.
     */
    public void bind(final ProductListBean productBean, String activity) {
        if(!TextUtils.isEmpty(productBean.productName)) {
            brandNameView.setVisibility(View.VISIBLE);
            // Brand and product name are joined with no separator, so "A" and "B" show as "AB".
            // Visibility depends on productName alone.
            brandNameView.setText(productBean.brandName + productBean.productName);
        }else {
            // INVISIBLE rather than GONE keeps the name line's space in the layout.
            brandNameView.setVisibility(View.INVISIBLE);
        }

        //原价销售价处理
        if (!TextUtils.isEmpty(productBean.salePrice)) {
            priceView.setText(context.getString(R.string.yies_product_price, productBean.salePrice));
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productBean.marketPrice)) {
            // setFlags replaces every paint flag with exactly strike-through plus anti-aliasing.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPriceView.setText(context.getString(R.string.yies_product_price, productBean.marketPrice));
            originalPriceView.setVisibility(View.VISIBLE);

            // The rent-mode original price gets the same struck-through text. Its visibility is
            // not changed here, and when marketPrice is empty it is only cleared to "".
            rentOriginalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rentOriginalPriceView.setText(context.getString(R.string.yies_product_price, productBean.marketPrice));
        } else {
            originalPriceView.setVisibility(View.GONE);
            rentOriginalPriceView.setText("");
        }

        if (!TextUtils.isEmpty(productBean.leftUpTagVO)) {
            productTagImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadDefaultImageWithTransform(context, productBean.leftUpTagVO, diagonalCornersOptions, productTagImage);
        } else {
            productTagImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productBean.vipContent)) {
            changeMemberView.setText(productBean.vipContent);
            changeMemberView.setVisibility(View.VISIBLE);
        } else {
            changeMemberView.setVisibility(View.GONE);
        }

        // Made visible first because a previous bind may have hidden it in the SKU fallback
        // branch.
        sizeNameView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(productBean.subtitleContent)) {
            sizeNameView.setText(productBean.subtitleContent);
        } else {
            // The 12sp size is applied only on this fallback path; the subtitle branch leaves the
            // size as it is.
            sizeNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

            // The view is hidden when skuInfo is empty; otherwise it shows the size text built by
            // SkuBean.
            if (!CommonUtils.isNotEmpty(productBean.skuInfo)) {
                sizeNameView.setVisibility(View.GONE);
            } else {
                sizeNameView.setText(SkuBean.getSkuSizeSpannable(productBean.skuInfo));
            }

        }

        // A single slot shows no badge; slots of 3 shows "3".
        if (productBean.slots > 1 && !isSoldOut) {
            productSeatLayout.setVisibility(View.VISIBLE);
            productSeatView.setText(slotFormat.format(productBean.slots));
        } else {
            productSeatLayout.setVisibility(View.GONE);
        }

        if (imageWidth > 0) {
            // Height is 1.25 times the width, a 4:5 ratio, truncated by the int cast: 400 gives
            // 500, and 333 gives 416.25, stored as 416.
            int imageHeight = (int) (imageWidth * 1.25f);
            String image = ImageUrlUtils.getResizedUrl(productBean.thumbPic, imageWidth, imageHeight);
            GlideImageLoader.loadImageWithPlaceholder(context, image, R.mipmap.product_seat, topCornersOptions, productImage);
        } else {
            GlideImageLoader.loadImageWithPlaceholder(context, productBean.thumbPic, R.mipmap.product_seat, topCornersOptions, productImage);
        }

        // The section is shown when either list has entries. Activity tags come first, but only
        // for users where hasOwnLine() is true. Title tags follow. When only activity tags exist
        // and hasOwnLine() is false, the list is shown with no items.
        if (CommonUtils.isNotEmpty(productBean.titleTagVO) || CommonUtils.isNotEmpty(productBean.titleActivityTagList)) {
            tagsRecyclerView.setVisibility(View.VISIBLE);
            List<ProductListBean.TagBean> actTag = productBean.titleActivityTagList;
            List<ProductListBean.TagBean> npsTags = productBean.titleTagVO;
            List<ProductListBean.TagBean> tags = new ArrayList<>();
            if (CommonUtils.isNotEmpty(actTag) && UserPrefs.getInstance().hasOwnLine()) {
                tags.addAll(actTag);
            }
            if (CommonUtils.isNotEmpty(npsTags)) {
                tags.addAll(npsTags);
            }
            SlimAdapter tagAdapter = buildTagAdapter(tags);
            // A new layout manager and adapter are installed on every bind, replacing whatever the
            // recycled view held.
            tagsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            tagsRecyclerView.setAdapter(tagAdapter);
        } else {
            tagsRecyclerView.setVisibility(View.GONE);
        }



        // The status block appears only when statusContent has text.
        if (!TextUtils.isEmpty(productBean.statusContent)) {
            returnLayout.setVisibility(View.VISIBLE);
            returnTextView.setText(productBean.statusContent);
        } else {
            returnLayout.setVisibility(View.GONE);
        }
        // The rent block and the mufti block are mutually exclusive: the rent block shows whenever
        // rentText is non-empty, and the mufti block shows otherwise.
        if (!TextUtils.isEmpty(productBean.rentText)) {
            rentLayout.setVisibility(View.VISIBLE);
            muftiLayout.setVisibility(View.GONE);
            rentTextView.setText(productBean.rentText);
        } else {
            muftiLayout.setVisibility(View.VISIBLE);
            rentLayout.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and captures the final productBean, so a recycled
        // card opens the product it currently shows.
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a detail URL, the native detail screen opens with the product id, an
                // empty third argument and the bean's path.
                if (TextUtils.isEmpty(productBean.productDetailUrl)) {
                    ActivityNavigator.openProductDetail(context, productBean.productId, "", productBean.path);
                } else {
                    // The cast requires the holder's context to be an Activity; any other Context
                    // throws ClassCastException on tap.
                    NoticeJumpHelper.openUrl((Activity) context, productBean.productDetailUrl);
                }
            }
        });
    }

    public void setRentMode(boolean rentMode) {
        this.rentMode = rentMode;
    }
}
