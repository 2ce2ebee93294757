/*
 * A product-page bottom sheet where the user picks a size (SKU) and then either reserves it into a
 * box or, in rent mode, chooses a normal or new variant to buy or add to cart, with a coupon panel
 * that slides in beside the details. The constructor inflates the layout and finds the views,
 * setData stores the product, SKU lists, mode and host views, and showDialog calls bindData, which
 * fills every view, wires the listeners and finally shows the sheet, so setData must come first.
 * The shared state is selectedSkuId (-1 means none), the isSelected flags inside the SKU lists and
 * the canGetStatus values in couponDetailVOList, all changed in place by clicks and coupon
 * requests. renderSizes rebuilds the size chips on every selection.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.MultiTransformation;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.ui.bean.CouponList;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.bean.ShoppingCartOrderEvent;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * Itself the click listener for the coupon panel's open, back, claim-all and close controls,
 * dispatched in onClick by view id.
 */
public class NewProductDetailBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    private DecimalFormat formatPrice = new DecimalFormat("0");
    Context context;
    private View rentView;
    BaseActivity activity;
    private BaseActivity couponActivity;
    /**
     * Id of the chosen SKU; -1 means none, and both action buttons check for -1 before acting.
     */
    private int selectedSkuId;
    private ProductDetailBean productDetailBean;
    /**
     * SKUs used when isRent is false; skuBeanListNew is used when it is true, and each lookup
     * below picks between the two on that flag.
     */
    private List<SkuBean> skuBeanList;
    /**
     * Coupons the user can claim, shown only in rent mode; getCoupons sets canGetStatus to 2 on
     * claimed entries in place, which the counts and row states read back.
     */
    private List<CouponList.UserCanGetCouponDetailVOListBean> couponDetailVOList;
    private List<SkuBean> skuBeanListNew;
    private boolean isRent;
    private ImageView productIv;
    private TextView productNameTv;
    private TextView productCat4;
    private TextView productOldPrice;
    private TextView productNewPrice;
    private ImageView closeIv;
    private Button rentBtn;
    private Button cardBtn;
    private TextView rentTip;
    private TextView countryWide;
    private TextView sizeDetail;
    private FlexboxLayout productSkuLayout;
    private LinearLayout llNewproductLayout;
    private LinearLayout couponList;
    private LinearLayout llProductPriceContainer;
    private LinearLayout llSizeInfo;
    private TextView tvProductNormal;
    private TextView tvProductNew;
    private TextView tvSizeDescription;
    private TextView tvCizuPrice;
    private TextView tvPriceReduction;
    private ImageView couponImageView;
    private TextView getCouponText;
    private TextView getCouponText1;
    private RecyclerView rvShowCoupinList;
    RelativeLayout detaliContainer;
    /**
     * Panel holding the coupon list, parked off-screen to the right until animateCoupon slides it
     * in over detaliContainer.
     */
    QMUIRoundLinearLayout llCouponContainer;
    private QMUIRoundLinearLayout llPriceReduction;
    private SlimAdapter hallHeaderAdapter;
    private RecyclerView rvSizeInfo;
    private SlimAdapter couponListAdapter;
    private FrameLayout flSelectSizeBack;
    private FrameLayout flSelectSizeClose;
    private ImageView ivBuyProductNew;
    private FrameLayout closetLayout;
    private ImageView closetIcon;
    private BadgeView badgeView;
    private String source;

    /**
     * The context must be a BaseActivity, because initView casts it to one for couponActivity.
     */
    public NewProductDetailBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        couponActivity = (BaseActivity) this.context;
        // Inflated without a parent; setContentView below places it inside the bottom sheet frame
        // that setData and onStart later read through getParent().
        rentView = LayoutInflater.from(context)
                .inflate(R.layout.ll_productdetail_bottom_rent, null);

        setContentView(rentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Colour 0 is fully transparent, so the sheet frame no longer paints its default
        // background behind the layout's own one.
        View bottomSheet = getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(0);
        }


        productIv = this.findViewById(R.id.ivProduct);
        productNameTv = findViewById(R.id.tvProductName);
        productCat4 = findViewById(R.id.tvBrandName);
        productOldPrice = findViewById(R.id.tvOriginalPrice);
        productNewPrice = findViewById(R.id.tvNewPrice);
        // setFlags replaces all paint flags, so anti-aliasing is set again along with the
        // strike-through for the original price.
        productOldPrice.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        closeIv = findViewById(R.id.ivClose);
        rentBtn = findViewById(R.id.btnRent);
        cardBtn = findViewById(R.id.btnAddCar);
        ivBuyProductNew = findViewById(R.id.ivBuyProductNew);
        rentTip = findViewById(R.id.tvRentTip);
        countryWide = findViewById(R.id.tvCountryWideText);

        sizeDetail = findViewById(R.id.tvSizeInfoDetail);
        productSkuLayout = findViewById(R.id.flSizeInfo);
        llNewproductLayout = findViewById(R.id.llProductNewContainer);
        llProductPriceContainer = findViewById(R.id.llProductPriceContainer);
        tvProductNormal = findViewById(R.id.tvProductNormal);
        tvProductNew = findViewById(R.id.tvProductNew);
        tvSizeDescription = findViewById(R.id.tvSizeDescription);
        tvCizuPrice = findViewById(R.id.tvCizuPrice);
        llSizeInfo = findViewById(R.id.llSizeInfo);
        rvSizeInfo = findViewById(R.id.rvSizeInfo);
        rvSizeInfo.setLayoutManager(new LinearLayoutManager(context,
                OrientationHelper.HORIZONTAL,
                false));
        rvSizeInfo.addItemDecoration(new ProductSizeInfoDecoration());
        couponList = findViewById(R.id.llShowGetCoupon);
        couponImageView = findViewById(R.id.ivImageCoupon);
        getCouponText = findViewById(R.id.tvGetCoupon);
        getCouponText1 = findViewById(R.id.tvGetCoupon2);
        detaliContainer = findViewById(R.id.rlDetailContainer);
        llCouponContainer = findViewById(R.id.llCouponContainer);
        llPriceReduction = findViewById(R.id.llPriceReduction);
        flSelectSizeBack = findViewById(R.id.flSelectCouponBack);
        flSelectSizeClose = findViewById(R.id.flSelectCouponClose);
        rvShowCoupinList = findViewById(R.id.rvShowCoupon);
        tvPriceReduction = findViewById(R.id.tvPriceReduction);
        getCouponText.setOnClickListener(this);
        flSelectSizeBack.setOnClickListener(this);
        getCouponText1.setOnClickListener(this);
        flSelectSizeClose.setOnClickListener(this);

        // 开始将优惠券列表放到右边
        llCouponContainer.setTranslationX(ResourceUtils.getScreenWidth());
        ViewGroup.LayoutParams params = llCouponContainer.getLayoutParams();
        params.height = ResourceUtils.getScreenHeight();
        llCouponContainer.setLayoutParams(params);

        rvShowCoupinList.setLayoutManager(new LinearLayoutManager(activity,
                OrientationHelper.VERTICAL,
                false));
        rvShowCoupinList.setNestedScrollingEnabled(false);
        // 当布局加载完后获取控件高度放到对应位置
        detaliContainer.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = llCouponContainer.getLayoutParams();
                params.height = detaliContainer.getHeight();
                llCouponContainer.setLayoutParams(params);
            }
        });
    }

    /** Opens the sheet filled with the data passed to setData (bindData shows it last). */
    public void showDialog() {
        bindData();
    }

    /**
     * Fills every view from the fields set by setData and ends with show(); it reads
     * productDetailBean without a null check, so it needs setData to have run.
     */
    public void bindData() {
        productOldPrice.setVisibility(isRent ? View.VISIBLE : View.GONE);
        productNewPrice.setVisibility(isRent ? View.VISIBLE : View.GONE);
        // The original price is always prefixed with ¥; the variant listener later hides it when
        // its text equals the current price text.
        productOldPrice.setText("¥" + productDetailBean.product_info.market_price);
        String promotionPrice = productDetailBean.promotionPrice + "";
        String newSalePrice = productDetailBean.product_info.newSalePrice + "";

        // hasNew chooses the variants: 1 enables both and shows the range, e.g. promotion 199 and
        // new 399 give "¥199~399"; 0 enables only normal and preselects it; any other value
        // enables only new and preselects it.
        if (productDetailBean.hasNew == 1) {
            productNewPrice.setText("¥" + promotionPrice + "~" + newSalePrice);
            tvProductNormal.setEnabled(true);
            tvProductNew.setEnabled(true);
        } else if (productDetailBean.hasNew == 0) {
            productNewPrice.setText("¥" + promotionPrice);
            tvProductNormal.setEnabled(true);
            tvProductNew.setEnabled(false);
            tvProductNormal.setSelected(true);
            // With only the normal variant there is no click to trigger the reduction banner, so
            // it is shown here directly.
            updatePriceReduction();
        } else {
            productNewPrice.setText("¥" + newSalePrice);
            tvProductNormal.setEnabled(false);
            tvProductNew.setEnabled(true);
            tvProductNew.setSelected(true);
        }

        productNameTv.setText(productDetailBean.product_info.product_name);
        productCat4.setText(productDetailBean.product_info.brand_name);


        updateCouponButton();

        // 刺租价格
        if (!AppConfig.getInstance().isAuthenticated() && !isRent
                && !TextUtils.isEmpty(productDetailBean.product_info.singleRentPriceText)) {
            tvCizuPrice.setVisibility(View.VISIBLE);
            tvCizuPrice.setTextColor(ResourceUtils.getColor(R.color.main_primary));
            tvCizuPrice.setTextSize(12);
            tvCizuPrice.setText(
                    "¥" + productDetailBean.product_info.singleRentPriceText + productDetailBean.product_info.singleRentPriceUnitText);
        } else {
            tvCizuPrice.setVisibility(View.GONE);
        }
        // The thumbnail is requested resized to 55×69 dp and drawn centre-cropped with 4 dp
        // rounded corners.
        int width = CommonUtils.dip2px(YiApplication.getInstance(), 55);
        int height = CommonUtils.dip2px(YiApplication.getInstance(), 69);
        GlideImageLoader.loadDefaultImageWithTransform(activity, ImageUrlUtils
                .getResizedUrl(productDetailBean.product_info.thumb_pic, width, height), new MultiTransformation(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(),
                4), 0)), productIv);
        // Sku
        renderSizes(isRent ? skuBeanListNew : skuBeanList, productSkuLayout, countryWide, isRent, false);
        llNewproductLayout.setVisibility(isRent ? View.VISIBLE : View.GONE);
        llProductPriceContainer.setVisibility(isRent ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the badge's space in the layout for products with no
        // new variant.
        ivBuyProductNew.setVisibility(productDetailBean.hasNew >= 1 ? View.VISIBLE : View.INVISIBLE);
        // One listener shared by both variant tabs: it refreshes the reduction banner, switches
        // the selection and price, clears the size choice and rebuilds the chips against the stock
        // of the chosen variant.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner update runs before the early return below, so tapping the already
                // selected normal tab still refreshes it.
                if (v.getId() == tvProductNormal.getId()) {
                    updatePriceReduction();
                } else {
                    llPriceReduction.setVisibility(View.GONE);
                }
                // A tap on the tab that is already selected changes nothing else, which keeps the
                // current size selection.
                if ((v == tvProductNew && tvProductNew.isSelected()) || (v == tvProductNormal && tvProductNormal.isSelected())) {
                    return;
                }
                tvProductNew.setSelected(v == tvProductNew);
                tvProductNormal.setSelected(v == tvProductNormal);
                productNewPrice.setText("¥" + (v == tvProductNew ? productDetailBean.product_info.newSalePrice : productDetailBean.promotionPrice));
                // Strings are compared as shown, so market 299 and price 299 both give "¥299" and
                // the struck-through price is hidden.
                productOldPrice.setVisibility(productNewPrice.getText().toString().equals(productOldPrice.getText().toString()) ? View.GONE : View.VISIBLE);
                rentBtn.setText(ResourceUtils.getString(R.string.yies_buy_cloth) + " (¥" + (v == tvProductNew ? productDetailBean.product_info.newSalePrice : productDetailBean.promotionPrice) + ")");
                // Switching variant invalidates the size choice, since availability differs
                // between stock and new_stock.
                clearSelection(skuBeanListNew);
                selectedSkuId = -1;
                countryWide.setVisibility(View.GONE);
                renderSizes(skuBeanListNew, productSkuLayout, countryWide, true, v == tvProductNew);
            }
        };
        tvProductNormal.setOnClickListener(onClickListener);
        tvProductNew.setOnClickListener(onClickListener);
        // 是否展示全国通用文案
        showCountryWide(isRent, countryWide);
        showDelayDesc(isRent, rentTip);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // In rent mode the main button shows the selected variant's price, or no price when
        // neither tab is selected yet; otherwise it becomes the add button and the cart button is
        // hidden.
        if (isRent) {
            cardBtn.setVisibility(View.VISIBLE);
            if (tvProductNew.isSelected()) {
                rentBtn.setText(ResourceUtils.getString(R.string.yies_buy_cloth) + " (¥" + newSalePrice + ")");
            } else if (tvProductNormal.isSelected()) {
                rentBtn.setText(ResourceUtils.getString(R.string.yies_buy_cloth) + " (¥" + promotionPrice + ")");
            } else {
                rentBtn.setText(ResourceUtils.getString(R.string.yies_buy_cloth));
            }
        } else {
            rentBtn.setText(ResourceUtils.getString(R.string.yies_productdetail_add));
            cardBtn.setVisibility(View.GONE);
        }
        // Checks run in order: in rent mode a variant must be chosen, then a size; with both, a
        // logged-out user is sent to login, otherwise the mode's action runs, and the sheet closes
        // in either case.
        rentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String show = "";
                if (!tvProductNormal.isSelected() && !tvProductNew.isSelected() && isRent) {
                    show = ResourceUtils.getString(R.string.yies_category_select_type_null);
                } else if (selectedSkuId != -1) {
                    if (!AppConfig.getInstance()
                            .isLoggedIn()) {
                        ActivityNavigator.openLoginWithUrl(activity, "");
                    } else {
                        if (!isRent) {
                            ProductDetailTracker.trackElementWithLocation("ChooseSize",1);
                            // Outside rent mode the chosen SKU is reserved through reserveBox and
                            // a separate coupon-selection call is made with code 15, the product
                            // id and the source from setData.
                            reserveBox(String.valueOf(selectedSkuId),productDetailBean.path);
                            ApiRequests.getInstance()
                                    .onCouponSelected(15, productDetailBean.product_info.product_id,null,source);
                        } else {
                            ProductDetailTracker.trackBuyIt(1,productDetailBean.product_info.product_id,productDetailBean.hasNew > 0);
                            // In rent mode the order screen opens with the SKU and a new-item flag
                            // that is true only when the product has a new variant and that tab is
                            // selected.
                            ActivityNavigator.openShoppingCarOrder(activity,
                                    String.valueOf(selectedSkuId),
                                    productDetailBean.hasNew > 0 && tvProductNew.isSelected(),
                                    productDetailBean.path
                            );
                        }
                    }
                    dismiss();
                    return;
                } else {
                    show = ResourceUtils.getString(R.string.yies_category_select_size_null);

                }
                ToastUtils.showSlotToast(show);
            }
        });
        // Same checks as the main button; the cart button is only visible in rent mode, and the
        // isRent test inside repeats that condition.
        cardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String show = "";
                if (!tvProductNormal.isSelected() && !tvProductNew.isSelected() && isRent) {
                    show = ResourceUtils.getString(R.string.yies_category_select_type_null);
                } else if (selectedSkuId != -1) {
                    if (!AppConfig.getInstance()
                            .isLoggedIn()) {
                        ActivityNavigator.openLoginWithUrl(activity, "");
                    } else {
                        if (isRent) {
                            // The selected variant's price goes in the second argument, and the
                            // last argument is 1 for the new variant and 2 for normal.
                            addToCart(String.valueOf(selectedSkuId),
                                    String.valueOf(tvProductNew.isSelected() ? productDetailBean.product_info.newSalePrice : productDetailBean.promotionPrice),
                                    productDetailBean.product_info.path,
                                    tvProductNew.isSelected() ? 1 : 2
                            );
                        }

                    }
                    dismiss();
                    return;
                } else {
                    show = ResourceUtils.getString(R.string.yies_category_select_size_null);

                }
                ToastUtils.showSlotToast(show);
            }
        });

        // The size-chart link shows only when the product has a size URL; otherwise it keeps the
        // visibility from the layout.
        if (!TextUtils.isEmpty(productDetailBean.size_url)) {
            sizeDetail.setVisibility(View.VISIBLE);
            sizeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailTracker.trackSizeDetails(1);
                    ActivityNavigator.openWebPageWithTitle(
                            getContext(),
                            "",
                            productDetailBean.size_url
                    );
                }
            });
        }
        // 优惠券
        initCouponAdapter();
        rvShowCoupinList.setAdapter(couponListAdapter);
        if (couponDetailVOList != null && isRent) {
            couponListAdapter.updateData(couponDetailVOList);
            couponListAdapter.notifyDataSetChanged();
            updateCouponVisibility();
        }

        // Sku尺码信息
        updateSizeInfo();

        show();
    }

    /**
     * The notice appears only when the mode's SKU list has a delayed size according to
     * SkuBean.hasDelaySize and both the text and its URL are present; tapping it opens the URL.
     */
    private void showDelayDesc(boolean isRent, TextView rentTip) {
        if (SkuBean.hasDelaySize(isRent ? skuBeanListNew : skuBeanList) && !TextUtils.isEmpty(
                productDetailBean.delayDescText) && !TextUtils.isEmpty(
                productDetailBean.delayDescUrl)) {
            rentTip.setVisibility(View.VISIBLE);
            rentTip.setText(productDetailBean.delayDescText);
            rentTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticeJumpHelper.openUrl(activity, productDetailBean.delayDescUrl);
                }
            });
        } else {
            rentTip.setVisibility(View.GONE);
        }
    }

    /**
     * Reserves the given SKU; a response with code 100 updates the badge and then shows either the
     * full-closet dialog or the message, code 109 opens showAddBoxDialog, and any other code only
     * shows the message.
     */
    private void reserveBox(String skuIds, String path) {


        ApiRequest.getInstance()
                .loadJsonByOrder(skuIds, path, activity.lifecycleDestroy(), new ResultCallback<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject result) {
                        int code = result.optInt("code");
                        String msg = result.optString("msg");
                        if (code == 100) {
                            // Both values arrive as strings inside data and are converted with
                            // NumberUtils.toInt; the badge changes only when boxNum is above 0.
                            int boxNum = NumberUtils.toInt(result.optJSONObject("data").optString("boxNum"));
                            int isFull = NumberUtils.toInt(result.optJSONObject("data").optString("closetFull"));
                            if (boxNum > 0) {
                                AppConfig.getInstance().setBadgeCount(boxNum);
                                badgeView.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
                            }
                            if (isFull == 1) {
                                showBoxFullDialog();
                            } else {

                                ToastUtils.showTipToast(activity, msg);
                                updateClosetVisibility();
                            }

                        } else if (code == 109) {
                            showAddBoxDialog();
                        } else {
                            ToastUtils.showTipToast(activity, msg);
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showTipToast(activity, e.getMsg());
                    }
                });
    }

    /**
     * For a user whose is_vip and member_type preferences are both "0", the shared counter is
     * incremented and the closet views are shown only when it reaches exactly 3; e.g. 2 becomes 3
     * and shows them, while 3 becomes 4 and returns with no change. Any other user gets the closet
     * views hidden.
     */
    private void updateClosetVisibility() {

        if ("0".equals(UserPrefs.getInstance()
                .getString("is_vip")) && "0".equals(UserPrefs.getInstance()
                .getString("member_type"))) {
            AppConfig.lastTabIndex++;
            if (AppConfig.lastTabIndex != 3) {
                return;
            }

            closetIcon.setVisibility(View.VISIBLE);
            closetLayout.setVisibility(View.VISIBLE);
        } else {
            closetIcon.setVisibility(View.GONE);
            closetLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Adds the SKU to the cart; on success a toast is shown and a ShoppingCartOrderEvent is posted
     * on the default EventBus for listeners elsewhere.
     */
    private void addToCart(String skuId, String methodType, String path, int hasNew) {
        ApiRequest.getInstance()
                .loadWithCount(skuId, methodType, path, hasNew, activity.lifecycleDestroy(),
                        new ResultCallback<JsonObject>(activity) {
                            @Override
                            public void onSuccess(JsonObject result) {
                                ToastUtils.showSlotToast("加入购物车成功!");
                                EventBus.getDefault()
                                        .post(new ShoppingCartOrderEvent());
                            }

                            @Override
                            protected void onError(ResultException e) {
                                ToastUtils.showSlotToast(e.getMsg());
                            }
                        });
    }

    /**
     * Linear scan for the first SKU with the given id; returns null when none matches, e.g. for -1
     * when nothing is chosen.
     */
    private SkuBean findSkuById(List<SkuBean> skuBeans, int skuId) {
        for (SkuBean bean : skuBeans) {
            if (bean.sku_id == skuId) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Same scan as findSkuById but returns the SKU's nationwide text, or null when no SKU matches.
     */
    private String findCountryWideText(List<SkuBean> skuBeanList, int selectedSkuId) {
        for (SkuBean bean : skuBeanList) {
            if (bean.sku_id == selectedSkuId) {
                return bean.countrywideText;
            }
        }
        return null;
    }

    private void clearSelection(List<SkuBean> skuBeans) {
        for (SkuBean bean : skuBeans) {
            bean.isSelected = false;
        }
    }

    /**
     * Builds the adapter for the size chart of one SKU: each row title comes from firstColumn, and
     * each row gets one cell per entry of skuSizeDetail.
     */
    private SlimAdapter initSizeInfoAdapter(final SkuBean skuBean) {
        return SlimAdapter.create()
                .register(R.layout.ll_product_detail_bottom_size_info_item, new SlimInjector<String>() {
                    @Override
                    public void onInject(final String size, IViewInjector injector) {
                        // indexOf returns the first match, so the row position found for a title
                        // is always the first occurrence of that string in firstColumn.
                        int index = skuBean.skuSizeInfo.firstColumn.indexOf(size);

                        //获取控件
                        TextView textView = injector.findViewById(R.id.tvSectionTitle);
                        LinearLayout itemView = injector.findViewById(R.id.llSizeInfoContainer);
                        LinearLayout llSizeItems = injector.findViewById(R.id.llSizeItems);

                        //设置标题
                        textView.setText(size);
                        // Cells are cleared before re-adding because recycled row views keep the
                        // cells from their last binding.
                        llSizeItems.removeAllViews();
                        for (int idx = 0; idx < skuBean.skuSizeInfo.skuSizeDetail.size(); idx++) {
                            String column;
                            LinearLayout subItem = (LinearLayout) LayoutInflater.from(getContext())
                                    .inflate(R.layout.ll_product_detail_bottom_size_info_child_item, llSizeItems, false);
                            TextView tvSizeInfo = subItem.findViewById(R.id.tvSizeInfo);
                            if (!TextUtils.isEmpty(skuBean.skuSizeInfo.skuSizeDetail.get(idx)
                                    .column)) {
                                // An entry with a non-empty column label uses it for row 0 and
                                // shifts its values by one, so row 2 reads size[1]; an entry
                                // without a label reads size[index] directly.
                                if (index == 0) {
                                    column = skuBean.skuSizeInfo.skuSizeDetail.get(idx).column;
                                } else {
                                    column = skuBean.skuSizeInfo.skuSizeDetail.get(idx).size.get(index - 1);
                                }
                            } else {
                                column = skuBean.skuSizeInfo.skuSizeDetail.get(idx).size.get(index);
                            }

                            tvSizeInfo.setText(column);
                            // Row width divides the screen width less 28 dp by the row count, or
                            // by 5.5 when there are more than 5; with 996 px left, 4 rows give 249
                            // px and 8 rows give 181 px, so half a row peeks to hint at scrolling.
                            int width = (int) (
                                    (ResourceUtils.getScreenWidth() - CommonUtils.dip2px(YiApplication.getInstance(), 28))
                                            / (skuBean.skuSizeInfo.firstColumn.size() <= 5 ? skuBean.skuSizeInfo.firstColumn.size() : 5.5f));
                            ViewGroup.LayoutParams params = itemView.getLayoutParams();
                            params.width = width;
                            itemView.setLayoutParams(params);

                            llSizeItems.addView(subItem);
                        }

                    }
                })
                .updateData(skuBean.skuSizeInfo.firstColumn);
    }

    /**
     * Shows the size chart for the selected SKU of the active list, or hides it when that SKU is
     * missing or has no chart rows.
     */
    private void updateSizeInfo() {
        if (!isRent) {
            // Outside rent mode the area keeps at least 150 dp of height, and INVISIBLE below
            // keeps its space, so the sheet does not change height as sizes are picked.
            llSizeInfo.setMinimumHeight(CommonUtils.dip2px(YiApplication.getInstance(), 150));
        }
        SkuBean skuBean = findSkuById(isRent ? skuBeanListNew : skuBeanList, selectedSkuId);
        if (hasSizeInfo(skuBean)) {
            llSizeInfo.setVisibility(View.VISIBLE);

            //设置数据适配器
            hallHeaderAdapter = initSizeInfoAdapter(skuBean);
            rvSizeInfo.setAdapter(hallHeaderAdapter);

            tvSizeDescription.setText(skuBean.sizeDesc);
            tvSizeDescription.setVisibility(TextUtils.isEmpty(skuBean.sizeDesc) ? View.GONE : View.VISIBLE);
        } else {
            llSizeInfo.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * True only for a non-null SKU whose size info has a non-empty first column, the rows that
     * initSizeInfoAdapter iterates.
     */
    private boolean hasSizeInfo(SkuBean skuBean) {
        return skuBean != null && skuBean.skuSizeInfo != null && CommonUtils
                .isNotEmpty(skuBean.skuSizeInfo.firstColumn);
    }

    /**
     * Removes and re-inflates one chip per SKU, so the selection, indicator and stock state are
     * always drawn fresh from the SKU beans; an empty or null list hides the whole layout.
     */
    private void renderSizes(final List<SkuBean> skuBeanList, FlexboxLayout productSkuLayout,
                             final TextView countryWide, final boolean isRent,
                             final boolean isNewProduct) {
        if (CommonUtils.isNotEmpty(skuBeanList)) {
            productSkuLayout.setVisibility(View.VISIBLE);
            productSkuLayout.removeAllViews();
            for (final SkuBean s : skuBeanList) {
                View sizeView = LayoutInflater.from(activity)
                        .inflate(R.layout.fl_main_size_bottom_item, productSkuLayout, false);
                TextView sizeWidget = sizeView.findViewById(R.id.tvSize);
                TextView tvSizeTip = sizeView.findViewById(R.id.tvSizeTip);
                View viewIndicator = sizeView.findViewById(R.id.viewIndicator);
                // The small indicator marks the chosen chip, and only when that SKU also has a
                // size chart to show.
                viewIndicator.setVisibility(!hasSizeInfo(s) || selectedSkuId != s.sku_id ? View.GONE : View.VISIBLE);

                ImageView ivRecommendTag = sizeView.findViewById(R.id.ivRecommendTag);

                if (!TextUtils.isEmpty(s.delayDesc)) {
                    tvSizeTip.setVisibility(View.VISIBLE);
                    tvSizeTip.setText(s.delayDesc);
                } else {
                    tvSizeTip.setVisibility(View.GONE);
                }

                // Availability depends on the variant: new_stock for the new tab, stock otherwise;
                // 0 or less disables the chip, and only enabled chips reflect isSelected.
                if (isNewProduct ? s.new_stock <= 0 : s.stock <= 0) {
                    sizeWidget.setEnabled(false);
                } else {
                    sizeWidget.setSelected(s.isSelected);
                }
                // A tap updates the selection, the chart and the nationwide text, then re-renders
                // the chips so the highlight moves.
                sizeWidget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectSku(skuBeanList, s);
                        updateSizeInfo();
                        showCountryWide(isRent, countryWide);
                        if (!isRent) {
                            ProductDetailTracker.trackChooseSize(1);
                        }
                        renderSizes(skuBeanList, productSkuLayout, countryWide, isRent, isNewProduct);
                    }
                });
                //高亮推荐尺码
                if (productDetailBean.recommendSizeInfo != null && productDetailBean.recommendSizeInfo.recommendSize != null && s.size.toUpperCase()
                        .equals(productDetailBean.recommendSizeInfo.recommendSize.toUpperCase())) {
                    ivRecommendTag.setVisibility(View.VISIBLE);
                }
                // A non-empty formatted size goes on a second line under the size name.
                String formatSize = s.formatSize;
                if (TextUtils.isEmpty(s.formatSize)) {
                    formatSize = "";
                } else {
                    formatSize = "\n" + formatSize;
                }

                sizeWidget.setText(SkuBean.getSize(activity, s.size) + formatSize);
                productSkuLayout.addView(sizeView);
            }
        } else {
            productSkuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The nationwide text shows only when the chosen SKU has one and the normal tab is selected.
     */
    private void showCountryWide(boolean isRent, TextView countryWide) {
        String countryWideText = findCountryWideText(isRent ? skuBeanListNew : skuBeanList, selectedSkuId);
        if (!TextUtils.isEmpty(countryWideText) && tvProductNormal.isSelected()) {
            countryWide.setVisibility(View.VISIBLE);
            countryWide.setText(countryWideText);
        } else {
            countryWide.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every flag in the list so exactly one SKU stays selected, then records its id.
     */
    private void selectSku(List<SkuBean> skuBeans, SkuBean selectedSku) {
        for (SkuBean s : skuBeans) {
            s.isSelected = false;
        }
        selectedSku.isSelected = true;
        selectedSkuId = selectedSku.sku_id;
    }


    /**
     * Binds each coupon row: value, title, a type symbol with its own top margin, the validity
     * text and a claimed or claimable state.
     */
    private void initCouponAdapter() {
        couponListAdapter = SlimAdapter.create()
                .register(R.layout.ll_coupon_item, new SlimInjector<CouponList.UserCanGetCouponDetailVOListBean>() {
                    @Override
                    public void onInject(final CouponList.UserCanGetCouponDetailVOListBean data, IViewInjector injector) {

                        View View_Coupon_Unaccalimed = injector.findViewById(R.id.Unaccalimed);
                        View View_Coupon_Received = injector.findViewById(R.id.AlreadyReceived);
                        UbuntuTextView tv_money = injector.findViewById(R.id.tvMoney);
                        TextView tv_desc = injector.findViewById(R.id.tvDesc);
                        UbuntuTextView coupon_type = injector.findViewById(R.id.tvCouponType);
                        TextView tv_time = injector.findViewById(R.id.tvValidityPeriod);
                        TextView tv_get_coupon = injector.findViewById(R.id.tvClickGetCoupon);

                        tv_money.setText(data.couponValue);
                        tv_desc.setText(data.showTitle);
                        RelativeLayout.LayoutParams couponTypeParams = (RelativeLayout.LayoutParams) coupon_type.getLayoutParams();
                        // Only DISCOUNT and FULL_REDUCTION set the symbol and margin; any other
                        // type keeps what the recycled row last had.
                        if ("DISCOUNT".equals(data.couponType)) {
                            //折扣
                            couponTypeParams.topMargin = CommonUtils.dip2px(context, (float) 8.2);
                            coupon_type.setText("折");
                        } else if ("FULL_REDUCTION".equals(data.couponType)) {
                            //满减
                            couponTypeParams.topMargin = CommonUtils.dip2px(context, (float) 7.5);
                            coupon_type.setText("¥");
                        }
                        coupon_type.setLayoutParams(couponTypeParams);
                        tv_time.setText(data.showSubtitleTitle);
                        // Status 2 is drawn as already claimed, and its claim button does nothing
                        // when tapped.
                        if (data.canGetStatus == 2) {
                            View_Coupon_Unaccalimed.setVisibility(View.GONE);
                            View_Coupon_Received.setVisibility(View.VISIBLE);
                            tv_get_coupon.setText("已领取");
                            tv_get_coupon.setTextColor(Color.parseColor("#999999"));
                            tv_get_coupon.setBackground(couponActivity.getResources().getDrawable(R.drawable.suitcaseing_btn_selector));
                        } else {
                            View_Coupon_Received.setVisibility(View.GONE);
                            View_Coupon_Unaccalimed.setVisibility(View.VISIBLE);
                            tv_get_coupon.setText("点击领取");
                            tv_get_coupon.setTextColor(Color.parseColor("#ff544b"));
                            tv_get_coupon.setBackground(couponActivity.getResources().getDrawable(R.drawable.get_coupon));
                        }
                        tv_get_coupon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (data.canGetStatus != 2) {
                                    getCoupons(data.templateId, false);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Stores everything bindData reads and sets the sheet's peek height to the content's measured
     * height; measure(0, 0) passes UNSPECIFIED specs, so the height is the layout's full natural
     * height.
     */
    public void setData(BaseActivity activity, FrameLayout closetLayout, ImageView closetIcon, BadgeView badgeView, ProductDetailBean productDetailBean, List<SkuBean> skuBeanList, List<SkuBean> skuBeanListNew, boolean isRent, int selectedSkuId, String source, List<CouponList.UserCanGetCouponDetailVOListBean> couponDetailVOList) {
        // rentView's parent is the bottom sheet frame that setContentView placed it in, which
        // carries the BottomSheetBehavior.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) rentView.getParent());
        rentView.measure(0, 0);
        int measuredHeight = rentView.getMeasuredHeight();
        bottomSheetBehavior.setPeekHeight(measuredHeight);
        this.productDetailBean = productDetailBean;
        this.skuBeanListNew = skuBeanListNew;
        this.skuBeanList = skuBeanList;
        this.activity = activity;
        this.source = source;
        this.badgeView = badgeView;
        this.closetIcon = closetIcon;
        this.closetLayout = closetLayout;
        this.selectedSkuId = selectedSkuId;
        this.isRent = isRent;
        this.couponDetailVOList = couponDetailVOList;
    }

    /***
     *加箱返回码109时的提示弹窗
     */
    private void showAddBoxDialog() {

        // Cancel closes the dialog; confirm closes it and opens the pay or consult screen, passing
        // the activity's toString().
        final CardDialog mDialog = new CardDialog(activity, R.style.me_card, false);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ll_qs_addbox_item, null);
        TextView tvBuyQS = contentView.findViewById(R.id.tvQSNo);
        TextView tvCheckLuxuryDetail = contentView.findViewById(R.id.tvQSYes);
        tvBuyQS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismissDialog();
            }
        });
        tvCheckLuxuryDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismissDialog();
                ActivityNavigator.openPayOrConsultDefault(activity, activity.toString());
            }
        });
        mDialog.setDialogContent(contentView);
        mDialog.showDialog();
    }

    /**
     * *箱子超过上限
     */
    private void showBoxFullDialog() {

        // A non-cancelable prompt whose positive button opens the suitcase screen; the negative
        // button only closes it.
        new MaterialDialog.Builder(activity).content(activity.getString(R.string.yies_box_full))
                .contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .positiveText(ResourceUtils.getString(R.string.yies_box_go))
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .negativeText(ResourceUtils.getString(R.string.yies_box_no))
                .negativeColor(ResourceUtils.getColor(R.color.text_color_light))
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);

                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        ActivityNavigator.openDefaultSuitcase(activity);
                    }
                })
                .show();

    }

    /**
     * Forces the sheet to open fully expanded instead of the default peek state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // BottomSheetBehavior.from throws when the parent does not carry that behavior; the
        // exception is printed and the sheet stays in its default state.
        try {
            BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) rentView.getParent());
            if (behavior != null) {
                //这里可以做一下设置，比如一开始让Dialog显示展开状态，默认是折叠状态
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *领取优惠券
     */
    private void getCoupons(final String templateIds, final boolean isall) {

        ApiRequest.getInstance()
                .loadTaggedRecord("PRODUCT_DETAIL", templateIds, couponActivity.lifecycleDestroy(), "msg", new ResultCallback<String>(couponActivity) {
                    @Override
                    public void onSuccess(String result) {
                        if (isall) {
                            for (CouponList.UserCanGetCouponDetailVOListBean data : couponDetailVOList) {
                                data.canGetStatus = 2;
                            }
                        } else {
                            for (CouponList.UserCanGetCouponDetailVOListBean data : couponDetailVOList) {
                                if (data.templateId.equals(templateIds)) {
                                    data.canGetStatus = 2;
                                    break;
                                }
                            }
                        }
                        couponListAdapter.notifyDataSetChanged();
                        updateCouponVisibility();
                        updateCouponButton();
                        // The returned message is shown only when non-empty.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            ToastUtils.showSlotToast(result);
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }
                });
    }

    /***
     * 更新优惠券按钮
     */
    void updateCouponButton() {
        // Summarises claims for a non-empty list in rent mode; e.g. 5 coupons with 2 claimed shows
        // 3 claimable in the primary colour, and 5 of 5 claimed shows all claimed in a light
        // colour.
        if (couponDetailVOList != null && couponDetailVOList.size() > 0 && isRent) {
            couponList.setVisibility(View.VISIBLE);
            int count = couponDetailVOList.size();
            int received = 0;
            for (CouponList.UserCanGetCouponDetailVOListBean data : couponDetailVOList) {
                if (data.canGetStatus == 2) {
                    received++;
                }
            }
            getCouponText.setText(count == received ? count + "张已全部领取" : (count - received) + "张优惠券可领");
            getCouponText.setTextColor(count == received ? context.getResources().getColor(R.color.text_light) : context.getResources().getColor(R.color.main_primary));
        } else {
            couponList.setVisibility(View.GONE);
        }
    }

    /**
     * *有未领取的优惠券时显示一键领取按钮
     */
    private void updateCouponVisibility() {
        // Returns at the first unclaimed coupon with the claim-all button visible; it is hidden
        // only when every coupon is claimed, and an empty list leaves it unchanged.
        for (CouponList.UserCanGetCouponDetailVOListBean data : couponDetailVOList) {
            if (data.canGetStatus != 2) {
                getCouponText1.setVisibility(View.VISIBLE);
                return;
            } else {
                getCouponText1.setVisibility(View.GONE);

            }
        }


    }

    /***
     *底部降价
     */
    private void updatePriceReduction() {
        // An empty value hides the banner; "0" returns early and leaves the visibility as it was;
        // a value that is not a whole number, e.g. "12.5", skips the zero check and is still
        // shown.
        if (!TextUtils.isEmpty(productDetailBean.product_info.reductionPrice)) {
            try {
                int price = Integer.parseInt(productDetailBean.product_info.reductionPrice);
                if (price == 0) {
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tvPriceReduction.setText("直降" + productDetailBean.product_info.reductionPrice + "元");
            llPriceReduction.setVisibility(View.VISIBLE);
        } else {
            llPriceReduction.setVisibility(View.GONE);
        }
    }

    /***
     *优惠券移动动画
     */
    private void animateCoupon(final boolean isShow) {
        // Animates an offset from 0 to ±screen width over 300 ms; opening moves details from 0 to
        // -W while the coupons move from W to 0, and closing reverses both. Halfway in, details
        // sit at -W/2 and coupons at W/2.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, isShow ? -ResourceUtils.getScreenWidth() : ResourceUtils.getScreenWidth());
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                if (isShow) {
                    detaliContainer.setTranslationX(value);
                    llCouponContainer.setTranslationX(ResourceUtils.getScreenWidth() + value);
                } else {
                    llCouponContainer.setTranslationX(value);
                    detaliContainer.setTranslationX(-ResourceUtils.getScreenWidth() + value);
                }

            }
        });
        valueAnimator.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCoupon:
                animateCoupon(true);
                break;
            case R.id.flSelectCouponBack:
                animateCoupon(false);
                break;
            // Collects the template ids of coupons with status 1 and joins them with commas, e.g.
            // "a,b,c", then claims them all in one request.
            case R.id.tvGetCoupon2:
                StringBuilder sb = new StringBuilder();
                List templist = new ArrayList();
                for (int i = 0; i < couponDetailVOList.size(); i++) {
                    CouponList.UserCanGetCouponDetailVOListBean coupon = couponDetailVOList.get(i);
                    if (coupon.canGetStatus == 1) {
                        templist.add(coupon.templateId);
                    }
                }
                for (int j = 0; j < templist.size(); j++) {
                    sb.append(templist.get(j));
                    if (j < templist.size() - 1) {
                        sb.append(",");
                    }
                }
                getCoupons(sb.toString(), true);

                break;
            case R.id.flSelectCouponClose:
                dismiss();

                break;

        }
    }
}
