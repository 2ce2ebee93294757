/*
 * Shows the detail screen for one consignment order. onCreate reads the order id, binds the views
 * and starts getDefaultData, whose success fills orderDetail and runs bindOrderDetail to lay out
 * the status, product, appointment, price, shelf, address and hint sections. The
 * consignOrderStatus string decides which sections, links and buttons appear and where a tap on
 * the bottom button or the hint leads. The return address is shared state: it is filled from the
 * server, can be replaced by the address-selection result in onActivityResult, and is sent back by
 * confirmPickupAddress. An EmptyHolder event arriving through EventBus sets a flag that makes
 * onResume reload the order.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.ConsignDetailPriceAdapter;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.AddressInfoDetailBean;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;
import com.valnoza.ui.bean.ConsignOrderDetailResultBean;
import com.valnoza.ui.bean.ProductPriceBean;
import com.valnoza.ui.event.other.EmptyHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.VerticalImageSpan;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 寄卖订单详情
 */

public class ConsignDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These view references are assigned once in bindViews and reused on every rebind, so each
     * section bindOrderDetail hides must be made visible again by a later bind that needs it.
     */
    private TextView statusText;
    private TextView tipText;
    private TextView productTypeText;
    private UbuntuTextView productCodeText;
    private ResizeImageView statusImage;
    private LinearLayout tipLayout;
    private LinearLayout appointLayout;
    private LinearLayout shelfInfoLayout;
    private LinearLayout priceInfoLayout;

    private ImageView tipQuestionIcon;
    private ImageView productThumb;
    private ImageView addAddressIcon;
    private UbuntuTextView productBrandText;
    private TextView consignDetailButton;

    private TextView shelfInfoTitle;
    private UbuntuTextView priceIncomeText;
    private Button addressConfirmButton;
    private LinearLayout addressLayout;
    private TextView addressNameText;
    private TextView addressPhoneText;
    private TextView addressChangeText;
    private TextView appointTitleText;
    private TextView priceInfoTitleText;
    private RecyclerView priceRecycler;
    private RecyclerView shelfInfoRecycler;
    private LinearLayout priceInfoPriceLayout;
    private TextView addressTitle;
    private RelativeLayout addressInfoLayout;
    private TextView addressDetailText;
    private RecyclerView appointRecycler;
    private TextView productLookText;
    private TextView priceIncomeTitleText;

    /**
     * Order id taken from the "paramOid" extra; it is used by every detail load and passed on to
     * the follow-up screens.
     */
    String oid;
    /**
     * Current return address. Each successful bind resets it to the server's value, and
     * onActivityResult replaces it with the user's selection; confirmPickupAddress sends its
     * addressId.
     */
    private AddressBean address;
    /**
     * Result of the last successful load; it stays null until the first onSuccess, which is why
     * the back handlers check it for null.
     */
    ConsignOrderDetailResultBean.OrderDetailBean orderDetail;
    /**
     * Set by the EmptyHolder subscriber and consumed in onResume, so a reload waits until the
     * screen is visible again.
     */
    private boolean needsRefresh = false;

    /**
     * Launches this screen for one order; the extra key must match the one read in onCreate.
     */
    public static void start(Activity activity, String oid) {
        Intent intent = new Intent(activity, ConsignDetailActivity.class);
        intent.putExtra("paramOid", oid);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_consigndetail);
        setTopBarDividerVisibility(View.GONE);
        oid = getIntent().getStringExtra("paramOid");
        bindViews();
        // Starts the first load; later loads come from onResume, from a 1280 activity result, or
        // after an address is confirmed.
        getDefaultData();
        // Paired with the unregister in onDestroy; until this point the activity receives no
        // EmptyHolder events.
        EventBus.getDefault().register(this);
    }

    private void bindViews() {
        statusText = (TextView) findViewById(R.id.tvOrderStatus);
        tipText = (TextView) findViewById(R.id.tvOrderTipInfo);
        productTypeText = (TextView) findViewById(R.id.tvProductType);
        productCodeText = (UbuntuTextView) findViewById(R.id.tvProductCode);
        statusImage = (ResizeImageView) findViewById(R.id.ivOrderStatus);
        tipLayout = (LinearLayout) findViewById(R.id.llOrderTip);
        appointLayout = (LinearLayout) findViewById(R.id.llOrderAppoint);
        shelfInfoLayout = (LinearLayout) findViewById(R.id.llShelfInfo);
        priceInfoLayout = (LinearLayout) findViewById(R.id.llDetailPriceInfo);
        tipQuestionIcon = (ImageView) findViewById(R.id.ivOrderTipQuestion);
        productThumb = (ImageView) findViewById(R.id.ivProductThumb);
        addAddressIcon = (ImageView) findViewById(R.id.ivDetailAddAddress);
        productBrandText = (UbuntuTextView) findViewById(R.id.tvProductBrand);
        consignDetailButton = (TextView) findViewById(R.id.tvConsignDetail);
        shelfInfoTitle = (TextView) findViewById(R.id.tvShelfInfo);
        priceIncomeText = (UbuntuTextView) findViewById(R.id.tvDetailPriceInfoPrice);
        addressConfirmButton = (Button) findViewById(R.id.btnDetailAddressConfirm);
        addressLayout = (LinearLayout) findViewById(R.id.llDetailAddress);
        addressNameText = (TextView) findViewById(R.id.tvDetailAddressName);
        addressPhoneText = (TextView) findViewById(R.id.tvDetailAddressPhone);
        addressChangeText = (TextView) findViewById(R.id.tvDetailAddressChange);
        appointTitleText = (TextView) findViewById(R.id.tvOrderAppointTitle);
        priceInfoTitleText = (TextView) findViewById(R.id.tvDetailPriceInfo);
        priceRecycler = (RecyclerView) findViewById(R.id.rvDetailPriceInfo);
        shelfInfoRecycler = (RecyclerView) findViewById(R.id.rvShelfInfo);
        priceInfoPriceLayout = (LinearLayout) findViewById(R.id.llDetailPriceInfoPrice);
        addressTitle = (TextView) findViewById(R.id.tvDetailAddress);
        addressInfoLayout = (RelativeLayout) findViewById(R.id.rlDetailAddressInfo);
        addressDetailText = (TextView) findViewById(R.id.tvDetailAddressAddress);
        appointRecycler = (RecyclerView) findViewById(R.id.rvOrderAppoint);
        productLookText = (TextView) findViewById(R.id.tvProductLook);
        priceIncomeTitleText = (TextView) findViewById(R.id.tvDetailPriceInfoPriceTitle);
        // All five listeners route into the single onClick switch, which tells them apart by view
        // id.
        consignDetailButton.setOnClickListener(this);
        addressConfirmButton.setOnClickListener(this);
        addAddressIcon.setOnClickListener(this);
        addressChangeText.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the order waits for the return address to be confirmed, leaving asks
                // first; in any other state, or before the first load, the screen simply closes.
                if (orderDetail != null && TextUtils.equals("WAITING_CONFIRM_BACK", orderDetail.consignOrderStatus)) {
                    showReturnConfirmDialog();
                } else {
                    finish();
                }
            }
        });
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buffer holds brand, product type and product number on three lines, e.g.
                // brand "X", type "Y", number 12 gives "X\nY\n12". Only the first product is used.
                StringBuffer buffer = new StringBuffer();
                if (orderDetail != null && CommonUtils.isNotEmpty(orderDetail.consignProductDetailList)) {
                    ConsignOrderDetailListBean.ConsignProductDetailBean product = orderDetail.consignProductDetailList.get(0);
                    buffer.append(product.consignBrandName).append("\n")
                            .append(product.productType).append("\n")
                            .append(product.consignProductNo);
                    ActivityNavigator.openServiceWithQuestion(mActivity, "", buffer.toString(), "", product.thumbnail, product.productDetailUrl, product.consignProductNo + "", true, "");
                }
                else {
                    // With no order or no product, the service screen opens with an empty
                    // question, no image or link, and the flag set to false.
                    ActivityNavigator.openServiceWithQuestion(mActivity, "", buffer.toString(), "", null, null, null, false, "");
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading so that any number of events received while paused
        // cause only one reload.
        if (needsRefresh) {
            needsRefresh = false;
            getDefaultData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // On success the whole screen is rebuilt from the new orderDetail before endNetAssessData
        // runs; on failure refreshData is called and the old state stays in place.
        ApiRequest.getInstance().loadTopicDetail(oid, lifecycleDestroy(), new ResultCallback<ConsignOrderDetailResultBean>() {
            @Override
            public void onSuccess(ConsignOrderDetailResultBean bean) {
                orderDetail = bean.orderDetail;
                bindOrderDetail();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException exception) {
                refreshData();
            }
        });
    }

    void bindOrderDetail() {
        // Without status info nothing is rebound, so every view keeps what the previous load set.
        if (orderDetail == null || orderDetail.consignDetailStatusInfo == null){
            return;
        }
        statusText.setText(orderDetail.consignDetailStatusInfo.consignOrderStatusContent);
        if (TextUtils.isEmpty(orderDetail.consignDetailStatusInfo.consignOrderStatusImage)) {
            statusImage.setVisibility(View.GONE);
        }
        else {
            statusImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadBgImage(mActivity, orderDetail.consignDetailStatusInfo.consignOrderStatusImage, statusImage);
        }

        if (CommonUtils.isNotEmpty(orderDetail.consignProductDetailList)) {
            // Only the first product in the list is shown, even if the order holds several.
            final ConsignOrderDetailListBean.ConsignProductDetailBean product = orderDetail.consignProductDetailList.get(0);
            // The radius is 6 dp converted to pixels; CenterCrop runs before the rounding, so the
            // corners are cut from the already cropped image.
            RoundedCornersTransformation mTransform = new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6.0F), 0);
            MultiTransformation<Bitmap> transformations = new MultiTransformation<>(new CenterCrop(), mTransform);
            GlideImageLoader.loadDefaultImageWithTransform(mActivity, product.thumbnail, transformations, productThumb);
            productBrandText.setText(product.consignBrandName);
            productTypeText.setText(product.productType);
            productCodeText.setText(getString(R.string.yeis_consign_code, product.consignProductNo));
            // The look link is hidden when there is no URL; when there is one, the listener keeps
            // the final product reference and opens its URL.
            if (TextUtils.isEmpty(product.productDetailUrl)) {
                productLookText.setVisibility(View.GONE);
            }
            else {
                productLookText.setVisibility(View.VISIBLE);
                productLookText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeJumpHelper.openUrl(mActivity, product.productDetailUrl);
                    }
                });
            }
        }

        ConsignOrderDetailResultBean.AppointInfoBean appointInfo = orderDetail.appointInfo;
        if (appointInfo != null) {
            appointLayout.setVisibility(View.VISIBLE);
            appointTitleText.setText(appointInfo.appointInfoTitle);
            // A new layout manager and adapter are attached on each bind. With nested scrolling
            // off, the list does not scroll by itself inside the page.
            appointRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            appointRecycler.setAdapter(buildAppointAdapter(appointInfo.appointInfoDetailList));
            appointRecycler.setNestedScrollingEnabled(false);
        }else {
            appointLayout.setVisibility(View.GONE);
        }
        ProductPriceBean priceInfo = orderDetail.consignPriceInfo;
        if (priceInfo != null) {
            priceInfoLayout.setVisibility(View.VISIBLE);
            // With no price title, the title and expected-income row are hidden and the list gets
            // its own background; with a title, both rows show and the background is removed.
            if (TextUtils.isEmpty(priceInfo.consignPriceInfoTitle)) {
                priceInfoTitleText.setVisibility(View.GONE);
                priceInfoPriceLayout.setVisibility(View.GONE);
                priceRecycler.setBackground(getResources().getDrawable(R.drawable.consigndetail_price_bg));
            }
            else {
                priceInfoTitleText.setVisibility(View.VISIBLE);
                priceInfoPriceLayout.setVisibility(View.VISIBLE);
                priceInfoTitleText.setText(priceInfo.consignPriceInfoTitle);
                // The empty-string concatenation turns expectIncome into text whatever its field
                // type.
                priceIncomeText.setText(priceInfo.expectIncome + "");
                priceRecycler.setBackground(null);
            }
            final ConsignDetailPriceAdapter adapter = new ConsignDetailPriceAdapter(mActivity, priceInfo.consignPriceInfoDetailList);
            priceRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            priceRecycler.setAdapter(adapter);
            priceRecycler.setNestedScrollingEnabled(false);
            // A tap on any price row opens the price-confirm screen for this order with the flag
            // set to true; the row position is not used.
            adapter.setListener(new AdapterClickListener() {
                @Override
                public void onClickFromAdapter(View view, int position) {
                    ConsignPriceConfirmActivity.start(mActivity, oid, true);
                }
            });
        }
        else {
            priceInfoLayout.setVisibility(View.GONE);
        }

        ConsignOrderDetailResultBean.ConsignOnShelfInfoBean shelfInfo = orderDetail.consignOnShelfInfo;
        if (shelfInfo != null) {
            shelfInfoLayout.setVisibility(View.VISIBLE);
            shelfInfoTitle.setText(shelfInfo.consignOnShelfInfoTitle);
            shelfInfoRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            shelfInfoRecycler.setAdapter(buildShelfInfoAdapter(shelfInfo.consignOnShelfInfoDetailList));
            shelfInfoRecycler.setNestedScrollingEnabled(false);
        }else {
            shelfInfoLayout.setVisibility(View.GONE);
        }
        //寄回地址信息
        ConsignOrderDetailResultBean.AddressInfoBean addressInfo = orderDetail.addressInfo;
        // The return-address block appears only when the server sends addressInfo; its detail may
        // still be null, and refreshAddressView then shows the add-address prompt.
        if (addressInfo != null) {
            addressLayout.setVisibility(View.VISIBLE);
            addressTitle.setText(addressInfo.addressInfoTitle);
            // This overwrites any address picked locally since the last load, so a reload always
            // shows the server's address.
            address = addressInfo.addressInfoDetail;
            refreshAddressView();
        }
        else {
            addressLayout.setVisibility(View.GONE);
        }


        // These three statuses are the ones whose hint tap is handled in onClick, so only they get
        // an arrow in the hint text.
        boolean showQuestion = false;
        if (TextUtils.equals("IN_LOGISTICS", orderDetail.consignOrderStatus)
                || TextUtils.equals("ACCEPTED", orderDetail.consignOrderStatus)
                ||  TextUtils.equals("ACCOUNTED", orderDetail.consignOrderStatus)) {
            showQuestion = true;
        }

        //地址更改
        if (TextUtils.equals("WAITING_CONFIRM_BACK", orderDetail.consignOrderStatus)) {
            // The change link and the confirm button below appear for the same single status,
            // WAITING_CONFIRM_BACK.
            addressChangeText.setVisibility(View.VISIBLE);
        }
        else {
            addressChangeText.setVisibility(View.GONE);
        }
        //底部按钮
        if (TextUtils.equals("WAITING_SEND", orderDetail.consignOrderStatus)) {
            // The bottom button's label is chosen from the status here, and handleConsignAction
            // picks the action from the same status, so the two chains must be kept in step.
            consignDetailButton.setVisibility(View.VISIBLE);
            consignDetailButton.setText(getString(R.string.yeis_consign_revert));
        }
        else if (TextUtils.equals("APPOINTED", orderDetail.consignOrderStatus)) {
            // In APPOINTED the button appears only when an appointment exists and its courierId
            // parses to a value above zero.
            if (orderDetail.appointInfo != null && NumberUtils.parseIntOrDefault(orderDetail.appointInfo.courierId) > 0) {
                consignDetailButton.setVisibility(View.VISIBLE);
                consignDetailButton.setText(getString(R.string.yeis_consign_revert_reset));
            }
            else {
                consignDetailButton.setVisibility(View.GONE);
            }
        }
        else if (TextUtils.equals("IN_LOGISTICS", orderDetail.consignOrderStatus)
                || TextUtils.equals("ACCEPTED", orderDetail.consignOrderStatus)) {
            consignDetailButton.setVisibility(View.VISIBLE);
            consignDetailButton.setText(getString(R.string.yeis_consign_logis));
        }
        else if (TextUtils.equals("ACCOUNTED", orderDetail.consignOrderStatus)) {
            consignDetailButton.setVisibility(View.VISIBLE);
            consignDetailButton.setText(getString(R.string.yies_consign_revert_account));
        }
        else if ( TextUtils.equals("BACKING", orderDetail.consignOrderStatus)
                || TextUtils.equals("BACKED", orderDetail.consignOrderStatus)){
            consignDetailButton.setVisibility(View.VISIBLE);
            consignDetailButton.setText(getString(R.string.yeis_consign_logis));
        }
        else if ( TextUtils.equals("WAITING_ON_SHELF", orderDetail.consignOrderStatus)
                || TextUtils.equals("RETURNING_ORDER", orderDetail.consignOrderStatus)
                || TextUtils.equals("ON_SHELF", orderDetail.consignOrderStatus)){
            // The three shelf-related statuses share one label, and handleConsignAction sends each
            // of them to the price-change confirm screen.
            consignDetailButton.setVisibility(View.VISIBLE);
            consignDetailButton.setText(getString(R.string.yies_revised_price));
        }
        else {
            // Any status not named above hides the bottom button.
            consignDetailButton.setVisibility(View.GONE);
        }
        if (TextUtils.equals("WAITING_CONFIRM_BACK", orderDetail.consignOrderStatus)) {
            addressConfirmButton.setVisibility(View.VISIBLE);
        }
        else {
            addressConfirmButton.setVisibility(View.GONE);
        }
        // ACCOUNTED gets its own income title; every other status uses the default one.
        if(TextUtils.equals("ACCOUNTED", orderDetail.consignOrderStatus)) {
            priceIncomeTitleText.setText(getString(R.string.yeis_consign_income_down));
        }
        else {
            priceIncomeTitleText.setText(getString(R.string.yeis_consign_income));
        }

        // The hint is bound last, after showQuestion has been decided from the status.
        showOrderHint(orderDetail.orderHint, showQuestion);

    }

    //显示订单提示
    private void showOrderHint(ConsignOrderDetailResultBean.OrderHintBean orderHint, boolean showArrow) {
        // The hint row is hidden when there is no hint or its content is empty.
        if (orderHint == null || TextUtils.isEmpty(orderHint.content)) {
            tipLayout.setVisibility(View.GONE);
        }
        else {
            tipLayout.setVisibility(View.VISIBLE);
            // A contentLevel of "WARN" switches to the red icon and the primary text color; every
            // other level, null included, uses the grey icon and color.
            if (TextUtils.equals(orderHint.contentLevel, "WARN")) {
                tipQuestionIcon.setImageDrawable(getResources().getDrawable(R.mipmap.consign_tip_icon_red));
                tipText.setTextColor(getResources().getColor(R.color.main_primary));
            }
            else {
                tipQuestionIcon.setImageDrawable(getResources().getDrawable(R.mipmap.consign_tip_icon));
                tipText.setTextColor(getResources().getColor(R.color.bg_five));
            }
            // Any exception inside this block is caught and ignored, which leaves tipText with
            // whatever it showed before.
            try {
                SpannableString span = new SpannableString(getString(R.string.yies_seat, orderHint.content));
                if (!TextUtils.isEmpty(orderHint.highLighting)) {
                    // The highlight offsets come from indexOf on the raw content, e.g. content
                    // "abc" with highLighting "b" gives start 1 and end 2.
                    int start = orderHint.content.indexOf(orderHint.highLighting);
                    int end = start + orderHint.highLighting.length();
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("")),start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                }
                if (showArrow) {
                    Drawable rightArrow;
                    if (TextUtils.equals(orderHint.contentLevel, "WARN")) {
                        rightArrow = getResources().getDrawable(R.mipmap.right_red);
                    }
                    else {
                        rightArrow = getResources().getDrawable(R.mipmap.right_gray);
                    }

                    // A drawable placed in a span is drawn inside its bounds, so they are set to
                    // its minimum size before use.
                    rightArrow.setBounds(0, 0, rightArrow.getMinimumWidth(), rightArrow.getMinimumHeight());
                    VerticalImageSpan imgSpan = new VerticalImageSpan(rightArrow, -100);
                    // The image span covers the last character of the formatted text, so that
                    // character is drawn as the arrow.
                    span.setSpan(imgSpan, span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tipText.setText(span);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * 刷新地址状态
     */
    private void refreshAddressView() {
        // With an address, the add icon is hidden, the name, phone and joined address are shown,
        // and the confirm button is unselected. Without one, the add icon shows, the details are
        // hidden, and the button is marked selected.
        if (address != null) {
            addAddressIcon.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.VISIBLE);
            addressDetailText.setVisibility(View.VISIBLE);
            addressNameText.setText(address.consignee);
            addressPhoneText.setText(address.mobile);
            StringBuffer buffer = new StringBuffer();
            // The parts are joined with spaces and empty district or country parts are skipped,
            // e.g. province "A", city "B", empty district, country "C", address "D" gives "A B C
            // D".
            buffer.append(address.province).append(" ")
                    .append(address.city).append(" ")
                    .append(TextUtils.isEmpty(address.district) ? "" : address.district + " ")
                    .append(TextUtils.isEmpty(address.country) ? "" : address.country + " ")
                    .append(address.address);
            addressDetailText.setText(buffer);
            addressConfirmButton.setSelected(false);
        } else {
            addAddressIcon.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
            addressDetailText.setVisibility(View.GONE);
            addressConfirmButton.setSelected(true);
        }
    }

    /**
     * The negative button closes both the dialog and the screen; the positive button only closes
     * the dialog, so the user stays to confirm the address.
     */
    private void showReturnConfirmDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(
                        "要确认寄回地址， \n" +
                        "仓库才能发货寄回哦。"
                )
                .contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .positiveText("")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .negativeText("")
                .negativeColor(Color.parseColor(""))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Requires a non-null address; onClick only calls this in its else branch of the null check.
     */
    private void showAddressConfirmDialog() {
        StringBuffer buffer = new StringBuffer();
        // The text is name, space, phone, a line break, then province and city with no space
        // between them, followed by the optional district and country with trailing spaces, then
        // the street address.
        buffer.append(address.consignee).append(" ").append(address.mobile).append("\n")
                .append(address.province).append(address.city)
                .append(TextUtils.isEmpty(address.district) ? "" : address.district + " ")
                .append(TextUtils.isEmpty(address.country) ? "" : address.country + " ").append(address.address);
        new MaterialDialog.Builder(mActivity)
                .title("")
                .titleGravity(GravityEnum.START)
                .content(buffer)
                .contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.START)
                .positiveText("")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .negativeText("")
                .negativeColor(Color.parseColor(""))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request starts; the server call
                        // happens only on the positive choice.
                        confirmPickupAddress();
                    }
                })
                .show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDetailAddAddress:
            case R.id.tvDetailAddressChange:
                // Both the add icon and the change link open address selection with request code
                // 1281, the code that the matching onActivityResult branch reads back.
                ActivityNavigator.openSelectAddress(mActivity, address, 1281);
                break;
            case R.id.tvConsignDetail:
                handleConsignAction();
                break;
            // Only the logistics statuses and ACCOUNTED react to a hint tap, matching the statuses
            // that got an arrow; in other statuses the tap does nothing.
            case R.id.llOrderTip:
                if (TextUtils.equals("IN_LOGISTICS", orderDetail.consignOrderStatus)
                        || TextUtils.equals("ACCEPTED", orderDetail.consignOrderStatus)) {
                    LogisticInfoForSaleActivity.start(mActivity, oid, orderDetail.courierTradeId);
                }
                else if (TextUtils.equals("ACCOUNTED", orderDetail.consignOrderStatus)) {
                    ActivityNavigator.openAccount(mActivity);
                }
                break;
            case R.id.btnDetailAddressConfirm:
                // With no address yet, the edit screen is started with the same request code 1281,
                // so its result goes through the same branch as a selection, and a toast asks the
                // user to add one.
                if (address == null) {
                    Intent intent = new Intent(mActivity, EditAddressActivity.class);
                    mActivity.startActivityForResult(intent, 1281);
                    ToastUtils.showSlotToast("请添加寄回地址");
				} else {
                    showAddressConfirmDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the bottom-button tap to a screen chosen by the current status. It assumes orderDetail
     * is loaded, which holds once bindOrderDetail has made the button visible.
     */
    private void handleConsignAction() {
        if (TextUtils.equals("WAITING_SEND", orderDetail.consignOrderStatus)) {
            DressSaleActivity.start(mActivity);
        }
        else if (TextUtils.equals("APPOINTED", orderDetail.consignOrderStatus)) {
            // APPOINTED reopens the appointment screen for this order with its courier trade id.
            RevertOfSaleActivity.start(mActivity, oid, true, orderDetail.courierTradeId);
        }
        else if (TextUtils.equals("IN_LOGISTICS", orderDetail.consignOrderStatus)
                || TextUtils.equals("ACCEPTED", orderDetail.consignOrderStatus)) {
            LogisticInfoForSaleActivity.start(mActivity, oid, orderDetail.courierTradeId);
        }
        else if (TextUtils.equals("ACCOUNTED", orderDetail.consignOrderStatus)) {
            ActivityNavigator.openAccount(mActivity);
        }
        else if (TextUtils.equals("BACKING", orderDetail.consignOrderStatus)
                || TextUtils.equals("BACKED", orderDetail.consignOrderStatus)
                ||TextUtils.equals("AUDIT_FAILED", orderDetail.consignOrderStatus)
                ||TextUtils.equals("CANCEL", orderDetail.consignOrderStatus)){
            LogisticInfoForSaleActivity.start(mActivity, oid, orderDetail.courierTradeId);
        }
        else if (TextUtils.equals("WAITING_ON_SHELF", orderDetail.consignOrderStatus)
                || TextUtils.equals("RETURNING_ORDER", orderDetail.consignOrderStatus)
                || TextUtils.equals("ON_SHELF", orderDetail.consignOrderStatus)) {
            // This branch passes orderDetail.oid, the id from the loaded detail, instead of the
            // oid field from the intent.
            ConsignChangePriceConfirmActivity.start(mActivity, orderDetail.oid, true);
        }
        else {
            // An unknown status hides the button instead of doing nothing visible.
            consignDetailButton.setVisibility(View.GONE);
        }
    }


    /**
     * Builds an adapter in which each appointment row shows its title and detail text in the two
     * views of list_appointinfo_list.
     */
    private SlimAdapter buildAppointAdapter(List<ConsignOrderDetailResultBean.AppointInfoDetailListBean> list) {
        return SlimAdapter.create().register(R.layout.list_appointinfo_list, new SlimInjector<ConsignOrderDetailResultBean.AppointInfoDetailListBean>() {
            @Override
            public void onInject(ConsignOrderDetailResultBean.AppointInfoDetailListBean data, IViewInjector injector) {
                bindAppointInfo(data, injector);
            }

            protected void bindAppointInfo(final ConsignOrderDetailResultBean.AppointInfoDetailListBean data, IViewInjector holder) {
                holder.text(R.id.tvAppoinInfoDetailTitle, data.appointInfoDetailTitle);
                holder.text(R.id.tvAppoinInfoDetail, data.appointInfoDetail);
            }
        }).updateData(list);
    }

    /**
     * Same pattern as the appointment adapter: each shelf row puts its title on the left view and
     * its detail on the right view of list_shelfinfo_item.
     */
    private SlimAdapter buildShelfInfoAdapter(List<ConsignOrderDetailResultBean.ConsignOnShelfInfoDetailListBean> list) {
        return SlimAdapter.create().register(R.layout.list_shelfinfo_item, new SlimInjector<ConsignOrderDetailResultBean.ConsignOnShelfInfoDetailListBean>() {
            @Override
            public void onInject(ConsignOrderDetailResultBean.ConsignOnShelfInfoDetailListBean data, IViewInjector injector) {
                bindShelfInfo(data, injector);
            }

            protected void bindShelfInfo(final ConsignOrderDetailResultBean.ConsignOnShelfInfoDetailListBean data, IViewInjector holder) {
                holder.text(R.id.tvShelInfoLeft, data.onShelfInfoDetailTitle);
                holder.text(R.id.tvShelInfoRight, data.onShelfInfoDetail);
            }
        }).updateData(list);
    }

    /**
     * Runs on the main thread for every EmptyHolder posted; it only sets the flag, and the reload
     * itself happens in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConsignEventResult(EmptyHolder event) {
        needsRefresh = true;
    }

    /**
     * 确认退货地址
     */
    private void confirmPickupAddress() {
        // Sends the order id with address.addressId, which onActivityResult copies from addrId for
        // a selected address. A failure shows the server message as a toast and changes nothing.
        ApiRequest.getInstance().loadTypeRecords(oid, address.addressId, lifecycleDestroy(), new ResultCallback<AddressInfoDetailBean>() {
            @Override
            protected void onError(ResultException exception) {
                ToastUtils.showSlotToast(exception.getMsg());
            }

            @Override
            public void onSuccess(AddressInfoDetailBean bean) {
                // Because this activity is itself subscribed to EmptyHolder, this post also sets
                // its own needsRefresh, and the direct reload below follows at once.
                EventBus.getDefault().post(new EmptyHolder());
                getDefaultData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the top-bar back button: in WAITING_CONFIRM_BACK the system back key opens
        // the return-confirm dialog instead of closing the screen.
        if (orderDetail != null && TextUtils.equals("WAITING_CONFIRM_BACK", orderDetail.consignOrderStatus)) {
            showReturnConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of address selection keeps the
        // current address.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1281:
                // The picked address replaces the current one; a null extra clears it, and
                // refreshAddressView then shows the add prompt.
                address = (AddressBean) data.getSerializableExtra("address");
                if (address != null) {
                    // The selection result carries its id in addrId, while confirmPickupAddress
                    // reads addressId, so the value is copied across.
                    address.addressId = address.addrId;
                }
                refreshAddressView();
                break;
            // An OK result under request code 1280 triggers a full reload of the order detail.
            case 1280:
                getDefaultData();
                break;
            default:
                break;
        }
    }
}
