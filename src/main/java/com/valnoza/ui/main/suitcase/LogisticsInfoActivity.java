/*
 * Shows the delivery-tracking events for the mail number in the "mailno" extra, and closes with a
 * toast when that number is empty. The events list starts empty and is handed to an
 * ExpressInfoAdapter on a vertical LoadMoreRecycleView, and loadData queues the first
 * ExpressInfoRequest. Pull-to-refresh goes to LogisticsRefreshListener, while loadExpressInfo
 * sends the same request answered by ExpressRefreshCallback.
 */
package com.valnoza.ui.main.suitcase;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.RequestManager;
import com.valnoza.ui.main.suitcase.bean.ExpressInfoBean;
import com.valnoza.ui.main.suitcase.request.ExpressInfoRequest;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：快递物流动态
 */

public class LogisticsInfoActivity extends BaseActivity {
    private TextView mailNoText;
    SwipeRefreshLayout refreshLayout;
    private LoadMoreRecycleView expressRecycleView;
    private String mailNo;
    com.valnoza.ui.main.suitcase.adapter.ExpressInfoAdapter expressAdapter;
    List<ExpressInfoBean> expressInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logisticsinfo);
        mailNo = getIntent().getStringExtra("mailno");
        if (TextUtils.isEmpty(mailNo)) {
            ToastUtils.show(activity, getString(R.string.without_express_info));
            finish();
            // The return keeps views and requests from being set up for a screen that is already
            // closing.
            return;
        }
        initViews();
        loadData();
    }

    private void initViews() {
        setTitle(R.string.title_activity_logistics);
        mailNoText = (TextView) findViewById(R.id.tv_mailno_logisticsinfo);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_logisticsinfo);
        expressRecycleView = (LoadMoreRecycleView) findViewById(R.id.rv_logisticsinfo);

        setLeftButton(2130903040, new LogisticsLeftClickListener(this));

        expressInfos = new ArrayList<>();
        expressAdapter = new com.valnoza.ui.main.suitcase.adapter.ExpressInfoAdapter(activity, expressInfos);
        expressRecycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        expressRecycleView.setAdapter(expressAdapter);

        mailNoText.setText(mailNo);

        refreshLayout.setOnRefreshListener(new LogisticsRefreshListener(this));
    }

    //--------------request request----------------//

    @Override
    public void loadData() {
        super.loadData();
        // The initial load is answered by ExpressInfoCallback, which holds this activity.
        RequestManager.getInstance(activity).addRequest(new ExpressInfoRequest(new ExpressInfoCallback(this)).setMailNo(mailNo).setShouldCache(false));
    }

    /**
     * Same query as loadData for the same mail number, but answered by ExpressRefreshCallback
     * instead.
     */
    final void loadExpressInfo() {
        RequestManager.getInstance(activity).addRequest(new ExpressInfoRequest(new ExpressRefreshCallback(this)).setMailNo(mailNo).setShouldCache(false));
    }

}
