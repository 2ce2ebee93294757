package com.valnoza.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.valnoza.ui.bean.ExpressInfoBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A RecyclerView adapter of the app binds a list of beans into the views of its rows: the courier
 * timeline shows each scan's address and time, and marks only the newest scan as the current one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpressAdapterTest {

    private static ExpressInfoBean scan(String address, String time) {
        ExpressInfoBean bean = new ExpressInfoBean();
        bean.acceptAddress = address;
        bean.acceptTime = time;
        return bean;
    }

    @Test
    public void bindsEachScanIntoItsRow() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ExpressAdapter adapter = new ExpressAdapter(context,
                Arrays.asList(scan("Shanghai hub", "2024-05-02 10:00"), scan("Hangzhou depot", "2024-05-01 18:30")));
        FrameLayout parent = new FrameLayout(context);
        assertEquals(2, adapter.getItemCount());

        ExpressViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        ExpressViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        assertEquals("Shanghai hub", first.addressView.getText().toString());
        assertEquals("2024-05-02 10:00", first.timeView.getText().toString());
        assertEquals(View.VISIBLE, first.activeIcon.getVisibility());
        assertEquals(View.GONE, first.topLine.getVisibility());
        assertEquals("Hangzhou depot", second.addressView.getText().toString());
        assertEquals(View.GONE, second.activeIcon.getVisibility());
        assertEquals(View.GONE, second.bottomLine.getVisibility());
    }
}
