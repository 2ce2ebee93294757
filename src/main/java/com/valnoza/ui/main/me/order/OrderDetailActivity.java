/*
 * Shows one order's details and its dress list for the int extra "orderid". onCreate finishes at
 * once when that id is missing or 0. Otherwise it binds the views and calls loadData, which sends
 * an OrderDetailRequest for that id with caching off and an OrderDetailCallback built from this
 * activity. bindData copies the detail field into the text views and chooses which buttons show,
 * so detail must be set before it runs. Results returned from screens this one started can trigger
 * a reload and a broadcast.
 */
package com.valnoza.ui.main.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.me.order.adapter.OrderDressAdapter;
import com.valnoza.ui.main.me.order.request.OrderDetailRequest;
import com.valnoza.ui.main.me.order.bean.OrderDetailBean;
import com.valnoza.ui.main.me.order.bean.OrderDressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详细页面
 */
public class OrderDetailActivity extends BaseActivity {

	private TextView oidView, descView, consigneeView, mobileView, addressView,
			cityView, addTimeView, revDateView;
	ListView dressListView;
	private Button payButton, cancelButton;
	private RelativeLayout btnLayout;

	/**
	 * Package-private, like dresses and dressAdapter, so classes in this package can set them;
	 * bindData reads detail without a null check.
	 */
	OrderDetailBean detail;
	List<OrderDressBean> dresses;
	OrderDressAdapter dressAdapter;

	private int orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		// 0 is the default when the extra is absent, so it marks a missing id; returning before
		// initViews means no request is ever sent.
		orderId = getIntent().getIntExtra("orderid", 0);
		if (orderId == 0) {
			finish();
			return;
		}

		initViews();

		loadData();
	}

	private void initViews() {
		setTitle(getString(R.string.order_text_title_2));
		oidView = (TextView) findViewById(R.id.tv_34);
		descView = (TextView) findViewById(R.id.tv_30);
		consigneeView = (TextView) findViewById(R.id.tv_26);
		mobileView = (TextView) findViewById(R.id.tv_27);
		addressView = (TextView) findViewById(R.id.tv_28);
		addTimeView = (TextView) findViewById(R.id.tv_81);
		revDateView = (TextView) findViewById(R.id.tv_29);
		dressListView = (ListView) findViewById(R.id.lv_10);
		cityView = (TextView) findViewById(R.id.tv_24);
		payButton = (Button) findViewById(R.id.btn_23);
		btnLayout = (RelativeLayout) findViewById(R.id.layout_5);
		cancelButton = (Button) findViewById(R.id.btn_24);

		dresses = new ArrayList<OrderDressBean>();
		dressAdapter = new OrderDressAdapter(context, dresses);
		dressListView.setAdapter(dressAdapter);

		setLeftButton(2130903040, new OrderDetailEmptyCallback(this));
		setRightButton(2130903135, new OrderDetailRetryCallback(this));
		dressListView.setOnItemClickListener(new OrderDetailItemClickListener(this));
		payButton.setOnClickListener(new PayClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Both request codes reload the detail on RESULT_OK; 1555 also broadcasts the suitcase
			// refresh action with isrefresh set to true.
			if (requestCode == 1554) {
				if (orderId != 0) {
					loadDetail(orderId);
				}
			} else if (requestCode == 1555) {
				if (orderId != 0) {
					loadDetail(orderId);
					Intent intent = new Intent();
					intent.putExtra("isrefresh", true);
					intent.setAction("android.intent.action.valnoza.suitcase.refresh");
					sendBroadcast(intent);
				}
			}
		}
	}

	@Override
	public void loadData() {
		super.loadData();

		loadDetail(orderId);
	}

	/**
	 * 获取订单详情
	 */
	private void loadDetail(int orderId) {
		RequestManager.getInstance(context).addRequest(new OrderDetailRequest(
				new OrderDetailCallback(this)).setOrderId(orderId).setShouldCache(false));
	}

	final void bindData() {
		oidView.setText(detail.oid);
		descView.setText(detail.order_desc);
		consigneeView.setText(detail.consignee);
		mobileView.setText(detail.mobile);

		// Joined with one space, e.g. city "X" and country "Y" give "X Y".
		String city = detail.city + " " + detail.country;
		cityView.setText(city);

		String address = detail.address;
		addressView.setText(address);

		addTimeView.setText(detail.add_time);

		revDateView.setText(detail.rev_date);

		// The whole button row shows only when btn_set is exactly 2; any other value hides it.
		if (detail.btn_set == 2) {
			btnLayout.setVisibility(View.VISIBLE);
		} else {
			btnLayout.setVisibility(View.GONE);
		}

		// Status 0 offers pay and any positive status offers cancel; a negative status leaves both
		// buttons as they were.
		if (detail.appointment_status == 0) {
			payButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
		} else if (detail.appointment_status > 0) {
			payButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
		}
	}
}
