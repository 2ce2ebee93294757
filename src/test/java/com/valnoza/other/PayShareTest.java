package com.valnoza.other;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valnoza.other.share.WeChatShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Share: a cancelled share reported by WeChat reaches the share listener as a cancel, once (a second answer
 * is dropped). Sharing without WeChat and paying with a cancelled Alipay are tried from the launcher by taps in
 * ShareJobTest and SaleSuitJobTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PayShareTest {

    private final List<String> calls = new ArrayList<>();

    private final WeChatShare.ResultListener shareListener = new WeChatShare.ResultListener() {
        @Override public void onFailure() { calls.add("failure"); }
        @Override public void onSuccess(String openId) { calls.add("success"); }
        @Override public void onCancel() { calls.add("cancel"); }
        @Override public void onDenied() { calls.add("denied"); }
    };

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
}
