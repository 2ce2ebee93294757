/*
 * Lists the user's addresses in a swipe-menu list, with a button to add a new one. onCreate binds
 * the views, builds an empty addresses list and its adapter, attaches the swipe menu creator and
 * the menu click listener, then calls loadData. loadData sends an AddressListRequest with caching
 * off and an AddressListCallback built from this activity. A RESULT_OK from any screen this one
 * starts triggers a full reload.
 */
package com.valnoza.ui.main.me.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.me.person.adapter.AddressAdapter;
import com.valnoza.ui.main.me.person.request.AddressListRequest;
import com.valnoza.ui.main.me.person.request.DeleteAddressRequest;
import com.valnoza.ui.main.me.person.bean.AddressBean;
import com.valnoza.widget.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表页面
 */
public class AddressActivity extends BaseActivity {

	private SwipeMenuListView listView;
	private Button addButton;

	List<AddressBean> addresses;
	AddressAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);

		setTitle(getString(R.string.address_text_title));

		initViews();

		// initViews must find the list first so the adapter can be set on it.
		addresses = new ArrayList<AddressBean>();
		adapter = new AddressAdapter(context, addresses);
		listView.setAdapter(adapter);

		// create menu
		initMenu();

		loadData();
	}

	private void initViews() {
		listView = (SwipeMenuListView) findViewById(R.id.lv_3);
		addButton = (Button) findViewById(R.id.btn_10);

		setLeftButton(2130903040, new AddressEmptyCallback(this));

		addButton.setOnClickListener(new AddAddressClickListener(this));
	}

	private void initMenu() {
		// create the swipe creator
		AddressMenuCreator creator = new AddressMenuCreator(this);

		// set creator
		listView.setMenuCreator(creator);

		listView.setOnMenuItemClickListener(new AddressMenuItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so every OK result reloads the whole list.
		if (resultCode == RESULT_OK) {
			loadData();
		}
	}

	@Override
	public void loadData() {
		super.loadData();

		RequestManager.getInstance(context).addRequest(new AddressListRequest(new AddressListCallback(this)).setShouldCache(false));
	}

	/**
	 * 删除地址
	 */
	private void deleteAddress(int position) {
		// position must be a valid index into addresses, or get throws IndexOutOfBoundsException;
		// the request sends that entry's addr_id, and the callback also receives position.
		AddressBean bean = addresses.get(position);
		RequestManager.getInstance(context).addRequest(new DeleteAddressRequest(new DeleteAddressCallback(this, position)).setAddrId(bean.addr_id).setShouldCache(false));
	}
}
