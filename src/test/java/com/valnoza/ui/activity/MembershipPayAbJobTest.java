package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenor.ServerConfig;
import com.fentenor.adhocsdk.AdhocTracker;
import com.fentenor.config.AdhocConfigBuilder;
import com.fentenor.server.AdhocServer;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ShopEndpoints;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.NavigationUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy a membership card, A/B variant: with the A/B service putting the client in a variant with
 * isNewPayPage=1, NavigationUtils' pay route opens NewPayActivity2, which shows the stand-in's cards; confirming
 * with Alipay places a card order, the Alipay stand-in answers "cancelled", the page stays and the order stays
 * unpaid. Checked rule: member_type 2 still gets NewPayActivity.
 * The built app reaches neither part on its own: the A/B SDK's init sits in ProgramInitManager, which nothing
 * calls, and NavigationUtils.openPayPageByIndex is called only from left-out web view clients and unused
 * listeners; so the test inits the SDK (with a key of its own: AppConfig.adhocAppKey is empty) and opens the
 * pay page through that method.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipPayAbJobTest {

    private AdhocServer abServer;
    private Activity main;

    @Before
    public void startAppInNewPayVariant() throws Exception {
        ShopEndpoints.reset();
        abServer = new AdhocServer(new JSONObject("{\"experiments\":[{\"id\":\"new-pay-page\",\"traffic\":100,"
                + "\"variants\":[{\"name\":\"B\",\"weight\":1,\"flags\":{\"isNewPayPage\":1}}]}]}"));
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, abServer.start(0));
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AdhocTracker.sAdhocContext = null;
        AdhocTracker.init(new AdhocConfigBuilder().context(YiApplication.getInstance())
                .appKey("app-key").enableDebugAssist(false).build());
        for (int i = 0; i < 50 && AdhocTracker.getFlag("isNewPayPage", 0) != 1; i++) {
            AppHost.pass(100);
        }
        assertEquals("variant's flag", Integer.valueOf(1), AdhocTracker.getFlag("isNewPayPage", 0));
        AppConfig.getInstance().setUid("8");
        AppConfig.getInstance().setLoggedIn(true);
    }

    @After
    public void stopAbServer() {
        abServer.stop();
        System.clearProperty(ServerConfig.SERVER_URL_PROPERTY);
        AdhocTracker.sAdhocContext = null;
        UserPrefs.getInstance().setValue("member_type", null); // the prefs object outlives a test in this JVM
    }

    @Test
    public void cancelledAlipayLeavesCardUnpaid() {
        NavigationUtils.openPayPageByIndex(main, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewPayActivity2.class.getName(), next.getComponent().getClassName());
        NewPayActivity2 pay = Robolectric.buildActivity(NewPayActivity2.class, next).setup().get();
        LinearLayout front = pay.findViewById(R.id.front_card_layout);
        for (int waited = 0; front.getChildCount() == 0 && waited < 10000; waited += 500) {
            AppHost.pass(500); // the card list's answer
        }
        assertEquals(2, front.getChildCount());
        assertEquals("月卡", ((TextView) front.getChildAt(0).findViewById(R.id.card_name_text)).getText().toString());
        assertEquals("249", ((TextView) front.getChildAt(0).findViewById(R.id.card_price_text)).getText().toString()); // less the user's 50 coupon

        AppHost.tap(pay.findViewById(R.id.btnPay));
        AppHost.pass(3000);

        assertEquals(1, ShopEndpoints.orders().size());
        Map<String, Object> order = ShopEndpoints.orders().values().iterator().next();
        assertEquals("月卡", order.get("card"));
        assertEquals("ALI", order.get("payType"));
        assertEquals("249", order.get("total"));
        assertEquals("UNPAID", order.get("state"));
        assertEquals(pay.getString(R.string.ali_result_cancel), latestToast());
        for (Intent i = shadowOf(pay).getNextStartedActivity(); i != null; i = shadowOf(pay).getNextStartedActivity()) {
            assertNotEquals("no pay-success page", PaySuccessActivity.class.getName(), i.getComponent().getClassName());
        }
        assertFalse(pay.isFinishing());
    }

    /**
     * WeChat with auto-pay signs a contract; the order is paid once it is signed in WeChat (not here: its server
     * tells the backend), and coming back to the page the status query finds it paid and opens the success link.
     */
    @Test
    public void wechatContractFoundPaidOnReturn() {
        NavigationUtils.openPayPageByIndex(main, 0);
        ActivityController<NewPayActivity2> page = Robolectric.buildActivity(NewPayActivity2.class, shadowOf(main).getNextStartedActivity()).setup();
        NewPayActivity2 pay = page.get();
        LinearLayout methods = pay.findViewById(R.id.payMethodLayout);
        for (int waited = 0; methods.getChildCount() == 0 && waited < 10000; waited += 500) {
            AppHost.pass(500); // the card list's answer
        }
        AppHost.tap(methods.getChildAt(2)); // 微信支付
        AppHost.tap(pay.findViewById(R.id.autoPayToggleLayout)); // auto-pay on: the card is reloaded
        AppHost.pass(2000);
        AppHost.tap(pay.findViewById(R.id.btnPay));
        AppHost.pass(3000);
        Map<String, Object> order = ShopEndpoints.orders().values().iterator().next();
        assertEquals("WECHAT_CONTRACT_BINDING", order.get("payType"));
        order.put("state", "PAID"); // signed in WeChat (not here), whose server tells the backend
        while (shadowOf(pay).getNextStartedActivity() != null) {
            // drop what the app opened so far
        }
        page.pause().resume(); // back from WeChat
        AppHost.pass(6000); // the query runs 5 s after
        Intent opened = shadowOf(pay).getNextStartedActivity();
        assertNotNull("the success link opened", opened);
        assertEquals(MemberCenterActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void memberType2StillGetsOldPayPage() {
        UserPrefs.getInstance().setValue("member_type", "2");
        NavigationUtils.openPayPageByIndex(main, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewPayActivity.class.getName(), next.getComponent().getClassName());
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.text1)).getText().toString();
    }
}
