/*
 * Shows a bottom sheet for choosing a new size for a cart item and reports the choice through
 * SizeSelectListener. bindProduct must run first. It inflates the content, fills in the name,
 * brand, image and prices, and draws size chips from either the item's sale SKU list or its
 * regular SKU list. A chip click clears the isSelected flag on both lists, marks its own bean,
 * records selectedType and selectedSkuId, and redraws the chips. The confirm button passes those
 * two fields to the listener, and onStart expands the sheet using the view built in bindProduct.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.MultiTransformation;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 底部popup
 */
public class ShoppingCartChangeSizeBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {


    /**
     * Content root inflated by bindProduct. onStart reads its parent to reach the sheet container,
     * so it stays null until bindProduct has run.
     */
    private View view;

    /**
     * Pattern "0" prints whole numbers only, so 199.4 is shown as "199".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0");

    Context context;

    public ShoppingCartChangeSizeBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private Button rentButton;
    /**
     * selectedType 1 means selectedSkuId came from the sale SKU list, and 2 means it came from the
     * regular SKU list. Both stay 0 until a chip is clicked, and the confirm button sends them as
     * they are.
     */
    private int selectedType, selectedSkuId;

    public interface SizeSelectListener {
        void onSizeSelected(int type, int skuId);
    }

    private SizeSelectListener sizeSelectListener;


    /**
     * These hold the product's own list references, so the isSelected flags set here are written
     * into the bean objects passed to bindProduct.
     */
    private List<ListCartInfoBean.VendorsBean.SortedBean.SaleSkuInfoBean> saleSkuList;
    private List<ListCartInfoBean.VendorsBean.SortedBean.SkuInfoBean> skuList;

    /**
     * Rebuilds the chips in flSizeInfo from the first non-empty list, with sale beans taking
     * priority over regular beans; if both lists are empty the container is hidden. A chip's
     * indicator and selected state follow its bean's isSelected flag. A chip is enabled only when
     * stock is above zero (newStock for sale beans, stock for regular beans). Each click rebinds
     * with only its own list, so the chips stay on the list the user picked from.
     */
    private void bindSizeViews(List<ListCartInfoBean.VendorsBean.SortedBean.SaleSkuInfoBean> mSizeBeans, List<ListCartInfoBean.VendorsBean.SortedBean.SkuInfoBean> sizeInfoBeans, FlexboxLayout flSizeInfo) {
        if (CommonUtils.isNotEmpty(mSizeBeans)) {
            flSizeInfo.setVisibility(View.VISIBLE);
            // Cleared before each pass because every click rebinds the whole list; without this
            // the chips would be appended again.
            flSizeInfo.removeAllViews();
            for (final ListCartInfoBean.VendorsBean.SortedBean.SaleSkuInfoBean saleSkuInfoBean : mSizeBeans) {
                //创建size项
                View sizeItemView = LayoutInflater.from(getContext()).inflate(R.layout.fl_main_size_bottom_item, flSizeInfo, false);
                TextView tvSize = sizeItemView.findViewById(R.id.tvSize);
                TextView tvSizeTip = sizeItemView.findViewById(R.id.tvSizeTip);
                sizeItemView.findViewById(R.id.viewIndicator).setVisibility(saleSkuInfoBean.isSelected ? View.VISIBLE : View.GONE);

                tvSizeTip.setVisibility(View.GONE);

                tvSize.setEnabled(saleSkuInfoBean.newStock > 0);

                tvSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing both lists first keeps at most one bean selected across sale
                        // and regular sizes.
                        clearSelection();
                        saleSkuInfoBean.isSelected = true;
                        selectedType = 1;
                        selectedSkuId = saleSkuInfoBean.skuId;
                        // Redraws the chips so the indicator moves to the clicked one.
                        bindSizeViews(mSizeBeans, null, flSizeInfo);
                    }
                });
                tvSize.setSelected(saleSkuInfoBean.isSelected);
                //设置数据
                tvSize.setText(saleSkuInfoBean.size);


                flSizeInfo.addView(sizeItemView);
            }
        } else if (CommonUtils.isNotEmpty(sizeInfoBeans)) {
            flSizeInfo.setVisibility(View.VISIBLE);
            flSizeInfo.removeAllViews();
            for (final ListCartInfoBean.VendorsBean.SortedBean.SkuInfoBean sizeInfoBean : sizeInfoBeans) {
                //创建size项
                View sizeItemView = LayoutInflater.from(getContext()).inflate(R.layout.fl_main_size_bottom_item, flSizeInfo, false);
                TextView tvSize = sizeItemView.findViewById(R.id.tvSize);
                TextView tvSizeTip = sizeItemView.findViewById(R.id.tvSizeTip);
                sizeItemView.findViewById(R.id.viewIndicator).setVisibility(sizeInfoBean.isSelected ? View.VISIBLE : View.GONE);
                tvSizeTip.setVisibility(View.GONE);

                tvSize.setEnabled(sizeInfoBean.stock > 0);

                tvSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSelection();
                        sizeInfoBean.isSelected = true;
                        selectedSkuId = sizeInfoBean.skuId;
                        selectedType = 2;
                        bindSizeViews(null, skuList, flSizeInfo);
                    }
                });
                tvSize.setSelected(sizeInfoBean.isSelected);
                //设置数据
                tvSize.setText(sizeInfoBean.size);
                flSizeInfo.addView(sizeItemView);
            }
        } else {
            flSizeInfo.setVisibility(View.GONE);
        }
    }

    /**
     * selected的值都修改为false
     */
    public void clearSelection() {
        // Null or empty lists are skipped. The method only resets flags; it does not redraw chips
        // or reset selectedType and selectedSkuId.
        if (null != saleSkuList && saleSkuList.size() > 0) {
            for (ListCartInfoBean.VendorsBean.SortedBean.SaleSkuInfoBean bean : saleSkuList) {
                bean.isSelected = false;
            }
        }
        if (null != skuList && skuList.size() > 0) {
            for (ListCartInfoBean.VendorsBean.SortedBean.SkuInfoBean bean : skuList) {
                bean.isSelected = false;
            }
        }
    }

    /**
     * Call this before showing the dialog, because onStart needs the content view set here. Each
     * call replaces the earlier content. Chips start from saleSkuList when it is non-empty,
     * otherwise from skuList.
     */
    public void bindProduct(final Activity activity, ListCartInfoBean.VendorsBean.SortedBean product) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.ll_productdetail_bottom_rent, null);
        setContentView(view);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            if (getWindow() != null) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // design_bottom_sheet is the Material sheet container; making it transparent leaves only
        // the inflated layout's own background drawn.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }

        ImageView ivProduct = findViewById(R.id.ivProduct);
        TextView tvProductName = findViewById(R.id.tvProductName);
        TextView tvBrandName = findViewById(R.id.tvBrandName);
        TextView tvRentTip = findViewById(R.id.tvRentTip);
        ImageView ivClose = findViewById(R.id.ivClose);
        ImageView ivBuyProductNew = findViewById(R.id.ivBuyProductNew);
        ivBuyProductNew.setVisibility(View.GONE);

        rentButton = findViewById(R.id.btnRent);
        FlexboxLayout flSizeInfo = findViewById(R.id.flSizeInfo);
        TextView tvSizeInfoDetail = findViewById(R.id.tvSizeInfoDetail);
        TextView tvCizuPrice = findViewById(R.id.tvCizuPrice);

        TextView tvProductNormal = findViewById(R.id.tvProductNormal);
        TextView tvProductNew = findViewById(R.id.tvProductNew);

        TextView tvNewPrice = findViewById(R.id.tvNewPrice);
        TextView tvOriginalPrice = findViewById(R.id.tvOriginalPrice);

        LinearLayout llProductNewContainer = findViewById(R.id.llProductNewContainer);
        LinearLayout  llProductPriceContainer = findViewById(R.id.llProductPriceContainer);
        llProductPriceContainer.setVisibility(View.VISIBLE);
        llProductNewContainer.setVisibility(View.VISIBLE);
        //设置监听
        ivClose.setOnClickListener(this);

        rentButton.setOnClickListener(this);

        //保存尺码信息
        saleSkuList = product.saleSkuInfo;
        skuList = product.skuInfo;
        bindSizeViews(saleSkuList, skuList, flSizeInfo);

        tvProductName.setText(product.productName);
        tvBrandName.setText(product.brandName);
        // Corner radius of 6dp converted to pixels, with a margin of 0.
        MultiTransformation transformation = new MultiTransformation<>(new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6), 0));
        GlideImageLoader.loadDefaultImageWithTransform(activity, product.productPictureUrl, transformation, ivProduct);

        // tvCizuPrice is hidden for authenticated users; otherwise it keeps the visibility set in
        // the layout.
        if (AppConfig.getInstance().isAuthenticated()) {
            tvCizuPrice.setVisibility(View.GONE);
        }
        // Shared by both type toggles: the normal toggle rebinds the chips from skuList and the
        // other from saleSkuList. Rebinding happens before the early return, so tapping an already
        // selected toggle still redraws its chips; the return only skips changing which toggle is
        // selected.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == tvProductNormal.getId()) {
                    bindSizeViews(null, skuList, flSizeInfo);
                } else {
                    bindSizeViews(saleSkuList, null, flSizeInfo);
                }
                if ((v == tvProductNew && tvProductNew.isSelected()) || (v == tvProductNormal && tvProductNormal.isSelected())) {
                    return;
                }
                tvProductNew.setSelected(v == tvProductNew);
                tvProductNormal.setSelected(v == tvProductNormal);
            }
        };
        tvProductNormal.setOnClickListener(clickListener);
        tvProductNew.setOnClickListener(clickListener);

        // hasNew picks the price and the toggles. A value of 1 enables both toggles, shows
        // newSalePrice and keeps the chips from the first bind. A value of 0 shows oldSalePrice
        // and forces the normal toggle. Any other value shows newSalePrice and forces the other
        // toggle. callOnClick runs the shared listener to rebind the chips for the forced toggle.
        if (product.hasNew == 1) {
            //新品
            tvNewPrice.setText("¥" + priceFormat.format(NumberUtils.toDouble(product.newSalePrice)));
            tvProductNormal.setEnabled(true);
            tvProductNew.setEnabled(true);
        } else if (product.hasNew == 0) {
            //普通商品的尺码
            tvNewPrice.setText("¥" + priceFormat.format(NumberUtils.toDouble(product.oldSalePrice)));
            tvProductNormal.setEnabled(true);
            tvProductNew.setEnabled(false);
            tvProductNormal.callOnClick();
            tvProductNormal.setSelected(true);
        } else {
            tvNewPrice.setText("¥" + priceFormat.format(NumberUtils.toDouble(product.newSalePrice)));
            tvProductNormal.setEnabled(false);
            tvProductNew.setEnabled(true);
            tvProductNew.callOnClick();
            tvProductNew.setSelected(true);
        }

        // The market price is struck through and shown only when non-empty; otherwise
        // tvOriginalPrice keeps its layout visibility.
        if (!TextUtils.isEmpty(product.marketPrice)) {
            tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(context.getString(R.string.yies_product_price, priceFormat.format(NumberUtils.toDouble(product.marketPrice))));
        }

        rentButton.setText("确认");
    }

    public void setSizeSelectListener(SizeSelectListener l) {
        this.sizeSelectListener = l;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.btnRent) {
            if (null != sizeSelectListener) {
                sizeSelectListener.onSizeSelected(selectedType, selectedSkuId);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //在显示前设置 BottomSheet 展开
        try {
            FrameLayout bottomSheet = (FrameLayout) view.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
