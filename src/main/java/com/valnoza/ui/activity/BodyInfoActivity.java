/*
 * Shows a two-column grid of five body shapes under a closable header, and lets the user pick one
 * before confirming. The selection lives in the shared shapeItems list, and the confirm button is
 * enabled only while some item is selected. Confirm sends the chosen title to the server, tagged
 * with this activity's toString. The EventBus handler matches that tag, stores the shape under
 * "fit", and then either just finishes or moves on to StyleCollectionActivity. finish() opens
 * jumpUrl when the flow was not started as a native jump and was not completed.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.event.other.UserInfoUpdateEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.ToastUtil;
import com.valnoza.widget.HeaderAndFooterRecycleView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BodyInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = BodyInfoActivity.class.getSimpleName();

    private HeaderAndFooterRecycleView recyclerView;
    private TextView confirmButton;
    SlimAdapter adapter;
    List<BodyInfoItem> shapeItems;
    /**
     * Comes from the "fromJumpNative" extra. When true, the stored shape is preselected and a
     * successful submit simply closes the screen.
     */
    private boolean fromNativeJump;
    private String jumpUrl;
    /**
     * Set only on the successful non-native path, just before finishing, so that finish() does not
     * also open jumpUrl.
     */
    private boolean jumpDone;
    private RecyclerView.ItemDecoration itemDecoration = new BodyInfoItemDecoration(this);

    /**
     * Builds the five items in a fixed order. An item is marked selected only when its title
     * equals selected exactly, so "" or any non-matching value (String.equals also returns false
     * for null) leaves none selected. Since the titles differ, at most one item starts selected.
     */
    private List<BodyInfoItem> buildItems(String selected) {
        List<BodyInfoItem> shapeItems = new ArrayList<>();
        BodyInfoItem straightItem = new BodyInfoItem(this, "直筒型", "胸宽、腰宽、臀宽相差较少", R.mipmap.shape_straight);
        BodyInfoItem pearItem = new BodyInfoItem(this, "梨型", "腹部赘肉较多，臀部丰满", R.mipmap.shape_pear);
        BodyInfoItem appleItem = new BodyInfoItem(this, "苹果型", "腹部、臀、大腿脂肪较多", R.mipmap.shape_apple);
        BodyInfoItem houGlassItem = new BodyInfoItem(this, "沙漏型", "细腰，明显的S曲线", R.mipmap.shape_hourglass);
        BodyInfoItem triangleItem = new BodyInfoItem(this, "倒三角", "肩宽、无腰、窄臀", R.mipmap.shape_inverted_triangle);

        if (straightItem.title.equals(selected)) {
            straightItem.selected = true;
        }

        if (pearItem.title.equals(selected)) {
            pearItem.selected = true;
        }

        if (appleItem.title.equals(selected)) {
            appleItem.selected = true;
        }

        if (houGlassItem.title.equals(selected)) {
            houGlassItem.selected = true;
        }

        if (triangleItem.title.equals(selected)) {
            triangleItem.selected = true;
        }

        shapeItems.add(straightItem);
        shapeItems.add(pearItem);
        shapeItems.add(appleItem);
        shapeItems.add(houGlassItem);
        shapeItems.add(triangleItem);
        return shapeItems;
    }

    private void initViews() {
        HideTopbar();

        confirmButton = (TextView) findViewById(R.id.confirm_btn);

        recyclerView = (HeaderAndFooterRecycleView) findViewById(R.id.body_info_list);

        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_body_info_header, null);
        headerView.findViewById(R.id.body_info_header_close).setOnClickListener(this);
        recyclerView.setHeaderView(headerView);

        // Blank spacer 72.7 dp tall, added after the last grid row.
        View footerView = new View(mActivity);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(mActivity, 72.7f)));

        recyclerView.setFootView(footerView);
        // With two columns, the five items fill rows of 2, 2 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(itemDecoration);

        confirmButton.setOnClickListener(this);
    }

    private void initData() {
        // Must run after initViews because it sets the text of confirmButton.
        fromNativeJump = getIntent().getBooleanExtra("fromJumpNative", false);
        jumpUrl = getIntent().getStringExtra("jumpUrl");

        String selectedShape = "";
        if (fromNativeJump) {
            // The stored "fit" value preselects the matching item; on the other path selectedShape
            // stays "", so nothing is preselected.
            selectedShape = UserPrefs.getInstance().getValue("fit");
            confirmButton.setText(getString(R.string.btn_continue));
        } else {
            confirmButton.setText(R.string.btn_submit);
        }
        shapeItems = buildItems(selectedShape);
        adapter = createAdapter();

        adapter.updateData(shapeItems);
        recyclerView.setAdapter(adapter);
        // With no preselection the confirm button starts disabled.
        updateConfirmState();
    }

    private SlimAdapter createAdapter() {
        // The binder receives this activity, so item click listeners can reach shapeItems, adapter
        // and updateConfirmState.
        return SlimAdapter.create().register(2130968970, new BodyInfoItemBinder(this));
    }


    /**
     * Package-private so BodyInfoItemClickListener can call it after each tap. It enables confirm
     * as soon as any item is selected.
     */
    final void updateConfirmState() {
        boolean changed = false;
        for (BodyInfoItem item : shapeItems) {
            if (item.selected) {
                changed = true;
                break;
            }
        }
        confirmButton.setEnabled(changed);
    }

    /**
     * Returns the first selected title, or "" when none is selected.
     */
    private String getSelectedShape() {
        String shape = "";
        for (BodyInfoItem item : shapeItems) {
            if (item.selected) {
                shape = item.title;
                break;
            }
        }
        return shape;
    }

    private void submitBodyInfo() {
        // Only the shape argument is filled; every other field is passed as null. The last
        // argument is this activity's toString, which comes back in UserInfoUpdateEvent as its
        // activity tag.
        ApiRequester.getInstance().updateUserBaseInfo(null, null, null, null, null, null,
                null, null, getSelectedShape(), null, null, null,
                mActivity.toString());
    }

    private void saveSelectedShape() {
        UserPrefs.getInstance().setValue("fit", getSelectedShape());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfoResult(UserInfoUpdateEvent event) {
        // Ignores update results whose tag differs from this activity's.
        if (mActivity.toString().equals(event.getActivityTag())) {
            if (event.isSuccess()) {
                // The shape is written to preferences only after the server reports success.
                saveSelectedShape();
                if (fromNativeJump) {
                    finish();
                } else {
                    // jumpDone must be true before finish() runs; otherwise the override would
                    // open jumpUrl as well as start the style screen, which receives jumpUrl
                    // instead.
                    jumpDone = true;
                    finish();
                    Intent intent = new Intent(mActivity, StyleCollectionActivity.class);
                    intent.putExtra("jumpUrl", jumpUrl);
                    mActivity.startActivity(intent);
                }
            } else {
                // On failure the server message is shown and the screen stays open for another
                // try.
                ToastUtil.showToastCompat(mActivity, event.getMessage());
            }
        }
    }

    @Override
    public void finish() {
        // Leaving without completing the flow: fall back to the original jump target.
        if (!fromNativeJump && !jumpDone) {
            String jumpUrl = getIntent().getStringExtra("jumpUrl");
            NoticeHelper.openUrl(mActivity, jumpUrl);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.body_info_header_close:
                finish();
                break;
            case R.id.confirm_btn:
                submitBodyInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_info);
        initViews();
        initData();
        // Registers last, after the views and data are ready; onDestroy unregisters before super.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
