package com.valnoza.ui.activity;

import static com.valnoza.ui.activity.AccountJobsSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.flutter.FlutterRouter;
import com.valnoza.host.AppHost;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Job 33 (entrust sale): link 888 opens the Flutter container (EntrustSaleFlutterActivity) on the "saleProduct" page
 * with the product id and path it hands on. Flutter itself can't run here (the container's Flutter Boost stand-in
 * shows no Flutter content), so the app's own part is checked: the route, the container on the activity stack, its
 * share sheet, and back closing it. Checked path: sharing to WeChat without WeChat installed only tells the user so.
 */
@RunWith(RobolectricTestRunner.class)
public class EntrustSaleJobTest {

    private Activity main;

    @Before
    public void start() {
        main = AccountJobsSupport.startSignedIn();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void link888OpensTheSalePageWithItsProduct() {
        assertTrue(NoticeJumpHelper.handleJumpUrl(main,
                "https://www.shop.example?jumpNativeType=888&jumpNativeId=55&jumpNativePath=home%2Fsale"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EntrustSaleFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("saleProduct", next.getStringExtra(FlutterRouter.EXTRA_URL));
        Map<String, Object> params = (Map<String, Object>) next.getSerializableExtra(FlutterRouter.EXTRA_PARAMS);
        assertEquals("55", params.get("productId"));
        assertEquals("home/sale", params.get("path"));

        EntrustSaleFlutterActivity page = Robolectric.buildActivity(EntrustSaleFlutterActivity.class, next).setup().get();
        assertSame(page, ActivityStack.getTopActivity());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void wechatShareWithoutWechatOnlyTellsTheUser() {
        NoticeJumpHelper.handleJumpUrl(main, "https://www.shop.example?jumpNativeType=888&jumpNativeId=56&jumpNativePath=x");
        EntrustSaleFlutterActivity page = AccountJobsSupport.follow(main, EntrustSaleFlutterActivity.class);
        WebShareBean bean = new WebShareBean();
        bean.title = "寄卖好物";
        page.showShareDlg(bean);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.rlWeiXin).performClick();
        AppHost.pass(500);
        assertFalse(sheet.isShowing());
        assertEquals("请安装微信，完成分享", latestToast());
        assertFalse("nothing handed to WeChat", page.hasShared);
    }
}
