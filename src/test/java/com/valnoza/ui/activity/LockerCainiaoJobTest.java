package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ReturnEndpoints;
import com.valnoza.ui.bean.RevertResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Return via locker or Cainiao, from the return screen: for an address on the map the locker is offered;
 * the locker map lists the stand-in's lockers near the user; booking the locker first asks for the real-name
 * check, whose pass reaches the stand-in and lets the booking through. Cainiao: the booking hands over to the
 * Cainiao page; leaving it before booking there asks to confirm; once booked there, leaving returns the result
 * and the return is done. Checked paths: empty name, a wrong ID number (flagged, the submit button off).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens saved under target/screens are drawn
public class LockerCainiaoJobTest {

    private Activity main;

    @Before
    public void start() {
        System.setProperty("valnoza.location", "39.91,116.40");
        main = ReturnJobsSupport.startSignedIn();
        ReturnJobsSupport.addAddress("39.90", "116.39");
    }

    @After
    public void end() {
        System.clearProperty("valnoza.location");
        ReturnJobsSupport.signOut();
    }

    /** Me tab, clothes in hand, return of box 501, the first-time map tip tapped away, then the courier's card. */
    private RevertActivity openReturnAndPick(String courierId) {
        RevertActivity revert = ReturnJobsSupport.openReturn(main, "真丝衬衫");
        Dialog tip = ShadowDialog.getLatestDialog();
        if (tip != null && tip.isShowing()) {
            AppHost.tap(tip.findViewById(R.id.ll_revert_location_tip));
        }
        String name = "SDY".equals(courierId) ? "速递易快递柜" : "菜鸟裹裹";
        AppHost.tap(ReturnJobsSupport.item(revert.findViewById(R.id.rv_revert_courier), name).findViewById(R.id.rlExpress));
        AppHost.pass(2000);
        assertEquals(courierId, revert.selectedCourier.courierId);
        return revert;
    }

    @Test
    public void lockerMapThenRealNameThenBooking() {
        RevertActivity revert = openReturnAndPick("SDY");
        assertEquals("附近有快递柜", revert.aMap.getMapScreenMarkers().get(0).getTitle());

        // The map opens the locker map around the user.
        ReturnJobsSupport.drainStarted();
        AppHost.tap(revert.findViewById(R.id.map_view));
        SudiyiActivity lockers = ReturnJobsSupport.follow(revert, SudiyiActivity.class);
        assertEquals(3, lockers.boxes.size());
        assertEquals(View.GONE, lockers.findViewById(R.id.empty_layout).getVisibility());
        lockers.finish();

        // Booking the locker asks for the real-name check first.
        ReturnJobsSupport.drainStarted();
        AppHost.tap(revert.findViewById(R.id.tv_revert_submit));
        Intent ask = shadowOf(revert).getNextStartedActivityForResult().intent;
        assertEquals(SudiyiIdentityActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(null, ReturnEndpoints.booking("501"));
        SudiyiIdentityActivity identity = org.robolectric.Robolectric.buildActivity(SudiyiIdentityActivity.class, ask).setup().get();

        AppHost.tap(identity.findViewById(R.id.btnSubmit));
        assertEquals("请输入名字", ReturnJobsSupport.latestToast());
        ((EditText) identity.findViewById(R.id.etInputName)).setText("王小明");
        ((EditText) identity.findViewById(R.id.etInputCode)).setText("110105194912310021");
        AppHost.pass(500);
        assertEquals("a wrong ID number is flagged", "请输入正确的身份证号", ReturnJobsSupport.shown(identity.findViewById(R.id.tvInputCode)));
        assertFalse("and can't be sent", identity.findViewById(R.id.btnSubmit).isEnabled());
        assertEquals(null, ReturnEndpoints.realName(ReturnJobsSupport.UID));

        ((EditText) identity.findViewById(R.id.etInputCode)).setText("11010519491231002X");
        AppHost.tap(identity.findViewById(R.id.btnSubmit));
        AppHost.pass(2000);
        assertEquals("1", ReturnEndpoints.realName(ReturnJobsSupport.UID));
        assertTrue(identity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());

        shadowOf(revert).receiveResult(ask, Activity.RESULT_OK, shadowOf(identity).getResultIntent());
        AppHost.pass(2000);
        assertEquals("1", ReturnEndpoints.booking("501").get("type"));
        assertTrue(ReturnJobsSupport.started().contains(RevertSuccessActivity.class.getName()));

        // The box's row in clothes in hand shows the locker's code; its panel opens the booking's page, with the
        // code and the locker's how-to row.
        String code = ReturnEndpoints.booking("501").get("boxCode");
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        View row = ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), "真丝衬衫");
        assertEquals("速递易快递柜", ReturnJobsSupport.shown(row.findViewById(R.id.tvCompanyName)));
        assertEquals(code, ReturnJobsSupport.shown(row.findViewById(R.id.tvCompanyCode)));
        ReturnJobsSupport.save(inHand, "InHandLockerCode");
        ReturnJobsSupport.drainStarted();
        AppHost.tap(row.findViewById(R.id.flBoxCodeInfo));
        RevertDoneActivity done = ReturnJobsSupport.follow(inHand, RevertDoneActivity.class);
        ReturnJobsSupport.save(done, "RevertDoneLocker");
        assertEquals(code, ReturnJobsSupport.shown(done.findViewById(R.id.tvCaiNiaoBoxCode)));
        String howTo = ReturnJobsSupport.shown(done.findViewById(R.id.tvSudiyiQuestionTip));
        assertEquals("如何使用速递易快递柜归还衣箱？", howTo.trim());
        assertFalse(ReturnJobsSupport.allText(done.findViewById(android.R.id.content)).contains("null"));
    }

    @Test
    public void cainiaoBookingHandsOverAndComesBack() throws Exception {
        RevertActivity revert = openReturnAndPick("CN");
        AppHost.tap(revert.findViewById(R.id.tv_revert_submit));
        AppHost.pass(2000);
        Intent handOver = shadowOf(revert).getNextStartedActivityForResult().intent;
        assertEquals(CainiaoActivity.class.getName(), handOver.getComponent().getClassName());
        assertEquals("waiting", ReturnEndpoints.booking("501").get("status"));
        CainiaoActivity cainiao = org.robolectric.Robolectric.buildActivity(CainiaoActivity.class, handOver).setup().get();

        // Leaving before booking on the Cainiao page asks to confirm; the page stays.
        cainiao.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        AppHost.pass(2000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(ReturnJobsSupport.allText(confirm.getWindow().getDecorView()).contains("确定返回吗？"));
        assertFalse(cainiao.isFinishing());
        confirm.dismiss();

        // The user books on the Cainiao page (an outside H5 page, opened here as its WebView would).
        HttpURLConnection page = (HttpURLConnection) new URL(handOver.getStringExtra("url")).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            in.readAllBytes();
        }
        cainiao.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        AppHost.pass(2000);
        assertTrue(cainiao.isFinishing());
        Intent result = shadowOf(cainiao).getResultIntent();
        RevertResultBean bean = (RevertResultBean) result.getSerializableExtra("cainiaoResult");
        assertNotNull(bean);

        ReturnJobsSupport.drainStarted();
        shadowOf(revert).receiveResult(handOver, Activity.RESULT_OK, result);
        AppHost.pass(1000);
        assertTrue(ReturnJobsSupport.started().contains(RevertSuccessActivity.class.getName()));
        assertTrue(revert.isFinishing());
    }
}
