package com.valnoza.other;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valnoza.base.BaseActivity;
import com.valnoza.host.AppHost;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.other.pay.alipay.AlipayManager;
import com.valnoza.other.share.WeChatShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Jobs 44 and 15 (share, pay): with no WeChat app and no Alipay service, sharing answers as failed and
 * paying as cancelled, through the app's own callbacks; a cancelled share reported by WeChat reaches the
 * share listener as a cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class PayShareTest {

    public static class Host extends BaseActivity {
    }

    private final List<String> calls = new ArrayList<>();

    private final WeChatShare.ResultListener shareListener = new WeChatShare.ResultListener() {
        @Override public void onFailure() { calls.add("failure"); }
        @Override public void onSuccess(String openId) { calls.add("success"); }
        @Override public void onCancel() { calls.add("cancel"); }
        @Override public void onDenied() { calls.add("denied"); }
    };

    @Test
    public void wechatShareWithoutWeChatFails() {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WeChatShare.getInstance().share(shareListener, req);
        assertEquals("[failure]", calls.toString());
    }

    @Test
    public void wechatCancelReachesTheShareListener() {
        WeChatShare.getInstance().share(shareListener, new SendMessageToWX.Req());
        calls.clear();
        // WeChat's answer, as WXEntryActivity hands it on: the user backed out.
        BaseResp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChatShare.getInstance().onResponse(resp);
        assertEquals("[cancel]", calls.toString());
        WeChatShare.getInstance().onResponse(resp);
        assertEquals("a second answer is dropped", "[cancel]", calls.toString());
    }

    @Test
    public void alipayAnswersCancelled() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlipayManager.getInstance().pay(host, "order=1&amount=100", new AlipayCallback() {
            @Override public void onSuccess() { calls.add("success"); }
            @Override public void onError(int errorCode) { calls.add("error " + errorCode); }
            @Override public void onProcessing() { calls.add("processing"); }
            @Override public void onCancel() { calls.add("cancel"); }
        });
        AppHost.pass(2000);
        assertEquals("[cancel]", calls.toString());
    }

    @Test
    public void alipayWithNoOrderDoesNothing() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlipayManager.getInstance().pay(host, "", new AlipayCallback() {
            @Override public void onSuccess() { calls.add("success"); }
            @Override public void onError(int errorCode) { calls.add("error " + errorCode); }
            @Override public void onProcessing() { calls.add("processing"); }
            @Override public void onCancel() { calls.add("cancel"); }
        });
        AppHost.pass(500);
        assertEquals("[]", calls.toString());
    }
}
