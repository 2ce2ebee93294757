/*
 * Bottom sheet in which the user picks a size and then a rental day for a dress. bindDetail must
 * run first: it inflates the layout, fills the product image, name, prices and size chips on the
 * first page of a ViewFlipper, and creates the date adapter that getSelectedRentDay reads.
 * Choosing a size chip sets selectedSku; the select-date button then loads that size's rent days
 * through ApiRequest, slides to the second page and fills a seven-column grid. Tapping a day
 * selects it and shows the confirm button, which requires a selected day, calls the listener from
 * setConfirmListener and dismisses; the back control clears the day and slides back.
 */
package com.valnoza.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.GownSelectDateAdapter;
import com.valnoza.ui.bean.DressDetailBean;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GownDetailBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    ViewFlipper flipper;
    private SkuBean selectedSku;

    //选择日期条
    List<RentDay> rentDays;
    //选择日期条adapter
    GownSelectDateAdapter dateAdapter;
    private RecyclerView dateRecyclerView;
    private Button selectDateButton;

    private View.OnClickListener confirmListener;

    Button confirmButton;

    /**
     * dateAdapter is only created in bindDetail, so this must not be called before it.
     */
    public RentDay getSelectedRentDay() {
        return dateAdapter.getSelectedDay();
    }

    public GownDetailBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void bindDetail(final BaseActivity activity, final DressDetailBean detail, SkuBean preselected) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ll_gowndetail_bottom, null);
        setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // design_bottom_sheet is the Material container wrapping the content; clearing its colour
        // leaves only the inflated layout's own background visible.
        View parentView = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (parentView != null) {
            parentView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }

        selectDateButton = (Button) view.findViewById(R.id.btnSelectTime);
        //详情页和选择日期之间的过渡
        flipper = (ViewFlipper) view.findViewById(R.id.vfSizeDetail);
        // These lookups go through the dialog, which finds the inflated views only because
        // setContentView ran above.
        ImageView ivProduct = (ImageView) findViewById(R.id.ivProduct);
        TextView tvProductName = (TextView) findViewById(R.id.tvProductName);
        TextView tvBrandName = (TextView) findViewById(R.id.tvBrandName);
        TextView tvPriceOne = (TextView) findViewById(R.id.tvPriceOne);//现在价格
        TextView tvPriceTwo = (TextView) findViewById(R.id.tvPriceTwo);//原来价格
        TextView tvSizeInfoDetail = (TextView) findViewById(R.id.tvSizeInfoDetail);//尺码详情
        FlexboxLayout flSizeInfo = (FlexboxLayout) findViewById(R.id.flSizeInfo);//尺码
        ImageView ivClose = (ImageView) findViewById(R.id.ivClose);//关闭
        FrameLayout flSelectDateClose = (FrameLayout) findViewById(R.id.flSelectDateClose);//关闭
        FrameLayout flSelectDateBack = (FrameLayout) findViewById(R.id.flSelectDateBack);//返回
        dateRecyclerView = (RecyclerView) findViewById(R.id.rvSelectDate);//日期条
        confirmButton = (Button) findViewById(R.id.btnConfirm);//确认按钮

        ivClose.setOnClickListener(this);
        flSelectDateClose.setOnClickListener(this);
        flSelectDateBack.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The same list object backs the adapter and the span lookup, so later loads refill it
        // with clear and addAll instead of replacing it.
        rentDays = new ArrayList<RentDay>();
        dateAdapter = new GownSelectDateAdapter(activity, rentDays);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 7);
        // Items with itemType 0 take all seven columns as a full-width row; every other item takes
        // one column, so seven fit side by side.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (rentDays.get(position).itemType == 0) {
                    return 7;
                } else {
                    return 1;
                }
            }
        });
        dateRecyclerView.setLayoutManager(layoutManager);
        dateRecyclerView.setAdapter(dateAdapter);
        ViewGroup.LayoutParams layoutParams = dateRecyclerView.getLayoutParams();
        // For a 1920 px tall screen at density 3 the grid is 1280 - 144 = 1136 px high.
        layoutParams.height = (ResourceUtils.getScreenHeight() * 2 / 3) -
                CommonUtils.dp2px(YiApplication.getInstance(), 48);
        dateRecyclerView.setLayoutParams(layoutParams);

        // Center-crop first, then round the corners by 6dp with no margin.
        MultiTransformation<Bitmap>
                round = new MultiTransformation<>(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6), 0));
        GlideImageLoader.loadDefaultImageWithTransform(activity, detail.thumbPic, round, ivProduct);
        tvProductName.setText(detail.productName);
        tvBrandName.setText(detail.brandName);

        // The pattern "0" prints no decimal places, so 199.6 shows as "200".
        DecimalFormat df = new DecimalFormat("0");
        double weekPrice;
        double originRentPrice;
        //原价0 现价其他
        if (NumberUtils.parseInt(detail.reduceType) <= 0) {
            originRentPrice = 0;
            weekPrice = NumberUtils.parseDouble(detail.rentPrice);
        } else {
            originRentPrice = NumberUtils.parseDouble(detail.rentPrice);
            weekPrice = NumberUtils.parseDouble(detail.discountedPrice);
        }
        if (originRentPrice <= 0) {
            //原价不显示
            tvPriceTwo.setVisibility(View.GONE);
        } else {
            // setFlags replaces the paint's flags, so anti-alias is listed again alongside
            // strike-through.
            tvPriceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvPriceTwo.setText("¥" + df.format(originRentPrice) + "/4日");
        }
        // A current price of 0 is still shown; only a negative one hides it.
        if (weekPrice < 0) {
            //现价不显示
            tvPriceOne.setVisibility(View.GONE);
        } else {
            String str = "¥" + df.format(weekPrice) + "/4日";
            SpannableString aSpan = new SpannableString(str);
            TextAppearanceSpan tSpan = new TextAppearanceSpan(activity, R.style.gownPrice);
            // The span covers the last three characters "/4日" with the gownPrice style; in
            // "¥600/4日" (length 7) that is indices 4 to 7.
            aSpan.setSpan(tSpan, aSpan.length() - 3, aSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPriceOne.setText(aSpan);
        }

        if (TextUtils.isEmpty(detail.sizeUrl)) {
            //尺码信息链接为空　不显示
            tvSizeInfoDetail.setVisibility(View.GONE);
        } else {
            tvSizeInfoDetail.setVisibility(View.VISIBLE);
            tvSizeInfoDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到尺码详情
                    NoticeJumpHelper.openUrl(activity, detail.sizeUrl);
                }
            });
        }

        // Runs before bindSizes, which takes each chip's first selected look from sku.isSelected
        // and then sets the real choice through performClick on the preselected size.
        SkuBean.resetSize(detail.skuInfo);
        bindSizes(detail.skuInfo, flSizeInfo, preselected);

        selectDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are per size, and selectedSku is only set by a size chip click.
                if (selectedSku == null) {
                    ToastUtils.showSlotToast(getContext().getString(R.string.yies_gownselectdate_size));
                    return;
                }
                //选择日期
                loadRentDays(activity, selectedSku.skuId);

            }
        });
        dateAdapter.setOnDateClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                // The tapped day becomes the selection and the confirm button appears; the back
                // control hides it again.
                dateAdapter.setSelectedDay(rentDays.get(position));
                dateAdapter.notifyDataSetChanged();
                confirmButton.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * On failure the server message is toasted and the sheet stays on the size page; only a
     * successful load flips pages.
     */
    private void loadRentDays(final BaseActivity activity, String skuId) {
        ApiRequest.getInstance().loadRentDates(skuId, activity.lifecycleDestroy(),
                new ResultCallback<List<RentDay>>() {

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }

                    @Override
                    public void onNext(List<RentDay> objs) {
                        onRentDaysLoaded(objs);
                    }

                    // The flip starts first and the list is refilled 240 ms later, so the grid is
                    // rebuilt after the slide has begun rather than before it.
                    public void onRentDaysLoaded(final List<RentDay> days) {
                        //动画
                        flipper.setInAnimation(getContext(), R.anim.slide_right_in);
                        flipper.setOutAnimation(getContext(), R.anim.slide_left_out);
                        flipper.showNext();
                        flipper.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rentDays.clear();
                                rentDays.addAll(days);
                                dateAdapter.notifyDataSetChanged();
                            }
                        }, 240);
                    }


                });
    }

    /**
     * Hides the chip row when isNotEmpty is false; otherwise rebuilds one chip per sku from
     * scratch.
     */
    private void bindSizes(final List<SkuBean> skus, final FlexboxLayout sizes, SkuBean preselected) {
        if (!CommonUtils.isNotEmpty(skus)) {
            sizes.setVisibility(View.GONE);
        } else {
            sizes.setVisibility(View.VISIBLE);
            sizes.removeAllViews();
            for (final SkuBean sku : skus) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.fl_gownselectsize, sizes, false);
                final TextView tvSize = (TextView) view.findViewById(R.id.tvSize);
                // Sizes with no stock show disabled.
                tvSize.setEnabled(sku.stock > 0);
                tvSize.setSelected(sku.isSelected);
                tvSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the chip that is already selected does nothing, so a choice can
                        // be changed but not cleared.
                        if (!sku.isSelected) {
                            // The FlexboxLayout's tag holds the chip selected last, so only that
                            // chip has to be unstyled.
                            TextView tv = (TextView) sizes.getTag();
                            if (tv != null) {
                                tv.setSelected(false);
                                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                            SkuBean.resetSize(skus);
                            sku.isSelected = true;
                            tvSize.setSelected(true);
                            tvSize.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            sizes.setTag(tvSize);
                            GownDetailBottomSheetDialog.this.selectedSku = sku;
                            selectDateButton.setText(getContext().getString(R.string.yies_gownselectdate_selectdate));
                        }
                    }
                });

                // performClick runs the same path as a user tap, setting selectedSku, the bold
                // style and the button text before the chip is added.
                if (SkuBean.isEqualSize(sku, preselected)) {
                    tvSize.performClick();
                }
                tvSize.setText(sku.size);
                sizes.addView(view);
            }
        }

    }

    public SkuBean getSelectedSku() {
        return selectedSku;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose://关闭
            case R.id.flSelectDateClose:
                dismiss();
                break;
            // Clearing the day and hiding confirm before sliding back means a return to the dates
            // needs a fresh pick; the animations mirror the forward slide.
            case R.id.flSelectDateBack://back
                confirmButton.setVisibility(View.GONE);
                dateAdapter.setSelectedDay(null);
                dateAdapter.notifyDataSetChanged();
                flipper.setInAnimation(getContext(), R.anim.slide_left_in);
                flipper.setOutAnimation(getContext(), R.anim.slide_right_out);
                flipper.showPrevious();
                break;
            case R.id.btnConfirm://确认选择
                if (dateAdapter.getSelectedDay() == null) {
                    ToastUtils.showSlotToast(getContext().getString(R.string.yies_gownselectdate_please));
                    return;
                }
                // The listener runs before dismiss and receives confirmButton, so it can still
                // read getSelectedSku and getSelectedRentDay.
                if (confirmListener != null) {
                    confirmListener.onClick(confirmButton);
                }
                dismiss();
                break;
        }
    }
}
