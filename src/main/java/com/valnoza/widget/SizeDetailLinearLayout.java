/*
 * Builds size charts inside this LinearLayout from a product's size info. setDetailSize inflates
 * one table per category, using a simpler layout when there is only one category. bindSizeDetail
 * fills each table with a fixed-width left column of row labels and a horizontally scrollable area
 * of rows. The first row holds the shared size names and each further row holds one measurement.
 * The size equal to selectedSize is highlighted and gets a badge above its cell, and when the size
 * row is too wide, a scroll listener moves an indicator view in proportion to the scroll offset.
 */
package com.valnoza.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.bean.ProductSizeDetailBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SizeDetailLinearLayout extends LinearLayout {

    public SizeDetailLinearLayout(Context context) {
        this(context, null);
    }

    public SizeDetailLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private Context context;
    private DecimalFormat priceFormat;

    public SizeDetailLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        priceFormat = new DecimalFormat("0");
        // Travel width for the scroll indicator: screen width minus 14dp on each side and a 75dp
        // band. It is computed once at construction.
        contentWidth = ResourceUtils.getScreenWidth() - CommonUtils.dip2px(YiApplication.getInstance(),14) * 2 - CommonUtils.dip2px(YiApplication.getInstance(),75);
    }

    /**
     * @param width  尺码item占位占位符
     */
    private void addSpacerView(int width, int height, LinearLayout llSize) {
        View v = new View(context);
        v.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        v.setBackground(getResources().getDrawable(R.drawable.productsize_righttop_corner_shape));
        llSize.addView(v);
    }

    /**
     * Appends one horizontal row of 50dp by 39dp cells to llSize, one cell per entry in size; a
     * null list adds nothing. Header rows show the size names, with "f" in any letter case
     * replaced by a fixed label. Value rows show numbers above zero as whole numbers and anything
     * else as "-". A containerWidth of -1 equals MATCH_PARENT.
     */
    private void addSizeColumn(int containerWidth, LinearLayout llSize, List<String> size, final boolean isTitle, final boolean isMore, FrameLayout flHeaderSizeDetailSize, View viewHeaderDetailRecommend) {
        if (size == null) {
            return;
        }
        LinearLayout llItem = new LinearLayout(context);
        llItem.setLayoutParams(new ViewGroup.LayoutParams(containerWidth, CommonUtils.dip2px(YiApplication.getInstance(),39)));
        llItem.setOrientation(HORIZONTAL);
        for (int i = 0, size1 = size.size(); i < size1; i++) {
            String s = size.get(i);
            TextView tv = new TextView(context);
            tv.setTypeface(FontManager.getRobotoCondensedRegular());
            tv.setLayoutParams(new ViewGroup.LayoutParams(CommonUtils.dip2px(YiApplication.getInstance(),50), CommonUtils.dip2px(YiApplication.getInstance(),39)));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            if (isTitle) {
                if (!"f".equalsIgnoreCase(s)) {
                    tv.setText(s);
                } else {
                    tv.setText("均码");
                }
            } else {
                String showContent;
                // A parsed value of 36.6 prints "37"; zero or below prints "-".
                if (NumberUtils.toFloat(s).floatValue() > 0) {
                    showContent = priceFormat.format(NumberUtils.toFloat(s));
                } else {
                    showContent = "-";
                }
                tv.setText(showContent);
            }
            // Only header cells are compared, and the match is exact and case-sensitive, unlike
            // the "f" check above.
            if (isTitle && !TextUtils.isEmpty(selectedSize) && selectedSize.equals(s)) {
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackgroundColor(Color.parseColor("#333333"));
                viewHeaderDetailRecommend.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHeaderDetailRecommend.getLayoutParams();
                // Moves the highlight view over column i; for example, i = 2 with 150px cells
                // gives a 300px left margin.
                layoutParams.leftMargin = CommonUtils.dip2px(YiApplication.getInstance(),50) * i;
                viewHeaderDetailRecommend.setLayoutParams(layoutParams);
                ImageView ivRecommend = new ImageView(context);
                ivRecommend.setImageResource(R.mipmap.recommend_size);
                int recommendWidth = CommonUtils.dip2px(YiApplication.getInstance(),39);
                int recommendHeight = CommonUtils.dip2px(YiApplication.getInstance(),21);
                FrameLayout.LayoutParams lpRecommend = new FrameLayout.LayoutParams(recommendWidth, recommendHeight);
                int recommendLeftMargin = CommonUtils.dip2px(YiApplication.getInstance(),50);
                // Centres the badge over column i. With 150px cells and a 117px badge, i = 2 gives
                // 300 + 75 - 58 = 317px. Multi-category tables also push the badge 9dp down.
                lpRecommend.leftMargin = recommendLeftMargin * i + recommendLeftMargin / 2 - recommendWidth / 2;
                if (isMore) {
                    lpRecommend.topMargin = CommonUtils.dip2px(YiApplication.getInstance(),9);
                }
                ivRecommend.setLayoutParams(lpRecommend);
                flHeaderSizeDetailSize.addView(ivRecommend);
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
            }
            llItem.addView(tv);
        }
        llSize.addView(llItem);
    }

    private int contentWidth;

    /**
     * Fills one inflated table for a category. Label cells on the left and data rows on the right
     * are added in the same order and with matching heights (30dp for the category row, 39dp for
     * the others), so each label sits beside its row.
     */
    private void bindSizeDetail(View item, List<String> firstColumn, ProductDetailBean.NewProductSizeDetail productSizeDetail, boolean isMore) {
        LinearLayout llHeaderSizeDetailTitle = item.findViewById(R.id.llHeaderSizeDetailTitle);
        MyHorizontalScrollView mhsvHeaderSizeDetail = item.findViewById(R.id.mhsvHeaderSizeDetail);
        FrameLayout flHeaderSizeDetailSize = item.findViewById(R.id.flHeaderSizeDetailSize);
        LinearLayout llHeaderSizeDetailSize = item.findViewById(R.id.llHeaderSizeDetailSize);
        View viewHeaderDetailRecommend = item.findViewById(R.id.viewHeaderDetailRecommend);

        final View viewHeaderSizeDetail = item.findViewById(R.id.viewHeaderSizeDetail);
        if (isMore) {
            TextView tvSizeDetailType = item.findViewById(R.id.tvSizeDetailType);
            tvSizeDetailType.setText(productSizeDetail.categroyName);
        }

        int multizeRowHeight = CommonUtils.dip2px(YiApplication.getInstance(),30);
        int singleRowHeight = CommonUtils.dip2px(YiApplication.getInstance(),39);
        llHeaderSizeDetailTitle.removeAllViews();

        if (isMore) {
            addTitleCell(llHeaderSizeDetailTitle, multizeRowHeight, null, 0, getResources().getDrawable(R.drawable.productsize_lefttop_corner_shape));
        }
        addTitleCell(llHeaderSizeDetailTitle, singleRowHeight, "尺码", Color.parseColor("#333333"), null);

        // -1 is MATCH_PARENT. It stays so when the rows overflow and otherwise becomes diffWidth.
        int containerWidth = -1;
        int diffWidth = ResourceUtils.getScreenWidth() - CommonUtils.dip2px(YiApplication.getInstance(),14) * 2 - CommonUtils.dip2px(YiApplication.getInstance(),65);
        int singleItemWidth = CommonUtils.dip2px(YiApplication.getInstance(),50);
        // Overflow test: with diffWidth at 801px and 150px cells, 6 sizes need 900px. The table
        // then scrolls, with tempWidth = 900 - 801 - 42 (14dp) = 57px.
        if (firstColumn.size() * singleItemWidth > diffWidth) {
            int tempWidth = firstColumn.size() * singleItemWidth - diffWidth;
            //需要进行滑动
            tempWidth = tempWidth - CommonUtils.dip2px(YiApplication.getInstance(),14);

            viewHeaderSizeDetail.setVisibility(View.VISIBLE);
            viewHeaderSizeDetail.setVisibility(View.VISIBLE);
            final int finalTempWidth = tempWidth;
            mhsvHeaderSizeDetail.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
                @Override
                public void onScroll(int x, int y) {
                    // Integer math maps the scroll offset to indicator travel before the float
                    // conversion. For example, x = 10, contentWidth 900 and finalTempWidth 57 give
                    // 9000 / 57 = 157.
                    float translationX = x * contentWidth / finalTempWidth;
                    viewHeaderSizeDetail.setTranslationX(translationX);

                }
            });
        } else {
            containerWidth = diffWidth;
            viewHeaderSizeDetail.setVisibility(View.GONE);
        }
        llHeaderSizeDetailSize.removeAllViews();
        if (isMore) {
            addSpacerView(containerWidth, multizeRowHeight, llHeaderSizeDetailSize);
        }
        addSizeColumn(containerWidth, llHeaderSizeDetailSize, firstColumn, true, isMore, flHeaderSizeDetailSize, viewHeaderDetailRecommend);

        // Each measurement adds its value row and its label together, keeping both sides in the
        // same order.
        for (int i = 0; i < productSizeDetail.sizeDetail.size(); i++) {
            ProductSizeDetailBean s = productSizeDetail.sizeDetail.get(i);
            addSizeColumn(containerWidth, llHeaderSizeDetailSize, s.size, false, isMore, flHeaderSizeDetailSize, viewHeaderDetailRecommend);
            addTitleCell(llHeaderSizeDetailTitle, singleRowHeight, s.column, Color.parseColor("#333333"), null);
        }
    }


    private String selectedSize;

    /**
     * Adds a 65dp-wide label cell. A null background keeps the TextView's default, and a null
     * title leaves the cell empty.
     */
    private void addTitleCell(LinearLayout llHeaderSizeDetailTitle, int height, String title, int color, Drawable background) {
        TextView tv = new TextView(context);
        tv.setTypeface(FontManager.getRobotoCondensedRegular());
        int flHeaderSizeDetailWidth = CommonUtils.dip2px(YiApplication.getInstance(),65);
        tv.setLayoutParams(new ViewGroup.LayoutParams(flHeaderSizeDetailWidth, height));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        tv.setTextColor(color);
        tv.setText(title);
        if (null != background) {
            tv.setBackground(background);
        }
        llHeaderSizeDetailTitle.addView(tv);
    }

    /**
     * A null sizeInfo, or an empty newProductSizeDetail list, returns without touching the
     * existing views; otherwise every child is replaced. selectSize is stored before building so
     * addSizeColumn can highlight it.
     */
    public void setDetailSize(ProductDetailBean.NewSizeInfoBean sizeInfo, String selectSize) {
        if (null == sizeInfo) {
            return;
        }
        selectedSize = selectSize;
        if (CommonUtils.isNotEmpty(sizeInfo.newProductSizeDetail)) {
            removeAllViews();
            List<ProductDetailBean.NewProductSizeDetail> details = sizeInfo.newProductSizeDetail;
            for (ProductDetailBean.NewProductSizeDetail detail : details) {
                View item = null;
                //只有一种类型的size
                boolean isMore = true;
                // The total number of categories, not the current one, chooses the layout. With a
                // single category, the single layout is used and no category label row is added.
                if (sizeInfo.newProductSizeDetail.size() == 1) {
                    item = LayoutInflater.from(context).inflate(R.layout.ll_sizedetail_one, null);
                    isMore = false;
                } else {
                    item = LayoutInflater.from(context).inflate(R.layout.ll_sizedetail_more, null);
                }
                // Every category uses sizeInfo.firstColumn as its size names.
                bindSizeDetail(item, sizeInfo.firstColumn, detail, isMore);
                addView(item);
            }
        }
    }
}
