/*
 * Lets the user link WeChat, Weibo and Taobao sign-ins to the account and shows each one's bind
 * state. getDefaultData loads the current bind list, and updateBindStatus greys out and disables
 * the rows already bound. A tap starts that provider's SDK sign-in. The resulting identity goes to
 * checkWechatBinding, checkWeiboBinding or bindTaobaoAccount, which either opens NewBindActivity
 * with it or shows an already-bound toast. onActivityResult first forwards results to the Ali auth
 * context and the Weibo SSO handler, then handles a bind result by marking one row bound.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.wxpay.WeChatLogin;
import com.valnoza.ui.bean.TBLoginBean;
import com.valnoza.ui.bean.TBSessionBean;
import com.valnoza.ui.bean.UserBindInfoBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;

/**
 * 第三方账号绑定的界面，比如微信，微博，淘宝
 */
public class AccountBindActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout wechatBindLayout;
    private LinearLayout weiboBindLayout;
    private LinearLayout taobaoBindLayout;
    private TextView wechatBindText;
    private TextView weiboBindText;
    private TextView taobaoBindText;
    /**
     * Created in initViews and used to start Weibo authorization. It must also receive activity
     * results in onActivityResult. It is nulled in onDestroy.
     */
    private SsoHandler ssoHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_account_bind);
        initViews();
        // initViews must run first so the handler and row views exist before any response is
        // bound.
        getDefaultData();
    }

    private void initViews() {
        {
            setTitle("");
            setTopBarDividerVisibility(View.GONE);
            setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        {
            wechatBindLayout = (LinearLayout) findViewById(R.id.llWeChatBind);
            weiboBindLayout = (LinearLayout) findViewById(R.id.llWeiBoBind);
            taobaoBindLayout = (LinearLayout) findViewById(R.id.llTaoBaoBind);
            wechatBindText = (TextView) findViewById(R.id.tvWxBind);
            weiboBindText = (TextView) findViewById(R.id.tvWbBind);
            taobaoBindText = (TextView) findViewById(R.id.tvTbBind);
            wechatBindLayout.setOnClickListener(this);
            weiboBindLayout.setOnClickListener(this);
            taobaoBindLayout.setOnClickListener(this);
        }
        ssoHandler = new SsoHandler(this);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadAccountInfo(lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(Object data) {
                onSuccess((UserBindInfoBean) data);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity,e.getMsg());
                refreshData();
            }

            public void onSuccess(UserBindInfoBean data) {
                updateBindStatus(data);
                endNetAssessData();
            }

        });
    }

    /**
     * Every entry is offered to all three rows, and a row changes only when the entry's bindType
     * equals that row's key. Rows with no matching entry, or all rows when the list is empty, keep
     * their layout defaults.
     */
    void updateBindStatus(UserBindInfoBean data) {
        if (CommonUtils.isNotEmpty(data.userBindInfoVOS)) {
            for (UserBindInfoBean.UserBindInfoVOSBean bean : data.userBindInfoVOS) {
                applyBindState("bindWechat", wechatBindText, wechatBindLayout, bean);
                applyBindState("bindWeibo", weiboBindText, weiboBindLayout, bean);
                applyBindState("", taobaoBindText, taobaoBindLayout, bean);
            }
        }
    }

    private void applyBindState(String type, TextView tvWxBind, LinearLayout llWeChatBind, UserBindInfoBean.UserBindInfoVOSBean vosBean) {
        // bindState 1 means bound: grey text, a disabled row and cleared drawables. Any other
        // value sets the primary color and enables the row, and leaves the drawables as they are.
        if (type.equals(vosBean.bindType)) {
            tvWxBind.setText(vosBean.bindState == 1 ? "" : "");
            tvWxBind.setTextColor(vosBean.bindState == 1 ? getResources().getColor(R.color.border_three) : getResources().getColor(R.color.main_primary));
            llWeChatBind.setEnabled(vosBean.bindState == 1 ? false : true);
            if(vosBean.bindState == 1){
                tvWxBind.setCompoundDrawables(null,null,null,null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWeChatBind:
                // Each branch hides the soft keyboard before handing control to a sign-in flow.
                CommonUtils.hideSoftInput(this);
                loginWechat();
                break;
            case R.id.llWeiBoBind:
                CommonUtils.hideSoftInput(this);
                ssoHandler.authorize(new WeiboAuthListener());
                break;
            case R.id.llTaoBaoBind:
                CommonUtils.hideSoftInput(this);
                // The logout callbacks ignore the result, and showLogin is requested right after
                // without waiting for it.
                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(int loginResult, String openId, String nickname) {

                    }
                });
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtils.showSlotToast("");
                    }

                    @Override
                    public void onSuccess(int loginResult, String openId, String userNick) {
                        // Only loginResult 2 with a non-null session continues. A null session
                        // ends silently, and any other result shows a toast.
                        if (loginResult == 2) {
                            AlibcLogin alibcLogin = AlibcLogin.getInstance();
                            if (alibcLogin.getSession() != null) {
                                TBSessionBean bean = new TBSessionBean(alibcLogin.getSession().nick,
                                        alibcLogin.getSession().avatarUrl,
                                        alibcLogin.getSession().openId);
                                bindTaobaoAccount(bean);
                            }
                        } else {
                            //登录失败
                            ToastUtils.showSlotToast("");
                        }
                    }
                });
                break;
        }
    }

    /**
     * 绑定淘宝账号
     * 如果没有绑定手机号码,则进入手机注册绑定页面绑定手机号码
     */
    void bindTaobaoAccount(TBSessionBean bean) {
        // Server check keyed by the session openId. A loginStep other than 1 or 2 does nothing.
        ApiRequest.getInstance().loadCategoryDetail(bean.openId, lifecycleDestroy(), new ResultCallback() {
            public void onSuccess(TBLoginBean data) {
                int loginStep = NumberUtils.parseIntOrDefault(data.loginStep);
                if (loginStep == 1){//未绑定手机号码
                    NewBindActivity.startWithTaobaoSession(mActivity,bean);
                }else if(loginStep == 2){//已绑定手机号码
                    ToastUtils.showSlotToast(getString(R.string.yies_already_bind_phone));
                }
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast(e.getMsg());
            }

            @Override
            public void onNext(Object data) {
                onSuccess((TBLoginBean) data);
            }
        });
    }


    /**
     * 检测微博是否绑定过用户信息，如果没有绑定，使用微博uid进入绑定手机界面，
     * 如果绑定过了，则显示相关提示
     */
    private void checkWeiboBinding(final String uid, String token) {
        // Sends the Weibo uid and access token. When is_binding is 0, NewBindActivity receives the
        // uid captured here rather than a field of the response. Values other than 0 and 1 leave
        // the screen unchanged.
        ApiRequest.getInstance().loadOrderSummaryList(uid, token, lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(Object data) {
                onSuccess((UserInfoBean) data);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast(e.getMsg());
            }

            public void onSuccess(UserInfoBean data) {
                // 绑定状态（0：没有绑定，1：已经有绑定）
                if (NumberUtils.parseIntOrDefault(data.is_binding) == 0) {
                    NewBindActivity.startWithWeiboUid(mActivity, uid);
                } else if (1 == NumberUtils.parseIntOrDefault(data.is_binding)) {
                    ToastUtils.showSlotToast(getString(R.string.yies_already_bind_phone));
                }
            }
        });
    }

    private class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // A null token ends the flow with no message.
            if (token == null) {
                return;
            }

            // The check is posted to the UI thread, so its request and any toast or activity start
            // that follows are issued there.
            AccountBindActivity.this.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkWeiboBinding(token.getUid(), token.getToken());
                }
            });
        }

        @Override
        public void cancel() {
            ToastUtils.showSlotToast("");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtils.showSlotToast(errorMessage.getErrorMessage());
        }
    }

    private void loginWechat() {
        // The shared login helper is re-initialised on every tap, before login registers this
        // screen's callback.
        WeChatLogin.init(YiApplication.getInstance(), "");
        WeChatLogin.getInstance().login(new WeChatLogin.LoginCallback() {

            @Override
            public void onCancel() {
                ToastUtils.showSlotToast(getString(R.string.yies_login_wx_cancel));
            }

            @Override
            public void onFailure(int statusCode) {
                // Only status codes 1 and -1 have messages; other failures are silent.
                switch (statusCode) {
                    case 1:
                        ToastUtils.showSlotToast(getString(R.string.yies_login_wenxin_null));
                        break;
                    case -1:
                        ToastUtils.showSlotToast(getString(R.string.yies_login_wx_error));
                        break;
                }
            }

            @Override
            public void onSuccess(String unionid) {
                AccountBindActivity.this.checkWechatBinding(unionid);
            }

            @Override
            public void onDenied() {
                ToastUtils.showSlotToast(getString(R.string.yies_login_wx_deny));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the Ali auth context and the Weibo handler before this screen
        // handles them, so their sign-in flows can complete. The handler is null after onDestroy,
        // hence the check.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // A bind result: the bindType extra picks the row to mark bound, with 1 for
                    // WeChat, 2 for Weibo and 3 for Taobao, styled as applyBindState styles state
                    // 1. A missing extra reads as 0 and changes nothing.
                    case 1282:
                        if (1 == data.getIntExtra("bindType", 0)) {
                            wechatBindText.setText("");
                            wechatBindText.setTextColor(getResources().getColor(R.color.border_three));
                            wechatBindLayout.setEnabled(false);
                            wechatBindText.setCompoundDrawables(null,null,null,null);
                        } else if (2 == data.getIntExtra("bindType", 0)) {
                            weiboBindText.setText("");
                            weiboBindText.setTextColor(getResources().getColor(R.color.border_three));
                            weiboBindLayout.setEnabled(false);
                            weiboBindText.setCompoundDrawables(null,null,null,null);
                        }else if(3 == data.getIntExtra("bindType",0)){
                            taobaoBindText.setText("");
                            taobaoBindText.setTextColor(getResources().getColor(R.color.border_three));
                            taobaoBindLayout.setEnabled(false);
                            taobaoBindText.setCompoundDrawables(null,null,null,null);
                        }
                        break;
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback registered in loginWechat refers back to this activity, so it is cleared
        // when the screen is destroyed.
        if(WeChatLogin.getInstance() != null){
            WeChatLogin.getInstance().clearCallback();
        }
        if (ssoHandler != null) {
            ssoHandler = null;
        }
    }

    /**
     * Asks the server whether this unionid is already linked. A value of 0 opens phone binding
     * with the unionid taken from the response, not the argument. A value of 1 shows the
     * already-bound toast, and any other value does nothing.
     */
    void checkWechatBinding(String unionid) {
        ApiRequest.getInstance().loadCouponStatus(unionid, lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(Object data) {
                onSuccess((UserInfoBean) data);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast(e.getMsg());
            }

            public void onSuccess(UserInfoBean data) {
                if (NumberUtils.parseIntOrDefault(data.is_binding) == 0) {
                    NewBindActivity.startWithUnionId(mActivity, data.unionid);
                } else if (1 == NumberUtils.parseIntOrDefault(data.is_binding)) {
                    ToastUtils.showSlotToast(getString(R.string.yies_already_bind_phone));
                }
            }
        });
    }
}
