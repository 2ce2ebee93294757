/*
 * Shows a settlement screen for the stock ids passed in at launch, with a selectable item list, a
 * purchase notice, a total, a savings line and a tier progress bar for two to four discount tiers.
 * Each response from loadTaggedItemsAsync replaces orderData, and bindData then redraws everything
 * from it. Tapping a row does not change selection locally: it requests the order again with the
 * toggled selection and lets the response set the checked flags. The confirm button routes by
 * checked count: zero shows a toast, one opens BuyClothesActivity for a result, and several open
 * SuitcasingClothesBuyActivity. onCreate must call initViews before getDefaultData, because
 * bindData uses the adapter, the list and the tier views.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.InHandOrderListBean;
import com.valnoza.ui.bean.InHandShowInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.span.CurrencySymbolSpan;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * <p>
 * 描述：入手后结算页
 */
public class SuitcasingClothesSettleActivity extends BaseActivity implements View.OnClickListener {


    private TextView tipsView;

    private RecyclerView productList;

    private View dotLineView;
    private View dot0View;
    private View dot1View;
    private View dot2View;
    private View dot3View;
    View dotProgressView;
    private TextView desc0View;
    private TextView desc1View;
    private TextView desc2View;
    private TextView desc3View;
    private RelativeLayout progressLayout;
    private TextView realPriceView;
    private QMUIRoundButton confirmButton;
    private LoadingView loadingView;
    private TextView retrenchFeeView;

    /**
     * Launch ids read from the "stockIds" extra; used for the first request made through
     * getDefaultData.
     */
    private String stockIds;

    /**
     * Set once in onCreate to the launch ids and sent unchanged with every request, while the
     * first argument of loadData carries the current selection.
     */
    private String requestStockIds;

    /**
     * Backing list handed to the adapter once; bindData clears and refills this same instance so
     * that notifyDataSetChanged shows the new rows.
     */
    private List<InHandShowInfoBean> showInfoList;
    /**
     * Center crop plus 4 dp rounded corners for row thumbnails; built in initViews before the
     * adapter is created.
     */
    MultiTransformation imageOptions;
    private SlimAdapter adapter;
    /**
     * Latest server response; it is assigned just before bindData, and the row click and confirm
     * helpers read their checked state from it.
     */
    InHandOrderListBean orderData;

    /**
     * Tier descriptions mark line breaks with the literal, case-sensitive token "<BR>"; each one
     * becomes a newline for the TextView.
     */
    private String formatBreaks(String oriData) {
        return oriData.replaceAll("<BR>", "\n");
    }

    /**
     * Registers one row layout for InHandShowInfoBean and attaches the given list, so later
     * changes to showInfoList appear after notifyDataSetChanged.
     */
    private SlimAdapter createAdapter(List list) {
        return SlimAdapter.create().register(R.layout.list_suitcasing_clothes_settle_item, new SlimInjector<InHandShowInfoBean>() {
            @Override
            public void onInject(@NonNull InHandShowInfoBean data, @NonNull IViewInjector holder) {
                bindItem(data, holder);
            }

            ;

            private void bindItem(@NonNull final InHandShowInfoBean data, @NonNull IViewInjector holder) {
                // The check mark reflects the checked flag that came from the last response, not a
                // local toggle.
                holder.selected(R.id.ivCheck, data.checked);
                GlideImageLoader.loadDefaultImageWithTransform(mActivity, data.thumbPic, imageOptions, (ImageView) holder.findViewById(R.id.ivProduct));
                holder.text(R.id.tvName, data.brandName + " " + data.productName);
                SpannableString priceSpan = new SpannableString("¥" + data.salePrice);
                priceSpan.setSpan(new CurrencySymbolSpan(), 0, priceSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.text(R.id.tvPrice, priceSpan);
                // A size of "F", in any case, is shown as the one-size label; every other size is
                // shown as sent.
                holder.text(R.id.tvSize, (data.skuSize.equalsIgnoreCase("F")) ? "均码" : data.skuSize);
                // Only isCanBuy == 1 counts as buyable. Any other value dims the info block to
                // half alpha, disables the row so it ignores taps, and hides the price with
                // INVISIBLE so the row keeps its height.
                holder.alpha(R.id.llProductInfo, (data.isCanBuy == 1) ? 1.0F : 0.5F);
                holder.enable(R.id.llRootView, data.isCanBuy == 1);
                holder.visibility(R.id.tvPrice, (data.isCanBuy == 1) ? View.VISIBLE : View.INVISIBLE);

                holder.text(R.id.tvClothesTag, data.promotionTag);

                // The tag container is removed when promotionTag is null or empty, so an empty tag
                // leaves no gap.
                holder.visibility(R.id.rlClothesTag, TextUtils.isEmpty(data.promotionTag) ? View.GONE : View.VISIBLE);

                holder.clicked(R.id.llRootView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ids for the new selection are built with the flag flipped, and the
                        // flag is restored before the whole order is requested again. The new
                        // response replaces every item and recalculates price and tiers.
                        data.checked = !data.checked;
                        // Ids are built while this row's flag is flipped, so the request already
                        // reflects the new selection.
                        String checkedIds = getCheckedStockIds();
                        data.checked = !data.checked;
                        showLoading();
                        // Passing endRefresh false means success or failure only hides the
                        // overlay; on error the list keeps its previous state.
                        loadData(checkedIds, false);

                    }
                });
                // The "new" badge appears only when times is exactly 1.
                holder.visibility(R.id.tvNew, (data.times == 1) ? View.VISIBLE : View.GONE);
            }
        }).updateData(list);
    }

    private void initViews() {
        setTitle("");
        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tipsView = (TextView) findViewById(R.id.tvTips);
        productList = (RecyclerView) findViewById(R.id.rvProducts);
        dotLineView = findViewById(R.id.viewDotLine);

        progressLayout = (RelativeLayout) findViewById(R.id.rlProgress);

        dot0View = findViewById(R.id.viewDot0);
        dot1View = findViewById(R.id.viewDot1);
        dot2View = findViewById(R.id.viewDot2);
        dot3View = findViewById(R.id.viewDot3);

        desc0View = (TextView) findViewById(R.id.tvDesc0);
        desc1View = (TextView) findViewById(R.id.tvDesc1);
        desc2View = (TextView) findViewById(R.id.tvDesc2);
        desc3View = (TextView) findViewById(R.id.tvDesc3);

        dotProgressView = findViewById(R.id.viewDotProgress);

        realPriceView = (TextView) findViewById(R.id.tvRealPrice);

        confirmButton = (QMUIRoundButton) findViewById(R.id.btnConfirm);

        loadingView = (LoadingView) findViewById(R.id.loadingView);

        retrenchFeeView = (TextView) findViewById(R.id.tvRetrenchFee);

        // Nested scrolling is turned off on the list itself, so it does not handle nested scroll
        // on its own.
        productList.setNestedScrollingEnabled(false);
        productList.setLayoutManager(new LinearLayoutManager(mActivity));
        imageOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 4.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        showInfoList = new ArrayList<>();
        // The adapter must exist before any response arrives, since bindData calls
        // notifyDataSetChanged on it.
        adapter = createAdapter(showInfoList);
        productList.setAdapter(adapter);

        confirmButton.setOnClickListener(this);

        NoticeJumpHelper.showNoticeById(mActivity, 51);
    }

    /**
     * Opens the single-item purchase screen with fixed extras. Request code 0 pairs with
     * onActivityResult, which closes this screen when that flow returns RESULT_OK.
     */
    private void startBuyActivity(int skumainId) {
        Intent intent = new Intent(mActivity, BuyClothesActivity.class);
        intent.putExtra("fromtype", 2);
        intent.putExtra("skuid", skumainId);
        intent.putExtra("fromwhere", 4);
        intent.putExtra("buyNewProduct", false);
        intent.putExtra("path", "");
        mActivity.startActivityForResult(intent, 0);
    }

    /**
     * Entry point for callers; onCreate calls finish when the id string is null or empty.
     */
    public static void start(Context context, String stockIds) {
        Intent intent = new Intent(context, SuitcasingClothesSettleActivity.class);
        intent.putExtra("stockIds", stockIds);
        context.startActivity(intent);
    }

    /**
     * 更新虚线进度
     *
     * @param view   虚线
     * @param width  目标长度
     * @param column 优惠档数减一
     */
    private void animateDotLine(View view, float width, int column) {
        // The layout params object is changed in place on every animation frame and reapplied to
        // the view.
        final ViewGroup.LayoutParams params = view.getLayoutParams();

        // isFull is true when the line is already at or beyond the target, that is, shrinking or
        // unchanged. In that case the tier texts and highlights are applied before the animation;
        // when growing they are applied in onAnimationEnd, so a tier lights up only after the line
        // reaches it.
        final boolean isFull = params.width >= width;
        // The target is 0 and the line is already collapsed, so nothing animates. The marker is
        // shown only if the first tier is active, and the texts are applied at once. Column 1
        // picks the two-tier setter, 2 the three-tier one, and anything else the four-tier one.
        if (width == 0 && params.width <= 0) {
            dotProgressView.setVisibility(orderData.discount.get(0).key ? View.VISIBLE : View.GONE);
            if (column == 1) {
                setTwoDiscountTexts();
            } else if (column == 2) {
                setThreeDiscountTexts();
            } else {
                setFourDiscountTexts();
            }
            return;
        }
        if (isFull) {
            if (column == 1) {
                setTwoDiscountTexts();
            } else if (column == 2) {
                setThreeDiscountTexts();
            } else {
                setFourDiscountTexts();
            }
        }

        // Width animates from the current width to the target over 350 ms. The int cast truncates
        // a fractional target, so 400.5 becomes 400.
        ValueAnimator anim = ValueAnimator.ofInt(params.width, (int) width);
        anim.setDuration(350);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After a collapse to zero, the marker is hidden unless the first tier is reached.
                if (params.width <= 0 && !orderData.discount.get(0).key) {
                    dotProgressView.setVisibility(View.GONE);
                }
                if (!isFull) {
                    if (column == 1) {
                        setTwoDiscountTexts();
                    } else if (column == 2) {
                        setThreeDiscountTexts();
                    } else {
                        setFourDiscountTexts();
                    }
                }
            }
        });
        anim.start();
        // The marker is translated by the target width over the same 350 ms, keeping it in step
        // with the line's end.
        dotProgressView.animate().translationX(width).setDuration(350).start();
    }

    /**
     * With endRefresh true (the getDefaultData path), success goes to endNetAssessData, and an
     * error shows the message as a toast and calls refreshData. With false (a row tap), both
     * outcomes only hide the loading overlay.
     */
    void loadData(String stockIds, final boolean endRefresh) {
        ApiRequest.getInstance().loadTaggedItemsAsync(stockIds, requestStockIds, lifecycleDestroy(), new ResultCallback<InHandOrderListBean>() {
            @Override
            public void onNext(InHandOrderListBean data) {
                orderData = data;
                bindData();
                if (endRefresh) {
                    endNetAssessData();
                } else {
                    hideLoading();
                }
            }

            @Override
            protected void onError(ResultException msg) {
                if (endRefresh) {
                    ToastUtils.showSlotTipToast(msg.getMsg());
                    refreshData();
                    msg.printStackTrace();
                } else {
                    hideLoading();
                }
            }
        });

    }

    private void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tier bar is laid out before the list refreshes. Its text changes may be applied later,
     * when the line animation ends.
     */
    void bindData() {
        updateDiscountLayout();

        showInfoList.clear();
        if (CommonUtils.isNotEmpty(orderData.showInfo)) {
            showInfoList.addAll(orderData.showInfo);
        }
        adapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(orderData.purchaseNotice)) {
            tipsView.setText(orderData.purchaseNotice);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }

        // totalFee and payBtnText are displayed exactly as the server formats them.
        realPriceView.setText(orderData.totalFee);

        confirmButton.setText(orderData.payBtnText);
        // The selected look only signals that something is checked; onClick checks the count again
        // before acting.
        confirmButton.setSelected(getCheckedCount() > 0);

        if (!TextUtils.isEmpty(orderData.retrenchFee)) {
            retrenchFeeView.setVisibility(View.VISIBLE);
            retrenchFeeView.setText(orderData.retrenchFee);
        } else {
            retrenchFeeView.setVisibility(View.GONE);
        }
    }

    /**
     * Only two, three or four tiers are drawn. Any other size, including an empty or missing list,
     * hides the whole bar. All dots and labels are made visible first, and each layout method then
     * hides the middle ones it does not use. The last tier always uses dot3 and desc3.
     */
    private void updateDiscountLayout() {
        if (CommonUtils.isNotEmpty(orderData.discount) && orderData.discount.size() > 1 && orderData.discount.size() < 5) {

            showViews(dotProgressView, dot0View, desc0View, dot1View, desc1View, dot2View, desc2View, dot3View, desc3View, progressLayout);

            switch (orderData.discount.size()) {
                case 2:
                    layoutTwoDiscounts();
                    break;
                case 3:
                    layoutThreeDiscounts();
                    break;
                default:
                    layoutFourDiscounts();
                    break;
            }
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The line spans the screen width minus 93 dp. Example: 1080 px wide at density 3 gives 1080 -
     * 279 = 801 px. If only the first tier is reached with lastProgress 0.5, the target is 400.5
     * px; zero or negative progress gives 0.
     */
    private void layoutTwoDiscounts() {
        float progress = NumberUtils.parseFloatOrDefault(orderData.lastProgress);
        int screenWidth = ResourceUtils.getScreenWidth();
        int dotLineWidth = screenWidth - CommonUtils.dipToPx(YiApplication.getInstance(), 93.0F);

        dot2View.setVisibility(View.GONE);
        desc2View.setVisibility(View.GONE);
        dot1View.setVisibility(View.GONE);
        desc1View.setVisibility(View.GONE);

        if (orderData.discount.get(1).key) {//用户属于最后档优惠
            animateDotLine(dotLineView, dotLineWidth, 1);
        } else if (orderData.discount.get(0).key) {//用户属于第一档优惠
            animateDotLine(dotLineView, (progress > 0 ? progress * dotLineWidth : 0), 1);
        } else {//未达到任何优惠档
            animateDotLine(dotLineView, 0, 1);
        }
    }

    /**
     * Maps tier 0 to the leftmost dot and label and tier 1 to the rightmost; the selected state
     * mirrors each tier's key. Called from animateDotLine, not from bindData directly.
     */
    void setTwoDiscountTexts() {
        desc0View.setText(formatBreaks(orderData.discount.get(0).value));
        desc3View.setText(formatBreaks(orderData.discount.get(1).value));

        desc0View.setSelected(orderData.discount.get(0).key);
        desc3View.setSelected(orderData.discount.get(1).key);

        dot0View.setSelected(orderData.discount.get(0).key);
        dot3View.setSelected(orderData.discount.get(1).key);
    }

    /**
     * Two segments of half the line each. With an 801 px line, reaching the second tier with
     * progress 0.4 gives 400.5 × 1.4 = 560.7 px; zero or negative progress stops exactly at the
     * middle dot (400.5 px). dot1 serves as the middle dot here.
     */
    private void layoutThreeDiscounts() {
        float progress = NumberUtils.parseFloatOrDefault(orderData.lastProgress);
        int screenWidth = ResourceUtils.getScreenWidth();
        int dotLineWidth = screenWidth - CommonUtils.dipToPx(YiApplication.getInstance(), 93.0F);

        dot2View.setVisibility(View.GONE);
        desc2View.setVisibility(View.GONE);

        if (orderData.discount.get(2).key) {//用户属于最后档优惠
            animateDotLine(dotLineView, dotLineWidth, 2);
        } else if (orderData.discount.get(1).key) {//用户属于第二档优惠
            animateDotLine(dotLineView, (progress > 0 ? dotLineWidth / 2.0F * (progress + 1) : dotLineWidth / 2.0F), 2);
        } else if (orderData.discount.get(0).key) {//用户属于第一档优惠
            animateDotLine(dotLineView, (progress > 0 ? dotLineWidth / 2.0F * (progress + 0) : 0), 2);
        } else {//未达到任何优惠档
            animateDotLine(dotLineView, 0, 2);
        }
    }

    /**
     * The middle tier goes to dot1 and desc1, and the last tier goes to dot3 and desc3, matching
     * the visibility set in layoutThreeDiscounts.
     */
    void setThreeDiscountTexts() {
        desc0View.setText(formatBreaks(orderData.discount.get(0).value));
        desc1View.setText(formatBreaks(orderData.discount.get(1).value));
        desc3View.setText(formatBreaks(orderData.discount.get(2).value));

        desc0View.setSelected(orderData.discount.get(0).key);
        desc1View.setSelected(orderData.discount.get(1).key);
        desc3View.setSelected(orderData.discount.get(2).key);

        dot0View.setSelected(orderData.discount.get(0).key);
        dot1View.setSelected(orderData.discount.get(1).key);
        dot3View.setSelected(orderData.discount.get(2).key);
    }

    /**
     * Three segments of one third of the line each. With an 801 px line (267 px segments), the
     * third tier with progress 0.5 gives 267 × 2.5 = 667.5 px; zero or negative progress stops at
     * the third dot (534 px).
     */
    private void layoutFourDiscounts() {
        float progress = NumberUtils.parseFloatOrDefault(orderData.lastProgress);
        int screenWidth = ResourceUtils.getScreenWidth();
        int dotLineWidth = screenWidth - CommonUtils.dipToPx(YiApplication.getInstance(), 93.0F);

        if (orderData.discount.get(3).key) {//用户属于最后档优惠
            animateDotLine(dotLineView, dotLineWidth, 3);
        } else if (orderData.discount.get(2).key) {//用户属于第三档优惠
            animateDotLine(dotLineView, (progress > 0 ? dotLineWidth / 3.0F * (progress + 2) : dotLineWidth / 3.0F * 2), 3);
        } else if (orderData.discount.get(1).key) {//用户属于第二档优惠
            animateDotLine(dotLineView, (progress > 0 ? dotLineWidth / 3.0F * (progress + 1) : dotLineWidth / 3.0F), 3);
        } else if (orderData.discount.get(0).key) {//用户属于第一档优惠
            animateDotLine(dotLineView, (progress > 0 ? dotLineWidth / 3.0F * (progress + 0) : 0), 3);
        } else {//未达到任何优惠档
            animateDotLine(dotLineView, 0, 3);
        }
    }

    /**
     * All four dots and labels are used in list order, left to right.
     */
    void setFourDiscountTexts() {
        desc0View.setText(formatBreaks(orderData.discount.get(0).value));
        desc1View.setText(formatBreaks(orderData.discount.get(1).value));
        desc2View.setText(formatBreaks(orderData.discount.get(2).value));
        desc3View.setText(formatBreaks(orderData.discount.get(3).value));

        desc0View.setSelected(orderData.discount.get(0).key);
        desc1View.setSelected(orderData.discount.get(1).key);
        desc2View.setSelected(orderData.discount.get(2).key);
        desc3View.setSelected(orderData.discount.get(3).key);

        dot0View.setSelected(orderData.discount.get(0).key);
        dot1View.setSelected(orderData.discount.get(1).key);
        dot2View.setSelected(orderData.discount.get(2).key);
        dot3View.setSelected(orderData.discount.get(3).key);
    }

    /**
     * Joins checked stock ids in list order, separated by commas, and trims the trailing comma.
     * Example: checked 11 and 15 gives "11,15," and then "11,15". With nothing checked it returns
     * an empty string.
     */
    String getCheckedStockIds() {
        String ids = "";
        for (InHandShowInfoBean bean : orderData.showInfo) {
            if (bean.checked) {
                ids += bean.stockId + ",";
            }
        }
        return ids.contains(",") ? ids.substring(0, ids.length() - 1) : ids;
    }

    /**
     * Returns the skuMainId of the first checked item, or "0" when none is checked. Confirm uses
     * it only when exactly one item is checked.
     */
    private String getCheckedSkuMainId() {
        for (InHandShowInfoBean bean : orderData.showInfo) {
            if (bean.checked) {
                return bean.skuMainId;
            }
        }
        return "0";
    }

    private int getCheckedCount() {
        int count = 0;
        for (InHandShowInfoBean bean : orderData.showInfo) {
            if (bean.checked) {
                count++;
            }
        }
        return count;
    }

    /**
     * Takes the first item in the list whether or not it is checked, and returns null when the
     * list is null or empty.
     */
    private String getFirstProductId() {
        if (CommonUtils.isNotEmpty(orderData.showInfo)) {
            return String.valueOf(orderData.showInfo.get(0).productId);
        }
        return null;
    }

    void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * Reloads with the launch ids and the end-refresh path, so errors are shown as a toast and
     * trigger refreshData.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        loadData(stockIds, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes only from startBuyActivity; a successful purchase there also closes
        // this screen.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                int count = getCheckedCount();
                // Count drives the route: none shows a prompt, one opens the single-item purchase,
                // and more open the multi-item purchase with the comma-joined ids.
                if (count <= 0) {
                    ToastUtils.showSlotTipToast("请先选择商品");
                } else if (count == 1) {//只选了一件商品
                    startBuyActivity(NumberUtils.parseIntOrDefault(getCheckedSkuMainId()));
                } else {
                    SuitcasingClothesBuyActivity.start(mActivity, getCheckedStockIds(), getFirstProductId());
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_suitcasing_clothes_settle);

        stockIds = getIntent().getStringExtra("stockIds");
        // Keeping a separate copy lets later loads send the current selection while the launch ids
        // still go with every request.
        requestStockIds = stockIds;
        // finish() does not return from onCreate, so initViews and getDefaultData still run once
        // after it.
        if (TextUtils.isEmpty(stockIds)) {
            finish();
        }
        initViews();
        getDefaultData();
    }
}
