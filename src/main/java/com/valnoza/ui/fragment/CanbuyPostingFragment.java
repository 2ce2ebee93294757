/*
 * Shows a two-column grid of posting parts fetched with ApiRequest.loadWithdrawalRecords, with
 * pull-to-refresh and an optional history button. getDefaultData does the full load: it replaces
 * the list, resets the loadedCount cursor, pushes title and share data to a parent CanbuyFragment,
 * and starts autoScrollTask. Every 5 seconds that task reports newly visible parts through
 * showNextPartBatch. loadTopicData, used by pull-to-refresh, only replaces the list. Clicks are
 * handled by partType: 3 sends the part's parameters to its link, 4 shares a background image, 9
 * submits an event, and any other type opens the link. Login and payment events set needRefresh,
 * so the next onResume reloads.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.TopicItemDecoration;
import com.valnoza.ui.adapter.TopicAdapter;
import com.valnoza.ui.bean.TopicBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.Subscriber;

public class CanbuyPostingFragment extends BaseFragment implements View.OnClickListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    List<TopicPartBean> postingParts;
    TopicAdapter adapter;
    ImageView historyImageView;
    String redirectUrl;
    /**
     * Set by the EventBus handlers and consumed once in onResume.
     */
    private boolean needRefresh = false;
    /**
     * Exclusive end index into postingParts of the parts already reported as visible.
     * getDefaultData resets it to 0; loadTopicData does not.
     */
    int loadedCount = 0;
    /**
     * Stops when the list is empty or loadedCount has reached the adapter's item count. Otherwise
     * it reports one batch and reposts itself on recyclerView after 5000 ms.
     */
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!CommonUtils.isNotEmpty(postingParts)) {
                return;
            }
            if (loadedCount >= adapter.getItemCount()) return;
            showNextPartBatch();
            recyclerView.postDelayed(this, 5000);
        }
    };

    @Override
    public int getResID() {
        return R.layout.fm_canbuyposting;
    }


    @Override
    public void initView() {
        refreshLayout = mView.findViewById(R.id.srlCanbuy);
        recyclerView = mView.findViewById(R.id.rvCanbuy);
        historyImageView = mView.findViewById(R.id.ivHistoryRecord);
        historyImageView.setOnClickListener(this);

        // The same list instance goes to the adapter, the item decoration and the span lookup.
        // Later loads therefore clear and refill it in place and then call notifyDataSetChanged.
        postingParts = new ArrayList<>();

        adapter = new TopicAdapter(mActivity, postingParts);
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new TopicItemDecoration(postingParts,
                CommonUtils.dip2px(mActivity, 14.0f),
                CommonUtils.dip2px(mActivity, 5.5f)));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A part of type "1" takes one of the two columns; every other type fills the row.
                // Types [1, 1, 2] give two tiles side by side, then one full-width row.
                return "1".equals(postingParts.get(position).partType) ? 1 : 2;
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTopicData();
            }
        });
        adapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(TopicPartBean itemBean) {
                int partType = NumberUtils.parseInt(itemBean.partType);
                // Types 3 and 9 need a logged-in user. Without one, the click only opens login.
                if (partType == 3) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        //去登录
                        ActivityNavigator.goToLogin(mActivity, null);
                    } else {
                        handleLinkPart(itemBean);
                    }
                } else if (partType == 4) {//背景图分享
                    shareBackgroundImage(itemBean);
                } else if (partType == 9) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        //去登录
                        ActivityNavigator.goToLogin(mActivity, null);
                    } else {
                        submitFeedback(itemBean.linkUrl, itemBean.eventId, itemBean.successInfo);
                    }
                } else {
                    if (!TextUtils.isEmpty(itemBean.linkUrl)) {
                        NoticeJumpHelper.openUrl(mActivity, itemBean.linkUrl);
                    }
                }
            }
        });
        // Registered here and unregistered in onDestroy, so the two handlers below only fire while
        // the fragment exists.
        EventBus.getDefault().register(this);
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 27);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // On failure, refreshData is called and the current list is left unchanged.
        ApiRequest.getInstance().loadWithdrawalRecords(lifecycleDestroy(), new ResultCallback<TopicBean>() {
            @Override
            protected void onError(ResultException e) {
                refreshData();
            }

            @Override
            public void onNext(TopicBean response) {
                // INVISIBLE keeps the button's space. The button is shown again only for a
                // logged-in user whose hover item has a redirectUrl.
                historyImageView.setVisibility(View.INVISIBLE);
                // An empty response keeps the existing list, but endNetAssessData still runs.
                if (response != null && CommonUtils.isNotEmpty(response.postingParts)) {
                    //如果用户是登录状态则显示历史记录按钮
                    if (AppConfig.getInstance().isLoggedIn() && response.hoverItem != null && !TextUtils.isEmpty(response.hoverItem.redirectUrl)) {
                        redirectUrl = response.hoverItem.redirectUrl;
                        GlideImageLoader.loadDefaultImage(mActivity, response.hoverItem.imageUrl, historyImageView);
                        historyImageView.setVisibility(View.VISIBLE);
                    }
                    postingParts.clear();
                    // The cursor is reset together with the list, so batch reporting starts again
                    // from index 0 of the new data.
                    loadedCount = 0;
                    postingParts.addAll(TopicPartBean.resetTopicPartData(response.postingParts));
                    adapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.VISIBLE);
                    applyTopicBean(response);
                    // Removing the pending task first keeps repeated loads from running several
                    // 5-second loops at once.
                    recyclerView.removeCallbacks(autoScrollTask);
                    recyclerView.postDelayed(autoScrollTask, 5000);
                }
                endNetAssessData();
            }
        });
    }

    /**
     * Pull-to-refresh path. It leaves loadedCount, the timer and the parent's title untouched.
     * finishRefresh runs on success, on an empty result and on error, so the spinner always stops.
     */
    void loadTopicData() {
        ApiRequest.getInstance().loadWithdrawalRecords(lifecycleDestroy(), new ResultCallback<TopicBean>() {
            @Override
            protected void onError(ResultException e) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(TopicBean response) {
                if (response != null && CommonUtils.isNotEmpty(response.postingParts)) {
                    postingParts.clear();
                    postingParts.addAll(TopicPartBean.resetTopicPartData(response.postingParts));
                    adapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Does nothing unless the parent is a CanbuyFragment. A share bean is built only when
     * shareImgUrl is non-empty; otherwise the parent's bean is set to null.
     */
    void applyTopicBean(TopicBean topicBean) {
        if (getParentFragment() != null && getParentFragment() instanceof CanbuyFragment) {
            CanbuyFragment canBuyFragment = (CanbuyFragment) getParentFragment();
            if (topicBean != null) {
                canBuyFragment.setTitle(topicBean.titleZh);
                if (!TextUtils.isEmpty(topicBean.shareImgUrl)) {
                    WebShareBean shareBean = new WebShareBean();
                    shareBean.image = topicBean.shareImgUrl;
                    shareBean.url = topicBean.sharePageUrl;
                    shareBean.title = topicBean.shareTitle;
                    shareBean.message = topicBean.shareDescription;
                    canBuyFragment.setShareBean(shareBean);
                } else {
                    canBuyFragment.setShareBean((WebShareBean) null);
                }
            }

        }
    }

    /**
     * Returns early without shareInfo or bgImg. Glide's submit().get() blocks, so the download and
     * compression run on the io scheduler and the result is handed to the activity on the main
     * thread.
     */
    void shareBackgroundImage(final TopicPartBean partBean) {
        if (partBean.shareInfo == null || TextUtils.isEmpty(partBean.shareInfo.bgImg))
            return;
        rx.Observable.just("").map(new Func1<String, WebShareBean>() {

            @Override
            public WebShareBean call(String s) {
                // Any exception while loading or compressing produces null instead of an error.
                try {
                    Bitmap shareBitmap = Glide.with(mActivity)
                            .asBitmap().load(partBean.shareInfo.bgImg)
                            .submit().get();
                    WebShareBean shareBean = new WebShareBean();
                    shareBean.bmpAry = ImageCompressor.compressBitmap(shareBitmap);
                    shareBean.shareType = "1";
                    shareBean.fileType = 2;
                    return shareBean;
                } catch (Exception e) {
                    return null;
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<WebShareBean>lifecycleDestroy())
                .subscribe(new Subscriber<WebShareBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Casting assumes the host activity is a BaseActivity.
                    @Override
                    public void onNext(WebShareBean o) {
                        ((BaseActivity) mActivity).shareWXMoments(o);
                    }
                });

    }

    /**
     * partParam is reparsed from its string form and each top-level key is flattened to a string
     * with optString; {"id":5,"t":"x"} becomes id="5", t="x". A parse failure is swallowed, so no
     * request is sent and no toast appears. The server's reply text and any error message are both
     * shown as toasts.
     */
    void handleLinkPart(TopicPartBean topicPartBean) {
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            if (topicPartBean.partParam != null) {
                JSONObject jsonObject = new JSONObject(topicPartBean.partParam.toString());
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    paramsMap.put(key, jsonObject.optString(key));
                }
            }
            ApiRequest.getInstance().requestLinkUrl(topicPartBean.linkUrl, paramsMap, lifecycleDestroy(), new ResultCallback<String>() {

                @Override
                protected void onError(ResultException e) {
                    ToastUtils.showSlotToast(e.getMsg());
                }

                @Override
                public void onNext(String s) {
                    ToastUtils.showSlotToast(s);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Only marks the data as stale; the reload waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flagHolder) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayResult(CodeNameHolder stringHolder) {
        needRefresh = true;
    }


    /**
     * After a successful submit, feedbackType "0" toasts the returned text, "1" opens the
     * promotion dialog and "2" opens successImgJump. A null item or any other type shows nothing.
     * Errors are toasted.
     */
    public void submitFeedback(String linkUrl, String eventId, final TopicPartBean.TopicItemBean itemBean) {
        ApiRequest.getInstance().submitEvent(linkUrl, eventId, lifecycleDestroy(), new ResultCallback<String>() {

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }

            @Override
            public void onNext(String s) {
                if (itemBean != null && itemBean.feedbackType != null) {
                    if ("0".equals(itemBean.feedbackType)) {//0-仅toast提示语
                        ToastUtils.showSlotToastWithContext(mActivity, s);
                    } else if ("1".equals(itemBean.feedbackType)) {
                        showPromotionDialog(itemBean);
                    } else if ("2".equals(itemBean.feedbackType)) {
                        NoticeJumpHelper.openUrl(mActivity, itemBean.successImgJump);
                    }
                }
            }
        });
    }

    void showPromotionDialog(final TopicPartBean.TopicItemBean itemBean) {
        // No dialog is shown when the item is null or has no successImgUrl.
        if (itemBean == null || TextUtils.isEmpty(itemBean.successImgUrl))
            return;
        final CardDialog cardDialog = new CardDialog(mActivity, R.style.centerDlg2);
        View promotionView = LayoutInflater.from(mActivity).inflate(R.layout.ll_promotion_item, null);
        QMUIRadiusImageView promotionImg = promotionView.findViewById(R.id.rivPromotion);
        ImageView closeImg = promotionView.findViewById(R.id.ivClose);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) promotionImg.getLayoutParams();
        // Width is the screen width minus 34dp on each side, and height keeps a 306:388 ratio. On
        // a 1080px screen with 34dp = 102px: width 876, height 876*388/306 = 1110 after integer
        // division.
        linearLayoutParams.width = ResourceUtils.getScreenWidth() - 2 * CommonUtils.dip2px(YiApplication.getInstance(), 34f);
        linearLayoutParams.height = linearLayoutParams.width * 388 / 306;
        promotionImg.setLayoutParams(linearLayoutParams);
        GlideImageLoader.loadBgImage(mActivity, itemBean.successImgUrl, promotionImg);
        // Tapping the image dismisses the dialog and opens successImgJump; the close icon only
        // dismisses.
        promotionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardDialog.dismissDialog();
                NoticeJumpHelper.openUrl(mActivity, itemBean.successImgJump);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardDialog.dismissDialog();
            }
        });
        cardDialog.setContentLayout(promotionView);
        cardDialog.showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHistoryRecord:
                // redirectUrl is only set when getDefaultData showed the button.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    NoticeJumpHelper.openUrl(mActivity, redirectUrl);
                }
                break;
        }
    }

    void showNextPartBatch() {
        // The last visible position plus one is the exclusive end of what the user has seen. When
        // nothing is laid out the position is -1, so fromIndex is 0 and the method returns.
        int fromIndex = gridLayoutManager.findLastVisibleItemPosition() + 1;
        // loadedCount 4 with items up to position 7 visible gives fromIndex 8. Parts 4 to 7 are
        // reported and loadedCount becomes 8.
        if (fromIndex <= loadedCount) return;
        try {
            // Clamps the end to the list size in case the layout reports more positions than
            // postingParts holds.
            int toIndex = fromIndex < postingParts.size() ? fromIndex : postingParts.size();
            List<TopicPartBean> needAddList = postingParts.subList(loadedCount, toIndex);
            loadedCount = toIndex;
            if (!CommonUtils.isNotEmpty(needAddList)) return;
            // The full list and the new slice are both sent. Results and any exception are
            // ignored, and loadedCount has already advanced either way.
            ApiRequest.getInstance().reportVisibleParts(postingParts, needAddList, lifecycleDestroy(), new ResultCallback<String>() {

                @Override
                protected void onError(ResultException e) {
                }

                @Override
                public void onNext(String s) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Removing the callbacks before destruction keeps autoScrollTask from running against a
        // destroyed fragment.
        recyclerView.removeCallbacks(autoScrollTask);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so several events between resumes cause just one
        // reload.
        if (needRefresh) {
            needRefresh = false;
            getDefaultData();
        }
    }
}
