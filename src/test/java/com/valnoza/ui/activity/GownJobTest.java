package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ShopEndpoints;
import com.valnoza.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gown rental, by taps: an outside link to the gowns (link 26) shows the stand-in's gowns with their 4-day
 * rent; a gown, its size, a rent day picked in its rent sheet and confirm open the gown order with that stock, its
 * rent and deposit; paying with Alipay places the rent order, the Alipay stand-in answers "cancelled", the page says
 * so and the order stays unpaid. The wallet's (link 35) gown deposit row lists the gown in hand's deposit. Returning a gown in
 * hand (rental history, gown tab) books a pickup with the stand-in. Checked path: submitting with the rental
 * agreement unticked is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screens saved as drawn
public class GownJobTest {

    private Activity main;

    @Before
    public void startApp() {
        ShopEndpoints.reset();
    }

    /**
     * From an outside link to the gowns (link 26), by taps: the lace gown, its size M, the third day offered as the
     * first rent day, confirm: the gown order page for that stock.
     */
    private NewCreateDressOrderActivity orderByTaps() {
        GownActivity gowns = SaleJobsSupport.openLink("8", "jumpNativeType=26", GownActivity.class);
        main = gowns;
        View card = SaleJobsSupport.find(gowns.findViewById(R.id.rvDress), R.id.llDress, "蕾丝长裙");
        assertTrue("a 4-day rent of 75 a day", SaleJobsSupport.shows(card, "¥300/4日"));
        AppHost.tap(card);
        GownDetailActivity detail = SaleJobsSupport.next(GownDetailActivity.class);
        AppHost.tap(detail.findViewById(R.id.btnRent));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.tap(SaleJobsSupport.find(sheet.findViewById(R.id.flSizeInfo), R.id.tvSize, "M"));
        AppHost.tap(sheet.findViewById(R.id.btnSelectTime));
        AppHost.pass(1500);
        RecyclerView days = sheet.findViewById(R.id.rvSelectDate);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i).findViewById(R.id.flDayItem);
            TextView day = cell == null ? null : cell.findViewById(R.id.tvDayTitle);
            if (day != null && day.isShown() && day.getCurrentTextColor() == gowns.getResources().getColor(R.color.text_deep)) {
                cells.add(cell);
            }
        }
        AppHost.tap(cells.get(2));
        AppHost.tap(sheet.findViewById(R.id.btnConfirm));
        return SaleJobsSupport.next(NewCreateDressOrderActivity.class);
    }

    @Test
    public void gownRentedByTapsAndCancelledAlipayLeavesItUnpaid() {
        NewCreateDressOrderActivity order = orderByTaps();
        assertEquals("¥300", SaleJobsSupport.text(order.findViewById(R.id.tvRent)));
        assertEquals("¥800", SaleJobsSupport.text(order.findViewById(R.id.tvDeposit)));
        assertEquals("rent and deposit", "¥1100", SaleJobsSupport.text(order.findViewById(R.id.tvAllPrice)));
        assertTrue("each price line labelled", SaleJobsSupport.shows((View) order.findViewById(R.id.tvRent).getParent(), "租金")
                && SaleJobsSupport.shows((View) order.findViewById(R.id.tvDeposit).getParent(), "押金")
                && SaleJobsSupport.shows((View) order.findViewById(R.id.tvAllPrice).getParent(), "合计"));
        assertTrue("no loading wheel", !order.findViewById(R.id.lvSingleRentLoading).isShown());
        View row = order.findViewById(R.id.rvOrderProduct);
        assertEquals("the size picked", "M", SaleJobsSupport.text(row.findViewById(R.id.tvProductSize)));
        assertTrue("the gown's row, with no single-rent tags", SaleJobsSupport.shows(row, "蕾丝长裙")
                && !SaleJobsSupport.shows(row, "无需归还") && !SaleJobsSupport.shows(row, "配件"));
        java.time.LocalDate start = java.time.LocalDate.now(java.time.ZoneOffset.ofHours(8)).plusDays(4);
        assertEquals("the day picked", start.getMonthValue() + "月" + start.getDayOfMonth() + "日",
                SaleJobsSupport.text(order.findViewById(R.id.tvRentTimeStart)));
        assertEquals("共4天", SaleJobsSupport.text(order.findViewById(R.id.tvRentTimeDays)));
        assertTrue("each date beside its word", SaleJobsSupport.shows((View) order.findViewById(R.id.tvRentTimeStart).getParent(), "租期开始")
                && SaleJobsSupport.shows((View) order.findViewById(R.id.tvRentTimeEnd).getParent(), "租期结束")
                && SaleJobsSupport.shows((View) order.findViewById(R.id.tvRentTimeDays).getParent(), "租期")
                && SaleJobsSupport.shows((View) order.findViewById(R.id.tvSelectReturnTime).getParent(), "归还时间"));
        assertEquals("the return day (the day after the rent's 4 days) once, then its slot",
                start.plusDays(4).toString().replace("-", "/") + " 10:00-12:00", SaleJobsSupport.text(order.findViewById(R.id.tvSelectReturnTime)));
        String firstDay = start.atStartOfDay(java.time.ZoneOffset.ofHours(8)).toInstant().toEpochMilli() + "";

        AppHost.tap(order.findViewById(R.id.btnSubmit));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay));
        AppHost.pass(3000);

        assertEquals(1, gownOrders().size());
        Map<String, Object> rent = gownOrders().get(0);
        assertEquals("蕾丝长裙", rent.get("gown"));
        assertTrue("the size and day picked: " + rent.get("stockId"), String.valueOf(rent.get("stockId")).startsWith("ST8021_" + firstDay));
        assertEquals("1100", rent.get("total"));
        assertEquals("UNPAID", rent.get("state"));
        assertEquals(order.getString(R.string.yies_weixin_pay_cancel), latestToast());
    }

    /** A gown whose 4-day rent is under 100 opens its page, which reads the rent as its list card does. */
    @Test
    public void cheapGownDetailShowsItsRent() {
        GownActivity gowns = SaleJobsSupport.openLink("8", "jumpNativeType=26", GownActivity.class);
        AppHost.tap(SaleJobsSupport.find(gowns.findViewById(R.id.rvDress), R.id.llDress, "雪纺短礼服"));
        GownDetailActivity detail = SaleJobsSupport.next(GownDetailActivity.class);
        assertEquals("¥80/4日", SaleJobsSupport.text(detail.findViewById(R.id.tvPriceOne)));
    }

    /** The gown in hand, from the rental history's gown tab (link 3, 4): its return books a pickup. */
    @Test
    public void gownReturnPickupBooked() {
        SuitcaseHistoryActivity history = SaleJobsSupport.openLink("8", "jumpNativeType=3&jumpNativeId=4", SuitcaseHistoryActivity.class);
        AppHost.tap(SaleJobsSupport.find(history.getWindow().getDecorView(), R.id.btm_btn, null));
        GownRevertActivity revert = SaleJobsSupport.next(GownRevertActivity.class);
        AppHost.tap(revert.findViewById(R.id.rlDeliveryTime));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK)); // the first pickup time
        AppHost.tap(revert.findViewById(R.id.btnConfirm)); // the first address
        AppHost.pass(2000);

        Map<String, Object> rent = ShopEndpoints.gownRents().get("55");
        assertEquals("PICKUP_BOOKED", rent.get("state"));
        assertTrue(String.valueOf(rent.get("pickup")).endsWith("09:00-12:00"));
        SaleJobsSupport.next(RevertSuccessNoFeedbackActivity.class);
        assertTrue(revert.isFinishing());
    }

    /** The wallet (link 35): its gown deposit row lists the gown in hand's deposit. */
    @Test
    public void gownDepositShownFromWallet() {
        AccountActivity wallet = SaleJobsSupport.openLink("8", "jumpNativeType=35", AccountActivity.class);
        assertEquals("1000", SaleJobsSupport.text(wallet.findViewById(R.id.tvGownsDepositAmount)));
        AppHost.tap(wallet.findViewById(R.id.rlGownsDeposit));
        GownDepositActivity deposits = SaleJobsSupport.next(GownDepositActivity.class);
        android.view.View screen = deposits.getWindow().getDecorView();
        assertTrue("the gown in hand's deposit", SaleJobsSupport.shows(screen, "缎面晚礼服")
                && SaleJobsSupport.shows(screen, "¥1000") && SaleJobsSupport.shows(screen, "归还后退还"));
    }

    @Test
    public void submitRefusedWithoutAgreement() {
        NewCreateDressOrderActivity order = orderByTaps();
        AppHost.tap(order.findViewById(R.id.ivAgreementSelect)); // untick
        StandInServer.clearReceived();
        AppHost.tap(order.findViewById(R.id.btnSubmit));
        AppHost.pass(500);
        assertEquals(order.getString(R.string.yies_createsinglerent_noagreement), latestToast());
        // nothing sent but pictures and the Buy tab's exposure report, which its own timer sends
        assertTrue("nothing sent: " + StandInServer.received(), StandInServer.received().stream()
                .allMatch(r -> r.path.equals("ms/analysis/v1/report") || r.path.startsWith("img/")));
        assertTrue(gownOrders().isEmpty());
    }

    /** The gown orders that the stand-in keeps. */
    private static List<Map<String, Object>> gownOrders() {
        List<Map<String, Object>> gowns = new ArrayList<>();
        for (Map<String, Object> order : ShopEndpoints.orders().values()) {
            if ("GOWN".equals(order.get("kind"))) {
                gowns.add(order);
            }
        }
        return gowns;
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
