package com.valnoza.ui.activity;

import static com.valnoza.ui.activity.AccountJobsSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.flutter.FlutterRouter;
import com.valnoza.host.AppHost;
import com.valnoza.ui.bean.WebShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Entrust sale: an outside link (888), through the launcher, opens the Flutter container (EntrustSaleFlutterActivity) on the "saleProduct" page
 * with the product id and path it hands on. Flutter itself can't run here (the container's Flutter Boost stand-in
 * shows no Flutter content), so the app's own part is checked: the route, the container on the activity stack, its
 * share sheet, and back closing it. Checked path: sharing to WeChat without WeChat installed only tells the user so.
 */
@RunWith(RobolectricTestRunner.class)
public class EntrustSaleJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void link888OpensTheSalePageWithItsProduct() {
        EntrustSaleFlutterActivity page = SaleJobsSupport.openLink("7",
                "jumpNativeType=888&jumpNativeId=55&jumpNativePath=home%2Fsale", EntrustSaleFlutterActivity.class);
        assertEquals("saleProduct", page.getIntent().getStringExtra(FlutterRouter.EXTRA_URL));
        Map<String, Object> params = (Map<String, Object>) page.getIntent().getSerializableExtra(FlutterRouter.EXTRA_PARAMS);
        assertEquals("55", params.get("productId"));
        assertEquals("home/sale", params.get("path"));
        assertSame(page, ActivityStack.getTopActivity());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** The Flutter page asks for the share sheet (showShareDlg); WeChat isn't installed. */
    @Test
    public void wechatShareWithoutWechatOnlyTellsTheUser() {
        EntrustSaleFlutterActivity page = SaleJobsSupport.openLink("7",
                "jumpNativeType=888&jumpNativeId=56&jumpNativePath=x", EntrustSaleFlutterActivity.class);
        WebShareBean bean = new WebShareBean();
        bean.title = "寄卖好物";
        page.showShareDlg(bean);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        AppHost.tap(sheet.findViewById(R.id.rlWeiXin));
        AppHost.pass(500);
        assertFalse(sheet.isShowing());
        assertEquals("请安装微信，完成分享", latestToast());
        assertFalse("nothing handed to WeChat", page.hasShared);
    }
}
