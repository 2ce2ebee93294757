/*
 * Lets the user pick another wishlist to add a set of items to. onCreate reads the source list id
 * and the item ids from the intent, builds the list UI, registers with EventBus and requests the
 * wishlist names tagged with this activity's toString. Replies arrive as EventBus events on the
 * main thread. The name list refills wishlists and switches between the list and the empty view,
 * and tapping a row sends the add request, whose PositionEvent outcome closes the screen with
 * RESULT_OK on success.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.AddOtherWishAdapter;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.ui.event.other.PositionEvent;
import com.valnoza.ui.event.product.WishlistNameListEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddOtherWishActivity extends BaseActivity {

    private int wishListId;
    /**
     * Read from the "WishIds" extra and sent unchanged with every add request.
     */
    String wishIds;
    private RecyclerView wishRecycler;
    private RelativeLayout emptyLayout;
    private TextView tipView;
    List<WishlistNameBean> wishlists;
    private AddOtherWishAdapter adapter;

    private void initViews() {
        setTitle(R.string.yies_addotherwish);
        wishRecycler = (RecyclerView) findViewById(R.id.rvOtherWish);
        emptyLayout = (RelativeLayout) findViewById(R.id.rlAddOtherEmpty);
        tipView = (TextView) findViewById(R.id.tvAddOtherWishTip);

        wishlists = new ArrayList<>();
        adapter = new AddOtherWishAdapter(mActivity, wishlists);

        wishRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        wishRecycler.setAdapter(adapter);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view opens CreateWishActivity, and its RESULT_OK makes
                // onActivityResult reload the names.
                startActivityForResult(new Intent(mActivity, CreateWishActivity.class), 200);
            }
        });

        adapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                // The tapped row's wishlistId is parsed to an int and sent with the item ids; the
                // reply comes back as a PositionEvent.
                ApiRequests.getInstance().requestSomeString(NumberUtils.parseIntOrDefault(wishlists.get(position).wishlistId), wishIds);
            }
        });

    }

    /**
     * Runs after each successful load. A non-empty list shows the recycler and the pick prompt; an
     * empty one shows the clickable empty layout and its tip.
     */
    private void updateEmptyState() {
        if (CommonUtils.isNotEmpty(wishlists)) {
            wishRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            tipView.setText(getString(R.string.yies_addotherwish_please));
        } else {
            wishRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            tipView.setText(getString(R.string.yies_addotherwish_empty));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddItemsToSubWishlistResult(PositionEvent event) {
        if (event.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        }
        // The event's message is toasted whether the request failed or succeeded.
        ToastUtils.showToast(mActivity, event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AllOtherSubWishListResult(WishlistNameListEvent event) {
        // Events carry the note given with the request, so only replies to this instance's own
        // toString-tagged request are handled and those meant for other screens are ignored.
        if (!toString().equals(event.getNote())) {
            return;
        }
        if (event.isSuccess()) {
            // The list is cleared and refilled in place rather than replaced, then the adapter is
            // notified.
            wishlists.clear();
            wishlists.addAll(event.getWishlistNames());
            adapter.notifyDataSetChanged();
            updateEmptyState();
            endNetAssessData();
        } else {
            refreshData();
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequests.getInstance().requestWishlistNames(wishListId, toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: a RESULT_OK from a child reloads the names.
        if (resultCode == RESULT_OK) {
            getDefaultData();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addotherwish);

        wishListId = getIntent().getIntExtra("WishListId", 0);
        wishIds = getIntent().getStringExtra("WishIds");

        if (TextUtils.isEmpty(wishIds)) {
            finish();
        }
        initViews();
        // Registered after initViews so the handlers find the views and the list already created.
        EventBus.getDefault().register(this);
        getDefaultData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
