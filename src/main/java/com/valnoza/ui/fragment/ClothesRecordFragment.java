/*
 * Shows the signed-in user's clothes-return records in a vertical RecyclerView, or an empty view.
 * loadData checks login first. Guests get the empty view and no request is sent. For signed-in
 * users loadClothesRecords is called, and its reply comes back as a CompletedUserBoxEvent on the
 * main thread. Because onResume also calls loadData, the list is fetched again each time the
 * fragment returns to the foreground.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiManager;
import com.valnoza.ui.adapter.ClothesRecordAdapter;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.event.result.CompletedUserBoxEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 还衣记录
 */
public class ClothesRecordFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private TextView emptyHintText;
    private ClothesRecordAdapter recordAdapter;
    private List<RecordDetailBean> records;


    @Override
    public int getLayoutId() {
        return R.layout.fm_clothesrecord;
    }

    @Override
    public void initView() {
        emptyLayout = (RelativeLayout) mView.findViewById(R.id.rlClothesRecordEmpty);
        recyclerView = (RecyclerView) mView.findViewById(R.id.rvClothesRecord);
        emptyHintText = (TextView) mView.findViewById(R.id.tvClothesRecoredEn);

        // Created before the adapter that receives it. The result handler later clears and refills
        // this list in place rather than assigning a new one.
        records = new ArrayList<>();

        recordAdapter = new ClothesRecordAdapter(this, records);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecordScrollListener(this));
        recyclerView.setAdapter(recordAdapter);

        emptyHintText.setTypeface(FontUtils.getTypeface());

        //数据装载
        loadData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void loadData() {
        if (YiApplication.getInstance().isLogin()) {
            super.loadData();
            ApiManager.getInstance().loadClothesRecords();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CompletedUserBoxResult(CompletedUserBoxEvent event) {
        // Replies are not filtered by tag, so any CompletedUserBoxEvent posted while this fragment
        // is registered updates its list.
        if (event.isSuccess()) {
            if (CommonUtils.isListNotEmpty(event.getData())) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                // Cleared before RecordDetailBean.getAllList fills it from the new data, so
                // reloading on every resume does not stack old rows under new ones.
                records.clear();
                RecordDetailBean.getAllList(records, event.getData());
                recordAdapter.e();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // Reached for both a filled and an empty reply, so an empty result still counts as a
            // successful load.
            onLoadSuccess();
        } else {
            onLoadFailed();
        }
    }
}
