/*
 * Click handler that starts PayCardAgreementActivity from the given activity, passing the bean's
 * memberContract as an Intent extra.
 */
package com.valnoza.utils;

import android.content.Intent;
import android.view.View;

import com.valnoza.base.BaseActivity;
import com.valnoza.ui.activity.PayCardAgreementActivity;
import com.valnoza.ui.bean.MemberContractBean;

final class PayCardAgreementClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final MemberContractBean contractBean;

    PayCardAgreementClickListener(BaseActivity activity, MemberContractBean contractBean) {
        this.activity = activity;
        this.contractBean = contractBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayCardAgreementActivity.class);
        // The extra is stored under key_pay_contract, so a reader must use that exact key. A null
        // memberContract is stored as null.
        intent.putExtra("key_pay_contract", contractBean.memberContract);
        activity.startActivity(intent);
    }
}
