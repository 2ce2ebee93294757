package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ShopEndpoints;
import com.valnoza.standin.ProductOrderRefundEndpoints;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bought orders, refunds, by taps: the bought orders (link 78) list the user's orders (newest first, with the
 * day each was placed); a delivered one opens its detail, where a refund with a reason that needs no description
 * reaches the stand-in and opens the refund detail; an unpaid one is cancelled from its row and then listed as
 * cancelled. Checked path: a reason that needs a description is refused on the screen when the text is under 10
 * characters (nothing is sent); with a picture and a longer reason it is sent, and its detail shows the reason and the
 * picture. The order detail reads each value beside its word.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundScreensTest {

    @Before
    public void reset() {
        ShopEndpoints.reset();
        ProductOrderRefundEndpoints.reset();
    }

    private static BuyHistoryActivity openOrders() {
        return SaleJobsSupport.openLink("7", "jumpNativeType=78&jumpNativeId=0", BuyHistoryActivity.class);
    }

    /** The row of the bought orders that shows the text. */
    private static View row(BuyHistoryActivity history, String text) {
        View container = SaleJobsSupport.find(SaleJobsSupport.currentPage(history.findViewById(R.id.vpSuitcase)), R.id.llContainer, text);
        assertNotNull(text + " listed", container);
        return (View) container.getParent();
    }

    @Test
    public void boughtOrdersListedRefundedAndCancelled() {
        // beside the user's two delivered orders, one placed from the cart and not paid yet
        Map<String, Object> line = new HashMap<>(Map.of("id", "C9", "sku", 5901, "productId", 509, "name", "亚麻衬衫",
                "brand", "COS", "price", 299.0, "num", 1, "stock", 1));
        ShopEndpoints.orders().put("S900", new ConcurrentHashMap<>(Map.of("uid", "7", "kind", "SALE_ORDER",
                "total", "299", "lines", new ArrayList<>(List.of(line)), "state", "UNPAID", "time", System.currentTimeMillis())));
        BuyHistoryActivity history = openOrders();
        assertTrue(SaleJobsSupport.shows(row(history, "¥299"), "待支付"));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        View delivered = row(history, "¥690");
        assertTrue(SaleJobsSupport.shows(delivered, "已签收") && SaleJobsSupport.shows(delivered, "下单日期:" + day));

        // the delivered order opens its detail; a refund with "尺码不合适" (no description needed) reaches the stand-in
        AppHost.tap(delivered.findViewById(R.id.llContainer));
        OrderDetailAcitivity detail = SaleJobsSupport.next(OrderDetailAcitivity.class);
        assertEquals("针织开衫", SaleJobsSupport.text(detail.findViewById(R.id.tvProductName)));
        assertEquals("A1002", SaleJobsSupport.text(detail.findViewById(R.id.tvOrderNumber)));
        assertTrue(SaleJobsSupport.text(detail.findViewById(R.id.tvOrderTime)).startsWith(day));
        assertEquals("690", SaleJobsSupport.text(detail.findViewById(R.id.tvPaymentAmount)));
        // each value beside its word, in a row of its own; the amount after ¥
        int[] values = {R.id.tvOrderNumber, R.id.tvOrderTime, R.id.tvPaymentAmount, R.id.tvPaymentMethod, R.id.tvIntegralValue};
        String[] words = {"订单编号", "下单时间", "订单金额", "支付方式", "获得积分"};
        for (int i = 0; i < values.length; i++) {
            View value = detail.findViewById(values[i]);
            assertTrue(words[i], !SaleJobsSupport.text(value).isEmpty() && SaleJobsSupport.shows((View) value.getParent(), words[i]));
        }
        assertTrue(SaleJobsSupport.shows((View) detail.findViewById(R.id.tvPaymentAmount).getParent(), "¥"));
        AppHost.tap(detail.findViewById(R.id.btnRefundApply));
        Dialog sheet = ShadowDialog.getLatestDialog();
        LinearLayout reasons = sheet.findViewById(R.id.llContainer);
        assertEquals(2, reasons.getChildCount());
        AppHost.tap(reasons.getChildAt(1));
        AppHost.tap(sheet.findViewById(R.id.btnOk));
        AppHost.pass(2000);
        assertEquals("the reason picked", "2", ProductOrderRefundEndpoints.refunds().get("A1002").get("reasonId"));
        RefundDetailActivity refund = SaleJobsSupport.next(RefundDetailActivity.class);
        assertEquals("退款审核中", SaleJobsSupport.text(refund.findViewById(R.id.tvOrderStatus)));
        assertEquals("北京市朝阳区望京街 10 号", SaleJobsSupport.text(refund.findViewById(R.id.tvRefundAddress)));
        refund.finish();
        detail.finish();

        // the unpaid one is cancelled from its row: its detail asks to confirm, then it is listed as cancelled
        AppHost.tap(row(history, "¥299").findViewById(R.id.tvCancelOrder));
        ShoppingCartOrderDetailActivity order = SaleJobsSupport.next(ShoppingCartOrderDetailActivity.class);
        assertEquals("S900", SaleJobsSupport.text(order.findViewById(R.id.tvOrderNumber)));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        AppHost.pass(2000);
        assertEquals("CANCEL", ShopEndpoints.orders().get("S900").get("state"));
        assertEquals(View.GONE, order.findViewById(R.id.flBottomActions).getVisibility());
        order.finish();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) history.findViewById(R.id.pstsSuitcase)).getChildAt(0);
        AppHost.tap(tabs.getChildAt(5));
        AppHost.pass(2000);
        assertEquals("the cancelled tab", 5, ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.vpSuitcase)).getCurrentItem());
        View cancelled = row(history, "¥299");
        assertTrue(ReturnJobsSupport.allText(cancelled), SaleJobsSupport.shows(cancelled, "已取消"));
    }

    /** A delivered order's refund button opens its detail with the refund sheet; its card then opens the detail alone. */
    @Test
    public void cardAfterRefundButtonOpensDetailWithoutSheet() {
        BuyHistoryActivity history = openOrders();
        AppHost.tap(row(history, "¥690").findViewById(R.id.tvLookRevert));
        OrderDetailAcitivity detail = SaleJobsSupport.next(OrderDetailAcitivity.class);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the refund sheet", sheet != null && sheet.isShowing());
        sheet.dismiss();
        detail.finish();
        AppHost.tap(row(history, "¥690").findViewById(R.id.llContainer));
        SaleJobsSupport.next(OrderDetailAcitivity.class);
        assertSame("no refund sheet opened", sheet, ShadowDialog.getLatestDialog());
    }

    /** A row that last showed the cancelled order, scrolled on to an unpaid one, shows the unpaid strip again. */
    @Test
    public void unpaidRowAfterCancelledRowKeepsItsStrip() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> line = new HashMap<>(Map.of("id", "C" + i, "sku", 5901, "productId", 509, "name", "亚麻衬衫",
                    "brand", "COS", "price", 299.0, "num", 1, "stock", 1));
            ShopEndpoints.orders().put("S90" + i, new ConcurrentHashMap<>(Map.of("uid", "7", "kind", "SALE_ORDER",
                    "total", "299", "lines", new ArrayList<>(List.of(line)), "state", i == 0 ? "CANCEL" : "UNPAID", "time", now - i * 1000L)));
        }
        BuyHistoryActivity history = openOrders();
        RecyclerView list = SaleJobsSupport.currentPage(history.findViewById(R.id.vpSuitcase)).findViewById(R.id.rvConsign);
        SuitcaseJobTest.swipeUp(list);
        SuitcaseJobTest.swipeUp(list);
        AppHost.pass(500);
        int unpaid = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View strip = list.getChildAt(i).findViewById(R.id.llExpressStatus);
            if (strip != null && SaleJobsSupport.shows(list.getChildAt(i), "待支付")) {
                unpaid++;
                assertTrue("unpaid strip enabled", strip.isEnabled());
                assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.ivExpressInformation).getVisibility());
            }
        }
        assertTrue("unpaid rows shown", unpaid > 0);
    }

    @Test
    public void shortDescriptionIsRefusedOnScreen() throws Exception {
        BuyHistoryActivity history = openOrders();
        AppHost.tap(row(history, "¥1280").findViewById(R.id.llContainer));
        OrderDetailAcitivity detail = SaleJobsSupport.next(OrderDetailAcitivity.class);
        AppHost.tap(detail.findViewById(R.id.btnRefundApply));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk)); // first reason, preselected: needs a description
        RefundReasonActivity reason = SaleJobsSupport.next(RefundReasonActivity.class);
        assertTrue("the picture list's add cell", SaleJobsSupport.shows(reason.findViewById(R.id.rvPicture), "添加图片"));
        ((EditText) reason.findViewById(R.id.etReason)).setText("有瑕疵");
        AppHost.tap(reason.findViewById(R.id.btnSubmit));
        AppHost.pass(1000);
        assertFalse("nothing sent", ProductOrderRefundEndpoints.refunds().containsKey("A1001"));
        assertFalse(reason.isFinishing());

        // with a picture from the album and a reason of 10 characters or more it is sent; its detail shows both
        RecyclerView tiles = reason.findViewById(R.id.rvPicture);
        AppHost.tap(tiles.getChildAt(0).findViewById(R.id.rlItem2));
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1)); // the album
        Intent album = shadowOf(reason).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), album.getComponent().getClassName());
        File photo = File.createTempFile("flaw", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(reason).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra("path", new ArrayList<>(List.of("file:" + photo.getAbsolutePath()))));
        AppHost.pass(200);
        ((EditText) reason.findViewById(R.id.etReason)).setText("袖口有一处明显的脱线瑕疵");
        AppHost.tap(reason.findViewById(R.id.btnSubmit));
        RefundDetailActivity refund = SaleJobsSupport.next(RefundDetailActivity.class);
        assertEquals(photo.getAbsolutePath(), ProductOrderRefundEndpoints.refunds().get("A1001").get("pictures"));
        assertEquals("袖口有一处明显的脱线瑕疵", SaleJobsSupport.text(refund.findViewById(R.id.tvRefundReason)));
        assertTrue("the reason's word beside it", SaleJobsSupport.shows((View) refund.findViewById(R.id.tvRefundReason).getParent(), "退款原因"));
        RecyclerView pictures = refund.findViewById(R.id.rvImageList);
        assertEquals(1, pictures.getChildCount());
        assertTrue("the picture shown", pictures.getChildAt(0).isShown() && pictures.getChildAt(0).getWidth() > 0);
    }
}
