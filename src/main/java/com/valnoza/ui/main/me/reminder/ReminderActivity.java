/*
 * Shows the user's reminder products in a two-column grid, with an empty-state layout and a shop
 * button. onCreate wires the views and then calls loadData, which sends a SKU request;
 * loadReminders sends the list request, and each reply goes to a callback object that holds this
 * activity. reminderList is the same list the adapter renders and showEmptyState checks, so the
 * adapter reflects any change made to it. The clear and tip dialogs hand this activity to their
 * listeners, and the shop button sends a jump broadcast before opening MainActivity.
 */
package com.valnoza.ui.main.me.reminder;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.http.RequestManager;
import com.valnoza.other.SpaceItemDecoration;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.main.me.reminder.adapter.ReminderAdapter;
import com.valnoza.ui.main.me.reminder.bean.ReminderBean;
import com.valnoza.ui.main.me.reminder.request.ReminderListRequest;
import com.valnoza.ui.main.me.reminder.request.ReminderSkuRequest;
import com.valnoza.util.ListUtils;
import com.valnoza.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ReminderActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    LinearLayout emptyLayout;
    private Button shopButton;

    CustomDialog tipDialog;

    /**
     * Created once in initViews and passed to the adapter, so it must be changed in place rather
     * than replaced.
     */
    List<ReminderBean> reminderList;
    ReminderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        initViews();
        // Runs after initViews because the request callbacks work on the list and adapter created
        // there.
        loadData();
    }

    private void initViews() {
        setTitle(getString(R.string.reminder_mine_product));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyLayout = (LinearLayout) findViewById(R.id.rl_empty);
        shopButton = (Button) findViewById(R.id.bt_shop);

        shopButton.setOnClickListener(this);

        setTitleRightIcon(2130903040, new TitleBarListener(this));

        reminderList = new ArrayList<>();
        adapter = new ReminderAdapter(context, reminderList);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Spacing is converted from dp with ListUtils; 5 dp becomes 15 px on a density-3 screen.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ListUtils.dpToPx(context, 5), ListUtils.dpToPxFloat(context, 0.0F)));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 清空dialog
     */
    final void showClearDialog() {
        showConfirmDialog(getString(R.string.reminder_clear_hint), new ClearConfirmListener(this));
    }

    /**
     * 提示dialog
     */
    final void showTipDialog() {
        // The dialog and its view are built on the first call only and reused after that.
        if (tipDialog == null) {
            tipDialog = new CustomDialog(context, R.style.ActionSheetDialogStyle);
            View contentView = View.inflate(context, R.layout.dialog_reminder_tip, null);
            LinearLayout tipLayout = (LinearLayout) contentView.findViewById(R.id.ll_layout);
            TextView tipConfirmText = (TextView) contentView.findViewById(R.id.tv_confirm);
            TextView tipCancelText = (TextView) contentView.findViewById(R.id.tv_cancel);

            Display display = getWindowManager().getDefaultDisplay();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tipLayout.getLayoutParams();
            // The box takes three fifths of the screen width, so a 1080 px wide display gives 648
            // px.
            lp.width = display.getWidth() * 3 / 5; // 宽度
            tipLayout.setLayoutParams(lp);

            tipConfirmText.setOnClickListener(new TipConfirmListener(this));
            tipCancelText.setOnClickListener(new TipCancelListener(this));

            tipDialog.setView(contentView);
        }
        // Guards against showing the same dialog twice when the method is called again while it is
        // open.
        if (!tipDialog.isDialogShowing()) {
            tipDialog.showDialog();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Caching is turned off on this request, so each load asks the server again.
        RequestManager.getInstance(context).addRequest(new ReminderSkuRequest(new SkuRequestCallback(this)).setShouldCache(false));
    }

    /**
     * 获取列表数据
     */
    final void loadReminders() {
        // Built the same way as the SKU request, with caching turned off and a callback that holds
        // this activity.
        RequestManager.getInstance(context).addRequest(new ReminderListRequest(new ReminderListCallback(this)).setShouldCache(false));
    }

    public void showEmptyState() {
        // Only makes the empty layout visible when the list has no items; it never hides it when
        // items exist.
        if (reminderList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_shop:
                Intent newsIntent = new Intent();
                // The jump flag and a jumpcurrent value of 1 ride on the broadcast, which is sent
                // before MainActivity is started.
                newsIntent.putExtra("jump", true);
                newsIntent.putExtra("jumpcurrent", 1);
                newsIntent.setAction("android.intent.action.valnoza.jump");
                sendBroadcast(newsIntent);
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

}
