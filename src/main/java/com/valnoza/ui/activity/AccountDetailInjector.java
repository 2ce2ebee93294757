/*
 * Binds one account flow row in a SlimAdapter list. The status code decides whether the plain
 * status label or the remark block is shown. Date, amount, description and the optional rejection
 * reason are then filled in. The divider is hidden on the row that is last in the shared list, so
 * that list must be the same one the adapter displays.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.AccountDetailBean;
import com.valnoza.utils.NumberParser;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.util.List;

/**
 * 账户流水注入
 */
class AccountDetailInjector implements SlimInjector<AccountDetailBean> {


    /**
     * Searched on every bind to find out whether the bound row is last; it is held by reference,
     * not copied.
     */
    final List<AccountDetailBean> accountDetails;
    final AccountDetailActivity accountDetailActivity;

    AccountDetailInjector(AccountDetailActivity accountDetailActivity, List<AccountDetailBean> accountDetails) {
        this.accountDetailActivity = accountDetailActivity;
        this.accountDetails = accountDetails;
    }

    @Override
    public void onInject(AccountDetailBean data, IViewInjector view) {
        LinearLayout remarkLayout = view.findViewById(R.id.details_rejection_reason_layout);
        TextView statusText = view.findViewById(R.id.details_status);
        TextView dateText = view.findViewById(R.id.details_date);
        TextView reasonText = view.findViewById(R.id.details_reason);
        TextView amountText = view.findViewById(R.id.details_price);
        TextView remarkText = view.findViewById(R.id.details_rejection_reason_tv);
        TextView remarkStatus = view.findViewById(R.id.details_status_remark);
        // Codes -1 to 3 each set both views' visibility explicitly; any other value leaves both
        // status views as they were before this bind.
        switch (NumberParser.parseInt(data.status)) {
            case -1:
                remarkLayout.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                break;
            case 0:
                remarkLayout.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(data.statusName);
                statusText.setSelected(false);
                break;
            case 1:
                remarkLayout.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(data.statusName);
                statusText.setSelected(true);
                break;
            // Status 2 puts its text into the remark block's own status view and hides the
            // standalone label.
            case 2:
                remarkLayout.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                remarkStatus.setText(data.statusName);
                break;
            case 3:
                remarkLayout.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(data.statusName);
                statusText.setSelected(false);
                break;
        }

        dateText.setText(data.addTime);
        amountText.setText(data.amount);
        reasonText.setText(data.tradeDesc);
        // A null or empty reason hides the reason text, whatever the status branch above chose for
        // the enclosing block.
        if (TextUtils.isEmpty(data.rejectReason)) {
            remarkText.setVisibility(View.GONE);
        } else {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(data.rejectReason);
        }
        // indexOf matches by equals and returns the first hit, so in a list of 3 the row at index
        // 2 hides its line. If an equal bean also sits earlier, that earlier index is returned and
        // the line stays visible. A row not in the list gives -1, which equals size() - 1 only
        // when the list is empty.
        if (accountDetails.indexOf(data) == accountDetails.size() - 1) {
            view.findViewById(R.id.details_line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.details_line).setVisibility(View.VISIBLE);
        }
    }

}
