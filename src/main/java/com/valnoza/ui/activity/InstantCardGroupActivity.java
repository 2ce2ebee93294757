/*
 * Shows the user's bank cards in a list that is filled asynchronously: onCreate builds the list
 * and adapter, getDefaultData asks ApiRequests for the cards, and the answer arrives later as a
 * BankCardListEvent delivered by EventBus on the main thread. The subscriber copies the cards into
 * the list given to the adapter and refreshes the view, and the activity stays registered for
 * events until onDestroy.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.BankCardAdapter;
import com.valnoza.ui.bean.BankCardBean;
import com.valnoza.ui.event.other.BankCardListEvent;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstantCardGroupActivity extends BaseActivity {
    /**
     * 控件
     */
    private ListView initViews;

    /**
     * ListView的适配器
     */
    private BankCardAdapter adapter;

    /**
     * 列表信息
     */
    private List<BankCardBean> cardList;

    /**
     * 初始化控件
     */
    private void initViews() {
        setTitle(getString(R.string.yies_instantcardgroup));
        initViews = (ListView) findViewById(R.id.lvCardGroup);
        // The list must exist before the adapter is built and before any event arrives, because
        // the subscriber clears and refills this same list in place.
        cardList = new ArrayList<>();
        adapter = new BankCardAdapter(mActivity, cardList);
        initViews.setAdapter(adapter);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BankCardManagementResult(BankCardListEvent event) {
        if (event.isSuccess()) {
            // A successful but empty result leaves the cards already shown untouched, yet
            // endNetAssessData still runs; a failed result goes to refreshData instead.
            if (CommonUtils.isNotEmpty(event.getBankCards())) {
                cardList.clear();
                cardList.addAll(event.getBankCards());
                adapter.notifyDataSetChanged();
            }
            endNetAssessData();
        } else {
            refreshData();
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequests.getInstance().requestBankCards();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_instantcardgroup);
        initViews();
        getDefaultData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
