/*
 * Adds a new address, or edits the one passed in the "address" extra. A null extra means add mode,
 * which sets the title and the save path that runs. Tapping the city row sends a
 * ServiceAddressRequest behind a loading dialog, and showCityPicker fills two LoopViews from
 * serviceAreas: the cities, and the first city's zones. Save reads the three text fields and
 * checks them in order. It takes the city, zone name and rgn from the pickers or, when editing
 * without them, from the stored address. It then sends an add or update request with an empty
 * province and caching off.
 */
package com.valnoza.ui.main.me.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.me.person.request.AddAddressRequest;
import com.valnoza.ui.main.me.person.request.ServiceAddressRequest;
import com.valnoza.ui.main.me.person.request.UpdateAddressRequest;
import com.valnoza.ui.main.me.person.bean.AddressBean;
import com.valnoza.ui.main.me.person.bean.ServiceAddressBean;
import com.valnoza.util.ListUtils;
import com.valnoza.widget.LoadingDialog;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址添加/编辑页面
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

	private EditText consigneeEdit, mobileEdit, addressEdit;
	private TextView cityLabel;
	TextView cityText;
	private Button saveButton;
	private RelativeLayout cityLayout;

	private AddressBean address;
	/**
	 * Both stay null until showCityPicker runs and are replaced each time it opens, so a new
	 * address cannot be saved before the picker has been shown.
	 */
	LoopView cityPicker, zonePicker;
	List<ServiceAddressBean> serviceAreas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);

		address = (AddressBean) getIntent().getSerializableExtra("address");

		if (address != null) {
			setTitle(getString(R.string.edit_address_text_title_2));
		} else {
			setTitle(getString(R.string.address_text_title));
		}

		initViews();
	}

	private void initViews() {
		consigneeEdit = (EditText) findViewById(R.id.et_17);
		mobileEdit = (EditText) findViewById(R.id.et_18);
		addressEdit = (EditText) findViewById(R.id.et_23);
		cityLabel = (TextView) findViewById(R.id.tv_24);
		cityText = (TextView) findViewById(2131558601);
		saveButton = (Button) findViewById(R.id.btn_13);
		cityLayout = (RelativeLayout) findViewById(R.id.layout_7);
		saveButton.setOnClickListener(this);
		// Both clicks go to onClick, which switches on the view id.
		cityLayout.setOnClickListener(this);

		if (address != null) {
			consigneeEdit.setText(address.consignee);
			mobileEdit.setText(address.mobile);
			addressEdit.setText(address.address);
			// City and country are joined by one space, the same form the order detail screen
			// uses.
			cityText.setText(address.city + " " + address.country);
		}

		setLeftButton(2130903040, new EditAddressEmptyCallback(this));

		serviceAreas = new ArrayList<ServiceAddressBean>();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.layout_7:
				loadServiceAreas();
				break;
			case R.id.btn_13:
				if(address == null) {
					saveNewAddress();
				} else {
					saveEditedAddress();
				}
				break;
		}
	}

	private void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 保存新地址
	 */
	private void saveNewAddress() {
		String consigneeName = consigneeEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		// This local shadows the address field, which is still null here in add mode.
		String address = addressEdit.getText().toString();

		if(TextUtils.isEmpty(consigneeName)) {
			showToast(getString(R.string.request_text_consignee_name));
		} else if(TextUtils.isEmpty(mobile)) {
			showToast(getString(R.string.request_text_mobile));
		} else if(cityPicker == null || zonePicker == null || cityPicker.getSelectedItem() == -1 || zonePicker.getSelectedItem() == -1) {
			showToast(getString(R.string.request_text_service_area));
		} else {
			String city = serviceAreas.get(cityPicker.getSelectedItem()).city;
			// The zone name and rgn both come from the selected city's listZone at the zone index;
			// e.g. city index 1 and zone index 2 read serviceAreas.get(1).listZone.get(2).
			String zone = serviceAreas.get(cityPicker.getSelectedItem()).listZone.get(zonePicker.getSelectedItem()).name;
			int důvodID = serviceAreas.get(cityPicker.getSelectedItem()).listZone.get(zonePicker.getSelectedItem()).rgn;
			if(TextUtils.isEmpty(address)) {
				showToast(getString(R.string.request_text_address));
			} else {
				RequestManager.getInstance(context).addRequest(new AddAddressRequest(new AddAddressCallback(this))
						.setProvince("").setCity(city).setCountry(zone).setAddress(address).setMobile(mobile).setConsignee(consigneeName).setRgn(důvodID).setShouldCache(false));
			}
		}
	}

	/**
	 * 保存并编辑地址
	 */
	private void saveEditedAddress() {
		String consigneeName = consigneeEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		// Shadows the field, so the bean is reached as this.address below.
		String address = addressEdit.getText().toString();

		if(TextUtils.isEmpty(consigneeName)) {
			showToast(getString(R.string.request_text_consignee_name));
		} else if(TextUtils.isEmpty(mobile)) {
			showToast(getString(R.string.request_text_mobile));
		} else {
			String city, zone;
			int důvodID;

			// Without a usable picker the stored city, country and rgn are kept, so other fields
			// can be edited without opening the picker.
			if(cityPicker == null || zonePicker == null || cityPicker.getSelectedItem() == -1 || zonePicker.getSelectedItem() == -1) {
				city = this.address.city;
				zone = this.address.country;
				důvodID = this.address.rgn;
			} else {
				city = serviceAreas.get(cityPicker.getSelectedItem()).city;
				zone = serviceAreas.get(cityPicker.getSelectedItem()).listZone.get(zonePicker.getSelectedItem()).name;
				důvodID = serviceAreas.get(cityPicker.getSelectedItem()).listZone.get(zonePicker.getSelectedItem()).rgn;
			}

			if(TextUtils.isEmpty(address)) {
				showToast(getString(R.string.request_text_address));
			} else {
				RequestManager.getInstance(context).addRequest(new UpdateAddressRequest(new UpdateAddressCallback(this))
						.setProvince("").setAddrId(this.address.addr_id).setCity(city).setCountry(zone).setAddress(address).setMobile(mobile).setConsignee(consigneeName).setRgn(důvodID).setShouldCache(false));
			}
		}
	}

	/**
	 * 弹出城市选择框
	 */
	final void showCityPicker() {
		final ShareDialog dialog = new ShareDialog(context);

		View view = View.inflate(context, 2130968751, null);
		TextView cancelText = (TextView) view.findViewById(R.id.tv_64);
		TextView confirmText = (TextView) view.findViewById(R.id.tv_65);
		cityPicker = (LoopView) view.findViewById(R.id.lv_16);
		zonePicker = (LoopView) view.findViewById(R.id.lv_17);

		List<String> cities = new ArrayList<>();
		for(ServiceAddressBean item : serviceAreas) {
			cities.add(item.city);
		}
		cityPicker.setItems(cities);
		cityPicker.setNotLoop();
		cityPicker.setInitPosition(0);
		cityPicker.setTextSize(18f);

		// Zones start from the first city to match the city picker's initial position 0;
		// serviceAreas must be non-empty, or get(0) throws IndexOutOfBoundsException.
		int count = serviceAreas.get(0).listZone.size();
		List<String> zones = new ArrayList<>();
		for(int i = 0; i < count; i++) {
			zones.add(serviceAreas.get(0).listZone.get(i).name);
		}

		zonePicker.setItems(zones);
		zonePicker.setNotLoop();
		zonePicker.setTextSize(18f);
		zonePicker.setInitPosition(0);

		// The city listener and both dialog handlers receive this activity; the cancel and confirm
		// handlers also receive dialog.
		cityPicker.setListener(new CityChangeListener(this));
		cancelText.setOnClickListener(new CityCancelClickListener(this, dialog));
		confirmText.setOnClickListener(new ConfirmClickListener(this, dialog));

		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * 获取服务地址列表
	 */
	private void loadServiceAreas() {
		// The dialog is shown before the request and handed to ServiceAddressCallback together
		// with this activity.
		final LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();

		RequestManager.getInstance(context).addRequest(new ServiceAddressRequest(new ServiceAddressCallback(this, loadingDialog)).setShouldCache(false));
	}
}
