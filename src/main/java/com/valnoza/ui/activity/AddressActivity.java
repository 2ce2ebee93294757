/*
 * Lists the user's saved addresses in a swipe list, either for picking one to hand back to the
 * calling screen or for managing them with a swipe-to-delete action. onCreate reads the intent
 * extras, builds the shared address list and adapter, wires the listeners, then starts a load and
 * registers on EventBus. The list is filled either by a lifecycle-bound callback or, when a
 * positive delay extra is given, by a request whose result returns as an AddressListEvent. A
 * delete request returns as a CountEvent, and closing or backing out passes the preselected
 * address back through returnSelectedAddress.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.AddressAdapter;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.event.other.CountEvent;
import com.valnoza.ui.event.product.AddressListEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.swipemenu.SwipeMenu;
import com.valnoza.widget.swipemenu.SwipeMenuCreator;
import com.valnoza.widget.swipemenu.SwipeMenuItem;
import com.valnoza.widget.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AddressActivity extends BaseActivity {

    private SwipeMenuListView addressListView;
    private TextView addAddressButton;
    private RelativeLayout emptyView;
    /**
     * Rows shown by the adapter; it is cleared, refilled and trimmed in place, with
     * notifyDataSetChanged after each change.
     */
    List<AddressBean> addresses;
    AddressAdapter adapter;
    private RelativeLayout closeLayout;
    /**
     * Set from the "is_select_address" extra; true makes a tap return the row, false enables the
     * swipe delete menu.
     */
    private boolean selectMode;
    /**
     * Id from the "address_id" extra, matched against each row's addrId when the screen closes.
     */
    private String addressId;
    /**
     * From "address_delay"; above zero, getDefaultData uses the delayed event-based request
     * instead of the direct loader.
     */
    private int addressDelay;

    private void initViews() {
        addressListView = (SwipeMenuListView) this
                .findViewById(R.id.lvAddress);
        emptyView = (RelativeLayout) findViewById(R.id.rlEmpty);
        addAddressButton = (TextView) findViewById(R.id.tvAddAddress);
        closeLayout= (RelativeLayout) findViewById(R.id.rlClose);

        addressListView.setEmptyView(emptyView);


        // Sets a result only if the preselected id is still listed; otherwise the caller gets the
        // default cancelled result.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedAddress();
                finish();
            }
        });

        addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any RESULT_OK from the editor reloads the list, since onActivityResult does not
                // check this request code.
                mActivity.startActivityForResult(new Intent(mActivity,
                        EditAddressActivity.class), 1792);
            }
        });
    }

    /**
     * The row is not removed here; it leaves the list only in DelAddr, once a successful
     * CountEvent arrives.
     */
    void deleteAddress(int position) {
        AddressBean bean = addresses.get(position);
        ApiRequests.getInstance().onAddressChanged(position, bean.addrId);
    }

    private void setupListView() {
        // One menu item per row, so index 0 in the click listener is always the delete action.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void createMenu(SwipeMenu menu) {
                SwipeMenuItem mine = new SwipeMenuItem(mActivity);
                mine.setWidth(CommonUtils.dipToPx(mActivity, 85f));
                mine.setBackground(R.color.main_primary);
                mine.setIcon(R.mipmap.icon_address_delete);
                menu.addMenuItem(mine);
            }
        };

        // Select mode returns the tapped row as the "address" extra with RESULT_OK and closes, and
        // gets no swipe menu.
        if (selectMode) {
            addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent data = new Intent();
                    data.putExtra("address", addresses.get(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
        if (!selectMode) {
            addressListView.setMenuCreator(creator);

            addressListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            deleteAddress(position);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    // Hands the preselected address back to the caller if it is still in the list.
    private void returnSelectedAddress() {
        if (CommonUtils.isNotEmpty(addresses)) {
            for (AddressBean bean : addresses) {
                // A missing "address_id" extra leaves addressId null; equals then returns false
                // for every row, so no result is set.
                if (bean.addrId.equals(addressId)) {
                    Intent data = new Intent();
                    data.putExtra("address", bean);
                    setResult(RESULT_OK, data);
                    break;
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelAddr(CountEvent event) {
        if (event.isSuccess()) {
            // The event's count is the index of the row to drop; the toast below shows the message
            // on success and on failure alike.
            addresses.remove(event.getCount());
            adapter.notifyDataSetChanged();
        }
        ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
    }

    /**
     * Result of the delayed list request, tagged with this activity's toString. Like the
     * lifecycle-bound loader, a null or empty list keeps the rows shown, and a failure shows refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetAddrListResult(AddressListEvent event) {
        // EventBus delivers to every registered subscriber, so results tagged for another instance
        // are ignored.
        if (!toString().equals(event.getNote())) {
            return;
        }
        if (event.isSuccess()) {
            if (CommonUtils.isNotEmpty(event.getAddresses())) {
                addresses.clear();
                addresses.addAll(event.getAddresses());
                adapter.notifyDataSetChanged();
            }
            endNetAssessData();
        } else {
            refreshData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        getDefaultData();
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity.
        returnSelectedAddress();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_address);
        HideTopbar();
        initViews();
        // Extras are read before setupListView, which branches on selectMode.
        selectMode = getIntent().getBooleanExtra("is_select_address", false);
        addressId = getIntent().getStringExtra("address_id");
        addressDelay = getIntent().getIntExtra("address_delay", 0);
        addresses = new ArrayList<>();
        adapter = new AddressAdapter(mActivity, addresses);
        addressListView.setAdapter(adapter);

        setupListView();
        getDefaultData();

        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);

        NoticeJumpHelper.showNoticeById(mActivity, 28);
    }


    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // For example an address_delay of 500 calls requestAddresses(tag, 500) and the rows arrive
        // through GetAddrListResult; 0 or a missing extra uses loadAddressList, whose callback is
        // tied to lifecycleDestroy().
        if (addressDelay > 0) {
            ApiRequests.getInstance().requestAddresses(this.toString(), addressDelay);
        } else {
            ApiRequest.getInstance().loadAddressList(lifecycleDestroy(), new ResultCallback<List<AddressBean>>() {
                @Override
                public void onNext(List<AddressBean> list) {
                    if (CommonUtils.isNotEmpty(list)) {
                        addresses.clear();
                        addresses.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    endNetAssessData();
                }

                @Override
                protected void onError(ResultException re) {
                    refreshData();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
