/*
 * Lists the user's payment records. onCreate builds a ListView with a header, a footer and an
 * empty view, then getDefaultData asks ApiRequests for the logs. The result comes back as a
 * PayLogListEvent on the main thread, and the handler refills the one list the adapter was built
 * on. The top bar is hidden, and a close area finishes the screen.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.PayRecordAdapter;
import com.valnoza.ui.bean.PayLogBean;
import com.valnoza.ui.event.product.PayLogListEvent;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayRecordActivity extends BaseActivity {
    private LinearLayout emptyLayout;
    private ListView listView;
    private RelativeLayout closeLayout;
    private List<PayLogBean> payLogs;
    private PayRecordAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetPayLogResult(PayLogListEvent event) {
        if (event.isSuccess()) {
            if (event.getPayLogs() != null) {
                // Clearing and refilling in place keeps the adapter's list reference valid, so
                // notifyDataSetChanged is enough. A null list leaves the previous rows untouched.
                payLogs.clear();
                payLogs.addAll(event.getPayLogs());
                adapter.notifyDataSetChanged();
            }
            endNetAssessData();
        } else {
            // On failure refreshData() runs instead of any change to the list.
            refreshData();
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();

        ApiRequests.getInstance().requestPayLogs();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_payrecord);

        HideTopbar();

        listView = (ListView) findViewById(R.id.lvPayRecord);
        emptyLayout = (LinearLayout) findViewById(R.id.llPayRecordEmpty);
        closeLayout = (RelativeLayout) findViewById(R.id.rlClose);

        View headerView = View.inflate(mActivity, R.layout.ll_payrecord_header, null);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);

        View footerView = View.inflate(mActivity, R.layout.ll_payrecord_footer, null);
        listView.addFooterView(footerView);

        // ListView checks the wrapped adapter for emptiness, so the empty layout appears when
        // there are no records even though a header and footer are present.
        listView.setEmptyView(emptyLayout);

        payLogs = new ArrayList<>();
        adapter = new PayRecordAdapter(mActivity, payLogs);
        listView.setAdapter(adapter);

        getDefaultData();

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        EventBus.getDefault().register(this);

        NoticeJumpHelper.showNoticeById(mActivity,29);
    }
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy() so that late pay-log events no longer reach this
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
