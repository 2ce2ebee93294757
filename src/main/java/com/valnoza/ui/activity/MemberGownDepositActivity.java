/*
 * Shows the user's member deposit and a list of gown deposits, with a button that requests
 * cancellation of the member deposit. refreshData starts a wallet request tagged with this
 * instance's toString(); UserWalletInfo takes the matching reply, fills the header views and
 * refills the list. A successful refund or cancel event triggers the same wallet request again, so
 * the screen redraws from fresh data, and each of those events always shows its message as a
 * toast.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.ui.bean.UserWalletInfoBean;
import com.valnoza.ui.event.result.GownDepositRefundEvent;
import com.valnoza.ui.event.result.UserDepositCancelEvent;
import com.valnoza.ui.event.result.UserWalletInfoEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 我的礼服押金页面
 */
public class MemberGownDepositActivity extends BaseActivity implements View.OnClickListener {
    private TextView depositView;
    /**
     * 礼服押金
     */
    private RecyclerView gownDepositList;
    /**
     * Backing list handed to the adapter at creation; UserWalletInfo clears and refills it in
     * place, then notifies the adapter.
     */
    private List<UserWalletInfoBean.GownDeposit> gownDeposits;
    private SlimAdapter depositAdapter;
    private RelativeLayout emptyView, cancelButton;
    private TextView depositTextView, depositDescView;
    /**
     * Last wallet info from a successful reply; null until then, which makes the cancel button
     * click do nothing.
     */
    private UserWalletInfoBean walletInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_membergowndeposit);
        initViews();
        refreshData();
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        setTitle(R.string.yies_my_deposit);

        depositView = (TextView) findViewById(R.id.tvMemberDeposit);
        depositTextView = (TextView) findViewById(R.id.tvMemberDepositTxt);
        depositDescView = (TextView) findViewById(R.id.tvMemberDepositDesc);

        gownDepositList = (RecyclerView) findViewById(R.id.rvGownDeposit);
        emptyView = (RelativeLayout) findViewById(R.id.rlEmpty);
        cancelButton = (RelativeLayout) findViewById(R.id.rlMemberDepositCancelBtn);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        gownDepositList.setLayoutManager(linearLayoutManager);


        cancelButton.setOnClickListener(this);
        //礼服押金
        gownDeposits = new ArrayList<>();
        depositAdapter = createAdapter(gownDeposits);
        gownDepositList.setAdapter(depositAdapter);

        setLeftButton(R.mipmap.arrow_back, new BackClickListener(this));
    }

    /**
     * Binds every item in data with GownDepositBinder using the gown deposit item layout.
     */
    private SlimAdapter createAdapter(List data) {
        return SlimAdapter.create()
                .register(R.layout.list_gown_deposit_item, new GownDepositBinder(this))
                .updateData(data);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        ApiClient.getInstance().getGownDeposits(toString());
    }

    /**
     * 礼服押金退款结果
     *
     * @param depositRefundEvent 礼服押金
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GownDepositRefund(GownDepositRefundEvent depositRefundEvent) {
        // Refund results for requests from another screen are dropped by comparing the event tag
        // with this instance's toString().
        if (!toString().equals(depositRefundEvent.getTag())) {
            return;
        }
        if (depositRefundEvent.isSuccess()) {
            ApiClient.getInstance().getGownDeposits(toString());
        }
        ToastUtils.show(this, depositRefundEvent.getMessage());

    }


    /**
     * 获取礼服押金
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserWalletInfo(UserWalletInfoEvent userWalletInfoEvent) {
        if (!toString().equals(userWalletInfoEvent.getTag())) {
            return;
        }
        if (userWalletInfoEvent.isSuccess()) {
            walletInfo = userWalletInfoEvent.getWalletInfo();

            depositView.setText("¥" + walletInfo.memberDeposit);

            depositTextView.setText(walletInfo.btnText);

            boolean depostEnabled = false;
            // Any value other than "0", null included, enables the cancel button.
            if (!"0".equals(walletInfo.isBtnActive))
                depostEnabled = true;

            cancelButton.setEnabled(depostEnabled);
            // A colour value of 0 is fully transparent, so the disabled button loses its
            // background.
            cancelButton.setBackgroundColor(depostEnabled ? getResources().getColor(R.color.text_black) : 0);
            depositTextView.setTextColor(depostEnabled ? Color.WHITE : getResources().getColor(R.color.border_three));


            // When the description is empty the view is hidden, so the text wrapped in brackets
            // below is not seen.
            depositDescView.setVisibility(TextUtils.isEmpty(walletInfo.memberDepositDesc) ? View.GONE : View.VISIBLE);
            depositDescView.setText("(" + walletInfo.memberDepositDesc + ")");

            //礼服押金
            if (CommonUtils.isNotEmpty(walletInfo.gownDeposit)) {
                gownDepositList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                gownDeposits.clear();
                gownDeposits.addAll(walletInfo.gownDeposit);
                depositAdapter.notifyDataSetChanged();
            } else {
                gownDepositList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            // onDataLoaded runs only after a successful reply and onDataFailed only after a failed
            // one, so each wallet request ends in exactly one of the two.
            onDataLoaded();
        } else {
            onDataFailed();
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserDepositStatusCancel(UserDepositCancelEvent cancelEvent) {
        if (!toString().equals(cancelEvent.getTag()))
            return;
        // A successful cancel reloads the wallet, so the deposit amount and button state reflect
        // the server's new state.
        if (cancelEvent.isSuccess()) {
            ApiClient.getInstance().getGownDeposits(toString());
        }
        ToastUtils.show(this, cancelEvent.getMessage());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlMemberDepositCancelBtn:
                // The cancel request is tagged with toString(), so its result returns to
                // UserDepositStatusCancel on this instance.
                if (walletInfo != null)
                    ApiClient.getInstance().cancelDeposit(walletInfo.payId, toString());
                break;
        }
    }
}
