/*
 * Shows the user's orders in a list that switches to an empty layout when the adapter has no rows.
 * onCreate binds the views, builds an empty orders list and its adapter, then calls loadData.
 * loadData sends one OrderListRequest for page 1 with page size 10, with caching off and an
 * OrderListCallback built from this activity. List taps go to OrderItemClickListener and the left
 * title button goes to OrderEmptyCallback.
 */
package com.valnoza.ui.main.me.order;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.me.order.adapter.OrderAdapter;
import com.valnoza.ui.main.me.order.request.OrderListRequest;
import com.valnoza.ui.main.me.order.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理页面
 */
public class OrderActivity extends BaseActivity {

	private ListView listView;
	private LinearLayout emptyView;

	/**
	 * Package-private, as is orderAdapter, so other classes in this package can reach them; the
	 * list starts empty and is the instance handed to the adapter.
	 */
	List<OrderBean> orders;
	OrderAdapter orderAdapter;

	private Button refreshButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);

		initViews();

		// Views are bound first so the list and adapter exist before any request is sent.
		loadData();
	}

	@Override
	public void loadData() {
		super.loadData();

		loadOrders(1, 10);
	}

	private void initViews() {
		setTitle(getString(R.string.person_text_order));

		listView = (ListView) findViewById(R.id.lv_9);
		emptyView = (LinearLayout) findViewById(R.id.layout_3);
		refreshButton = (Button) findViewById(R.id.btn_20);

		listView.setEmptyView(emptyView);
		setLeftButton(2130903040, new OrderEmptyCallback(this));

		orders = new ArrayList<OrderBean>();
		orderAdapter = new OrderAdapter(context, orders);
		listView.setAdapter(orderAdapter);

		listView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	/**
	 * 获取订单列表
	 */
	private void loadOrders(int page, int pagesize) {
		RequestManager.getInstance(context).addRequest(new OrderListRequest(
				new OrderListCallback(this)).setPageSize(pagesize).setPage(page).setShouldCache(false));
	}
}
