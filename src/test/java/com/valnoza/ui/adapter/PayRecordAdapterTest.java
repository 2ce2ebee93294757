package com.valnoza.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.PayLogBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A ListView adapter of the app binds a list of beans into its rows: the payment records show
 * date and time, the payment's name and the amount (whole amounts without decimals).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayRecordAdapterTest {

    private static PayLogBean payment(String day, String time, String name, String realPay) {
        PayLogBean bean = new PayLogBean();
        bean.payDay = day;
        bean.payTime = time;
        bean.payName = name;
        bean.realPay = realPay;
        return bean;
    }

    @Test
    public void bindsEachPaymentIntoItsRow() {
        Context context = RuntimeEnvironment.getApplication();
        PayRecordAdapter adapter = new PayRecordAdapter(context, Arrays.asList(
                payment("2024-05-01", "10:20", "Monthly card", "299"),
                payment("2024-05-03", "18:05", "Courier fee", "12.5")));
        FrameLayout parent = new FrameLayout(context);
        assertEquals(2, adapter.getCount());

        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);

        assertEquals("2024-05-01 10:20", ((TextView) first.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Monthly card", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("￥299", ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.viewXian).getVisibility());
        assertEquals("￥12.50", ((TextView) second.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.viewXian).getVisibility());
    }
}
