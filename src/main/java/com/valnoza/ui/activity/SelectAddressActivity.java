/*
 * Lists the user's saved addresses from the address-list request and lets one be picked, with the
 * address received in the "selectCity" extra handed to the adapter as the current selection.
 * Tapping a different row returns it under the "address" extra with RESULT_OK. Tapping the row
 * whose addrId matches the current selection just closes with no result. The add button opens
 * EditAddressActivity for a result, and any RESULT_OK coming back reloads the list.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.AddressAdapter2;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择界面
 */
public class SelectAddressActivity extends BaseActivity{

    List<AddressBean> addresses;
    ListView addressList;
    AddressAdapter2 adapter;
    private RelativeLayout emptyLayout;
    private ImageView closeView;
    private TextView addAddressButton;

    AddressBean selectedAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selectaddress);
        HideTopbar();
        // May be null when the caller passes no "selectCity" extra; the item click handler checks
        // for null before comparing addrId.
        selectedAddress = (AddressBean)getIntent().getSerializableExtra("selectCity");
        initViews();
        getDefaultData();
    }

    private void initViews() {
        setTitle(getString(R.string.yies_address));
        addressList = (ListView) findViewById(R.id.lvAddress);
        emptyLayout = (RelativeLayout) findViewById(R.id.rlEmpty);
        closeView = (ImageView) findViewById(R.id.ivClose);
        addAddressButton = (TextView) findViewById(R.id.tvAddAddress);
        // Later loads clear and refill this same list, then call notifyDataSetChanged on the
        // adapter built from it.
        addresses = new ArrayList<>();
        adapter = new AddressAdapter2(mActivity, addresses);
        addressList.setAdapter(adapter);
        // While the list is empty, the rlEmpty layout is shown in place of the rows.
        addressList.setEmptyView(emptyLayout);
        adapter.setSelectedAddress(selectedAddress);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1793 is not checked on return; onActivityResult reloads for any
                // RESULT_OK.
                mActivity.startActivityForResult(new Intent(mActivity, EditAddressActivity.class),
                        1793);
            }
        });

        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the addresses list directly, since no header views are
                // added to the ListView.
                AddressBean address = addresses.get(position);
                //点击已选中的地址时直接关闭，不返回结果
                if(selectedAddress != null && !TextUtils.isEmpty(selectedAddress.addrId)
                        && selectedAddress.addrId.equals(address.addrId)){
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadAddressList(lifecycleDestroy(), new ResultCallback<List<AddressBean>>() {
            @Override
            public void onNext(List<AddressBean> addressBeans) {
                // An empty response leaves the current rows untouched instead of clearing them;
                // endNetAssessData still runs either way.
                if(CommonUtils.isNotEmpty(addressBeans)){
                    addresses.clear();
                    addresses.addAll(addressBeans);
                    adapter.notifyDataSetChanged();
                }
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                refreshData();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen skips the reload; an OK result from the edit screen triggers a
        // fresh fetch.
        if (resultCode != RESULT_OK) {
            return;
        }
        getDefaultData();
    }
}
