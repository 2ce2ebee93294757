/*
 * Shows a vertical list of box exceptions loaded for the string passed through start(). onCreate
 * reads that extra before initViews and getDefaultData, because the request sends paramValue.
 * Loading goes through ProductApi with BoxExceptionListCallback, which is given this activity.
 * createAdapter and createHistoryAdapter build SlimAdapters with different item binders. The close
 * button finishes the screen, and the report button opens a chat.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ProductApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

public class BoxExceptionActivity extends BaseActivity {

    private static String EXTRA_PARAM_KEY = "exceptionParam";

    RecyclerView recyclerView;
    private Button reportButton;

    private String paramValue;

    SlimAdapter createAdapter(List list) {
        return SlimAdapter.create().register(2130968912, new BoxExceptionItemBinder(this)).updateData(list);
    }

    private void initViews() {
        setTitle(getString(R.string.box_exception_title));
        recyclerView = (RecyclerView) findViewById(R.id.box_exception_list);
        reportButton = (Button) findViewById(R.id.box_report_button);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        setLeftButton(R.mipmap.icon_close_gray, new BoxExceptionBackListener(this));

        reportButton.setOnClickListener(new BoxExceptionReportListener(this));
    }

    /**
     * The params string becomes the "exceptionParam" extra. If the activity is launched any other
     * way, paramValue is null.
     */
    public static void start(Activity activity, String params) {
        Intent intent = new Intent(activity, BoxExceptionActivity.class);
        intent.putExtra(EXTRA_PARAM_KEY, params);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_exception);
        paramValue = getIntent().getStringExtra(EXTRA_PARAM_KEY);
        initViews();
        getDefaultData();
    }

    final SlimAdapter createHistoryAdapter(List data) {
        return SlimAdapter.create().register(2130968911, new BoxExceptionItemBinder2(this))
                .updateData(data);
    }

    /**
     * value is taken as milliseconds since the epoch and formatted in the default time zone. The
     * pattern uses colons between year, month and day.
     */
    public String formatTime(long value) {
        Date date = new Date(value);
        return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(date);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ProductApi.getInstance().loadBoxExceptionList(paramValue, lifecycleDestroy(),
                new BoxExceptionListCallback(this));
    }
}
