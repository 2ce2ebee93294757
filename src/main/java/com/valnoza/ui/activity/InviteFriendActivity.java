/*
 * Hosts the invite-friends page as two tabs in a view pager: an invite fragment and a web view
 * listing invite records. Which invite fragment is built depends on inviteType. The share button
 * and the permission callback cast the first fragment back to that same class, so inviteType must
 * keep the value it had when initViews ran. checkPermissionAndRefresh asks for storage and camera
 * access under request code 4. onActivityResult repeats that check when code 4 comes back, so
 * returning from the system settings screen tries again.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.other.check.BackPressHandler;
import com.valnoza.ui.adapter.SuitcaseAdapter;
import com.valnoza.ui.fragment.InviteFriendFragment;
import com.valnoza.ui.fragment.NewInviteFriendFragment;
import com.valnoza.ui.fragment.webview.BaseWVFrament;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite friends page with an invite tab and an invite record tab.
 */

public class InviteFriendActivity extends BaseActivity {

    private RelativeLayout closeLayout;
    private RelativeLayout shareLayout;
    private PagerSlidingTabStrip tabStrip;
    private CanScrollViewPager viewPager;
    /**
     * Index 0 is the invite fragment and index 1 is the records web view. This order must match
     * the titles list built in initViews.
     */
    List<Fragment> fragments;
    private SuitcaseAdapter adapter;
    int inviteType;

    private void initViews() {
        closeLayout = findViewById(R.id.rlInviteFriendClose);
        shareLayout = findViewById(R.id.rlInviteFriendShare);
        tabStrip = findViewById(R.id.pstsInviteFriend);
        viewPager = findViewById(R.id.vpInviteFriend);
        fragments = new ArrayList<>();
        // onCreate sets inviteType to 0 just before this call, so as shown the first tab is a
        // NewInviteFriendFragment.
        if (inviteType != 0) {
            fragments.add(new InviteFriendFragment());
        } else {
            fragments.add(new NewInviteFriendFragment());
        }
        // The second argument is passed through to the records web fragment as is. The URL is the
        // given path joined to the configured API base.
        fragments.add(BaseWVFrament.newInstance(AppConfig.getInstance().buildApiUrl("yi23/Home/Event/RedPacketList"), true));
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.yies_invitefriend));
        titles.add(getString(R.string.yies_invitefriend_record));
        adapter = new SuitcaseAdapter(getSupportFragmentManager(), mActivity, fragments, titles);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inviteType != 0) {
                    ((InviteFriendFragment) fragments.get(0)).shareInvitePoster();
                } else {
                    ((NewInviteFriendFragment) fragments.get(0)).showMomentsShareDialog();
                }
            }
        });
    }


    /**
     * Tab 1 is the records page, and the second argument animates the switch. The null check makes
     * this a no-op if it is called before initViews.
     */
    public void showRecordPage() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1, true);
        }
    }

    public void checkPermissionAndRefresh() {
        // Request code 4 ties this request to the settings dialog below and to onActivityResult.
        performCodeWithPermission(getString(R.string.yies_permission_storgecamera), 4, new String[]{Manifest.permission
                        .READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new PermissionActivity.PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> granted) {
                        // On grant the poster is shared only when inviteType is nonzero, so with
                        // the value set in onCreate nothing happens here. The list check guards
                        // against a call made before initViews.
                        if (CommonUtils.isNotEmpty(fragments) && inviteType != 0) {
                            ((InviteFriendFragment) fragments.get(0)).shareInvitePoster();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, List<String> never, Boolean hasNever) {
                        // This reuses request code 4, so when the user comes back from the app
                        // settings screen, onActivityResult runs the permission check again.
                        alertAppSetPermission(getString(R.string.yies_permission_storgecamera_tip), 4, new
                                DialogInterface
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 4 is re-checked whatever the result code is, since the settings screen does not
        // report a useful result.
        if (requestCode == 4) {
            checkPermissionAndRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // the back key is consumed when the handler takes care of it
            if (BackPressHandler.handleBackPressed(this)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_invitefriend);
        // The layout has its own close and share controls, so the shared top bar is hidden.
        HideTopbar();
        inviteType = 0;
        initViews();
    }
}
