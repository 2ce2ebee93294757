/*
 * Lists payment records between a fixed header and footer. onCreate adds both views to the list
 * before setting the adapter over an empty payLogs list. It then calls loadData, which sends a
 * PayRecordRequest with caching off and a PayRecordCallback built from this activity. updateTitle
 * rebuilds the title from the current size of payLogs.
 */
package com.valnoza.ui.main.me.payrecord;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ListView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.me.payrecord.adapter.PayRecordAdapter;
import com.valnoza.ui.main.me.payrecord.request.PayRecordRequest;
import com.valnoza.ui.main.me.payrecord.bean.PayLogBean;

import java.util.ArrayList;
import java.util.List;

public class PayRecordActivity extends BaseActivity {

	private ListView listView;

    List<PayLogBean> payLogs;
    PayRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_record);

        setTitle(getString(R.string.pay_record_text_4));

		listView = (ListView) findViewById(R.id.lv_14);
		View headerView = View.inflate(context, R.layout.header_pay_record, null);
		// The header and footer are added before setAdapter, which older Android versions require.
		listView.addHeaderView(headerView);
		View footerView = View.inflate(context, R.layout.footer_pay_record, null);
		listView.addFooterView(footerView);

		payLogs = new ArrayList<PayLogBean>();
		adapter = new PayRecordAdapter(context, payLogs);
		listView.setAdapter(adapter);
        loadData();
        setLeftButton(2130903040, new PayRecordEmptyCallback(this));

	}

	final void updateTitle() {
		String title = String.format(getString(R.string.pay_record_text_5), payLogs.size());
		SpannableString styledTitle = new SpannableString(title);
		// Text from the first "(" to the end gets the small style. For example, a title "Pay (12)"
		// of length 8 styles indexes 4 to 8, which is "(12)". The formatted string must contain
		// "(", or indexOf returns -1 and setSpan throws.
		styledTitle.setSpan(new TextAppearanceSpan(context, R.style.textSizeSmall), title.indexOf("("), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setTitle(styledTitle);
	}

	@Override
	public void loadData() {
		super.loadData();
		RequestManager.getInstance(context).addRequest(new PayRecordRequest(new PayRecordCallback(this)).setShouldCache(false));
	}
}
