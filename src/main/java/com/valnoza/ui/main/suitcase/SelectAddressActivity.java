/*
 * Lets the user pick one address from a list and return it to the caller. The list arrives in the
 * listaddress extra, falls back to an empty list, and is shown through AddressSelectAdapter, which
 * holds the current selection; tapping a row sets it. Confirm returns both the list and the chosen
 * address with RESULT_OK. Adding an address opens the edit screen, and on success loadData fetches
 * the list again and preselects its first entry.
 */
package com.valnoza.ui.main.suitcase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.valnoza.R;
import com.valnoza.network.RequestManager;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.main.me.person.EditAddressActivity;
import com.valnoza.ui.main.me.person.request.AddressListRequest;
import com.valnoza.ui.main.me.person.bean.AddressBean;
import com.valnoza.ui.main.suitcase.adapter.AddressSelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {
    private ListView addressListView;
    List<AddressBean> addresses;
    AddressSelectAdapter addressAdapter;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968637);
        addresses = (List<AddressBean>) getIntent().getSerializableExtra("listaddress");
        // A missing extra gives an empty list, so the adapter starts with a list rather than null.
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        initViews();
    }

    private void initViews() {
        setTitle(getString(2131099788));
        addressListView = (ListView) findViewById(R.id.address_listview);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        addressAdapter = new AddressSelectAdapter(context, addresses);
        addressListView.setAdapter(addressAdapter);
        setLeftButton(2130903040, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 1796; onActivityResult reloads the list on any RESULT_OK return,
                // whatever the request code.
                startActivityForResult(new Intent(SelectAddressActivity.this, EditAddressActivity.class), 1796);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressBean addressBean = addressAdapter.getSelectedAddress();
                // With no row selected, a toast is shown and the screen stays open.
                if(addressBean == null){
                    ToastUtils.showToast(context, SelectAddressActivity.this.getString(2131099872));
                }else{
                    Intent intent = new Intent();
                    // The full list goes back too, since it may have been reloaded here; the
                    // caller replaces its own copy with it.
                    intent.putExtra("listaddress", (Serializable) addresses);
                    intent.putExtra("address", addressBean);
                    SelectAddressActivity.this.setResult(RESULT_OK, intent);
                    SelectAddressActivity.this.finish();
                }
            }
        });

        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the addresses field, so that field and the adapter's list must
                // be replaced together, as loadData does.
                addressAdapter.setSelectedAddress(addresses.get(position));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        RequestManager.getInstance(context).add(new AddressListRequest(new RequestRunnable<List<AddressBean>>() {

            @Override
            public void run(List<AddressBean> obj) {
                addresses = obj;
                addressAdapter.setAddresses(addresses);
                // Preselects the first address when the reloaded list is not empty; for an empty
                // list this code leaves the selection alone.
                if (CommonUtils.isNotEmpty(obj)) {
                    addressAdapter.setSelectedAddress(obj.get(0));
                }
            }
        }).setShowLoading(false));
    }
}
