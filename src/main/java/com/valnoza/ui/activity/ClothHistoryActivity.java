/*
 * Lists the logged-in user's completed clothing-box records in a paged list, under a header that
 * holds a switch, wear and price totals and an empty view. Each request calls
 * ProductApi.getCompletedUserBoxes with recordType from the switch, a page number, this activity's
 * toString() as tag, and a request type: 1 for page 1 and 3 for further pages. Replies come back
 * as CompletedUserBoxEvent, and CompletedUserBoxResult uses the type to replace or extend
 * recordList. boxRenderInfo holds the last non-empty reply, and its page_info drives load-more.
 * loadData runs on every onResume, so page 1 is fetched each time the screen returns; when logged
 * out, only the empty view is shown.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ProductApi;
import com.valnoza.ui.adapter.RecordAdapter;
import com.valnoza.ui.bean.BoxRenderInfo;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.event.box.CompletedUserBoxEvent;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 衣箱历史
 */
public class ClothHistoryActivity extends BaseActivity {

    //记录的RecyclerView
    private LoadMoreRecycleView recordRecyclerView;
    private RecordAdapter recordAdapter;
    //header
    private View headerView;

    /**
     * Set only when a reply has records, so an empty reply leaves the previous page info in place.
     */
    private BoxRenderInfo boxRenderInfo;
    private List<RecordDetailBean> recordList;

    //显示已购
    private SwitchButton showBuySwitch;
    private TextView emptyTextView;
    private TextView totalPriceView;
    private TextView totalWearView;
    private View emptyView;


    /**
     * 0 or 1, set by the switch and sent with every request, so later pages keep the same filter.
     */
    private int recordType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_clothesrecord);
        setTitle(ResourceUtils.getString(R.string.yies_suitcase_history));
        initViews();
    }

    public void initViews() {
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        recordRecyclerView = (LoadMoreRecycleView) findViewById(R.id.rvClothesRecord);
        recordRecyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // At or past the last page, the footer is hidden entirely if the empty view is
                // showing, and shows that nothing more is left otherwise. Example: page 1 of 3
                // asks for page 2 as type 3; page 3 of 3 stops.
                int pageNumber = boxRenderInfo.page_info.page_number;
                if (pageNumber >= boxRenderInfo.page_info.total_page) {
                    if (emptyView.getVisibility() == View.VISIBLE) {
                        recordRecyclerView.hideLoadMore();
                    } else {
                        recordRecyclerView.showNoMore();
                    }
                } else {
                    ProductApi.getInstance().getCompletedUserBoxes(recordType, ++pageNumber, ClothHistoryActivity.this.toString(), 3);
                }
            }
        });
        //header
        headerView = LayoutInflater.from(context).inflate(R.layout.buy_history_header, null);
        // These views belong to the header, not the activity layout, so they are found through
        // headerView.
        emptyView = headerView.findViewById(R.id.empty2);
        emptyTextView = (TextView) headerView.findViewById(R.id.empty_text_view);
        showBuySwitch = (SwitchButton) headerView.findViewById(R.id.show_buy_check);
        totalPriceView = (TextView) headerView.findViewById(R.id.total_price);
        totalWearView = (TextView) headerView.findViewById(R.id.total_wear);
        showBuySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Checked selects record type 1 and its own empty text. Either change reloads page
                // 1 when logged in; when logged out, only the empty view is shown.
                if (isChecked) {
                    recordType = 1;
                    emptyTextView.setText(ResourceUtils.getString(R.string.yier_no_record2));
                } else {
                    recordType = 0;
                    emptyTextView.setText(ResourceUtils.getString(R.string.yier_no_record));
                }
                if (AppConfig.getInstance().isLogin()) {
                    ProductApi.getInstance().getCompletedUserBoxes(recordType, 1, ClothHistoryActivity.this.toString(), 1);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        });
        recordRecyclerView.setHeaderView(headerView);


        recordList = new ArrayList<>();
        recordAdapter = new RecordAdapter(this, recordList);
        // History mode is switched on before the adapter is attached.
        recordAdapter.setHistoryMode(true);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recordRecyclerView.a(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a 12dp gap above every item the decoration is applied to.
                outRect.top = CommonUtils.dp2px(context, 12.0F);
            }
        });
        recordRecyclerView.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();
        // Registration happens once, at the end of setup, after every view the handler touches
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, which also refreshes the totals and any
        // switch-driven filter.
        loadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void loadData() {
        if (AppConfig.getInstance().isLogin()) {
            super.loadData();
            ProductApi.getInstance().getCompletedUserBoxes(recordType, 1, toString(), 1);
        } else {
            // Logged out: no request is sent, and only the empty view is shown.
            emptyView.setVisibility(View.VISIBLE);
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CompletedUserBoxResult(CompletedUserBoxEvent event) {
        if (toString().equals(event.getTag())) {
            // Type 1 success with records replaces the list when page_number is 1 and appends
            // otherwise. Success with no records clears the list and shows the empty view. Totals
            // are filled whenever data is non-null, even with no records. Load-more is then reset;
            // a failed request shows the error state instead.
            if (event.getType() == 1) {
                if (event.isSuccess()) {
                    if (event.getData() != null && CommonUtils.isNotEmpty(event.getData().list)) {
                        boxRenderInfo = event.getData();
                        recordRecyclerView.setVisibility(View.VISIBLE);
                        if (event.getData().page_info.page_number == 1) {
                            recordList.clear();
                        }
                        recordList.addAll(event.getData().list);
                        recordAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                    } else {
                        recordList.clear();
                        emptyView.setVisibility(View.VISIBLE);
                        recordAdapter.notifyDataSetChanged();
                    }
                    if (event.getData() != null) {
                        totalWearView.setText(event.getData().boxesUsedRelatedInfo.clothesCountInBoxesUsed);
                        // The amount is shown after a yuan sign, exactly as received.
                        String price = "¥" + event.getData().boxesUsedRelatedInfo.clothesInBoxesUsedAmountPrice;
                        totalPriceView.setText(price);
                    }
                    recordRecyclerView.resetLoadMore();
                    showContent();
                } else {
                    showError();
                }
            } else if (event.getType() == 3) {
                // Type 3 appends a further page and updates the totals only when the reply has
                // records; an empty page changes nothing. loadMoreComplete runs in every case, so
                // the footer is always released.
                if (event.isSuccess()) {
                    if (event.getData() != null && CommonUtils.isNotEmpty(event.getData().list)) {
                        boxRenderInfo = event.getData();
                        recordRecyclerView.setVisibility(View.VISIBLE);
                        if (event.getData().page_info.page_number == 1) {
                            recordList.clear();
                        }
                        recordList.addAll(event.getData().list);
                        totalWearView.setText(event.getData().boxesUsedRelatedInfo.clothesCountInBoxesUsed);
                        String price = "¥" + event.getData().boxesUsedRelatedInfo.clothesInBoxesUsedAmountPrice;
                        totalPriceView.setText(price);
                        recordAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                    }
                }
                recordRecyclerView.loadMoreComplete();
            }
        }
    }
}
