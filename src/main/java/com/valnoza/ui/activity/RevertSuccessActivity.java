/*
 * Shows the products of a returned order for rating and submits the ratings. onCreate reads the
 * order id, builds the list, and asks ApiRequests for feedback data. The result comes back as an
 * OrderFeedbackEvent, which fills the shared products list. Each product row binds two star bars,
 * tag grids and a comment box straight onto its FeedbackProductBean, and every rating change
 * recomputes the points shown on the next button. Submitting serialises the same list to JSON,
 * plays a loading-then-success animation and finishes with RESULT_OK. A sticky TextPair event can
 * also lay a timed image overlay over the screen.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.FeedbackProductBean;
import com.valnoza.ui.bean.OrderFeedbackViewBean;
import com.valnoza.ui.bean.PlaceOrderResultBean;
import com.valnoza.ui.bean.ReviewTagBean;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.ui.event.TextPair;
import com.valnoza.ui.event.product.OrderFeedbackEvent;
import com.valnoza.ui.view.Stars;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.CustomStatusView;
import com.valnoza.widget.HeaderAndFooterRecycleView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 归还成功界面
 * 服装评价 包括好评，差评，以及标签的设定
 */
public class RevertSuccessActivity extends BaseActivity implements View.OnClickListener, ScreenAutoTracker {
    private MaterialDialog discardDialog;
    private FrameLayout nextButton;
    private CountDownTimerCompat countDownTimer;
    private SlimAdapter adapter;
    /**
     * Shared by the list adapter, the points calculations and buildFeedbackJson. It starts empty
     * and only grows when a successful OrderFeedbackEvent appends to it.
     */
    List<FeedbackProductBean> products;
    /**
     * Set true once feedback data loads successfully and false on a failed load. While true, both
     * the toolbar back button and the hardware back key ask for confirmation instead of closing.
     */
    boolean feedbackSubmitted;
    private TextView feedbackPointText;
    private ToastShowBean feedbackToast;
    private TextView nextText;
    CustomStatusView statusView;
    private String evaluationType;
    private String revertOrderId;
    private MaterialDialog submitDialog;
    /**
     * Posted 1500 ms after the status view reports LoadSuccess, so the success text stays visible
     * briefly before the screen closes.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            setResult(Activity.RESULT_OK);
            finish();
        }
    };
    /**
     * Posted 2000 ms after a successful submit response. Switching the status view to success
     * fires the listener set in submitFeedback, which then schedules finishRunnable, for roughly
     * 3.5 s in total.
     */
    private Runnable hideStatusRunnable = new Runnable() {
        @Override
        public void run() {
            statusView.showSuccess();
        }
    };

    /**
     * 配置tagId数据
     *
     * @param washingTags
     * @return
     */
    private JSONArray buildTagIds(List<ReviewTagBean> washingTags) {
        // Collects only the ids of tags whose hasSelected is true, keeping list order. For
        // example, tags with ids 3 (selected), 5 (not selected) and 7 (selected) give [3,7]. When
        // CommonUtils.isNotEmpty rejects the list, the result is an empty array.
        JSONArray jsonArray = new JSONArray();
        if (CommonUtils.isNotEmpty(washingTags)) {
            for (int i = 0; i < washingTags.size(); i++) {
                ReviewTagBean bean = washingTags.get(i);
                if (bean.hasSelected) {
                    jsonArray.put(bean.tagId);
                }
            }
        }
        return jsonArray;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        setTitle("");
        nextText = (TextView) findViewById(R.id.tvNext);
        HeaderAndFooterRecycleView rcProduct = (HeaderAndFooterRecycleView) findViewById(R.id.rcProduct);
        rcProduct.setLayoutManager(new LinearLayoutManager(mActivity));
        statusView = (CustomStatusView) findViewById(R.id.csAppraiseStatus);
        nextButton = (FrameLayout) findViewById(R.id.fmNext);
        // Stays disabled until a rating makes getEarnedPoints positive; the rating listeners in
        // createProductAdapter re-enable it.
        nextButton.setEnabled(false);
        // A blank 54dp view added as the list footer, giving extra space after the last product
        // row.
        View footerView = new View(mActivity);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(mActivity, 54.0F)));
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.ll_revert_success_header, rcProduct, false);
        feedbackPointText = (TextView) headerView.findViewById(R.id.tvFeedbackPoint);
        rcProduct.setHeaderView(headerView);
        rcProduct.setFootView(footerView);
        // The event handler later appends to this same list instance and calls
        // notifyDataSetChanged instead of passing a new list to the adapter.
        products = new ArrayList<>();
        adapter = createProductAdapter();
        adapter.updateData(products);
        rcProduct.setAdapter(adapter);
        nextButton.setOnClickListener(this);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before data has loaded there is nothing to lose, so the screen closes directly.
                if (feedbackSubmitted) {    //已加载评价数据
                    showDiscardDialog();
                } else {
                    finish();
                }
            }
        });
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openConsultWithTitle(mActivity, "预约成功页");
            }
        });
    }

    /**
     * 打开页面
     */
    public static void start(Activity mActivity, String revertOrderId, String evaluationType) {
        // The extra keys must match the ones read in onCreate; the result is delivered under
        // request code 1280.
        Intent intent = new Intent(mActivity, RevertSuccessActivity.class);
        intent.putExtra("revertOrderId", revertOrderId);
        intent.putExtra("evaluationType", evaluationType);
        mActivity.startActivityForResult(intent, 1280);
    }

    /**
     * 创建标签适配器
     *
     * @param productTags
     * @return
     */
    SlimAdapter createTagAdapter(final List<ReviewTagBean> productTags) {
        // A new adapter is built on every call. Tag clicks write hasSelected straight onto the
        // shared ReviewTagBean objects, which is what buildTagIds reads at submit time.
        return SlimAdapter.create()
                .register(R.layout.list_item_sku_size_or_style, new SlimInjector<ReviewTagBean>() {
                    @Override
                    public void onInject(final ReviewTagBean data, final IViewInjector holder) {
                        boolean isHide = data.isHide;
                        // Tags flagged isHide take no space in the grid but remain in the list.
                        holder.visibility(R.id.rootView, isHide ? View.GONE : View.VISIBLE);
                        holder.text(R.id.tvName, data.tag);
                        holder.selected(R.id.rootView, data.hasSelected);
                        holder.clicked(R.id.rootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //设置反选
                                data.hasSelected = !data.hasSelected;
                                // The view's selected state is set along with the bean, so the row
                                // shows the toggle without a rebind.
                                holder.selected(R.id.rootView, data.hasSelected);
                            }
                        });
                    }
                }).updateData(productTags);
    }



    /**
     * 放弃评价确认弹窗
     */
    void showDiscardDialog() {
        // The dialog is built once and reused, and the isShowing check stops a second show while
        // it is already open.
        if (discardDialog == null) {
            discardDialog = new MaterialDialog.Builder(mActivity)
                    .title("您确定放弃评价吗？")
                    .titleColor(getResources().getColor(R.color.text_black))
                    .contentColor(getResources().getColor(R.color.text_gray))
                    .content("您确定放弃评价吗")
                    .negativeText("放弃评价")
                    .negativeColor(ResourceUtils.getColor(R.color.text_light))
                    .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                    .positiveText("继续评价")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(final MaterialDialog dialog) {
                            // Closing goes through the overridden finish, so OrderSuccessActivity
                            // may still open after the user discards.
                            dialog.dismiss();
                            finish();
                        }
                    }).build();
        }
        if (!discardDialog.isShowing()) {
            discardDialog.show();
        }
    }

    //预览单件可获得的积分
    private int getPointsPreview() {
        // Falls back to 10 when there are no products. Otherwise it uses only the first product's
        // two point values, so washPoint 5 and productPoint 8 give 13. A sum of 0 also falls back
        // to 10.
        int pointsPreview = 10;
        if (CommonUtils.isNotEmpty(products)) {
            FeedbackProductBean product = products.get(0);
            pointsPreview = product.washPoint + product.productPoint;
        }
        return pointsPreview == 0 ? 10 : pointsPreview;
    }
    //提交评价确认弹窗
    private void showSubmitDialog() {
        int pointsPreview = getPointsPreview();
        // Built once and reused. Only the negative button, labelled as the submit action, calls
        // submitFeedback; the positive "继续评价" callback does nothing.
        if (submitDialog == null) {
            submitDialog = new MaterialDialog.Builder(mActivity)
                    .title("确认要提交评价吗？")
                    .titleColor(getResources().getColor(R.color.text_black))
                    .contentColor(getResources().getColor(R.color.text_gray))
                    .content("完整评价可获得积分")
                    .negativeText("提交评价")
                    .negativeColor(ResourceUtils.getColor(R.color.text_light))
                    .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                    .positiveText("继续评价")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                        }
                        @Override
                        public void onNegative(final MaterialDialog dialog) {
                                submitFeedback();
                        }
                    }).build();
        }
        if (!submitDialog.isShowing()) {
            submitDialog.show();
        }
    }

    @Override
    public void finish() {
        // Every exit path runs through here, including the early exit in onCreate, the discard
        // dialog and finishRunnable. If the intent carries a PlaceOrderResultBean under
        // OrderFinishActivity.successInfoKey, OrderSuccessActivity is opened for its orderInfoId
        // before this screen closes.
        PlaceOrderResultBean orderResult = (PlaceOrderResultBean) getIntent()
                .getSerializableExtra(OrderFinishActivity.successInfoKey);
        if (orderResult != null) {
            OrderSuccessActivity.start(mActivity, orderResult.orderInfoId);
        }
        super.finish();
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The response is not returned here; it arrives as an OrderFeedbackEvent handled by
        // OrderFeedbackViewResult.
        ApiRequests.getInstance().requestOrderFeedback(revertOrderId, mActivity.toString());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_revertsuccess);
        evaluationType = getIntent().getStringExtra("evaluationType");
        revertOrderId = getIntent().getStringExtra("revertOrderId");
        // Without an order id there is nothing to load. The activity closes before views are set
        // up and before registering on EventBus.
        if (TextUtils.isEmpty(revertOrderId)) {
            finish();
            return;
        }
        initViews();
        requestData();
        // Registration happens after the request is sent; OrderFeedbackViewResult depends on it to
        // receive the loaded data.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancelling stops a pending onFinish from removing the overlay after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // statusView stays null when onCreate finished early without an order id
        if (statusView != null) {
            statusView.removeCallbacks(hideStatusRunnable);
            statusView.removeCallbacks(finishRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the toolbar back button: once data is loaded, the key press is consumed and the
        // discard dialog is shown instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && feedbackSubmitted) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // The entry source passed to start() becomes the feedbackSource property of this screen's
        // tracking event.
        properties.put("feedbackSource", evaluationType);
        return properties;
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    private void requestData() {
        getDefaultData();
    }

    /**
     * 提交评价
     */
    void submitFeedback() {
        // Disabling the button blocks repeat submits while the request is in flight; onError turns
        // it back on.
        nextButton.setEnabled(false);
        nextText.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        statusView.showLoading();
        // The JSON body comes from buildFeedbackJson, and the call is tied to lifecycleDestroy().
        // The listener below is set only after a successful response, so status changes earlier
        // than that do nothing.
        ApiRequest.getInstance().loadUserProfileData(buildFeedbackJson(), lifecycleDestroy(), new ResultCallback<ToastShowBean>() {
            @Override
            public void onNext(ToastShowBean returnData) {
                feedbackToast = returnData;
                statusView.setStatusChangedListener(new CustomStatusView.StatusChangedListener() {
                    @Override
                    public void onStatusChanged(CustomStatusView.StatusEnum statusEnum) {
                        // Only the LoadSuccess state triggers the success text and the delayed
                        // finish.
                        if (statusEnum == CustomStatusView.StatusEnum.LoadSuccess) {
                            nextText.setVisibility(View.VISIBLE);
                            nextText.setText("成功");
                            statusView.postDelayed(finishRunnable, 1500);
                        }
                    }
                });
                statusView.postDelayed(hideStatusRunnable, 2000);
            }

            @Override
            protected void onError(ResultException e) {
                // Restores the button and text so the user can retry. Clearing the listener stops
                // a later status change from closing the screen.
                nextButton.setEnabled(true);
                nextText.setVisibility(View.VISIBLE);
                statusView.setStatusChangedListener(null);
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }
        });
    }

    /**
     * Json格式的评价数据
     * @return
     */
    private String buildFeedbackJson() {
        // Builds one object per product in list order. Unrated items are sent with score 0 and
        // their tag arrays. If any put throws, the exception is logged and the array built so far
        // is returned.
        JSONArray jsonArray = new JSONArray();
        try {
            for (FeedbackProductBean product : products) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", AppConfig.getInstance().getUid());
                // detailId is sent as a string, while the scores are sent as plain ints.
                jsonObject.put("detailId", String.valueOf(product.detailId));
                jsonObject.put("washingScore", product.washingScore);
                jsonObject.put("productScore", product.productScore);
                jsonObject.put("feedback", product.feedback);
                jsonObject.put("washingTag", buildTagIds(product.washingTags));
                // Sends productTagsFilter, the tags matched to the current product score band, not
                // the full productTags list.
                jsonObject.put("productTag", buildTagIds(product.productTagsFilter));
                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * 计算赠送积分，
     * @return
     */
    private int getEarnedPoints() {
        // Counts each part's points only if that part has a score. For example, product A with
        // productScore 4 (productPoint 8) and washingScore 0 (washPoint 5), plus product B with
        // both parts scored (8 and 5), gives 8 + 13 = 21.
        int points = 0;
        for (FeedbackProductBean product : products) {
            if (product.productScore > 0) {
                points += product.productPoint;
            }
            if (product.washingScore > 0) {
                points += product.washPoint;
            }
        }
        return points;
    }

    /**
     * 计算未评分项的积分
     * @return
     */
    private int getUnratedPoints() {
        // The complement of getEarnedPoints: with the same two products it returns 5, A's unscored
        // washing points. A positive result sends the next button through the confirmation dialog.
        int points = 0;
        for (FeedbackProductBean product : products) {
            if (product.productScore == 0) {
                points += product.productPoint;
            }
            if (product.washingScore == 0) {
                points += product.washPoint;
            }
        }
        return points;
    }

    /**
     * 产品的适配器
     *
     */
    private SlimAdapter createProductAdapter() {
        return SlimAdapter.create()
                .register(R.layout.list_item_revertsuccess_product, new SlimInjector<FeedbackProductBean>() {
                    @Override
                    public void onInject(@NonNull final FeedbackProductBean item, @NonNull IViewInjector visitor) {
                        // indexOf scans the list to find the item's position; only the last
                        // product hides its bottom divider.
                        visitor.visibility(R.id.viewBottomLine, products.indexOf(item) == products.size() - 1 ? View.GONE : View.VISIBLE);
                        ImageView ivProduct = (ImageView) visitor.findViewById(R.id.ivProduct);
                        TextView tvProductName = (TextView) visitor.findViewById(R.id.tvProductName);
                        TextView tvBrand = (TextView) visitor.findViewById(R.id.tvBrand);
                        TextView tvSize = (TextView) visitor.findViewById(R.id.tvSize);
                        EditText etAdvise = (EditText) visitor.findViewById(R.id.etAdvise);
                        Stars starRatingBarXiHu = (Stars) visitor.findViewById(R.id.starRatingBarXiHu);
                        Stars starRatingBarDanPin = (Stars) visitor.findViewById(R.id.starRatingBarDanPin);
                        RecyclerView rcItemXiHu = (RecyclerView) visitor.findViewById(R.id.rcItemXiHu);
                        final LinearLayout llItemXiHu = (LinearLayout) visitor.findViewById(R.id.llItemXiHu);
                        final LinearLayout llItemDanPin = (LinearLayout) visitor.findViewById(R.id.llItemDanPin);
                        // A grid has no adapter only the first time its row view is bound, so the
                        // layout manager and decoration are added once and do not stack on
                        // recycled views.
                        if (rcItemXiHu.getAdapter() == null) {
                            rcItemXiHu.setLayoutManager(new GridLayoutManager(mActivity, 4));
                            rcItemXiHu.addItemDecoration(itemDecoration);
                        }
                        final RecyclerView rcItemDanPin = (RecyclerView) visitor.findViewById(R.id.rcItemDanPin);
                        if (rcItemDanPin.getAdapter() == null) {
                            rcItemDanPin.setLayoutManager(new GridLayoutManager(mActivity, 4));
                            rcItemDanPin.addItemDecoration(itemDecoration);
                        }
                        // Fresh tag adapters are attached on every bind, so a recycled row always
                        // shows the current item's tags.
                        rcItemXiHu.setAdapter(createTagAdapter(item.washingTags));
                        rcItemDanPin.setAdapter(createTagAdapter(item.productTagsFilter));

                        GlideImageLoader.loadBgImage(mActivity, item.imagePath, ivProduct);
                        tvProductName.setText(item.productName);
                        // A size of "f" or "F" (any case) is shown as 均码; any other size is shown
                        // as is.
                        tvSize.setText(item.size.toUpperCase().equals("F") ? "均码" : item.size);
                        tvBrand.setText(item.brandName);
                        final TextWatcher textWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                item.feedback = s.toString();
                            }
                        };
                        // The watcher stored in the tag belongs to whichever item used this view
                        // before. Removing it before setText stops the restored text from being
                        // written into that item's feedback.
                        if (etAdvise.getTag() != null && etAdvise.getTag() instanceof TextWatcher) {
                            etAdvise.removeTextChangedListener((TextWatcher) etAdvise.getTag());
                        }
                        etAdvise.setText(TextUtils.isEmpty(item.feedback) ? "" : item.feedback);
                        etAdvise.setTag(textWatcher);
                        etAdvise.addTextChangedListener(textWatcher);
                        // Listeners are cleared before the stored scores are restored, so a
                        // callback from setRating cannot update an item bound earlier. New
                        // listeners for this item are installed right after.
                        starRatingBarXiHu.setOnRatingChangeListener(null);
                        starRatingBarDanPin.setOnRatingChangeListener(null);
                        starRatingBarXiHu.setRating(item.washingScore);
                        bindWashingRating(item, starRatingBarXiHu, llItemXiHu);
                        starRatingBarDanPin.setRating(item.productScore);
                        bindProductRating(item, starRatingBarDanPin, rcItemDanPin, llItemDanPin);
                    }

                    private void bindProductRating(final FeedbackProductBean item, final Stars starRatingBarDanPin, final RecyclerView rcItemDanPin, final LinearLayout llItemDanPin) {
                        starRatingBarDanPin.setOnRatingChangeListener(new Stars.OnRatingChangeListener() {
                            @Override
                            public void onRatingChanged(Stars RatingBar, Float rating) {
                                // Any positive product score shows the product tag panel, and a
                                // score of 0 hides it.
                                if (RatingBar.getRating() > 0) {
                                    llItemDanPin.setVisibility(View.VISIBLE);
                                } else {
                                    llItemDanPin.setVisibility(View.GONE);
                                }
                                // Rebuilds productTagsFilter in place from productTags. A score of
                                // 4 or more keeps tags with rate above 3; any lower score keeps
                                // tags with rate 3 or less. For example, tags with rates 2, 4 and
                                // 5 give [4,5] at score 5 and [2] at score 2.
                                if (CommonUtils.isNotEmpty(item.productTags)) {
                                    item.productTagsFilter.clear();
                                    //好评与差评筛选出来的标签不一样
                                    //≥4，标签评分大于3的
                                    //≤3，标签评分不大于3的
                                    for (ReviewTagBean productTag : item.productTags) {
                                        if (RatingBar.getRating() >= 4f ? productTag.rate > 3 : productTag.rate <= 3) {
                                            item.productTagsFilter.add(productTag);
                                        }
                                    }
                                }
                                // The grid's current adapter wraps this same filter list, so a
                                // notify is enough to redraw it.
                                rcItemDanPin.getAdapter().notifyDataSetChanged();
                                // The rating is cast to int, so any fractional part is dropped
                                // before it is stored and used for points.
                                item.productScore = (int) RatingBar.getRating();

                                // The button text and state are refreshed after the score is
                                // stored, so getEarnedPoints already includes this change.
                                nextText.setText(getString(R.string.yies_revert_success_get_feedback_points, getEarnedPoints()));
                                nextButton.setSelected(getEarnedPoints() > 0);
                                nextButton.setEnabled(getEarnedPoints() > 0);
                            }
                        });
                    }

                    private void bindWashingRating(final FeedbackProductBean item, final Stars starRatingBarXiHu, final LinearLayout llItemXiHu) {
                        starRatingBarXiHu.setOnRatingChangeListener(new Stars.OnRatingChangeListener() {
                            @Override
                            public void onRatingChanged(Stars RatingBar, Float rating) {
                                // The washing tag panel shows only for low scores from 1 to 3.
                                // Unlike product tags, washing tags are not filtered by score.
                                if (RatingBar.getRating() <= 3 && RatingBar.getRating() > 0) {
                                    llItemXiHu.setVisibility(View.VISIBLE);
                                } else {
                                    llItemXiHu.setVisibility(View.GONE);
                                }
                                item.washingScore = (int) RatingBar.getRating();
                                nextText.setText(getString(R.string.yies_revert_success_get_feedback_points, getEarnedPoints()));
                                nextButton.setSelected(getEarnedPoints() > 0);
                                nextButton.setEnabled(getEarnedPoints() > 0);
                            }
                        });
                    }
                });

    }

    /**
     * One shared decoration for every tag grid, adding 10dp below and 5dp to the right of each tag
     * cell.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = CommonUtils.dipToPx(mActivity, 10.0F);
            outRect.right = CommonUtils.dipToPx(mActivity, 5.0F);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fmNext) {
            // If any unscored part still carries points, the user is asked to confirm giving them
            // up. Otherwise the feedback is submitted at once.
            if (getUnratedPoints() > 0){
                showSubmitDialog();
            }else{
                submitFeedback();
            }
        }
    }

    /**
     * EventBus 弹窗广告打开
     *
     * @param textPair
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BottomDialogEvent(TextPair textPair) {
        // As a sticky subscriber, this also receives a TextPair posted before register() ran.
        // Removing the sticky event afterwards stops it from being delivered again on a later
        // registration.
        showCouponDialog(textPair.first, textPair.second);
        EventBus.getDefault().removeStickyEvent(TextPair.class);
    }

    /**
     * EventBus 评价数据加载结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderFeedbackViewResult(OrderFeedbackEvent event) {
        // Products are appended, not replaced. The next button text and header hint are set after
        // the append so that getPointsPreview can read the first loaded product.
        if (event.isSuccess()) {
            feedbackSubmitted = true;
            OrderFeedbackViewBean bean = event.getFeedbackView();
            if (CommonUtils.isNotEmpty(bean.products)) {
                products.addAll(bean.products);
                adapter.notifyDataSetChanged();
            }
            nextText.setText(R.string.yies_revert_success_feedback_complete_point);
            feedbackPointText.setText("每完整评价一件单品\n即可获得" + getPointsPreview() + "积分");
            endNetAssessData();
        } else {
            // A failed load leaves back navigation unconfirmed, shows the server message and calls
            // refreshData.
            feedbackSubmitted = false;
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
            refreshData();
        }
    }

    /**
     * just show image dialog and go to a web page
     *
     * @param image_url
     * @param url
     */
    public void showCouponDialog(String image_url, final String url) {
        // An empty image url means no overlay is shown and no timer starts.
        if (TextUtils.isEmpty(image_url)) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        final View root = inflater.inflate(R.layout.bottom_dialog_for_coupon, null);
        RelativeLayout rlImage = (RelativeLayout) root.findViewById(R.id.rlImage);
        ImageView ivImage = (ImageView) root.findViewById(R.id.ivImage);
        View btnV = root.findViewById(R.id.btnV);
        GlideImageLoader.loadDefaultImage(mActivity, image_url, ivImage);
        final FrameLayout contentView = (FrameLayout) mActivity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = ResourceUtils.getScreenHeight();
        layoutParams.width = ResourceUtils.getScreenWidth();
        root.setLayoutParams(layoutParams);
        // The overlay is added directly to the window's content frame at full screen size, above
        // the activity layout, not shown as a dialog.
        contentView.addView(root);
        // The overlay removes itself after 7500 ms; the 1000 ms ticks do nothing. Each call
        // replaces the countDownTimer field, so onDestroy cancels only the latest timer.
        countDownTimer = new CountDownTimerCompat(7500, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                contentView.removeView(root);
            }
        };
        countDownTimer.start();

        btnV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the button opens the url, then cancels the timer so it will not try to
                // remove the overlay a second time, and removes the overlay at once.
                NoticeJumpHelper.openUrl(mActivity, url);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                contentView.removeView(root);
            }
        });
    }
}
