/*
 * Adds a new shipping address, or edits the address passed in the "address" extra. The three text
 * inputs share one watcher that enables or disables the save button. The region is chosen in a
 * dialog with three linked wheels (province, city, zone), built once from the province list that
 * the EventBus handlers fill. Pressing OK in that dialog stores the chosen region code in zoneRgn,
 * and save sends either an add or a modify request. The result arrives as an AddressEvent or
 * NoteEvent and closes the screen with RESULT_OK on success.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.CityBean;
import com.valnoza.ui.bean.CountryBean;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.event.local.LocalProvinceListEvent;
import com.valnoza.ui.event.other.AddressEvent;
import com.valnoza.ui.event.other.NoteEvent;
import com.valnoza.ui.event.other.ProvinceListEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.wheelview.LoopView;
import com.valnoza.widget.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText personInput;

    private EditText phoneInput;

    private TextView cityView;

    private TextView zoneView;

    private Button saveButton;

    private EditText addressInput;

	private TextView titleView;

    private RelativeLayout zoneLayout;
	
	private RelativeLayout closeLayout;

    /**
     * Shown while the province list is being requested; both the local and the network list
     * handlers dismiss it.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * 省数据
     */
    List<ProvinceBean> provinces;

    /**
     * Built on the first showZonePicker call and then reused, so the wheels keep their last
     * selection between openings.
     */
    private ShareDialog zonePopup;

    /**
     * provinceWheel, cityWheel and zoneWheel stay null until the picker is first built, which is
     * why every save check tests them for null.
     */
    LoopView provinceWheel;

    LoopView cityWheel;

    LoopView zoneWheel;

    /**
     * The region code that the picker's OK last showed, sent at save; null until then. The wheels'
     * selection is not the user's before OK, and may have moved since in a picker closed unconfirmed.
     */
    private String zoneRgn;

    /**
     * Non-null means edit mode; it supplies the prefilled fields, the addrId and the fallback
     * region code.
     */
    private AddressBean address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_editaddress);
        HideTopbar();
        // With no "address" extra this is null and the screen works in add mode.
        address = (AddressBean) getIntent().getSerializableExtra("address");
        initViews();
        // Registered after initViews, so provinces and loadingDialog already exist when any
        // handler runs.
        EventBus.getDefault().register(this);
    }

    /**
     * One instance watches the person, phone and address inputs, so any keystroke in any of them
     * re-evaluates the save button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The server message is shown in every case, but only on success is the saved address returned
     * to the caller in the result intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddAddrResult(AddressEvent event) {
        ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        if (event.isSuccess()) {
            Intent intent = new Intent();
            intent.putExtra("address", event.getAddress());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetServiceAddrInfoResult(ProvinceListEvent event) {
        // The loading dialog is dismissed whether or not the request succeeded; on failure the
        // picker does not open.
        loadingDialog.dismissDialog();
        if (event.isSuccess()) {
            provinces.clear();
            provinces.addAll(event.getProvinces());
            showZonePicker();
        } else {
            ToastUtils.showToast(mActivity, event.getMessage());
        }
    }

    /**
     * The modify result returns RESULT_OK with no data, unlike the add result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ModifyAddrResult(NoteEvent event) {
        ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        if (event.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 设置省、市、地区（首次从本地拉取）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ServiceAddrInfoFromLocalResult(LocalProvinceListEvent event) {
        // A failed or empty local list falls back to a network request, passing the stored
        // "addressVersion" (0 when unset). The loading dialog stays up until
        // GetServiceAddrInfoResult arrives.
        if (event.isSuccess() && CommonUtils.isNotEmpty(event.getProvinces())) {
            loadingDialog.dismissDialog();
            provinces.clear();
            provinces.addAll(event.getProvinces());
            showZonePicker();
        } else {
            ApiRequests.getInstance().requestProvinces(DefaultInfoPrefs.getInstance().getInt("addressVersion", 0));
        }
    }


    private void initViews() {
        personInput = (EditText) findViewById(R.id.etPerson);
        phoneInput = (EditText) findViewById(R.id.etPhone);
        addressInput = (EditText) findViewById(R.id.etAddress);
        cityView = (TextView) findViewById(R.id.tvCity);
        zoneView = (TextView) findViewById(R.id.tvZone);
        saveButton = (Button) findViewById(R.id.btnSave);
        zoneLayout = (RelativeLayout) findViewById(R.id.rlZone);
		titleView = (TextView) findViewById(R.id.tvTextEn);
		closeLayout = (RelativeLayout) findViewById(R.id.rlClose);

        saveButton.setOnClickListener(this);
        zoneLayout.setOnClickListener(this);

        addressInput.addTextChangedListener(textWatcher);
        personInput.addTextChangedListener(textWatcher);
        phoneInput.addTextChangedListener(textWatcher);

        if (address != null) {
            personInput.setText(address.consignee);
            phoneInput.setText(address.mobile);
            addressInput.setText(address.address);
            zoneView.setTextColor(getResources().getColor(R.color.text_black));
            // The region label is shown as "province city country" separated by spaces. Save is
            // enabled at once because a modify request can reuse the stored region.
            zoneView.setText(address.province + " " + address.city + " " + address.country);
			titleView.setText("编辑收货地址");
            saveButton.setEnabled(true);
            saveButton.setText(getString(R.string.yies_address_save_save));
        } else {
			titleView.setText("添加收货地址");
            zoneView.setTextColor(getResources().getColor(R.color.text_color_light));
            saveButton.setEnabled(false);
            saveButton.setText(getString(R.string.yies_address_save));
        }
		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        // Starts empty; onClick uses its emptiness to decide between reopening the picker and
        // fetching the list.
        provinces = new ArrayList<>();
        loadingDialog = new LoadingDialog2(mActivity, R.style.centerDlg2);

    }

    /**
     * Checks run in order: person, then the trimmed phone (non-empty and valid), then a confirmed
     * region, then the street address. The first failure shows a toast and returns without sending
     * anything.
     */
    private void submitNewAddress() {
        String person = personInput.getText().toString();
        String phone = phoneInput.getText().toString().trim();
        String address = addressInput.getText().toString();
        if (TextUtils.isEmpty(person)) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_address_empty_person));
            return;
        } else if (TextUtils.isEmpty(phone) || !CommonUtils.isValidPhoneNumber(phone)) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_address_empty_phone));
            return;
        } else if (zoneRgn == null || cityWheel == null || zoneWheel == null || cityWheel.getSelectedItem() == -1 || zoneWheel.getSelectedItem() == -1) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_address_empty_zone));
            return;
        }
        try {
            // The region that OK confirmed, not the wheels' current selection.
            String zony = zoneRgn;
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_address_empty_address));
                return;
            }
            ApiRequests.getInstance().requestAddressInfo(address, phone, person, zony);
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Edit mode ignores the wheels because submitModifyAddress can fall back to the stored region.
     * Add mode also needs the picker confirmed and a city and zone selected.
     */
    private void updateSaveButtonState() {
        // Here the phone only needs to be non-empty after trimming; its format is checked by the
        // submit methods, which show a toast instead.
        String person = personInput.getText().toString();
        String phone = phoneInput.getText().toString().trim();
        String address = addressInput.getText().toString();
        if (this.address != null) {
            if (TextUtils.isEmpty(person) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                saveButton.setEnabled(false);
            } else {
                saveButton.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(person) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address) || zoneRgn == null || cityWheel == null || zoneWheel == null || cityWheel.getSelectedItem() == -1 || zoneWheel.getSelectedItem() == -1) {
                saveButton.setEnabled(false);
            } else {
                saveButton.setEnabled(true);
            }
        }
    }

    /**
     * Unlike submitNewAddress, this does not require a region: the existing one is reused when the
     * picker was not confirmed.
     */
    private void submitModifyAddress() {
        String person = personInput.getText().toString();
        String phone = phoneInput.getText().toString().trim();
        String address = addressInput.getText().toString();
        if (TextUtils.isEmpty(person)) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_address_empty_person));
            return;
        } else if (TextUtils.isEmpty(phone) || !CommonUtils.isValidPhoneNumber(phone)) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_address_empty_phone));
            return;
        }

        try {
            String zony = null;
            // If the picker was never confirmed or nothing is selected, the address's existing
            // region code is sent unchanged.
            if (zoneRgn != null && provinceWheel != null && cityWheel != null && zoneWheel != null && cityWheel.getSelectedItem() != -1 && zoneWheel.getSelectedItem() != -1 && provinceWheel.getSelectedItem() != -1) {
                zony = zoneRgn;
            } else {
                zony = this.address.rgn;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_address_empty_address));
                return;
            }
            // Sends the edited address's addrId with the new fields, so the server updates that
            // entry rather than adding one.
            ApiRequests.getInstance().requestSomeMessage(this.address.addrId, address, phone, person, zony);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void showZonePicker() {
        // Wheel labels are set only when the dialog is built; later calls just show the same
        // dialog again.
        if (zonePopup == null) {
            zonePopup = new ShareDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.ll_person_address_zone, null);
            TextView closeTv = (TextView) view.findViewById(R.id.tvClose);
            TextView okTv = (TextView) view.findViewById(R.id.tvOK);
            provinceWheel = (LoopView) view.findViewById(R.id.lvProvince);
            cityWheel = (LoopView) view.findViewById(R.id.lvCity);
            zoneWheel = (LoopView) view.findViewById(R.id.lvZone);
            provinceWheel.setItems(ProvinceBean.getProvinceName(provinces));
            provinceWheel.setNotLoop();
            provinceWheel.setInitPosition(0);
            provinceWheel.setTextSize(18);

            // Needs provinces to be non-empty, and the first province's first city to have a zone
            // list, or get(0) throws here.
            cityWheel.setItems(CityBean.getCityName(provinces.get(0).listCity));
            cityWheel.setNotLoop();
            cityWheel.setInitPosition(0);
            cityWheel.setTextSize(18);

            zoneWheel.setItems(CountryBean.getCountryName(provinces.get(0).listCity.get(0).listCountry));
            zoneWheel.setNotLoop();
            zoneWheel.setTextSize(18);
            zoneWheel.setInitPosition(0);

            provinceWheel.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    try {
                        cityWheel.setItems(CityBean.getCityName(provinces.get(index).listCity));
                        zoneWheel.setItems(CountryBean.getCountryName(provinces.get(index).listCity.get(0).listCountry));
                        cityWheel.requestLayout();
                        zoneWheel.requestLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cityWheel.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    try {
                        // Zones come from the currently selected province and the newly chosen
                        // city. For example, province index 2 and city index 1 read
                        // provinces.get(2).listCity.get(1).listCountry.
                        zoneWheel.setItems(CountryBean.getCountryName(provinces.get(provinceWheel.getSelectedItem()).listCity.get(index).listCountry));
                        zoneWheel.requestLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Closing leaves zoneRgn and the label alone, so any region confirmed earlier remains
            // the one that is saved.
            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zonePopup.isDialogShowing()) {
                        zonePopup.dismissDialog();
                    }
                }
            });
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zonePopup.isDialogShowing()) {
                        zonePopup.dismissDialog();
                    }

                    try {
                        // The label and the code use the same lookups. If any index is out of
                        // range, the exception is caught before the label or zoneRgn changes, so
                        // both keep their previous values.
                        StringBuffer sb = new StringBuffer();
                        sb.append(provinces.get(provinceWheel.getSelectedItem()).name)
                                .append(" ")
                                .append(provinces.get(provinceWheel.getSelectedItem()).listCity.get(cityWheel.getSelectedItem()).name)
                                .append(" ")
                                .append(provinces.get(provinceWheel.getSelectedItem()).listCity.get(cityWheel.getSelectedItem()).listCountry.get(zoneWheel.getSelectedItem()).name);
                        zoneView.setText(sb.toString());
                        zoneView.setTextColor(getResources().getColor(R.color.text_black));
                        zoneRgn = provinces.get(provinceWheel.getSelectedItem()).listCity.get(cityWheel.getSelectedItem()).listCountry.get(zoneWheel.getSelectedItem()).rgn;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Needed here because the text watcher does not see region changes, and add
                    // mode enables save only once zoneRgn is set.
                    updateSaveButtonState();
                }
            });
            zonePopup.setDialogView(view);
        }
        zonePopup.showDialog();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the handlers from calling into a destroyed activity; dismissing the
        // picker keeps its window from outliving the screen.
        EventBus.getDefault().unregister(this);
        CommonUtils.dismissDialog(zonePopup);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlZone:
                // A loaded list reopens the picker directly. Otherwise the cached list is
                // requested and the loading dialog is shown, and the picker opens later from a
                // province-list handler.
                if (CommonUtils.isNotEmpty(provinces)) {
                    showZonePicker();
                    return;
                }
                ApiRequests.getInstance().requestCachedProvinces();
                loadingDialog.showDialog();
                return;
            case R.id.btnSave:
                // address being null selects add mode; otherwise the loaded entry is modified.
                if (address == null) {
                    submitNewAddress();
                } else {
                    submitModifyAddress();
                }
                return;
        }
    }
}
