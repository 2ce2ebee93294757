/*
 * Shows a topic page built from a TopicBean fetched with the posting id, reason and path passed in
 * the launching intent. Parts of type "6" and "10" are removed from the response and drawn as
 * full-width image strips above and below a two-column grid, and the remaining parts fill the
 * grid. Taps on grid parts branch on part type: type 3 posts to the part's link, 4 shares its
 * background image, 9 runs a feedback request, and any other type opens the part's link. Starting
 * five seconds after each load, a repeating task reports grid parts newly scrolled into view, with
 * loadedCount marking how far reporting has got. Login or payment events only set a flag, and the
 * next onResume reloads the page.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.TopicItemDecoration;
import com.valnoza.ui.adapter.TopicAdapter;
import com.valnoza.ui.bean.TopicBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageCompressor;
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
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.Subscriber;

/**
 * Also supplies tracking data through ScreenAutoTracker: no screen URL, and a property map holding
 * the posting id.
 */
public class TopicActivity extends BaseActivity implements ScreenAutoTracker {
    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    TopicAdapter adapter;
    private LinearLayout topLayout, bottomLayout;

    /**
     * Grid data shared by reference with the adapter, the item decoration and the span lookup, so
     * reloads clear and refill this same list rather than replacing it.
     */
    List<TopicPartBean> partList;
    TopicBean topic;
    TopicPartBean topItemPart;
    TopicPartBean bottomItemPart;
    String postingId;
    private String reason;
    private String topicPath;
    private boolean needRefresh = false;
    /**
     * Number of leading grid parts already passed to uploadPostingProducts, from 0 up to
     * partList.size(); it goes back to 0 whenever the list is refilled.
     */
    int loadedCount = 0;

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // The posting id is sent as a number, converted with NumberUtils.parseIntOrDefault.
        properties.put("postingId", NumberUtils.parseIntOrDefault(postingId));
        return properties;
    }

    private void initViews() {
        recyclerView = (RecyclerView) findView(R.id.rvTopic);
        topLayout = (LinearLayout) findViewById(R.id.llTopicTop);
        bottomLayout = (LinearLayout) findViewById(R.id.llTopicBottom);

        partList = new ArrayList<>();
        adapter = new TopicAdapter(mActivity, partList);
        layoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TopicItemDecoration(partList, CommonUtils.dipToPx(mActivity, 14f), CommonUtils.dipToPx(mActivity, 5.5f)));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Parts of type "1" take one of the two spans, so two of them sit side by side;
                // every other part type fills the whole row.
                if ("1".equals(partList.get(position).partType)) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(TopicPartBean item) {
                int type = NumberUtils.parseIntOrDefault(item.partType);
                // Login is checked first, and without it the login screen opens instead of the
                // request.
                if (type == 3) {//点击直接调用接口，调用接口前判断是否登录
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.openLoginWithUrl(mActivity, null);
                    } else {
                        requestPartLink(item);
                    }
                } else if (type == 4) {//分享操作
                    shareTopic(item);
                } else if (type == 9) {//登录后调用接口，按反馈类型提示、弹窗或跳转
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.openLoginWithUrl(mActivity, null);
                    } else {
                        // The part's successInfo is handed on as the item whose feedbackType
                        // decides what happens after a successful request.
                        requestFeedback(item.linkUrl, item.eventId, item.successInfo);
                    }
                } else {
                    if (!TextUtils.isEmpty(item.linkUrl))
                        NoticeJumpHelper.openUrl(mActivity, item.linkUrl);
                }
            }
        });

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void addItemImage(LinearLayout parentLayout, final TopicPartBean.TopicItemBean item) {
        ImageView imageView = new ImageView(mActivity);

        int w = NumberUtils.parseIntOrDefault(item.partWidth);
        int h = NumberUtils.parseIntOrDefault(item.partHeight);
        // Images without a positive width and height are skipped entirely, with no view added.
        // Otherwise the height scales to the screen width, e.g. 750x300 on a 1080-wide screen
        // gives 300*1080/750 = 432; multiplying first keeps integer precision.
        if (w > 0 && h > 0) {
            int scrW = ResourceUtils.getScreenWidth();
            int scrH = h * scrW / w;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(scrW, scrH));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadBgImage(mActivity, item.imgUrl, imageView);
            parentLayout.addView(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrl(mActivity, item.linkUrl);
                }
            });
        }
    }

    void showPromotion(final TopicPartBean.TopicItemBean item) {
        // Without successImgUrl the promotion dialog is not shown at all.
        if (item == null || TextUtils.isEmpty(item.successImgUrl)) return;

        final CardDialog dialog = new CardDialog(mActivity, R.style.centerDlg2);
        View promotionView = LayoutInflater.from(mActivity).inflate(R.layout.ll_promotion_item, null);
        QMUIRadiusImageView riv = (QMUIRadiusImageView) promotionView.findViewById(R.id.rivPromotion);
        ImageView ivClose = (ImageView) promotionView.findViewById(R.id.ivClose);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) riv.getLayoutParams();
        // The width leaves a 34dp margin on each side, and the height keeps a 306:388 ratio, e.g.
        // width 918 gives 918*388/306 = 1164.
        layoutParams.width = ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 34f) * 2;
        layoutParams.height = layoutParams.width * 388 / 306;
        riv.setLayoutParams(layoutParams);
        GlideImageLoader.loadBgImage(mActivity, item.successImgUrl, riv);
        riv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the jump so it does not stay over the opened page.
                dialog.dismiss();
                NoticeJumpHelper.openUrl(mActivity, item.successImgJump);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(promotionView);
        dialog.show();
    }

    void shareTopic(final TopicPartBean item) {
        // Nothing is shared unless the part carries share info with a background image.
        if (item.shareInfo == null || TextUtils.isEmpty(item.shareInfo.bgImg)) return;
        rx.Observable.just("").map(new Func1<String, WebShareBean>() {
            @Override
            public WebShareBean call(String s) {
                try {
                    // Glide's submit().get() blocks until the bitmap is ready, which is why this
                    // map runs on the io scheduler. The result is delivered on the main thread.
                    Bitmap src = Glide.with(mActivity).asBitmap().load(item.shareInfo.bgImg).submit().get();
                    WebShareBean wsb = new WebShareBean();
                    wsb.bmpAry = ImageCompressor.compressBitmap(src);
                    wsb.shareType = "1";
                    wsb.fileType = 2;
                    return wsb;
                } catch (Exception e) {
                    return null;
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(lifecycleDestroy()).subscribe(new Subscriber<WebShareBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(WebShareBean wsb) {
                shareWXMoments(wsb);
            }
        });
    }

    //更新头部尾部的图片布局以及分享按钮
    void updateHeader() {
        // Each strip is hidden when its part or item list is missing or empty.
        if (topItemPart == null || !CommonUtils.isNotEmpty(topItemPart.itemList)) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            // Old images are removed before adding, so a reload does not stack a second set of
            // images.
            topLayout.removeAllViews();
            for (TopicPartBean.TopicItemBean item : topItemPart.itemList) {
                addItemImage(topLayout, item);
            }
        }

        if (bottomItemPart == null || !CommonUtils.isNotEmpty(bottomItemPart.itemList)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.removeAllViews();
            for (TopicPartBean.TopicItemBean item : bottomItemPart.itemList) {
                addItemImage(bottomLayout, item);
            }
        }

        if (topic == null || TextUtils.isEmpty(topic.shareImgUrl)) {
            // INVISIBLE rather than GONE keeps the title bar's layout space for the share button.
            setRightVisibility(View.INVISIBLE);
        } else {
            setRightVisibility(View.VISIBLE);
            setRightButton(R.mipmap.new_share, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share button reads topic when tapped, not when the listener is set, so a
                    // later reload changes what is shared.
                    if (null == topic) {
                        return;
                    }
                    com.valnoza.network.ApiRequester.getInstance().onSaveDone(4, postingId, null);

                    WebShareBean shareBean = new WebShareBean();
                    shareBean.image = topic.shareImgUrl;
                    shareBean.url = topic.sharePageUrl;
                    shareBean.title = topic.shareTitle;
                    shareBean.message = topic.shareDescription;
                    showShareDlg(shareBean);
                }
            });
        }
    }

    void requestPartLink(TopicPartBean item) {
        try {
            Map<String, String> params = new HashMap<>();
            if (item.partParam != null) {
                // The part parameters are re-parsed from their string form, and each top-level key
                // becomes a string entry through optString. A parse failure lands in the catch
                // below, and no request is sent.
                JSONObject param = new JSONObject(item.partParam.toString());
                Iterator<String> keys = param.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, param.optString(key));
                }
            }
            ApiRequest.getInstance().loadByParams(item.linkUrl, params, lifecycleDestroy(), new ResultCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    // On success or failure, the server's message is shown as a toast.
                    ToastUtils.showSlotToast(msg);
                }

                @Override
                protected void onError(ResultException ex) {
                    ToastUtils.showSlotToast(ex.getMsg());
                }
            });
        } catch (Exception e) {
        }
    }

    //每隔5秒处理新露出的条目
    Runnable autoScrollRunnable = new Runnable() {
        // Stops rescheduling itself once the list is empty or loadedCount has reached the
        // adapter's item count. Otherwise it reports visible parts and runs again five seconds
        // later.
        @Override
        public void run() {
            if (!CommonUtils.isNotEmpty(partList)) return;
            if (loadedCount >= adapter.getItemCount()) return;

            loadVisibleParts();
            recyclerView.postDelayed(this, 5000);
        }
    };

    void loadVisibleParts() {
        // The position after the last visible item is the end of the range to report. If nothing
        // is visible, the position is -1 and the end becomes 0, which never exceeds loadedCount.
        int last = layoutManager.findLastVisibleItemPosition();
        last++;
        if (last > loadedCount) {//增加加载的
            try {
                // The end is clamped to the list size. For example, with loadedCount 4 and item 7
                // last visible, parts 4..7 are reported and loadedCount becomes 8.
                if (last >= partList.size())
                    last = partList.size();
                // subList is a view over partList. The whole list and the new slice are both
                // passed to the upload.
                List<TopicPartBean> parts = partList.subList(loadedCount, last);
                // loadedCount advances before the upload, so parts are not reported again even if
                // the upload fails.
                loadedCount = last;

                if (CommonUtils.isNotEmpty(parts))
                    ApiRequest.getInstance().uploadPostingProducts(partList, parts, lifecycleDestroy(), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        protected void onError(ResultException ex) {
                        }
                    });
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder holder) {
        // The reload waits for onResume instead of running while another screen may be in front.
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(CodeNameHolder holder) {
        needRefresh = true;
    }

    public void requestFeedback(String durl, String eventId, final TopicPartBean.TopicItemBean item) {
        ApiRequest.getInstance().loadAccountCheck(durl, eventId, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // A successful response acts by feedbackType. "0" toasts the server message, "1"
                // shows the promotion dialog and "2" opens successImgJump. A null item, a null
                // type or any other value does nothing.
                if (item == null || item.feedbackType == null) return;

                if ("0".equals(item.feedbackType)) {
                    ToastUtils.showSlotToastWithContext(mActivity, message);
                } else if ("1".equals(item.feedbackType)) {
                    showPromotion(item);
                } else if ("2".equals(item.feedbackType)) {
                    NoticeJumpHelper.openUrl(mActivity, item.successImgJump);
                }
            }

            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotToastWithContext(mActivity, ex.getMsg());
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();

        ApiRequest.getInstance().loadOrderDeliveryState(postingId, reason, topicPath, lifecycleDestroy(), new ResultCallback<TopicBean>() {
            @Override
            public void onSuccess(TopicBean topicBean) {
                topic = topicBean;
                if (CommonUtils.isNotEmpty(topic.postingParts)) {
                    // The loop runs backwards so that remove(i) only shifts entries already
                    // visited. If several parts share type "6" or "10", the earliest one in the
                    // list is the one kept.
                    for (int i = topic.postingParts.size() - 1; i >= 0; i--) {
                        TopicPartBean item = topic.postingParts.get(i);
                        if ("6".equals(item.partType)) {
                            topItemPart = item;
                            topic.postingParts.remove(i);
                        } else if ("10".equals(item.partType)) {
                            bottomItemPart = item;
                            topic.postingParts.remove(i);
                        }
                    }

                    partList.clear();
                    // Reporting restarts from the first part, since the list has been refilled.
                    loadedCount = 0;
                    partList.addAll(TopicPartBean.resetTopicPartData(topic.postingParts));
                }
                // The adapter, the image strips and the title are refreshed even when the response
                // has no parts.
                adapter.notifyDataSetChanged();
                updateHeader();
                setTitle(topic.titleZh);

                //开始定时处理可见条目
                recyclerView.removeCallbacks(autoScrollRunnable);
                recyclerView.postDelayed(autoScrollRunnable, 5000);
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException ex) {
                // On failure, control passes to refreshData().
                refreshData();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_topic);
        // The intent extras must be read before getDefaultData, because the topic request is built
        // from them.
        postingId = getIntent().getStringExtra("postingId");
        reason = getIntent().getStringExtra("reason");
        topicPath = getIntent().getStringExtra("topicPath");
        initViews();
        getDefaultData();
        // Registration pairs with the unregister in onDestroy, and the two subscriber methods
        // above then receive events on the main thread.
        EventBus.getDefault().register(this);
        NoticeJumpHelper.showNoticeById(mActivity, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so one event leads to exactly one reload.
        if (needRefresh) {//登录状态变化或支付成功后刷新页面
            needRefresh = false;
            getDefaultData();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending runs are cancelled so the reporting task does not touch the grid after the
        // activity is destroyed.
        if (recyclerView != null)
            recyclerView.removeCallbacks(autoScrollRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
