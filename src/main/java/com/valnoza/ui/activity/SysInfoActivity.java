/*
 * A developer screen that shows build, patch, device, login, token and push details, lets the user
 * copy them, switch the API server, flip a network watcher flag and launch a camera scan whose
 * result opens a Weex page. onCreate inflates the layout, then initViews looks up the views,
 * bindData fills them from AppConfig, Tinker and JPush, and bindClickListeners attaches handlers.
 * That order matters because the later steps dereference view fields that only initViews assigns.
 * Tapping a row copies its shown value and long pressing shows it in a dialog with a copy button.
 * The scan passes through a camera permission check, CaptureActivity and onActivityResult, tied
 * together by request code 256.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.hugo.android.scanner.CaptureActivity;
import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.other.networkwatcher.NetworkWatcherConfig;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.switchbutton.SwitchButton;

import java.util.List;

/*
 * 功能：开发者管理模块
 */
public class SysInfoActivity extends BaseActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Value displays filled once in bindData; onClick and onLongClick later read their text back,
     * so the placeholder strings written here decide whether a copy is skipped.
     */
    private TextView versionText;
    private TextView tinkerIdText;
    private TextView deviceIdText;
    private TextView patchVersionText;
    private TextView packageTimeText;
    private TextView loginStateText;
    private TextView uTokenText;
    private TextView tokenText;
    private TextView uidText;
    private TextView jPushIdText;
    private TextView jPushStateText;
    /**
     * Written both by bindData and by the server dialog callback, using the same "切换服务器(...)"
     * label format.
     */
    TextView serverNameText;
    /**
     * Clickable rows; onClick and onLongClick choose their branch by comparing the row's view id.
     */
    private RelativeLayout tinkerIdLayout;
    private RelativeLayout deviceIdLayout;
    private RelativeLayout uTokenLayout;
    private RelativeLayout tokenLayout;
    private RelativeLayout uidLayout;
    private RelativeLayout jPushIdLayout;
    private RelativeLayout changeServerUrlLayout;
    /**
     * Mirrors NetworkWatcherConfig.enabled; see the listener in bindClickListeners for how the two
     * stay in step.
     */
    private SwitchButton allowModifySwitch;
    private RelativeLayout weexScanLayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sysinfo);
        // Must run before bindData and bindClickListeners, which would otherwise hit null view
        // fields.
        initViews();
        bindData();
        bindClickListeners();
    }

    private void bindClickListeners() {
        tinkerIdLayout.setOnClickListener(this);
        deviceIdLayout.setOnClickListener(this);
        uTokenLayout.setOnClickListener(this);
        tokenLayout.setOnClickListener(this);
        uidLayout.setOnClickListener(this);
        jPushIdLayout.setOnClickListener(this);
        changeServerUrlLayout.setOnClickListener(this);
        weexScanLayout.setOnClickListener(this);
        // Only these six rows get long-click handling; the server and scan rows react to taps
        // alone.
        tinkerIdLayout.setOnLongClickListener(this);
        deviceIdLayout.setOnLongClickListener(this);
        uTokenLayout.setOnLongClickListener(this);
        tokenLayout.setOnLongClickListener(this);
        uidLayout.setOnLongClickListener(this);
        jPushIdLayout.setOnLongClickListener(this);
        allowModifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the flag rather than assigning isChecked, so switch and flag agree only
                // because bindData set the switch to the flag's current value before this listener
                // was attached.
                NetworkWatcherConfig.enabled = !NetworkWatcherConfig.enabled;
            }
        });
    }

    private void bindData() {
        //设置版本号
        versionText.setText(CommonUtils.getVersionName(mActivity));
        //tinker id
        String tinkerId = ShareTinkerInternals.getManifestTinkerID(YiApplication.getInstance());
        // TextUtils.isEmpty covers both null and "", so a missing id falls to the placeholder;
        // e.g. "tinker_id_42" is shown as "42".
        if (!TextUtils.isEmpty(tinkerId)) {
            tinkerId = tinkerId.replace("tinker_id_", "");
        } else {
            // onClick compares against this exact text to skip copying.
            tinkerId = "no tinker id";
        }
        tinkerIdText.setText(tinkerId);
        //device id
        deviceIdText.setText(AppConfig.getInstance().getUserId());
        //补丁版本号
        patchVersionText.setText("1");
        //发布时间
        packageTimeText.setText(CommonUtils.getReleaseTime(mActivity));
        //用户登录状态
        loginStateText.setText(AppConfig.getInstance().isLoggedIn() ? "已登录" : "未登录");
        //uid
        uidText.setText(TextUtils.isEmpty(AppConfig.getInstance().getUid()) ? "no uid" : AppConfig.getInstance().getUid());
        //极光推送id
        jPushIdText.setText(JPushInterface.getRegistrationID(YiApplication.getInstance()));
        //极光推送状态
        jPushStateText.setText(JPushInterface.getConnectionState(mActivity)?"已连接":"未连接");
        // Set before bindClickListeners runs, so the toggle listener does not see this initial
        // state.
        allowModifySwitch.setChecked(NetworkWatcherConfig.enabled);

        tokenText.setText(AppConfig.getInstance().getSignedUid());
        uTokenText.setText(AppConfig.getInstance().getSignedAuthCode());

        String currentUrl = AppConfig.getInstance().getCurrentCity();
        if (!TextUtils.isEmpty(currentUrl)) {
            if (currentUrl.contains("testapi.shop.example")) {
                serverNameText.setText("切换服务器(测试服)");
            } else if (currentUrl.contains("stageapi.shop.example")) {
                serverNameText.setText("切换服务器(Stage)");
            } else if (currentUrl.contains("api.shop.example")) {
                serverNameText.setText("切换服务器(正式服)");
            }
        }
    }

    private void initViews() {
        setTitle("示例应用测试管理界面");
        hideFabNetLog();
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton("回主页", getResources().getColor(R.color.text_deep), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the main screen with tab index 1 selected.
                ActivityNavigator.openMainTab(mActivity, 1);
            }
        });
        versionText = (TextView) findViewById(R.id.tvVersion);
        tinkerIdText = (TextView) findViewById(R.id.tvTinkerId);
        deviceIdText = (TextView) findViewById(R.id.tvDeviceId);
        patchVersionText = (TextView) findViewById(R.id.tvPatchVersion);
        packageTimeText = (TextView) findViewById(R.id.tvPackageTime);
        loginStateText = (TextView) findViewById(R.id.tvUserLoginState);
        uTokenText = (TextView) findViewById(R.id.tvUToken);
        tokenText = (TextView) findViewById(R.id.tvToken);
        uidText = (TextView) findViewById(R.id.tvUid);
        jPushIdText = (TextView) findViewById(R.id.tvJPushId);
        jPushStateText = (TextView) findViewById(R.id.tvJPushState);
        serverNameText = (TextView) findViewById(R.id.tvServerName);
        tinkerIdLayout = (RelativeLayout) findViewById(R.id.rlTinkerId);
        deviceIdLayout = (RelativeLayout) findViewById(R.id.rlDeviceId);
        uTokenLayout = (RelativeLayout) findViewById(R.id.rlUToken);
        tokenLayout = (RelativeLayout) findViewById(R.id.rlToken);
        uidLayout = (RelativeLayout) findViewById(R.id.rlUid);
        jPushIdLayout = (RelativeLayout) findViewById(R.id.rlJPushId);
        changeServerUrlLayout = (RelativeLayout) findViewById(R.id.rlChangeServerUrl);
        allowModifySwitch = (SwitchButton) findViewById(R.id.sbAllowModifyServerData);
        weexScanLayout = (RelativeLayout) findViewById(R.id.rlWeexScan);
    }

    @Override
    public void onClick(View v) {
        // Each branch copies the row's currently displayed text and confirms with a toast; the
        // server and scan rows open their own flows instead.
        if (v.getId() == R.id.rlTinkerId) {
            if ("no tinker id".equals(tinkerIdText.getText())){
                return;
            }
            CommonUtils.copyToClipboard(mActivity, tinkerIdText.getText().toString());
            ToastUtils.showToast(mActivity, "已复制Tinker Id到剪贴板");
        } else if (v.getId() == R.id.rlDeviceId) {
            CommonUtils.copyToClipboard(mActivity, deviceIdText.getText().toString());
            ToastUtils.showToast(mActivity, "已复制Device Id到剪贴板");
        }else if (v.getId() == R.id.rlUToken) {
            if ("no uToken".equals(uTokenText.getText())){
                return;
            }
            CommonUtils.copyToClipboard(mActivity, uTokenText.getText().toString());
            ToastUtils.showToast(mActivity, "已复制UToken到剪贴板");
        } else if (v.getId() == R.id.rlToken) {
            CommonUtils.copyToClipboard(mActivity, tokenText.getText().toString());
            ToastUtils.showToast(mActivity, "已复制Token到剪贴板");
        }else if (v.getId() == R.id.rlUid) {
            // Matches the "no uid" placeholder written by bindData, so the placeholder is never
            // copied.
            if ("no uid".equals(uidText.getText())){
                return;
            }
            CommonUtils.copyToClipboard(mActivity, uidText.getText().toString());
            ToastUtils.showToast(mActivity, "已复制UID到剪贴板");
        } else if (v.getId() == R.id.rlJPushId) {
            CommonUtils.copyToClipboard(mActivity, jPushIdText.getText().toString());
            ToastUtils.showToast(mActivity, "已复制JPushId到剪贴板");
        } else if (v.getId() == R.id.rlChangeServerUrl) {
            // Only the label and a stored preference change here; the toast tells the user a
            // restart is needed.
            showServerDialog();
        } else if (v.getId() == R.id.rlWeexScan) {
            startWeexScan();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Starts empty so a long press on any unlisted view ends in the return false below.
        String tipStr = "";
        if (v.getId() == R.id.rlTinkerId) {
            tipStr = tinkerIdText.getText().toString();
        } else if (v.getId() == R.id.rlDeviceId) {
            tipStr = deviceIdText.getText().toString();
        } else if (v.getId() == R.id.rlUToken) {
            tipStr = uTokenText.getText().toString();
        } else if (v.getId() == R.id.rlToken) {
            tipStr = tokenText.getText().toString();
        }else if (v.getId() == R.id.rlUid) {
            tipStr = uidText.getText().toString();
        } else if (v.getId() == R.id.rlJPushId) {
            tipStr = jPushIdText.getText().toString();
        }
        // An empty value returns false, leaving the long press unconsumed.
        if (!TextUtils.isEmpty(tipStr)) {
            // Copied into a final local because tipStr is reassigned above and the anonymous
            // callback can only capture an effectively final variable.
            final String content = tipStr;
            // The dialog can be closed with back (cancelable) but not by touching outside it.
            new MaterialDialog.Builder(this)
                    //标题
                    .title(getString(R.string.yies_tip))
                    .titleColor(getResources().getColor(R.color.text_color_deep))
                    .titleGravity(GravityEnum.CENTER)
                    .content(tipStr)
                    .contentColor(getResources().getColor(R.color.text_color_deep))
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText("复制")
                    .positiveColor(getResources().getColor(R.color.text_color_deep))
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            CommonUtils.copyToClipboard(mActivity, content);
                            ToastUtils.showToast(mActivity, "已复制到剪贴板");
                            dialog.dismiss();
                        }
                    })
                    .show();
            // Returning true consumes the long press, so Android does not also deliver onClick and
            // copy a second time.
            return true;
        }
        return false;
    }

    private void showServerDialog () {
        // Array order must match the position checks in the callback, and the labels are reused in
        // the server label; final so the callback can capture it.
        final String[] item = new String[]{"正式服", "测试服", "Stage"};
        new MaterialDialog.Builder(SysInfoActivity.this)
                .items(item)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Each position writes its URL under "api_base_url"; e.g. position 2
                        // stores the stage URL and sets the label to "切换服务器(Stage)".
                        String newUrl = "";
                        if (position == 0) {
                            newUrl = "https://api.shop.example/gw/";
                            DefaultInfoPrefs.getInstance().putString("api_base_url", newUrl);
                        } else if (position == 1) {
                            newUrl = "http://testapi.shop.example/gw/";
                            DefaultInfoPrefs.getInstance().putString("api_base_url", newUrl);
                        } else if (position == 2) {
                            newUrl = "http://stageapi.shop.example/gw/";
                            DefaultInfoPrefs.getInstance().putString("api_base_url", newUrl);
                        }
                        serverNameText.setText("切换服务器(" + item[position] + ")");
                        ToastUtils.showSlotToast("切换成功，重启app生效");
                    }
                })
                .show();
    }

    private void startWeexScan(){
        String[] permissions = {Manifest.permission.CAMERA};
        // 256 is the same request code used to start CaptureActivity and matched in
        // onActivityResult.
        performCodeWithPermission(getString(R.string.yies_permission_camera), 256, permissions, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> allPermissions) {
                // Opened for a result so the scanned text returns to onActivityResult under code
                // 256.
                mActivity.startActivityForResult(new Intent(
                        mActivity, CaptureActivity.class), 256);
                mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void noPermission(List<String> deniedPermissions, List<String> rationale, Boolean never) {
                // Passes 1, the value onActivityResult answers by calling startWeexScan again; the
                // dialog button only dismisses.
                alertAppSetPermission(getString(R.string.yies_permission_camera_tip), 1, new DialogInterface.OnClickListener() {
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
        // Runs before the resultCode check, so returning under code 1 retries the scan whatever
        // the result; if the permission is still denied, the prompt appears again.
        switch (requestCode) {
            // 从权限设置页返回后重新尝试扫码
            case 1:
                startWeexScan();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan stops here, so only RESULT_OK reaches the 256 branch.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 256: {
                if (data != null) {
                    // CaptureActivity is expected to return the text under "scannerResult"; a
                    // missing intent, null or empty string opens nothing.
                    String result = data.getStringExtra("scannerResult");
                    if (!TextUtils.isEmpty(result)) {
                        // The raw scanned text goes to WeexActivity as is, with no check of its
                        // form.
                        WeexActivity.start(mActivity, result);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
