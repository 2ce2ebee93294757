/*
 * A bottom sheet for buying a product: it shows name, brand, image, a struck-through market price
 * and two purchase tabs, one for new stock and one for promotion stock. Then it lays out size
 * chips and starts the settle screen. bind must run before the sheet is shown, since it inflates
 * the content that onStart reads. The tab listener, the size chips and the buy button all share
 * selectedSkuId and the isSelected flags on boxInfo's SkuBean list, and they keep the two in step.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.ui.activity.SuitcasingClothesSettleActivity;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ImageLoaderUtils;
import com.valnoza.utils.ListUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.PageJumpUtils;
import com.valnoza.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SuitcaseBuyBottomSheetDialog extends BottomSheetDialog {

    /**
     * The sku_id of the chosen size, or -1 when none is chosen; the buy button refuses to proceed
     * while it is -1.
     */
    public int selectedSkuId = -1;
    private View contentView;
    private TextView productName, brandName, originalPrice, rentTip, sizeInfoDetail;
    TextView newPrice;
    private ImageView productImage;
    private ImageView closeImage;
    Button rentButton;
    private LinearLayout newProductContainer, priceContainer;
    FlexboxLayout sizeInfoLayout;
    //价格格式化
    DecimalFormat priceFormat = new DecimalFormat("0");

    public SuitcaseBuyBottomSheetDialog(@NonNull Context context, int themeId) {
        super(context, themeId);

    }

    /**
     * Inflates the layout, fills the views from boxInfo, wires every listener and returns this so
     * the call can be chained before show().
     */
    public SuitcaseBuyBottomSheetDialog bind(final Activity activity, final BoxDetailInfoBean boxInfo) {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.ll_productdetail_bottom_rent, null);
        setContentView(contentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        productImage = findViewById(R.id.ivProduct);
        productName = findViewById(R.id.tvProductName);
        brandName = findViewById(R.id.tvBrandName);
        originalPrice = findViewById(R.id.tvOriginalPrice);
        newPrice = findViewById(R.id.tvNewPrice);
        // setFlags replaces the paint's existing flags with strike-through plus anti-alias, so the
        // market price is drawn crossed out.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        closeImage = findViewById(R.id.ivClose);
        rentButton = findViewById(R.id.btnRent);
        rentTip = findViewById(R.id.tvRentTip);
        sizeInfoDetail = findViewById(R.id.tvSizeInfoDetail);
        sizeInfoLayout = findViewById(R.id.flSizeInfo);
        newProductContainer = findViewById(R.id.llProductNewContainer);
        priceContainer = findViewById(R.id.llProductPriceContainer);
        final TextView normalTab = findViewById(R.id.tvProductNormal);
        final TextView newTab = findViewById(R.id.tvProductNew);
        final ImageView buyNewIcon = findViewById(R.id.ivBuyProductNew);
        // One listener serves both tabs: it marks the clicked tab, shows that tab's price and
        // clears any size choice, since stock differs per tab.
        View.OnClickListener tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected returns early, so the current size
                // choice survives.
                if ((v == newTab && newTab.isSelected()) || (v == normalTab && normalTab.isSelected()))
                    return;
                newTab.setSelected(v == newTab);
                normalTab.setSelected(v == normalTab);
                // The field format "0" rounds to a whole number, so a parsed price of 199.6 reads
                // ¥200.
                newPrice.setText("\u00A5" + priceFormat.format(NumberUtils.parsePrice(v == newTab ? boxInfo.newSalePrice : boxInfo.promotionPrice)));
                rentButton.setText(activity.getString(R.string.yies_buy_cloth) + " (\u00A5" + priceFormat.format(NumberUtils.parsePrice(v == newTab ? boxInfo.newSalePrice : boxInfo.promotionPrice)) + ")");
                if (boxInfo.sku_info != null) {
                    for (SkuBean b : boxInfo.sku_info) {
                        b.isSelected = false;
                    }
                }
                // The tab switch clears the SKU id and every bean's flag together, so the chips
                // and the buy check agree.
                selectedSkuId = -1;
                renderSizes(boxInfo, sizeInfoLayout, v == newTab);
            }
        };
        normalTab.setOnClickListener(tabClickListener);
        newTab.setOnClickListener(tabClickListener);

        // A local format with the same pattern as the field, used for the initial price texts
        // below.
        DecimalFormat priceFormat = new DecimalFormat("0");

        originalPrice.setText("\u00A5" + priceFormat.format(NumberUtils.parsePrice(boxInfo.marketPrice)));
        String promotionPrice = priceFormat.format(NumberUtils.parsePrice(boxInfo.promotionPrice));
        String newSalePrice = priceFormat.format(NumberUtils.parsePrice(boxInfo.newSalePrice));
        // hasNew 1 enables both tabs and shows a promotion~new price range with no tab selected. 0
        // allows only the promotion tab and selects it. Any other value allows only the new tab
        // and selects it.
        if (boxInfo.hasNew == 1) {
            newPrice.setText("\u00A5" + promotionPrice + "~" + newSalePrice);
            normalTab.setEnabled(true);
            newTab.setEnabled(true);
        } else if (boxInfo.hasNew == 0) {
            newPrice.setText("\u00A5" + promotionPrice);
            normalTab.setEnabled(true);
            newTab.setEnabled(false);
            normalTab.setSelected(true);
        } else {
            newPrice.setText("\u00A5" + newSalePrice);
            normalTab.setEnabled(false);
            newTab.setEnabled(true);
            newTab.setSelected(true);
        }
        productName.setText(boxInfo.productName);
        brandName.setText(boxInfo.brandName);
        ImageLoaderUtils.loadDefaultImage(getContext(), boxInfo.thumbPic, productImage);
        // The new-stock icon is shown only when hasNew is 1 or more.
        buyNewIcon.setVisibility(boxInfo.hasNew < 1 ? View.INVISIBLE : View.VISIBLE);

        // Preselects the first in-stock SKU whose size equals the size on the box, so the buy
        // button works without another tap.
        if (boxInfo.sku_info != null) {
            // When hasNew is 1 neither tab is selected yet, so the promotion stock count is the
            // one tested here.
            for (SkuBean item : boxInfo.sku_info) {
                if (!TextUtils.isEmpty(item.size) && item.size.equals(boxInfo.size)
                        && (newTab.isSelected() ? item.new_stock : item.stock) > 0) {
                    selectSku(boxInfo.sku_info, item);
                    break;
                }
            }
        }
        // The first render checks the stock counts of the preselected tab.
        renderSizes(boxInfo, sizeInfoLayout, newTab.isSelected());
        // These containers are always shown and the rent tip always hidden, whatever hasNew is.
        newProductContainer.setVisibility(View.VISIBLE);
        priceContainer.setVisibility(View.VISIBLE);
        rentTip.setVisibility(View.GONE);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The button shows the price of the preselected tab; with no tab selected it shows the
        // plain label.
        if (newTab.isSelected()) {
            rentButton.setText(getContext().getString(R.string.yies_buy_cloth) + " (\u00A5" + newSalePrice + ")");
        } else if (normalTab.isSelected()) {
            rentButton.setText(getContext().getString(R.string.yies_buy_cloth) + " (\u00A5" + promotionPrice + ")");
        } else {
            rentButton.setText(getContext().getString(R.string.yies_buy_cloth));
        }
        rentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A type tab must be chosen first, which only matters when hasNew is 1 and the
                // user has not tapped a tab.
                if (!normalTab.isSelected() && !newTab.isSelected()) {
                    ToastUtils.showSlotToast(getContext().getString(R.string.yies_category_select_type_null));
                    return;
                }

                if (selectedSkuId == -1) {
                    ToastUtils.showSlotToast(getContext().getString(R.string.yies_category_select_size_null));
                    return;
                }
                // Reached only after both checks pass; it starts the settle screen with the box's
                // product stock id, then closes the sheet.
                SuitcasingClothesSettleActivity.start(activity, boxInfo.productStockId);
                dismiss();
            }
        });
        // The size-guide link appears only when a size URL exists; a tap records the tracking
        // event and opens the page with an empty title.
        if (!TextUtils.isEmpty(boxInfo.size_url)) {
            sizeInfoDetail.setVisibility(View.VISIBLE);
            sizeInfoDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailTracker.trackSizeDetails(1);
                    PageJumpUtils.openWebPageWithTitle((Context) activity, "", boxInfo.size_url);
                }
            });
        }
        // The SkuBean flags live on boxInfo, which outlives the dialog, so they are cleared on
        // dismiss so the next bind starts clean. selectedSkuId is reset only when the list is
        // non-empty.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (ListUtils.isNotEmpty(boxInfo.sku_info)) {
                    for (SkuBean bean : boxInfo.sku_info) {
                        bean.isSelected = false;
                    }
                    selectedSkuId = -1;
                }
            }
        });
        return this;
    }

    /**
     * Rebuilds every size chip from scratch. isTabSelected is true when the new-stock tab is
     * active, and it picks new_stock rather than stock for the availability test. An empty or null
     * SKU list hides the layout.
     */
    void renderSizes(final BoxDetailInfoBean boxInfo, final FlexboxLayout layout, final boolean isTabSelected) {
        if (ListUtils.isNotEmpty(boxInfo.sku_info)) {
            layout.setVisibility(View.VISIBLE);
            // Old chips are removed first, because this runs again after every tab change and chip
            // tap.
            layout.removeAllViews();
            for (final SkuBean item : boxInfo.sku_info) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.fl_main_size_bottom_item, layout, false);
                final TextView sizeTextView = view.findViewById(R.id.tvSize);
                TextView tips = view.findViewById(R.id.tvSizeTip);
                if (!TextUtils.isEmpty(item.delayDesc)) {
                    //有延期描述
                    tips.setVisibility(View.VISIBLE);
                    tips.setText(item.delayDesc);
                } else {
                    tips.setVisibility(View.GONE);
                }
                // A chip is disabled when its stock for the active tab is zero or less. Otherwise
                // it shows the bean's selection, so a selected but out-of-stock bean is not drawn
                // as selected.
                if (isTabSelected ? (item.new_stock <= 0) : (item.stock <= 0)) {
                    sizeTextView.setEnabled(false);
                } else {
                    //处理选中状态
                    sizeTextView.setSelected(item.isSelected);
                }

                sizeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectSku(boxInfo.sku_info, item);
                        // Redrawing the whole row is how the previously chosen chip loses its
                        // selected look.
                        renderSizes(boxInfo, layout, isTabSelected);
                    }
                });

                // The label comes from SkuBean.getSize, not the raw size string.
                sizeTextView.setText(SkuBean.getSize(getContext(), item.size));
                layout.addView(view);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps at most one bean flagged: it clears all of them, flags the chosen one and copies its
     * sku_id into selectedSkuId.
     */
    void selectSku(List<SkuBean> skuInfo, SkuBean selectedItem) {
        for (SkuBean item : skuInfo) {
            item.isSelected = false;
        }
        selectedItem.isSelected = true;
        selectedSkuId = selectedItem.sku_id;
    }

    /**
     * Expands the sheet fully on start. contentView's parent is expected to be the sheet's
     * FrameLayout. If bind was never called or the parent carries no BottomSheetBehavior, the
     * exception is caught and the sheet keeps its default state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Open the sheet fully expanded
        try {
            BottomSheetBehavior bottomSheetBehavior = null;
            bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) contentView.getParent());
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
