/*
 * Runs a settings screen that sends taps on its rows to one click handler and shows the current
 * cache folder size and app version. Most rows open a web page or a jump target read from the app
 * config list. Others clear the cache directory and the Weex cache, ask the server about updates,
 * or confirm and then clear search history on the server. Server calls go through ApiRequest with
 * lifecycleDestroy(), and their results come back through ResultCallback onNext or onError, which
 * show toasts or dialogs. onResume sets the login button's label from the login state, and that
 * button either opens login or logs out and closes the screen.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.AppUpdater;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FileUtils2;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.SessionUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.WeexCacheManager;
import com.valnoza.widget.UbuntuTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is itself the click listener for every registered row, so every row tap lands in
 * onClick and is told apart by view id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are looked up in initViews, so they stay null until onCreate has set the
     * ac_setting layout.
     */
    private LinearLayout companyLayout, clearLayout, secretLayout, adviceLayout, versionLayout, currentVersionLayout, clearWishLayout,
            switchLayout, buyProductAgreementLayout, gownAgreementLayout;;
    private Button loginButton;
    private TextView clearText, currentText;
    private UbuntuTextView settingEnText;
    private RelativeLayout closeLayout;

    /**
     * Must run after setContentView: findViewById searches the current content view, and with no
     * layout set it returns null, so the first setOnClickListener call would throw.
     */
    private void initViews() {
        companyLayout = (LinearLayout) findViewById(R.id.llCompany);
        secretLayout = (LinearLayout) findViewById(R.id.llSecret);
        adviceLayout = (LinearLayout) findViewById(R.id.llAdvice);
        versionLayout = (LinearLayout) findViewById(R.id.llVersion);
        clearLayout = (LinearLayout) findViewById(R.id.llClear);
        loginButton = (Button) findViewById(R.id.btnLogin);
        clearText = (TextView) findViewById(R.id.tvClear);
        currentText = (TextView) findViewById(R.id.tvCurrent);
        currentVersionLayout = (LinearLayout) findViewById(R.id.llCurrentVersion);
        closeLayout = (RelativeLayout) findViewById(R.id.rlClose);
        clearWishLayout = (LinearLayout) findViewById(R.id.llClearWish);
        settingEnText = (UbuntuTextView) findViewById(R.id.tvSettingEN);
        switchLayout = (LinearLayout) findViewById(R.id.llSwitch);
        buyProductAgreementLayout = (LinearLayout) findViewById(R.id.llBuyProductAgreement);
        gownAgreementLayout = (LinearLayout) findViewById(R.id.llGownAgreement);
        companyLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        secretLayout.setOnClickListener(this);
        adviceLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        currentVersionLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        clearWishLayout.setOnClickListener(this);
        gownAgreementLayout.setOnClickListener(this);
        buyProductAgreementLayout.setOnClickListener(this);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cache size is read once, when the screen is created.
        clearText.setText(FileUtils2.getFolderSizeText(getCacheDir()));
        // Concatenating with an empty string turns the value into a String; a null version name
        // would show as the text "null".
        currentText.setText(CommonUtils.getVersionName(mActivity) + "");

        // Long-pressing the English title opens the build info dialog. Returning false leaves the
        // long click unconsumed.
        settingEnText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showVersionInfo();
                return false;
            }
        });

    }

    /**
     * Shows the server-supplied update text in a dialog that back and outside taps cannot dismiss.
     * Only the positive button does more than close it: it passes the same VersionBean to
     * AppUpdater.startUpdate.
     */
    void showUpdateDialog(final VersionBean vb) {
        new MaterialDialog.Builder(this).title(getString(R.string.yies_update)).titleGravity(GravityEnum.CENTER).content(vb.content)
                .contentColor(getResources().getColor(R.color.text_color_deep)).
                positiveText(getString(R.string.yies_yes)).positiveColor(getResources().getColor(R.color.text_color_deep)).
                negativeText(getString(R.string.yies_no)).negativeColor(getResources().getColor(R.color.text_color_deep)).cancelable(false).
                callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        AppUpdater.startUpdate(mActivity, vb);
                    }
                }).show();
    }

    /**
     * The caller passes the app's version code as a string, not the version name, and the server's
     * reply decides what the user sees.
     */
    private void checkVersion(final String version) {
        ApiRequest.getInstance().checkVersion(version, lifecycleDestroy(), new ResultCallback<VersionBean>() {
            @Override
            public void onNext(VersionBean data) {
                int type = data.type;
                // Type 0 shows an "up to date" toast, and types 1 and 2 both open the update
                // dialog. Any other type value does nothing, so no feedback is shown at all.
                if (type == 0) {
                    ToastUtils.showToast(mActivity, getString(R.string.yies_update_new));
                } else if (type == 1 || type == 2) {
                    showUpdateDialog(data);
                }
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showToast(mActivity, e.getMsg());
            }
        });
    }

    /**
     * Builds a three-line text block: version name and code with the patch id, a fixed "1" on the
     * second line, and the build time.
     */
    void showVersionInfo() {
        StringBuffer sb = new StringBuffer();
        String tinkerID = ShareTinkerInternals.getManifestTinkerID(YiApplication.getInstance());
        // The manifest id loses its prefix, so "tinker_id_abc" becomes "abc". An empty or missing
        // id shows as "no tinker id".
        if (!TextUtils.isEmpty(tinkerID)) {
            tinkerID = tinkerID.replace("tinker_id_", "");
        } else {
            tinkerID = "no tinker id";
        }
        // With version name 2.1, code 30 and patch id abc, the first line reads "[ver   ]  V2.1_30
        // abc".
        sb.append("      ").append("[ver   ]").append("  ").append("V" + CommonUtils.getVersionName(mActivity))
                .append("_").append(CommonUtils.getVersionCode(YiApplication.getInstance()))
                .append(" ").append(tinkerID).append("\n")
                .append("      ").append("[pat   ]").append("  ").append("1").append("\n")
                .append("      ").append("[time ]").append("  ").append(CommonUtils.getBuildTime(mActivity)).append("\n");
        new MaterialDialog.Builder(this).content(sb.toString()).contentColor(getResources().getColor(R.color.text_color_light)).
                positiveText(getString(R.string.yies_yes)).positiveColor(getResources().getColor(R.color.text_color_deep)).
                show();
    }

    /**
     * The server call happens only after this confirmation. The dialog cannot be cancelled, so
     * only the yes button leads on to clearWish.
     */
    private void showClearWishDialog() {
        new MaterialDialog.Builder(this).content(getString(R.string.yies_setting_clearwish_confirm)).contentGravity(GravityEnum.CENTER)
                .contentColor(getResources().getColor(R.color.text_color_deep)).
                positiveText(getString(R.string.yies_yes)).positiveColor(getResources().getColor(R.color.main_secondary_one)).
                negativeText(getString(R.string.yies_no)).negativeColor(getResources().getColor(R.color.text_color_light)).cancelable(false).
                callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        clearWish();
                    }
                }).show();
    }

    private void clearWish() {
        ApiRequest.getInstance().clearWish(lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String data) {
                // The local search history is emptied only after the server reports success, so on
                // error both stay unchanged. The DoneEvent carries the server's message to any
                // EventBus subscriber, and the same message is shown as a toast.
                AppConfig.searchHistory.clear();
                EventBus.getDefault().post(new DoneEvent(true, data));
                ToastUtils.showToast(mActivity, data);

            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showToast(mActivity, e.getMsg());
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews and before the top bar and title calls, which
        // work on views inside it.
        setContentView(R.layout.ac_setting);
        HideTopbar();
        initViews();
        setTitle(getString(R.string.yies_setting));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llVersion:
                // Sends the numeric version code, as text, to the version check.
                checkVersion(CommonUtils.getVersionCode(mActivity) + "");
                break;
            case R.id.llClear:
                // Deletes the contents of the app cache directory, then clears the Weex cache. The
                // success toast is shown without checking either result.
                FileUtils2.deleteFolder(getCacheDir().getAbsolutePath(), false);
                WeexCacheManager.getInstance().clearCache();
                ToastUtils.showSuccessToast(mActivity, getString(R.string.yies_setting_clear_success));
                break;
            case R.id.llAdvice:
                ActivityNavigator.openFeedback(mActivity, "设置页");
                break;
            case R.id.llSecret:
                // A non-empty K_USER_PROTOCOL config value is used as a jump target. If it is
                // empty or missing, a fixed privacy page path is built into an API URL and opened
                // instead.
                String userProtocol = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_USER_PROTOCOL");
                if (TextUtils.isEmpty(userProtocol)) {
                    ActivityNavigator.openWebPage((Context) mActivity, AppConfig.getInstance().buildApiUrl("architecture/privacy"));
                } else {
                    NoticeJumpHelper.jump(mActivity, userProtocol);
                }
                break;
            case R.id.llCompany:
                ActivityNavigator.openWebPage((Context) mActivity, AppConfig.getInstance().buildApiUrl("yi23/Home/Others/aboutyi23"));
                break;
            case R.id.llClearWish:
                showClearWishDialog();
                break;
            // When not logged in, this opens login and the break keeps the settings page open, and
            // onResume relabels the button on return. When logged in, there is no break after
            // logout, so control runs into the close case below.
            case R.id.btnLogin:
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLogin(mActivity, "");
                    break;
                }
                SessionUtils.logout();
                // logged out: close the page as well
            case R.id.rlClose:
                finish();
                break;
            // Nothing follows the switch, so this return has the same effect as break.
            case R.id.btnCancel:
                return;
            case R.id.llGownAgreement:
                // Same pattern as the privacy row: use the configured K_FULLDRESS_PROTOCOL target
                // if present, otherwise open the service agreement path.
                String fullDressProtocol = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_FULLDRESS_PROTOCOL");
                if (TextUtils.isEmpty(fullDressProtocol)){
                    ActivityNavigator.openWebPage((Context) mActivity, AppConfig.getInstance().buildApiUrl("architecture/agreement/service"));
                }else{
                    NoticeJumpHelper.jump(mActivity,fullDressProtocol);
                }
                break;
            case R.id.llBuyProductAgreement:
                // Uses the configured K_BUYPRODUCT_PROTOCOL target if present, otherwise opens the
                // sell agreement path.
                String buyProductProtocol = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_BUYPRODUCT_PROTOCOL");
                if (TextUtils.isEmpty(buyProductProtocol)){
                    ActivityNavigator.openWebPage((Context) mActivity, AppConfig.getInstance().buildApiUrl("architecture/agreement/sell"));
                }else{
                    NoticeJumpHelper.jump(mActivity,buyProductProtocol);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is refreshed on every resume rather than once in onCreate, so it matches the
        // login state after coming back from the login screen.
        if (AppConfig.getInstance().isLoggedIn()) {
            loginButton.setText(getString(R.string.yies_setting_login_out));
        } else {
            loginButton.setText(getString(R.string.yies_login));
        }
    }
}
