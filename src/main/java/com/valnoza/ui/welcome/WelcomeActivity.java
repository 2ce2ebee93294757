/*
 * A splash screen that shows the app version and starts JPush with a custom notification layout.
 * It fires background requests without loading indicators: push registration and home data only
 * when logged in, user info and pay status always. It also initialises Udesk with UdeskConfig
 * values and starts a Timer whose task receives this activity and the Timer itself. openNextScreen
 * routes to MainActivity if either guide flag ("oldled" or "newled") is set, and to LedActivity
 * otherwise, then finishes. The overridden finish adds a push_top_out exit animation to every
 * close of this screen.
 */
package com.valnoza.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.udesk.UdeskSDKManager;

import com.valnoza.R;
import com.valnoza.net.RequestManager;
import com.valnoza.utils.CommonUtils;
import com.valnoza.util.prefs.AppSettingsStore;
import com.valnoza.core.UdeskConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.main.common.pay.request.PayStatusRequest;
import com.valnoza.ui.main.home.request.HomeDataRequest;
import com.valnoza.ui.main.home.request.RegisterPushRequest;
import com.valnoza.ui.main.me.request.MeInfoRequest;

import java.util.Timer;

public class WelcomeActivity extends FragmentActivity {

    private WelcomeActivity activity;

    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        activity = this;
        versionText = (TextView) findViewById(R.id.version);
        versionText.setText("V"+ CommonUtils.getVersionName(this));
        // JPush is initialised with the application instance rather than this activity.
        JPushInterface.init(YiApplication.getInstance());
        setupPushNotification();
        // The push id is registered only for a logged-in user and only while "jpushadd" is not
        // true in AppSettingsStore.
        if(YiApplication.getInstance().isLogin() && !AppSettingsStore.getInstance(this).getBoolean("jpushadd")){
            registerPushId();
        }
        if(YiApplication.getInstance().isLogin()){
            requestHomeData();
        }
        UdeskSDKManager.getInstance().initApiKey(activity, UdeskConfig.DOMAIN,UdeskConfig.SECRET_KEY);

        requestMeInfo();
        requestPayStatus();
        //欢迎页面计时器
        startSplashTimer();
    }

    public void openNextScreen() {

        // If neither guide has been built before, both flags are false and the user sees
        // LedActivity first.
        boolean isOldG = AppSettingsStore.getInstance(activity).getBoolean("oldled");
        boolean isNewG = AppSettingsStore.getInstance(activity).getBoolean("newled");
        if(isOldG||isNewG){
            startActivity(new Intent(this,MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }else{
            startActivity(new Intent(activity,LedActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // This finish goes through the override below, which sets the exit animation again after
        // the fade chosen above.
        finish();

    }
    /**
     * 设置推送显示的内容
     */
    private void setupPushNotification() {
        CustomPushNotificationBuilder builder = new
                CustomPushNotificationBuilder(this,
                R.layout.layout_push,
                R.id.icon,
                R.id.title,
                R.id.text);
        // The notification uses the custom layout_push view with the push logo as its icon.
        builder.layoutIconDrawable = R.mipmap.ic_push_logo;
        //扩展参数是自定义的变量
        builder.developerArg0 = "demoapp";
        // The builder is registered under id 2.
        JPushInterface.setPushNotificationBuilder(2, builder);
    }



    private void startSplashTimer() {
        Timer time = new Timer();
        // The task first runs after 3000 ms and then every 1000 ms until the Timer is cancelled.
        time.schedule(new SplashTimerTask(this,time), 3*1000, 1*1000);
    }


    @Override
    public void finish() {
        super.finish();
        // Passing -1 as the enter animation keeps push_top_out as this screen's exit animation.
        overridePendingTransition(-1, R.anim.push_top_out);
    }

    private void registerPushId() {
        String pushId = AppSettingsStore.getInstance(this).getString("jpush_registration_id");
        // TextUtils.isEmpty covers both null and an empty string, so nothing is sent until a
        // registration id has been stored.
        if(!TextUtils.isEmpty(pushId)){
            RequestManager.getInstance(this).addRequest(
                    new RegisterPushRequest(
                            new RegisterPushCallback(this))
                            .setRegistrationId(pushId)
                            .setDeviceId(CommonUtils.getDeviceId(this))
                            .setDeviceType(2)
                            .setShowLoading(false));
        }
    }

    private void requestMeInfo() {
        RequestManager.getInstance(this).addRequest(
                new MeInfoRequest(
                        new MeInfoCallback(this))
                        .setShowLoading(false));
    }

    private void requestHomeData() {
        RequestManager.getInstance(this).addRequest(
                new HomeDataRequest(
                        new HomeDataCallback(this))
                        .setShowLoading(false));
    }

    private void requestPayStatus() {
        RequestManager.getInstance(this).addRequest(
                new PayStatusRequest(
                        new PayStatusCallback(this))
                        .setShowLoading(false));
    }





}
