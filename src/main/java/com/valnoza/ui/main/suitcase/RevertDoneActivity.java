/*
 * Shows the booked return for one order. It reads orderinfoid from the intent, requests the saved
 * return details, and copies the consignee, phone, city, address and time into text views. The
 * loadData callback calls showContent, stores the RevertDoneBean, then calls fillData, which reads
 * the stored bean. The right title button repeats the request.
 */
package com.valnoza.ui.main.suitcase;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.network.RequestManager;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.main.suitcase.bean.RevertDoneBean;
import com.valnoza.ui.main.suitcase.request.RevertDoneRequest;

public class RevertDoneActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout timeLayout;
    private RelativeLayout addressEmptyLayout;
    private RelativeLayout addressLayout;
    private TextView timeText;
    private TextView consigneeText;
    private TextView mobileText;
    private TextView cityText;
    private TextView addressText;

    // orderinfo id
    private int orderId;
    RevertDoneBean revertDoneBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968636);
        orderId = getIntent().getIntExtra("orderinfoid", 0);
        // A zero or missing orderinfoid finishes the screen and skips the rest of onCreate.
        if(orderId == 0){
            finish();
            return;
        }
        initViews();
        loadData();
    }

    private void initViews() {
        setTitle(getString(2131100072));
        timeLayout = (RelativeLayout) findViewById(R.id.time_layout);
        addressEmptyLayout = (RelativeLayout) findViewById(R.id.address_empty_layout);
        addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
        timeText = (TextView) findViewById(R.id.time_text);
        consigneeText = (TextView) findViewById(R.id.consignee_text);
        mobileText = (TextView) findViewById(R.id.mobile_text);
        cityText = (TextView) findViewById(R.id.city_text);
        addressText = (TextView) findViewById(R.id.address_text);
        timeLayout.setOnClickListener(this);
        addressEmptyLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        setLeftButton(2130903040, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The right title button repeats the request to refresh the details.
        setRightButton(2130903135, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * 展示归还数据
     */
    final void fillData() {
        // Requires revertDoneBean to be set; here it is called from the request callback right
        // after the assignment.
        consigneeText.setText(revertDoneBean.consignee);
        mobileText.setText(revertDoneBean.mobile);
        // City and country are joined with one space and shown untrimmed.
        String city = revertDoneBean.city + " " + revertDoneBean.country;
        String address = revertDoneBean.address;
        cityText.setText(city);
        addressText.setText(address);
        timeText.setText(revertDoneBean.time);
    }
    @Override
    public void loadData() {
        super.loadData();
        // The request is keyed by the order id as a string, e.g. id 42 is sent as "42".
        RequestManager.getInstance(context).add(new RevertDoneRequest(new RequestRunnable<RevertDoneBean>() {
            @Override
            public void run(RevertDoneBean obj) {
                RevertDoneActivity.this.showContent();
                revertDoneBean = obj;
                fillData();
            }

        }).setOrderInfoId("" + orderId));
    }
}
