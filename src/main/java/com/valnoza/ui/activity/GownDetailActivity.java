/*
 * Shows the detail screen for one rental gown. onCreate reads the dressId and path extras, finds
 * the views, installs the listeners, then requests the detail. The result is stored in
 * dressDetail, and bindData and bindSizes push it into every view. Scrolling shifts the picture
 * frame and cross-fades two title bars, using pictureHeight and titleScrollThreshold, which are
 * computed during setup. Choosing a size and a start day in the bottom-sheet picker starts a stock
 * request, and its result opens order creation. Most click handlers read dressDetail fields, which
 * are set only after the detail request succeeds.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.ui.adapter.PictureAdapter;
import com.valnoza.ui.bean.DressDetailBean;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.StockBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.AlwaysMarqueeTextView;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.GownDetailBottomSheetDialog;
import com.valnoza.widget.observable.ColorEvaluator;

import java.text.DecimalFormat;

/**
 * The activity is its own click listener: onClick switches on the view id, and each of the ten
 * views registered in initViews has a matching case.
 */
public class GownDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pattern "0" prints whole numbers only, e.g. 299.6 becomes 300. It is created in
     * initListeners, so bindData must not run before that.
     */
    private DecimalFormat priceFormat;

    private NestedScrollView scrollView;
    /**
     * Title bar laid over the picture. Its alpha falls from 1 toward 0 as the page scrolls through
     * titleScrollThreshold pixels.
     */
    LinearLayout secondTitleLayout;
    /**
     * Title bar that fades in, with its background colour, as secondTitleLayout fades out, and
     * becomes fully opaque once the scroll passes pictureHeight.
     */
    LinearLayout titleLayout;
    private LinearLayout llGownTitle;
    private RelativeLayout rlSecondGownClose;
    private RelativeLayout rlGownClose;
    private View viewSecondGownTitle;
    private View viewGownTitle;
    private RelativeLayout rlShare;
    private RelativeLayout rlOnlineService;
    private ImageView ivSecondShare;
    private ImageView ivSecondService;
    private AlwaysMarqueeTextView marqueeTitle;
    private TextView brandText;
    private TextView marketPriceText;
    private LinearLayout brandLayout;
    private LinearLayout colorLayout;
    private TextView colorText;

    /**
     * Hidden whenever the detail's partnerDeliveryText is empty.
     */
    private TextView partnerDeliveryText;

    private TextView descText;
    private FlexboxLayout sizeLayout;
    private TextView brandTitleText;
    FrameLayout pictureFrame;
    private CanScrollViewPager picturePager;
    TextView pictureIndexText;
    private TextView sizeDetailText;
    private FlexboxLayout tagLayout;
    private Button rentButton;
    private HorizontalScrollView tagScrollView;
    private TextView materialText;
    private TextView priceOneText;
    private TextView priceTwoText;

    /**
     * Read from the intent in onCreate and sent with the detail request. The long-press toast on
     * the title also shows it.
     */
    String dressId;
    private String path;
    /**
     * Null until the detail request delivers its result; bindData, bindSizes, the picture page
     * listener and onClick all read it.
     */
    DressDetailBean dressDetail;
    /**
     * pictureHeight is 1.25 times the screen width, set in initListeners. titleScrollThreshold is
     * the title bar height in pixels, set in initViews, and the scroll offset is divided by it to
     * get the fade alpha.
     */
    int pictureHeight, titleScrollThreshold;

    /**
     * Must run after setContentView because every lookup targets the inflated layout. It also
     * sizes the status bar spacers and records titleScrollThreshold.
     */
    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.nsvGownDetail);
        secondTitleLayout = (LinearLayout) findViewById(R.id.llSecondTitle);
        titleLayout = (LinearLayout) findViewById(R.id.llTitle);
        llGownTitle = (LinearLayout) findViewById(R.id.llGownTitle);
        viewSecondGownTitle = findViewById(R.id.viewSecondGownTitle);
        viewGownTitle = findViewById(R.id.viewGownTitle);
        rlSecondGownClose = (RelativeLayout) findViewById(R.id.rlSecondGownClose);
        rlGownClose = (RelativeLayout) findViewById(R.id.rlGownClose);
        rlShare = (RelativeLayout) findViewById(R.id.rlShare);
        rlOnlineService = (RelativeLayout) findViewById(R.id.rlOnlineService);
        ivSecondShare = (ImageView) findViewById(R.id.ivSecondShare);
        ivSecondService = (ImageView) findViewById(R.id.ivSecondService);
        marqueeTitle = (AlwaysMarqueeTextView) findViewById(R.id.tvGwonTitle);
        brandText = (TextView) findViewById(R.id.tvGownBrand);
        marketPriceText = (TextView) findViewById(R.id.tvGownMarketPrice);
        brandLayout = (LinearLayout) findViewById(R.id.llGownBrand);
        colorLayout = (LinearLayout) findViewById(R.id.llGownColor);
        colorText = (TextView) findViewById(R.id.tvGownColor);
        materialText = (TextView) findViewById(R.id.tvGownMaterial);
        priceOneText = (TextView) findViewById(R.id.tvPriceOne);
        priceTwoText = (TextView) findViewById(R.id.tvPriceTwo);
        partnerDeliveryText = (TextView) findViewById(R.id.tvPartnerDelivery);
        descText = (TextView) findViewById(R.id.tvGownDes);
        sizeLayout = (FlexboxLayout) findViewById(R.id.flGownSize);
        brandTitleText = (TextView) findViewById(R.id.tvGownBrandTitle);
        pictureFrame = (FrameLayout) findViewById(R.id.flGownPicture);
        picturePager = (CanScrollViewPager) findViewById(R.id.vpGownPicture);
        pictureIndexText = (TextView) findViewById(R.id.tvGownPicture);
        sizeDetailText = (TextView) findViewById(R.id.tvSizeDetail);
        tagLayout = (FlexboxLayout) findViewById(R.id.flGownTag);
        rentButton = (Button) findViewById(R.id.btnRent);
        tagScrollView = (HorizontalScrollView) findViewById(R.id.scvGownTag);

        rlSecondGownClose.setOnClickListener(this);
        rlGownClose.setOnClickListener(this);

        ivSecondService.setOnClickListener(this);
        ivSecondShare.setOnClickListener(this);

        rlShare.setOnClickListener(this);
        rlOnlineService.setOnClickListener(this);

        brandLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);

        sizeDetailText.setOnClickListener(this);
        rentButton.setOnClickListener(this);

        int height;
        // With immersive support, the spacers take the status bar height and the threshold is 44dp
        // plus that height, e.g. 132px plus 72px gives 204px at 3x density. Without it, the
        // spacers are hidden and the threshold is 44dp alone.
        if (StatusBarUtils.isImmersiveSupported()) {
            ViewGroup.LayoutParams params = viewGownTitle.getLayoutParams();
            params.height = CommonUtils.getStatusBarHeight(mActivity);
            viewGownTitle.setLayoutParams(params);
            // The same LayoutParams object is given to both spacers, so both get the status bar
            // height.
            viewSecondGownTitle.setLayoutParams(params);
            StatusBarUtils.applyImmersive(this);
            height = CommonUtils.dipToPx(mActivity, 44) + CommonUtils.getStatusBarHeight(mActivity);
        } else {
            viewGownTitle.setVisibility(View.GONE);
            viewSecondGownTitle.setVisibility(View.GONE);
            height = CommonUtils.dipToPx(mActivity, 44);
        }
        titleScrollThreshold = height;
        // The cast requires the scroll view's parent to be a FrameLayout. The top margin depends
        // on isImmersiveEnabled, not on the isImmersiveSupported check above, and the bottom
        // margin always reserves 48dp.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        lp.topMargin = StatusBarUtils.isImmersiveEnabled(YiApplication.getInstance()) ? CommonUtils.getStatusBarHeight(mActivity) : 0;
        lp.bottomMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 48);
        scrollView.setLayoutParams(lp);
    }


    /**
     * Other screens open the detail through this method. The two extra keys must match the ones
     * onCreate reads back, so renaming one means renaming the other.
     */
    public static void start(Activity context, String dressId, String path) {
        Intent intent = new Intent(context, GownDetailActivity.class);
        intent.putExtra("dressId", dressId);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * 显示尺码选择dialog
     *
     * @param selectedSize
     */
    private void showRentDialog(SkuBean selectedSize) {

        // selectedSize is null when called from the rent button and is the tapped sku when called
        // from the size grid; it is passed to the dialog's bindDetail. A user who is not logged in
        // is sent to login, and no dialog is built.
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.openLoginWithUrl(mActivity, "");
            return;
        }

        final GownDetailBottomSheetDialog dialog = new GownDetailBottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        dialog.bindDetail((BaseActivity) mActivity, dressDetail, selectedSize);
        // Confirm checks in order: first a size, then a start day. A missing one shows its own
        // toast and sends no request.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkuBean selectedSku = dialog.getSelectedSku();
                if (selectedSku == null) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_category_select_size_null));
                } else {
                    RentDay startDay = dialog.getSelectedRentDay();
                    if (startDay == null) {
                        ToastUtils.showSlotToast(getString(R.string.yies_gownselectdate_please));
                    } else {
                        // getMinReturnDate is called with 4, the same day count that appears in
                        // the "/4日" price label.
                        RentDay returnDay = RentDay.getMinReturnDate(startDay, 4);
                        try {
                            // Month and day are padded to two digits, so month 3 and day 7 become
                            // year + "-03-07". That string is parsed to epoch milliseconds, and
                            // the value is passed on as a string.
                            DecimalFormat format = new DecimalFormat("00");
                            long startTime =
                                    DateUtils.parseDateToMillis(startDay.year + "-" + format.format(startDay.month) + "-" + format.format(startDay.day));
                            long returnTime =
                                    DateUtils.parseDateToMillis(returnDay.year + "-" + format.format(returnDay.month) + "-" + format.format(returnDay.day));

                            // The millisecond strings are captured by loadStock's callback and end
                            // up, unchanged, in the StockBean handed to order creation.
                            loadStock(selectedSku.skuId, String.valueOf(startTime), String.valueOf(returnTime));
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 获取库存
     *
     * @param skuId
     * @param rentStartTime
     * @param rentReturnTime
     */
    private void loadStock(String skuId, final String rentStartTime, final String rentReturnTime) {
        // The single result is cast to String and treated as the stock id. It is combined with the
        // same start and return strings into a StockBean, which opens order creation. An error
        // only shows its message as a toast.
        ApiRequest.getInstance().loadStockById(skuId, rentStartTime, rentReturnTime, lifecycleDestroy(), new ResultCallback() {
            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast(e.getMsg());
            }

            // Not an override; only onNext calls it.
            public void onStockLoaded(String stockId) {
                StockBean stockBean = new StockBean(stockId, rentStartTime, rentReturnTime);
                ActivityNavigator.openCreateDressOrder(mActivity, stockBean);
            }

            @Override
            public void onNext(Object o) {
                onStockLoaded((String) o);
            }
        });
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        // The scroll view's top and bottom margins are set in initViews instead.
        return false;
    }

    /**
     * Sets pictureHeight, which the scroll listener compares against, and priceFormat, which
     * bindData uses. onCreate therefore calls it before getDefaultData.
     */
    private void initListeners() {
        // On a 1080px-wide screen the picture area is 1350px tall.
        pictureHeight = (int) (ScreenUtils.getInstance().getScreenWidth() * 1.25f);
        //代码指定图片区域高度
        ViewGroup.LayoutParams params = pictureFrame.getLayoutParams();
        params.height = pictureHeight;
        pictureFrame.setLayoutParams(params);

        priceFormat = new DecimalFormat("0");

        //长按标题区域显示商品id
        llGownTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.showSlotToast(dressId);
                // Returning false leaves the long press unconsumed after the toast.
                return false;
            }
        });

        //设置图片滚动监听
        picturePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (CommonUtils.isNotEmpty(dressDetail.picture)) {
                    try {
                        int picCount = dressDetail.picture.size();
                        // The position is reduced modulo the picture count so that the large start
                        // position set in bindData maps back to a 1-based index. For example,
                        // position 20001 with 4 pictures gives 20001 % 4 = 1, shown as "2/4".
                        int newPos = position % picCount;
                        pictureIndexText.setText((newPos + 1) + "/" + picCount);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置scrollview滚动监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At or beyond pictureHeight, the opaque title is fully shown and the overlay
                // title is fully hidden.
                if (scrollY >= pictureHeight) {
                    //已经越过可显示的图片区域
                    titleLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    titleLayout.setAlpha(1f);
                    secondTitleLayout.setAlpha(0f);
                } else {
                    // The frame's content is scrolled by minus 65% of the page scroll. For
                    // example, scrollY 200 gives scrollTo(0, -130), so the picture rises only 70px
                    // while the page rises 200px.
                    if (scrollY > 0 && scrollY < pictureHeight) {
                        //非顶部状态
                        //图片区域随scrollview按比例位移
                        pictureFrame.scrollTo(0, -(int) (scrollY * 0.65d));
                    } else {
                        //scrollview滚动回到顶部,顶部图片不需要位移
                        if (pictureFrame.getScrollY() != 0) {
                            // Resets only when an offset is left over, so that scrolling back to
                            // the top clears the shift once.
                            pictureFrame.scrollTo(0, 0);
                        }
                    }
                    //title区域的渐隐渐现效果，和滚动状态有关
                    float alpha = scrollY / ((float) titleScrollThreshold);
                    // alpha is the scroll divided by the threshold. With a threshold of 204 and
                    // scrollY 102, alpha is 0.5 and both bars are half visible.
                    secondTitleLayout.setAlpha(1f - alpha);
                    titleLayout.setBackgroundColor(ColorEvaluator.evaluate(alpha, getResources().getColor(R.color.colorWhite)));
                    titleLayout.setAlpha(alpha);
                }
            }
        });
    }

    /**
     * 刷新视图内容
     */
    void bindData() {
        //尺码说明链接显示控制
        sizeDetailText.setVisibility(TextUtils.isEmpty(dressDetail.sizeUrl) ? View.GONE : View.VISIBLE);
        //刷新商品图片轮播组件
        if (CommonUtils.isNotEmpty(dressDetail.picture)) {
            // With one picture, paging is switched off. With two, the list itself is doubled in
            // place to A, B, A, B. With three or more, the list is used as is.
            int picCount = dressDetail.picture.size();
            PictureAdapter pictureAdapter = null;
            if (picCount == 1) {
                pictureAdapter = new PictureAdapter(mActivity, dressDetail.picture, false);
                picturePager.setAdapter(pictureAdapter);
                picturePager.setCanScroll(false);
            } else {
                //只有两张图片时，将两张图片再次添加到原始集合
                if (picCount == 2) {
                    // Because the list grows, the index label and onPageSelected count 4 pictures
                    // from here on.
                    dressDetail.picture.add(dressDetail.picture.get(0));
                    dressDetail.picture.add(dressDetail.picture.get(1));
                    pictureAdapter = new PictureAdapter(mActivity, dressDetail.picture, false);
                } else {
                    pictureAdapter = new PictureAdapter(mActivity, dressDetail.picture, false);
                }
                picturePager.setAdapter(pictureAdapter);
                // The start position is 20000 minus 20000 modulo the size, which is a multiple of
                // the size, so it shows the first picture; e.g. 3 pictures give 20000 - 2 = 19998.
                picturePager.setCurrentItem(20000 - 20000 % dressDetail.picture.size());
                picturePager.setCanScroll(true);
            }
            pictureIndexText.setText("1/" + dressDetail.picture.size());
            picturePager.setAdapter(pictureAdapter);
        }


        //设置出租价格和原价信息
        double discountedPrice;
        double rentPrice;
        // When reduceType parses above 0, discountedPrice is the main price and rentPrice is shown
        // struck through. Otherwise rentPrice becomes the main price and is forced to 0 for the
        // second line, which hides that line. Example: reduceType "1", discountedPrice "199" and
        // rentPrice "299" show "¥199/4日" and a struck "299".
        if (NumberUtils.parseIntOrDefault(dressDetail.reduceType) > 0) {
            //打折的商品
            discountedPrice = NumberUtils.parseDoubleOrDefault(dressDetail.discountedPrice);
            rentPrice = NumberUtils.parseDoubleOrDefault(dressDetail.rentPrice);
        } else {
            discountedPrice = NumberUtils.parseDoubleOrDefault(dressDetail.rentPrice);
            rentPrice = 0;
        }
        if (rentPrice <= 0) {
            //没有原价，意味着没有折扣
            priceTwoText.setVisibility(View.GONE);
        } else {
            // setFlags replaces all paint flags, so anti-aliasing is set again together with the
            // strike-through.
            priceTwoText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceTwoText.setText("" + priceFormat.format(rentPrice) + "");
        }
        // Only a negative price hides the main line; a price of 0 still shows as "¥0/4日".
        if (discountedPrice < 0) {
            priceOneText.setVisibility(View.GONE);
        } else {
            // The last three characters, "/4日", take the gownPrice style.
            SpannableString gctSpannable = new SpannableString("¥" + priceFormat.format(discountedPrice) + "/4日");
            // The span start is fixed at length minus 3, so a suffix of a different length needs
            // this offset changed too.
            gctSpannable.setSpan(new TextAppearanceSpan(mActivity, R.style.gownPrice), gctSpannable.length() - 3, gctSpannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceOneText.setText(gctSpannable);
        }

        descText.setText(dressDetail.brandName + " " + dressDetail.productName);
        // Hidden only for an empty string. Otherwise the text is whatever parseDoubleOrDefault
        // returns, formatted as a whole number.
        if (TextUtils.isEmpty(dressDetail.marketPrice)) {
            marketPriceText.setVisibility(View.GONE);
        } else {
            marketPriceText.setVisibility(View.VISIBLE);
            marketPriceText.setText("" + priceFormat.format(NumberUtils.parseDoubleOrDefault(dressDetail.marketPrice)));
        }

        if (TextUtils.isEmpty(dressDetail.partnerDeliveryText)) {
            partnerDeliveryText.setVisibility(View.GONE);
        } else {
            partnerDeliveryText.setVisibility(View.VISIBLE);
            partnerDeliveryText.setText(dressDetail.partnerDeliveryText);
        }

        // yies_seat is a format string; here it is filled with the brand name, and on the next
        // line with the colour name.
        brandText.setText(getString(R.string.yies_seat, dressDetail.brandName));
        colorText.setText(getString(R.string.yies_seat, dressDetail.colorName));
        materialText.setText(dressDetail.materialName);
        marqueeTitle.setText(dressDetail.productName);
        brandTitleText.setText(dressDetail.brandName);

        //刷新商品标签组件
        if (!TextUtils.isEmpty(dressDetail.tag)) {
            tagScrollView.setVisibility(View.VISIBLE);
            tagLayout.removeAllViews();
            String[] tags = dressDetail.tag.split(",");
            View tagItem = null;
            TextView tagTextView = null;
            for (final String tag : tags) {
                // Passing tagLayout as the parent, with attachToRoot false, gives the item
                // FlexboxLayout layout params before addView.
                tagItem = LayoutInflater.from(mActivity).inflate(R.layout.ll_productdetail_tag, tagLayout, false);
                tagTextView = (TextView) tagItem.findViewById(R.id.tvTag);
                tagTextView.setText(tag);
                tagLayout.addView(tagItem);
                tagTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailTracker.trackProductDetailsLabel();
                        ActivityNavigator.openSearchGownResult(mActivity, tag);
                    }
                });
            }
        } else {
            tagScrollView.setVisibility(View.GONE);
        }
        bindSizes();
    }

    /**
     * 刷新尺码组件的内容
     */
    private void bindSizes() {
        // Rebuilds the size grid from skuInfo and hides the grid when that list fails the
        // isNotEmpty check. Each item shows its size, follows sku.isSelected, and opens the rent
        // dialog with that sku.
        if (CommonUtils.isNotEmpty(dressDetail.skuInfo)) {
            sizeLayout.setVisibility(View.VISIBLE);
            sizeLayout.removeAllViews();
            for (final SkuBean sku : dressDetail.skuInfo) {
                // Inflated without a parent, so addView gives the item the container's default
                // layout params.
                View layoutItem = LayoutInflater.from(this).inflate(R.layout.fl_new_main_size, null);
                TextView tvSize = (TextView) layoutItem.findViewById(R.id.tvSize);
                // Sizes with stock of 0 or less are disabled, and a disabled view does not deliver
                // clicks, so only sizes in stock open the dialog.
                if (sku.stock <= 0) {
                    tvSize.setEnabled(false);
                } else {
                    tvSize.setEnabled(true);
                }
                tvSize.setSelected(sku.isSelected);
                tvSize.setText(SkuBean.getSize(this, sku.size));
                tvSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRentDialog(sku);
                    }
                });
                sizeLayout.addView(layoutItem);
            }
        } else {
            sizeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();

        // Requests the detail for dressId and path. Success stores it, binds every view and calls
        // endNetAssessData; failure calls refreshData instead.
        ApiRequest.getInstance().loadGroupedItems(dressId, path, lifecycleDestroy(), new ResultCallback() {
            @Override
            protected void onError(ResultException e) {
                refreshData();
            }

            public void onDetailLoaded(DressDetailBean dressDetailBean) {
                dressDetail = dressDetailBean;
                bindData();
                endNetAssessData();
            }

            @Override
            public void onNext(Object o) {
                // The result is cast directly to DressDetailBean.
                onDetailLoaded((DressDetailBean) o);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSecondGownClose:
            case R.id.rlGownClose:
                finish();
                break;
            case R.id.ivSecondShare:
            case R.id.rlShare:
                // The share data is built from shareInfo together with the whole detail.
                WebShareBean webShareBean = WebShareBean.getDressShareBean(dressDetail.shareInfo, dressDetail);
                showShareDlg(webShareBean);
                break;
            case R.id.ivSecondService:
            case R.id.rlOnlineService:
                // The service screen gets the share url only when shareInfo exists, and null
                // otherwise. The text has two lines: the product name, then brand, type and colour
                // separated by two spaces.
                String shareUrl = dressDetail.shareInfo != null ? dressDetail.shareInfo.url : null;
                StringBuffer tip = new StringBuffer().append(dressDetail.productName).append("\n").append(dressDetail.brandName).append("  ")
                        .append(dressDetail.typeName).append("  ").append(dressDetail.colorName);
                ActivityNavigator.openServiceWithProduct(mActivity, "", tip.toString(), AppConfig.bannerPageId, dressDetail.thumbPic, shareUrl, dressDetail.rentPrice + "", dressDetail.productId, false, null);
                break;
            case R.id.tvSizeDetail:
                //打开尺码说明链接
                NoticeJumpHelper.openUrl(this.mActivity, dressDetail.sizeUrl);
                break;
            case R.id.llGownBrand:
                // The brand row and the colour row both reuse the gown search, with the name as
                // the query.
                ActivityNavigator.openSearchGownResult(this.mActivity, dressDetail.brandName);
                break;
            case R.id.llGownColor:
                ActivityNavigator.openSearchGownResult(this.mActivity, dressDetail.colorName);
                break;
            case R.id.btnRent:
                //租用按钮点击
                showRentDialog(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_gowndetail);
        StatusBarUtils.setDarkMode(mActivity, false);
        HideTopbar();
        // The order matters: the layout before initViews' lookups, initViews before initListeners,
        // which uses pictureFrame, and both before getDefaultData, so the callback finds its views
        // and priceFormat ready.
        Intent intent = getIntent();
        dressId = intent.getStringExtra("dressId");
        path = intent.getStringExtra("path");
        initViews();
        initListeners();
        getDefaultData();

        //弹窗通知
        NoticeJumpHelper.showNoticeById(mActivity, 24);
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class's teardown.
        super.onDestroy();
    }
}
