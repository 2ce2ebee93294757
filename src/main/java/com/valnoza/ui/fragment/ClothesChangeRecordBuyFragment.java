/*
 * Shows the user's purchase records as a paged list, asking ApiRequests.requestRecordInfo for
 * pages and getting the results back on EventBus as BoxRenderEvent. Each request carries this
 * fragment's toString() and a count code (1 for the first page, 3 for the next page). The
 * subscriber ignores events whose note differs and picks its branch by that code. Loaded rows go
 * into the records list given to the SlimAdapter, and every change to it is followed by
 * notifyDataSetChanged. renderInfo keeps the latest page info that the load-more listener reads.
 * Purchase and login/logout events mark the list stale for the next onResume, and a finished
 * comment reloads it at once.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.bean.BoxRenderInfo;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.KeyValueHolder;
import com.valnoza.ui.event.product.BoxRenderEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClothesChangeRecordBuyFragment extends BaseFragment {

    LoadMoreRecycleView recordList;
    View emptyView;
    private SlimAdapter adapter;
    private List<RecordDetailBean> records;
    /**
     * Latest non-empty page result; stays null until a page with rows arrives, and until then
     * load-more does nothing.
     */
    BoxRenderInfo renderInfo;

    /**
     * Set by EventBus handlers and consumed in onResume, so several events before resuming cause a
     * single reload.
     */
    private boolean needRefresh = false;

    /**
     * Binds each RecordDetailBean to one row. Rows are recycled, so every visibility and click
     * handler is set on each bind rather than only when needed.
     */
    private SlimAdapter createAdapter(List data) {
        return SlimAdapter.create()
                .register(R.layout.list_clothes_change_record_buy_item, new SlimInjector<RecordDetailBean>() {
                    @Override
                    public void onInject(final RecordDetailBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                        ImageView ivPicture = injector.findViewById(R.id.ivPicture);
                        GlideImageLoader.loadDefaultImage(mActivity, data.thumbPic, ivPicture);
                        injector.text(R.id.tvBoxStatus, mActivity.getString(R.string.yies_clothes_record_buy_box_status, data.boxStatus));
                        // orderAddTime is read as epoch milliseconds and formatted in the device's
                        // default time zone as year/month/day joined by slashes.
                        String sDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(data.orderAddTime));
                        injector.text(R.id.tvOrderTime, mActivity.getString(R.string.yies_clothes_record_buy_order_time, sDate));
                        injector.text(R.id.tvOrderPrice, mActivity.getString(R.string.yies_clothes_record_buy_order_price, data.orderPrice));
                        injector.text(R.id.tvBrandName, data.brandName);
                        injector.text(R.id.tvProductName, data.productName);
                        injector.text(R.id.tvSize, SkuBean.getSize(getContext(), data.size));
                        injector.visibility(R.id.tvComment, View.GONE);
                        injector.visibility(R.id.tvAlreadyComment, View.GONE);
                        // Both labels were hidden first. hasComment 0 shows "comment", 1 shows
                        // "already commented", and any other value leaves both hidden.
                        injector.visibility(R.id.tvComment, NumberUtils.toInt(data.hasComment) == 0 ? View.VISIBLE : View.GONE);
                        injector.visibility(R.id.tvAlreadyComment, NumberUtils.toInt(data.hasComment) == 1 ? View.VISIBLE : View.GONE);
                        injector.visibility(R.id.btnOrderDetail, data.showDetailBtn == 1 ? View.VISIBLE : View.GONE);
                        injector.visibility(R.id.btnRefundDetail, data.showRefundBtn == 1 ? View.VISIBLE : View.GONE);
                        final TextView tvPartnerDelivery = injector.findViewById(R.id.tvPartnerDelivery);
                        // An empty or null text hides the label, so a recycled row never shows an
                        // earlier row's partner delivery text.
                        if (TextUtils.isEmpty(data.partnerDeliveryText)) {
                            tvPartnerDelivery.setVisibility(View.GONE);
                        } else {
                            tvPartnerDelivery.setVisibility(View.VISIBLE);
                            tvPartnerDelivery.setText(data.partnerDeliveryText);
                        }
                        injector.clicked(R.id.tvComment, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 501 is the one onActivityResult checks to reload
                                // after a comment is saved.
                                CommentActivity.startForResult(mActivity, data.detailId, 501);
                            }
                        });
                        if (data.showDetailBtn == 1) {
                            injector.clicked(R.id.btnOrderDetail, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityNavigator.openOrderDetail(mActivity, data);
                                }
                            });
                            injector.clicked(R.id.llProductItem, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityNavigator.openOrderDetail(mActivity, data);
                                }
                            });
                        } else {
                            // Clearing the listeners keeps a recycled row from opening the order
                            // of the row it showed before.
                            injector.clicked(R.id.btnOrderDetail, null);
                            injector.clicked(R.id.llProductItem, null);
                        }
                        // When showRefundBtn is not 1 the button was already hidden above.
                        if (data.showRefundBtn == 1) {
                            injector.clicked(R.id.btnRefundDetail, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityNavigator.openRefundDetailById(mActivity, data.orderId);
                                }
                            });
                        }
                    }
                })
                .updateData(data);
    }

    /**
     * Any KeyValueHolder event counts as a purchase; the reload waits until the fragment resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyClothesSuccessResult(KeyValueHolder holder) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder holder) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CompletedUserBoxResult(BoxRenderEvent event) {
        // BoxRenderEvent may answer requests from other screens; only events tagged with this
        // instance's toString() are handled.
        if (!toString().equals(event.getNote())) return;
        // 1: first page load, 3: next page load
        if (event.getCount() == 1) {
            if (event.isSuccess()) {
                if (event.getRenderInfo() != null && CommonUtils.isNotEmpty(event.getRenderInfo().list)) {
                    renderInfo = event.getRenderInfo();
                    recordList.setVisibility(View.VISIBLE);
                    recordList.hideFooter();
                    records.clear();
                    records.addAll(event.getRenderInfo().list);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    if (records.size() == 0) {
                        recordList.hideFooterText();
                    } else {
                        recordList.showNoMore();
                    }
                }
                endNetAssessData();
            } else {
                // A failed first-page load goes to refreshData and does not change records.
                refreshData();
            }
        } else if (event.getCount() == 3) {
            // A later page is appended only when it succeeded and has rows; otherwise the list
            // stays as it is.
            if (event.isSuccess() && event.getRenderInfo() != null && CommonUtils.isNotEmpty(event.getRenderInfo().list)) {
                renderInfo = event.getRenderInfo();
                recordList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                records.addAll(event.getRenderInfo().list);
                adapter.notifyDataSetChanged();
            }
            // The footer always goes back to pull-to-load, so a failed or empty next page can be
            // retried by scrolling again.
            recordList.showPullToLoad();
        }
    }

    @Override
    public void getDefaultData() {
        // When logged out no request is sent; the list is hidden and the empty view shown instead.
        if (AppConfig.getInstance().isLoggedIn()) {
            super.getDefaultData();
            // The second argument is the page number and the last is the count code checked in
            // CompletedUserBoxResult, here 1 for a first-page reload.
            ApiRequests.getInstance().requestRecordInfo(1, 1, toString(), 1);
        } else {
            recordList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getResID() {
        return R.layout.fm_clothes_change_buy_record;
    }

    @Override
    public void initView() {
        recordList = (LoadMoreRecycleView) mView.findViewById(R.id.rvClothesChangeRecord);
        emptyView = mView.findViewById(R.id.empty2);
        recordList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recordList.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: page_number 2 with total_page 2 sends nothing and ends the footer;
                // page_number 1 with total_page 3 asks for page 2 with code 3.
                if (renderInfo != null && renderInfo.page_info != null) {
                    int curPageNum = renderInfo.page_info.page_number;
                    if (curPageNum >= renderInfo.page_info.total_page) {
                        // An empty view on screen means there are no rows, so the footer stays
                        // blank instead of saying "no more".
                        if (emptyView.getVisibility() == View.VISIBLE) {
                            recordList.hideFooterText();
                        } else {
                            recordList.showNoMore();
                        }
                    } else {
                        ApiRequests.getInstance().requestRecordInfo(1, curPageNum + 1, ClothesChangeRecordBuyFragment.this.toString(), 3);
                    }
                }
            }
        });
        // records must exist before getDefaultData, because the event handlers clear and fill this
        // list.
        records = new ArrayList<>();
        adapter = createAdapter(records);
        adapter.attachTo(new RecyclerView[]{recordList});
        getDefaultData();
        // Registered here and unregistered in onDestroy; handlers run on the main thread, so they
        // can touch the views directly.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloading from page 1 refreshes hasComment, so the row just commented switches to its
        // "already commented" label.
        if (requestCode == 501 && resultCode == Activity.RESULT_OK) {
            getDefaultData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before reloading, so events that arrive during the request mark
            // the list stale again.
            needRefresh = false;
            getDefaultData();
        }
    }
}
