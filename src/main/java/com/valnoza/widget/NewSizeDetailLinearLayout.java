/*
 * Builds a size chart inside this vertical LinearLayout, one inflated table block per size
 * category of a NewSizeInfoBean. Each block pairs a vertical RecyclerView of size names (the
 * shared firstColumn under a "尺码" header) with a horizontal RecyclerView whose items are whole
 * columns. There is one column per entry of the category's firstRow, and each column is itself a
 * vertical RecyclerView of cells read from sizeDetail at that column's index. Whether all columns
 * fit the screen width decides between two layouts: widen the last column to fill the width, or
 * show a scroll indicator and shadow that follow horizontal scrolling. Calling setDetailSize again
 * rebuilds the chart, but earlier blocks are removed only when the new input is non-null and
 * non-empty.
 */
package com.valnoza.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.bean.ProductDetailSizeBean;
import com.valnoza.ui.bean.ProductSizeDetailBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

public class NewSizeDetailLinearLayout extends LinearLayout{

    Context context;
    private LayoutInflater inflater;

    /**
     * Width in dp assumed for every column, including the size-name column; it is used both to
     * test whether the table fits and to size the widened last column.
     */
    int columnWidth = 60;
    /**
     * Screen width minus 14 dp on each side and a further 75 dp, computed once in the constructor.
     */
    private int contentWidth;

    /**
     * Pattern "0" prints no decimal digits, so content values are rounded to whole numbers, e.g.
     * 88.6 is shown as 89.
     */
    DecimalFormat decimalFormat;

    public NewSizeDetailLinearLayout(Context context) {
        this(context, null);
    }

    public NewSizeDetailLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewSizeDetailLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        decimalFormat = new DecimalFormat("0");
        contentWidth = ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 14) * 2 - CommonUtils.dpToPx(YiApplication.getInstance(), 75);
    }

    public void setDetailSize(ProductDetailBean.NewSizeInfoBean newSizeInfoBean) {
        // Null or empty input returns before removeAllViews, so whatever chart is already shown
        // stays on screen.
        if (newSizeInfoBean == null) return;
        if (!CommonUtils.isNotEmpty(newSizeInfoBean.newProductSizeDetail)) return;
        removeAllViews();

        for (final ProductDetailBean.NewProductSizeDetail detail : newSizeInfoBean.newProductSizeDetail) {
            // Inflated with attachToRoot false and appended by addView at the end of the loop, so
            // blocks appear in category order.
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.ll_product_detail_size, this, false);
            final TextView tvSizeTitle = linearLayout.findViewById(R.id.tvSizeTitle);
            final View tvSizeTitlePlaceHolder = linearLayout.findViewById(R.id.tvSizeTitlePlaceHolder);
            final View viewSizeIndicator = linearLayout.findViewById(R.id.viewSizeIndicator);
            final View viewShadow = linearLayout.findViewById(R.id.viewShadow);

            RecyclerView rvSizeColumn = linearLayout.findViewById(R.id.rvSizeColumn);
            rvSizeColumn.setLayoutManager(new LinearLayoutManager(context));

            final RecyclerView rvSizeContent = linearLayout.findViewById(R.id.rvSizeContent);
            rvSizeContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            // 屏幕宽度减去所有列宽后剩余的宽度
            final int columnCount = detail.firstRow.size() + 1;
            // Example on a 1080 px screen at density 3: 60 dp is 180 px and 28 dp is 84 px. Four
            // firstRow entries give 5 columns and 1080 - 900 - 84 = 96, so the table fits. Five
            // entries give 6 columns and 1080 - 1080 - 84 = -84, so it must scroll.
            final int remain = ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(context, columnWidth) * columnCount - CommonUtils.dpToPx(context, 28);
            // isMoveScreen is true when remain is positive, that is, when all columns fit without
            // horizontal scrolling; the indicator is hidden in that case.
            boolean isMoveScreen = remain > 0;
            viewSizeIndicator.setVisibility(isMoveScreen ? View.GONE : View.VISIBLE);

            // 判断是否有多个尺码分类
            if (newSizeInfoBean.newProductSizeDetail.size() <= 1) {
                tvSizeTitle.setVisibility(View.GONE);
                tvSizeTitlePlaceHolder.setVisibility(View.GONE);
            } else {
                tvSizeTitle.setVisibility(View.VISIBLE);
                tvSizeTitlePlaceHolder.setVisibility(View.VISIBLE);
                tvSizeTitle.setText(detail.categroyName);
            }

            // 尺码名称
            final List<ProductDetailSizeBean> sizeItems = new ArrayList<>();
            // The header cell comes first, then the size names from firstColumn, which are the
            // same for every category block.
            sizeItems.add(new ProductDetailSizeBean("尺码"));
            if (CommonUtils.isNotEmpty(newSizeInfoBean.firstColumn)) {
                for (String size : newSizeInfoBean.firstColumn) {
                    sizeItems.add(new ProductDetailSizeBean(size));
                }
            }
            rvSizeColumn.setAdapter(SlimAdapter.create().register(
                    R.layout.ll_product_detail_size_item,
                    new net.idik.lib.slimadapter.SlimInjector() {
                        @Override
                        public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector slimViewHolder) {
                            ProductDetailSizeBean sizeItem = (ProductDetailSizeBean) data;
                            TextView tvSize = (TextView) slimViewHolder.findViewById(R.id.tvSize);
                            LinearLayout llSize = (LinearLayout) slimViewHolder.findViewById(R.id.llSize);
                            // A size of "f", in any letter case, is shown as "均码"; the last entry
                            // of sizeItems gets the bottom-left corner shape.
                            tvSize.setText("f".equalsIgnoreCase(sizeItem.size) ? "均码" : sizeItem.size);
                            tvSize.getPaint().setTypeface(FontManager.getRobotoCondensedRegular());
                            // 底角
                            llSize.setBackgroundResource(sizeItems.indexOf(sizeItem) == sizeItems.size() - 1 ? R.drawable.product_detail_size_corner_bottom_left_shape : R.drawable.product_detail_size_shape);
                        }
                    }
            ).updateData(sizeItems));

            // A freshly inflated RecyclerView has no decorations, so exactly one is added per
            // block.
            if (rvSizeContent.getItemDecorationCount() <= 0) {
                final boolean finalIsMoveScreen = isMoveScreen;
                rvSizeContent.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        final int columnCount = detail.firstRow.size() + 1;
                        int index = parent.getChildAdapterPosition(view);
                        // Adapter positions run from 0 to firstRow.size() - 1, so columnCount - 2
                        // is the last column. It gets a 14 dp right margin only when the table
                        // scrolls.
                        if (index == columnCount - 2) {
                            outRect.right = CommonUtils.dpToPx(context, finalIsMoveScreen ? 0 : 14);
                        }
                    }
                });
            }

            if (!isMoveScreen) {
                // A one-element array lets the anonymous listener keep the running scroll offset.
                final int[] offsets = {0};
                rvSizeContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // offsets[0] holds the negated total horizontal scroll, so it turns
                        // negative once the user scrolls right and returns to 0 at the start.
                        offsets[0] -= dx;
                        // The shadow switches to the darker color while the table is scrolled away
                        // from its start.
                        viewShadow.setBackgroundColor(Color.parseColor(offsets[0] < 0 ? "#F3F3F3": "#FAFAFA"));
                        int width = ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(context, 103);
                        // In this branch remain is zero or negative, and the check avoids dividing
                        // by zero. Example: with remain = -84 px, width = 771 px and offsets =
                        // -42, the result is -42 * 771 / -84 = 385 px, because integer division
                        // truncates 385.5.
                        int translationX = remain != 0 ? offsets[0] * width / remain : 0;
                        viewSizeIndicator.setTranslationX(translationX);
                    }
                });
            } else {
                // When everything fits, the shadow keeps the light color and any scroll listener
                // set earlier is removed.
                viewShadow.setBackgroundColor(Color.parseColor("#FAFAFA"));
                rvSizeContent.setOnScrollListener(null);
            }

            rvSizeContent.setAdapter(SlimAdapter.create().register(
                    R.layout.ll_product_detail_size_content_layout,
                    new net.idik.lib.slimadapter.SlimInjector() {
                        @Override
                        public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector slimViewHolder) {
                            final String firstRowItem = (String) data;
                            final RecyclerView rvSizeHorizontal = (RecyclerView) slimViewHolder.findViewById(R.id.rvSizeHorizontal);
                            rvSizeHorizontal.setLayoutManager(new LinearLayoutManager(context));
                            // indexOf returns the first match, so duplicate firstRow labels all
                            // read the values at the first matching index.
                            final int pos = detail.firstRow.indexOf(firstRowItem);
                            final List<ProductDetailSizeBean> columnList = new ArrayList<>();
                            // 多个尺码分类时顶部留一个空的标题格
                            if (newSizeInfoBean.newProductSizeDetail.size() > 1) {
                                columnList.add(new ProductDetailSizeBean("", false, false, true));
                            }
                            // The column header cell holds this column's firstRow label.
                            columnList.add(new ProductDetailSizeBean((CommonUtils.isNotEmpty(detail.firstRow) && pos < detail.firstRow.size()) ? detail.firstRow.get(pos) : "", false, true, false));
                            // Each sizeDetail row adds one cell with its value at pos. A row whose
                            // size list is empty or shorter than pos + 1 gets an empty cell, so
                            // every column has the same number of cells.
                            for (ProductSizeDetailBean item : detail.sizeDetail) {
                                if (CommonUtils.isNotEmpty(item.size) && pos < item.size.size()) {
                                    columnList.add(new ProductDetailSizeBean(String.valueOf(item.size.get(pos)), true, false, false));
                                } else {
                                    columnList.add(new ProductDetailSizeBean("", true, false, false));
                                }
                            }

                            rvSizeHorizontal.setAdapter(SlimAdapter.create().register(
                                    R.layout.ll_product_detail_size_item,
                                    new net.idik.lib.slimadapter.SlimInjector() {
                                        @Override
                                        public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector slimViewHolder) {
                                            ProductDetailSizeBean sizeItem = (ProductDetailSizeBean) data;
                                            TextView tvSize = (TextView) slimViewHolder.findViewById(R.id.tvSize);
                                            LinearLayout llSize = (LinearLayout) slimViewHolder.findViewById(R.id.llSize);
                                            // Content cells whose parsed value is above 0 show the
                                            // rounded number and all others show "-"; header and
                                            // title cells show their text unchanged.
                                            tvSize.setText(sizeItem.inContent ?
                                                    (NumberUtils.parseNumber(sizeItem.size) > 0 ? decimalFormat.format(NumberUtils.parseNumber(sizeItem.size)) : "-") : sizeItem.size);
                                            tvSize.getPaint().setTypeface(sizeItem.inColumn ? FontManager.getRobotoCondensedRegular() : FontManager.getUbuntuLight());
                                            // 右角
                                            if (detail.firstRow.indexOf(firstRowItem) == detail.firstRow.size() - 1) {
                                                if (columnList.indexOf(sizeItem) == 0) {
                                                    llSize.setBackgroundResource(newSizeInfoBean.newProductSizeDetail.size() > 1 ? R.drawable.product_detail_size_corner_top_right_shape : R.drawable.product_detail_size_corner_top_right_shape2);
                                                } else if (columnList.indexOf(sizeItem) == columnList.size() - 1){
                                                    llSize.setBackgroundResource(R.drawable.product_detail_size_corner_bottom_right_shape);
                                                } else {
                                                    llSize.setBackgroundResource(R.drawable.product_detail_size_shape);
                                                }

                                                // 内容未占满屏幕时  加宽最后一列
                                                if (isMoveScreen) {
                                                    // Example: with remain = 96 px and 60 dp = 180 px,
                                                    // the last column becomes 276 px wide and takes up
                                                    // the leftover screen width.
                                                    ViewGroup.LayoutParams layoutParams = llSize.getLayoutParams();
                                                    layoutParams.width = remain + CommonUtils.dpToPx(context, columnWidth);
                                                    llSize.setLayoutParams(layoutParams);
                                                }
                                            } else {
                                                // Other columns use the title shape for the blank
                                                // title cell and the plain shape for everything
                                                // else.
                                                llSize.setBackgroundResource(sizeItem.isTitle ? R.drawable.product_detail_size_title_shape : R.drawable.product_detail_size_shape);
                                            }
                                        }
                                    }
                            ).updateData(columnList));
                        }
                    }
            ).updateData(detail.firstRow));


            addView(linearLayout);
        }
    }

}
