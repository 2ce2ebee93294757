/*
 * A bottom sheet that lets the user pick a new size for a suitcase item and preview that size's
 * measurement table. Call bind first; it inflates the content view, fills the product header, and
 * builds one size chip per sku through bindSizeButtons. Tapping a chip marks that sku selected,
 * and bindSizeList then shows its table in a horizontal RecyclerView whose columns come from
 * createSizeInfoAdapter. The save button does not read the selection itself; it forwards the click
 * to the listener from setClickListener, which can call getSelectedSku on the same list.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.NewSkuBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

/**
 * Suitcase更换尺码
 **/

public class SuitcaseChangeSizeBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Set by bind and read in onStart to find the sheet container, so bind must run before the
     * dialog is shown.
     */
    private View rentView;

    public SuitcaseChangeSizeBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * 绑定sku数据
     *
     * @param skuList 尺码code集合
     */
    void bindSizeButtons(final List<NewSkuBean> skuList, FlexboxLayout fl_change_size_ll, final LinearLayout llSizeInfo, final RecyclerView rvSizeInfo) {
        // A null or empty list hides the whole chip row instead of leaving an empty container.
        if (CommonUtils.isListNotEmpty(skuList)) {
            fl_change_size_ll.setVisibility(View.VISIBLE);
            // Chips are rebuilt from scratch on every call, so a rebind after a tap never leaves
            // duplicates.
            fl_change_size_ll.removeAllViews();
            for (final NewSkuBean sku : skuList) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.fl_main_size_bottom_item, fl_change_size_ll, false);
                TextView tvSize = (TextView) view.findViewById(R.id.tvSize);
                TextView tvSizeTip = (TextView) view.findViewById(R.id.tvSizeTip);
                View vSelectSize = view.findViewById(R.id.viewIndicator);
                // The indicator needs both the selection flag and a non-empty firstColumn, so a
                // selected size without a table shows no indicator.
                vSelectSize.setVisibility(hasSizeInfo(sku) && sku.isSelected ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(sku.delayDesc)) {
                    tvSizeTip.setVisibility(View.VISIBLE);
                    tvSizeTip.setText(sku.delayDesc);
                } else {
                    tvSizeTip.setVisibility(View.GONE);
                }
                // Sizes whose parsed stock is not above zero are shown but disabled.
                tvSize.setEnabled(NumberUtils.parseInt(sku.skuStock) > 0);
                tvSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped chip only sets its own flag after resetSize has run on the
                        // whole list; the table is redrawn before the chips so both reflect the
                        // same selection.
                        NewSkuBean.resetSize(skuList);
                        sku.isSelected = true;
                        bindSizeList(skuList, llSizeInfo, rvSizeInfo);
                        bindSizeButtons(skuList, fl_change_size_ll, llSizeInfo, rvSizeInfo);
                    }
                });
                tvSize.setSelected(sku.isSelected);
                tvSize.setText(SkuBean.getSize(YiApplication.getInstance(), sku.skuName));
                fl_change_size_ll.addView(view);
            }
        } else {
            fl_change_size_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Null-tolerant, so it can take getSelectedSku's null result directly.
     */
    private boolean hasSizeInfo(NewSkuBean sku) {
        return sku != null && sku.skuSizeInfo != null && CommonUtils.isListNotEmpty(sku.skuSizeInfo.firstColumn);
    }

    /**
     * Each firstColumn entry becomes one column of the table; the adapter's items are those
     * strings, not row objects.
     */
    private SlimAdapter createSizeInfoAdapter(final NewSkuBean sizeBean) {
        return SlimAdapter.create()
                .register(R.layout.ll_product_detail_bottom_size_info_item, new net.idik.lib.slimadapter.SlimInjector() {

                    @Override
                    public void onInject(Object data, final net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
                        bindItem((String) data, holder);
                    }

                    public void bindItem(String data, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
                        // The column position comes from indexOf, so duplicate entries in
                        // firstColumn all resolve to the first occurrence's data.
                        int firstIndex = sizeBean.skuSizeInfo.firstColumn.indexOf(data);
                        TextView tvSectionTitle = (TextView) holder.findViewById(R.id.tvSectionTitle);
                        LinearLayout llSizeInfoContainer = (LinearLayout) holder.findViewById(R.id.llSizeInfoContainer);
                        LinearLayout llSizeItems = (LinearLayout) holder.findViewById(R.id.llSizeItems);
                        tvSectionTitle.setText(data);
                        llSizeItems.removeAllViews();
                        // Each skuSizeDetail entry adds one cell to this column.
                        for (int i = 0; i < sizeBean.skuSizeInfo.skuSizeDetail.size(); i++) {
                            LinearLayout child = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ll_product_detail_bottom_size_info_child_item, llSizeItems, false);
                            TextView tvSizeInfo = (TextView) child.findViewById(R.id.tvSizeInfo);
                            String text;
                            //检查是否是表头
                            if (!TextUtils.isEmpty(sizeBean.skuSizeInfo.skuSizeDetail.get(i).column)) {
                                //表头 最左边第一列
                                if (firstIndex == 0) {
                                    text = sizeBean.skuSizeInfo.skuSizeDetail.get(i).column;
                                } else {
                                    text = sizeBean.skuSizeInfo.skuSizeDetail.get(i).size.get(firstIndex - 1);
                                }
                            } else {
                                text = sizeBean.skuSizeInfo.skuSizeDetail.get(i).size.get(firstIndex);
                            }
                            tvSizeInfo.setText(text);
                            // Up to five columns share the width evenly; with more, dividing by
                            // 5.5 leaves half a column showing as a scroll hint. Example: 1080px
                            // screen, 28dp at density 3 is 84px, so 996/5.5 gives 181px per
                            // column, or 249px with 4 columns.
                            float divideRate = 5.5f;
                            if (sizeBean.skuSizeInfo.firstColumn.size() <= 5) {
                                divideRate = sizeBean.skuSizeInfo.firstColumn.size();
                            }
                            int width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 28.0F)) / divideRate);
                            // The same width is reassigned on each row pass; only the container
                            // width changes, not the cells.
                            ViewGroup.LayoutParams params = llSizeInfoContainer.getLayoutParams();
                            params.width = width;
                            llSizeInfoContainer.setLayoutParams(params);
                            llSizeItems.addView(child);
                        }

                    }

                })
                .updateData(sizeBean.skuSizeInfo.firstColumn);
    }

    /**
     * Returns the first sku flagged selected, or null for a null or empty list or when nothing is
     * selected.
     */
    public NewSkuBean getSelectedSku(List<NewSkuBean> skuList) {
        if (CommonUtils.isListNotEmpty(skuList)) {
            for (NewSkuBean sku : skuList) {
                if (sku.isSelected) {
                    return sku;
                }
            }
        }
        return null;
    }

    void bindSizeList(@NonNull List<NewSkuBean> skuList, LinearLayout llSizeInfo, RecyclerView rvSizeInfo) {
        NewSkuBean selectedSku = getSelectedSku(skuList);
        if (hasSizeInfo(selectedSku)) {
            llSizeInfo.setVisibility(View.VISIBLE);
            rvSizeInfo.setAdapter(createSizeInfoAdapter(selectedSku));
        } else {
            // INVISIBLE rather than GONE keeps the space reserved by the 150dp minimum height, so
            // the sheet does not resize when switching between sizes with and without a table.
            llSizeInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the save button's click; when null, the button does nothing.
     */
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void bind(final Activity activity, final UserClosetBean.UserClosetItemsBean itemBean) {
        // Content is inflated here rather than in a constructor, so every findViewById below
        // depends on this setContentView.
        rentView = LayoutInflater.from(getContext()).inflate(R.layout.ll_productdetail_bottom_rent, null);
        setContentView(rentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The material sheet container gets a transparent background so only the inflated layout's
        // own background shows.
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }
        ImageView ivProduct = (ImageView) findViewById(R.id.ivProduct);
        TextView tvProductName = (TextView) findViewById(R.id.tvProductName);
        TextView tvBrandName = (TextView) findViewById(R.id.tvBrandName);
        TextView tvRentTip = (TextView) findViewById(R.id.tvRentTip);
        final ImageView ivClose = (ImageView) findViewById(R.id.ivClose);
        final Button btnRent = (Button) findViewById(R.id.btnRent);
        final FlexboxLayout mFlSizeInfoLayout = (FlexboxLayout) findViewById(R.id.flSizeInfo);
        TextView tvSizeInfoDetail = (TextView) findViewById(R.id.tvSizeInfoDetail);
        TextView tvCizuPrice = findViewById(R.id.tvCizuPrice);
        //尺码json展示
        final LinearLayout llSizeInfo = (LinearLayout) findViewById(R.id.llSizeInfo);
        RecyclerView rvSizeInfo = (RecyclerView) findViewById(R.id.rvSizeInfo);
        rvSizeInfo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvSizeInfo.addItemDecoration(new ProductSizeInfoDecoration());
        // The table area starts visible at a fixed minimum height, but no adapter is set until a
        // size is tapped, because bind does not call bindSizeList.
        llSizeInfo.setVisibility(View.VISIBLE);
        llSizeInfo.setMinimumHeight(CommonUtils.dpToPx(YiApplication.getInstance(), 150.0F));
        ivClose.setOnClickListener(this);
        btnRent.setOnClickListener(this);
        if (!TextUtils.isEmpty(itemBean.sizeUrl)) {
            tvSizeInfoDetail.setVisibility(View.VISIBLE);
            // Each link first dismisses the sheet and then opens its URL.
            tvSizeInfoDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    NoticeJumpHelper.openUrl(activity, itemBean.sizeUrl);
                }
            });
        } else {
            tvSizeInfoDetail.setVisibility(View.GONE);
        }
        // The delay notice needs a delayed size in the list plus both its text and its link; if
        // either string is empty, the tip is hidden.
        if (NewSkuBean.hasDelaySize(itemBean.skuList) && !TextUtils.isEmpty(itemBean.delayText) && !TextUtils.isEmpty(itemBean.delayDescUrl)) {
            tvRentTip.setVisibility(View.VISIBLE);
            tvRentTip.setText(itemBean.delayText);
            tvRentTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    NoticeJumpHelper.openUrl(activity, itemBean.delayDescUrl);
                }
            });
        } else {
            tvRentTip.setVisibility(View.GONE);
        }
        // resetSize runs before the chips are built, so the chips reflect the list's state after
        // resetSize rather than any earlier selection.
        NewSkuBean.resetSize(itemBean.skuList);
        bindSizeButtons(itemBean.skuList, mFlSizeInfoLayout, llSizeInfo, rvSizeInfo);
        tvProductName.setText(itemBean.productName);
        tvBrandName.setText(itemBean.brandName);
        MultiTransformation multiTransformation = new MultiTransformation<>(new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0F), 0));
        GlideImageLoader.loadDefaultImageWithTransform(activity, itemBean.thumbPic, multiTransformation, ivProduct);
        // Signed-in users, and items without price text, get no single-rent price line.
        if (AppConfig.getInstance().isAuthenticated() || TextUtils.isEmpty(itemBean.singleRentPriceText)) {
            tvCizuPrice.setVisibility(View.GONE);
        } else {
            tvCizuPrice.setVisibility(View.VISIBLE);
            tvCizuPrice.setText(getContext().getString(R.string.yies_suitcase_itemprice, itemBean.singleRentPriceText, itemBean.singleRentPriceUnitText));
        }
        // The action button's label is fixed here, overriding whatever text the layout gives it.
        btnRent.setText("保存尺码");
    }

    @Override
    protected void onStart() {

        super.onStart();
        try {
            // The sheet opens fully expanded instead of peeking. If bind was not called, or the
            // parent is not a FrameLayout, the exception is caught and the sheet keeps its default
            // state.
            final BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from(((FrameLayout) rentView.getParent()));
            if (mBehavior != null) {//全部展开
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // The close icon dismisses the sheet itself; the save button is only forwarded and leaves
        // dismissing to the listener.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btnRent:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
        }
    }

}
