/*
 * Shows a topic's parts in a two-column grid fetched from ApiClient.getCanbuyTopic, with a
 * suitcase countdown, a share button and an empty view. loadData does the first load and the
 * reload after a login change. It sets the title and share data and switches to the content or
 * error view. Pull-to-refresh re-requests only the list. A login event only sets needsRefresh, and
 * onResume consumes that flag. EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiClient;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.TopicPartAdapter;
import com.valnoza.ui.bean.TopicBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.common.PostingToastEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.utils.CommonUtil;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.IntentUtil;
import com.valnoza.utils.ShareManager;
import com.valnoza.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题页面
 */
public class CanbuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 左侧关闭按钮
     */
    private RelativeLayout leftButton;
    /**
     * 箱包按钮
     */
    private RelativeLayout suitcaseButton;
    /**
     * Found in initViews but not otherwise touched here; the suitcase click is handled on
     * suitcaseButton.
     */
    private ImageView suitcaseIcon;
    /**
     * 专题标题
     */
    private TextView titleView;
    /**
     * 箱包倒计时
     */
    private TextView countdownView;
    /**
     * Hidden together with the list whenever a response has no parts, with emptyView shown in its
     * place.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 商品列表
     */
    private RecyclerView recyclerView;
    /**
     * The same list object is given to the adapter and read by the span lookup. Responses are
     * therefore applied with clear and addAll followed by notifyDataSetChanged, rather than by
     * assigning a new list.
     */
    private List<TopicPartBean> partList;
    private TopicPartAdapter partAdapter;
    /**
     * 收到登录状态变化后，返回页面时需重新加载
     */
    private boolean needsRefresh = false;

    /**
     * 空页面
     */
    private RelativeLayout emptyView;

    /**
     * 分享按钮
     */
    private RelativeLayout shareButton;

    /**
     * 分享内容
     */
    private WebShareBean shareData;

    /**
     * Views are found before loadData so its callbacks can update them. EventBus registration
     * comes before the load so login events during loading still set needsRefresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_canbuy);
        initToolbar();
        initViews();
        //注册EventBus
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached on each resume while the shared countdown is still running.
        // Once the countdown has finished, the label is simply hidden.
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(countdownListener);
        } else {
            countdownView.setVisibility(View.GONE);
        }
        // The flag is cleared before loading, so one login change causes exactly one reload.
        if (needsRefresh) {
            needsRefresh = false;
            loadData();
        }
    }

    /**
     * Receives the shared countdown's ticks. It writes the formatted remaining time into
     * countdownView and hides the label when the countdown ends.
     */
    private CountdownManager.CountdownListener countdownListener = new CountdownManager.CountdownListener() {
        @Override
        public void onFinish() {
            countdownView.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long diff) {
            // Re-shows the label on a tick if a previous finish or resume had hidden it.
            if (countdownView.getVisibility() != View.VISIBLE) {
                countdownView.setVisibility(View.VISIBLE);
            }
            countdownView.setText(CommonUtil.formatCountdown(diff));
        }
    };

    private void initViews() {
        leftButton = (RelativeLayout) findViewById(R.id.rlCanbuyLeft);
        suitcaseButton = (RelativeLayout) findViewById(R.id.rlSuitcase);
        titleView = (TextView) findViewById(R.id.tvCanBuyTitle);
        countdownView = (TextView) findViewById(R.id.tvBoxdownTime);
        suitcaseIcon = (ImageView) findViewById(R.id.ivSuitcase);
        emptyView = (RelativeLayout) findViewById(R.id.rlCanbuyEmpty);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srlCanbuy);
        recyclerView = (RecyclerView) findViewById(R.id.rvCanbuy);
        shareButton = (RelativeLayout) findViewById(R.id.btnShare);

        leftButton.setOnClickListener(this);
        suitcaseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        partList = new ArrayList<>();
        partAdapter = new TopicPartAdapter(mActivity, partList);
        // Two columns; the span lookup below decides whether a part fills one column or both.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A partType of exactly "1" takes one column; any other value, including null,
                // spans the full row. For example, types "1", "1", "2" put the first two side by
                // side and the third on its own row.
                if ("1".equals(partList.get(position).partType)) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setAdapter(partAdapter);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh only reloads the parts, leaving the title and share data from
                // loadData unchanged.
                requestPostingParts();
            }

        });
        partAdapter.setOnPartClickListener(new TopicPartAdapter.OnPartClickListener() {
            @Override
            public void onPartClick(String partType, String partName, TopicPartBean.TopicItemBean item) {
                onTopicItemClick(partType, partName, item);
            }
        });
    }

    /**
     * Refreshes the list for pull-to-refresh. A failure keeps the old list and only stops the
     * refresh indicator. finishRefresh runs on every path, because otherwise the indicator keeps
     * spinning.
     */
    private void requestPostingParts() {
        //专题
        ApiClient.getInstance().getCanbuyTopic(bindToLifecycle(), new ResultCallback<TopicBean>() {
            @Override
            protected void onFailure(ResultException e) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(TopicBean topic) {
                // A null topic and a topic whose part list CommonUtil reports as empty both lead
                // to the empty view.
                if (topic != null && CommonUtil.isNotEmpty(topic.postingParts)) {
                    partList.clear();
                    partList.addAll(topic.postingParts);
                    partAdapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        //专题
        ApiClient.getInstance().getCanbuyTopic(bindToLifecycle(), new ResultCallback<TopicBean>() {
            @Override
            protected void onFailure(ResultException e) {
                showErrorView();
            }

            @Override
            public void onNext(TopicBean topic) {
                if (topic != null && CommonUtil.isNotEmpty(topic.postingParts)) {
                    partList.clear();
                    partList.addAll(topic.postingParts);
                    partAdapter.notifyDataSetChanged();

                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // The title and share button are only updated when the topic has parts; an
                    // empty response leaves them as they were.
                    titleView.setText(topic.titleZh);
                    showShareButton(topic);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Called after either branch so that the list or the empty view, whichever was
                // just made visible, is what the user sees.
                showContentView();
            }
        });
    }

    /**
     * 显示分享按钮
     */
    private void showShareButton(TopicBean topic) {
        // The button appears only when a share image URL is present. The page URL, title and
        // description are copied as they are, even if empty.
        if (topic != null && !TextUtils.isEmpty(topic.shareImgUrl)) {
            //显示分享按钮
            shareButton.setVisibility(View.VISIBLE);

            shareData = new WebShareBean();
            shareData.image = topic.shareImgUrl;
            shareData.url = topic.sharePageUrl;
            shareData.title = topic.shareTitle;
            shareData.message = topic.shareDescription;
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * 登录状态变化通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(LoginQuitEvent event) {
        // Only sets the flag; the reload waits for onResume, so a login change while the page is
        // in the background causes one reload on return.
        needsRefresh = true;
    }


    /**
     * 提示信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PostingToastResult(PostingToastEvent event) {
        // The toast is shown only when the event's tag equals mActivity's toString(), so toasts
        // aimed at other pages are ignored.
        if (mActivity.toString().equals(event.getTag())) {
            ToastUtil.showToast(mActivity, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rlCanbuyLeft:
                //返回
                finish();
                break;
            case R.id.rlSuitcase:
                //打开箱包
                IntentUtil.openSuitcase(mActivity);
                break;
            case R.id.btnShare:
                //分享出去
                if (shareData != null) {
                    ShareManager.getInstance().share(mActivity, shareData);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus unregistration pairs with the registration in onCreate, so no events reach the
        // destroyed page.
        countdownListener = null;
        EventBus.getDefault().unregister(this);
    }

}
