/*
 * Settings screen with about and privacy web pages, an app-market feedback link, a version check,
 * cache clearing and a login or logout button. initViews binds each row to this activity as click
 * listener and fills the cache size and version labels once. onResume refreshes the button label
 * from the login flag each time the screen returns. checkVersion sends a request with a
 * VersionCallback holding this activity, and openVersionDialog lets other classes in the package
 * show the private version dialog. Logout clears stored user data, sends two broadcasts and then
 * opens LoginActivity, which also opens when no one is logged in.
 */
package com.valnoza.ui.main.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.http.RequestManager;
import com.valnoza.ui.main.common.login.LoginActivity;
import com.valnoza.ui.main.common.webview.CommonWVActivity;
import com.valnoza.ui.main.me.setting.bean.VersionBean;
import com.valnoza.ui.main.me.setting.request.VersionRequest;
import com.valnoza.util.AppMarketUtils;
import com.valnoza.utils.FileUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.util.LoginUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.CustomDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout aboutLayout;
    private LinearLayout privacyLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout versionLayout;
    private LinearLayout clearCacheLayout;
    private Button logoutButton;

    private CustomDialog loadingDialog;

    private TextView cacheSizeText;
    private TextView versionText;

    //版本
    CustomDialog versionDialog;

    /**
     * Static bridge to the private showVersionDialog so other classes in the package can open it.
     */
    static void openVersionDialog(SettingActivity activity, VersionBean versionBean) {
        activity.showVersionDialog(versionBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
        setTitle(getString(R.string.setting));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, not only at creation, so the label is current after returning
        // from LoginActivity.
        if (YiApplication.getInstance().isLogin()) {
            logoutButton.setText(getString(R.string.logout));
        } else {
            logoutButton.setText(getString(R.string.login));
        }
    }

    private void initViews() {
        aboutLayout = (LinearLayout) findViewById(R.id.ll_valnoza);
        privacyLayout = (LinearLayout) findViewById(R.id.ll_privacy);
        feedbackLayout = (LinearLayout) findViewById(R.id.ll_feeback);
        versionLayout = (LinearLayout) findViewById(R.id.ll_version);
        clearCacheLayout = (LinearLayout) findViewById(R.id.ll_clear_cache);
        logoutButton = (Button) findViewById(R.id.bt_quit);

        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
        versionText = (TextView) findViewById(R.id.tv_version);


        aboutLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        setTitleRightIcon(2130903040, new TitleBarListener(this));

        // Measured once here; clearing the cache later sets the label straight to "0M" instead of
        // measuring again.
        cacheSizeText.setText(FileUtils.getFolderSize(getCacheDir()));
        // Concatenating with an empty string makes a String, since setText with an int would treat
        // the number as a string resource id.
        versionText.setText("" + CommonUtils.getVersionCode(context));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_valnoza:
                // The web view screen reads its page title and address from the title and url
                // extras.
                intent = new Intent(context, CommonWVActivity.class);
                intent.putExtra("title", getString(R.string.about_valnoza));
                intent.putExtra("url", "http://www.rental-app.example/app/Home/Others/about");
                startActivity(intent);
                break;
            case R.id.ll_privacy:
                intent = new Intent(context, CommonWVActivity.class);
                intent.putExtra("title", getString(R.string.privacy));
                intent.putExtra("url", "http://www.rental-app.example/app/Home/Others/pvtSafe");
                startActivity(intent);
                break;
            case R.id.ll_feeback:
                // Feedback goes to the app market rather than a form inside the app.
                AppMarketUtils.openAppMarket(context);
                break;
            case R.id.ll_version:
                checkVersion();
                break;
            case 2131558544:
                if (loadingDialog.isDialogShowing()) {
                    loadingDialog.dismissDialog();
                }
                FileUtils.deleteFolder(getCacheDir().getAbsolutePath(), false);
                cacheSizeText.setText("0M");
                ToastUtils.showToast(context, getString(R.string.clear_cache_hint));
                break;
            case R.id.ll_clear_cache://清除缓存
                // Removes the cache folder's contents through FileUtils, then reports "0M" and
                // shows a toast.
                FileUtils.deleteFolder(getCacheDir().getAbsolutePath(), false);
                cacheSizeText.setText("0M");

                ToastUtils.showToast(context, getString(R.string.clear_cache_hint));
                break;
            case R.id.bt_quit:
                // Stored session data is cleared only when logged in, but LoginActivity opens in
                // either case.
                if (YiApplication.getInstance().isLogin()) {
                    LoginUtils.logout(context);
                    // Clears user prefs, drops the login flag and blanks the saved style,
                    // styleproduct and pageinfo values.
                    UserPrefs.getInstance(context).clear();
                    YiApplication.getInstance().setLogin(false);
                    DefaultInfoPrefs.getInstance(context).putString("style", "");
                    DefaultInfoPrefs.getInstance(context).putString("styleproduct", "");
                    DefaultInfoPrefs.getInstance(context).putString("pageinfo", "");

                    Intent loginSuccessIntent = new Intent();
                    // The login.success action is reused for logout, with quit set to true to tell
                    // it apart.
                    loginSuccessIntent.putExtra("quit", true);
                    loginSuccessIntent.setAction("android.intent.action.valnoza.login.success");
                    sendBroadcast(loginSuccessIntent);

                    Intent suitcaseIntent = new Intent();
                    // A second broadcast carries isrefresh set to true on the suitcase refresh
                    // action.
                    suitcaseIntent.setAction("android.intent.action.valnoza.suitcase.refresh");
                    suitcaseIntent.putExtra("isrefresh", true);
                    sendBroadcast(suitcaseIntent);
                }

                intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 版本
     */
    private void checkVersion() {
        // Sends the installed version code with caching turned off, so every tap queries the
        // server again.
        RequestManager.getInstance(context).addRequest(new VersionRequest(new VersionCallback(this)).setVersionCode(CommonUtils.getVersionCode(context)).setShouldCache(false));
    }

    private void showVersionDialog(final VersionBean versionBean) {
        // The view, content text and confirm listener are bound from the first versionBean only;
        // later calls reuse the dialog unchanged.
        if (versionDialog == null) {
            versionDialog = new CustomDialog(context, R.style.ActionSheetDialogStyle);
            View version = View.inflate(context, R.layout.view_version, null);
            Button cancelButton = (Button) version.findViewById(R.id.bt_cancel);
            Button confirmButton = (Button) version.findViewById(R.id.bt_confirm);
            TextView content = (TextView) version.findViewById(R.id.tv_content);
            LinearLayout contentLayout = (LinearLayout) version.findViewById(R.id.ll_local_content);
            LinearLayout titleLayout = (LinearLayout) version.findViewById(R.id.ll_title);
            // The title row is hidden, so only the content text and the two buttons show.
            titleLayout.setVisibility(View.GONE);

            content.setText(versionBean.content);

            Display display = context.getWindowManager().getDefaultDisplay();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            // The content box takes four fifths of the screen width, so a 1080 px wide display
            // gives 864 px.
            lp.width = display.getWidth() * 4 / 5; // 设置宽度
            contentLayout.setLayoutParams(lp);
            // Confirm gets the version bean along with this activity, while cancel gets only the
            // activity.
            confirmButton.setOnClickListener(new UpdateClickListener(this, versionBean));
            cancelButton.setOnClickListener(new DismissClickListener(this));

            versionDialog.setView(version);
        }
        // Skips showing when the dialog is already open, so repeated taps don't stack it.
        if (!versionDialog.isDialogShowing()) {
            versionDialog.showDialog();
        }
    }
}
