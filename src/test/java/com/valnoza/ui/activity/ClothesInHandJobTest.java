package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.RentalEndpoints;
import com.valnoza.standin.StandInServer;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Clothes in hand: from the launcher, the Me tab's "clothes in hand" entry lists the box the stand-in
 * has sent; a box on its way is confirmed received (its confirm button, then yes): it is then in hand, its row
 * offers the return, its piece and the other box's offer 购买 (not bought yet), and "return this box" opens the
 * return page of that very box with its piece.
 * A box the warehouse found a problem with: its row's warning opens the box problem page with that box's problems
 * from the stand-in, and its report button opens the customer-service chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens saved under target/screens are drawn
public class ClothesInHandJobTest {

    private Activity main;

    @Before
    public void startApp() {
        main = ReturnJobsSupport.startSignedIn();
        RentalEndpoints.reset();
        becomeMember(true);
    }

    @After
    public void end() {
        ReturnJobsSupport.signOut();
    }

    @Test
    public void boxOnItsWayConfirmedThenReturnOffered() {
        RentalEndpoints.Order box = RentalEndpoints.deliverBox("7", "9101");
        box.status = "ORDER_SHIP"; // on its way: the in-use page asks to confirm its receipt
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        AppHost.tap(inHand.findViewById(R.id.tvConfirm));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        AppHost.pass(2500);
        assertEquals("receipt confirmed: the box is in hand", "ORDER_DELIVERED", box.status);
        View row = ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), "真丝连衣裙");
        ReturnJobsSupport.shown(row.findViewById(R.id.tvLookRevert));
        // the row reads as one: the piece's name beside its picture, the box's return beside its logistics
        int[] thumb = at(row, R.id.ivProductThumb), name = at(row, R.id.tvProductName);
        assertTrue("name right of the picture, at its top", name[0] > thumb[0] && name[1] == thumb[1]);
        assertEquals("return and logistics on one bar", at(row, R.id.tvLookLogisitc)[1], at(row, R.id.tvLookRevert)[1]);
        assertEquals("no confirm once in hand", View.GONE, row.findViewById(R.id.tvConfirm).getVisibility());
        // its price reads after its ¥, as the other piece rows read theirs
        int[] sign = at(row, R.id.tvProductPriceSign), price = at(row, R.id.tvProductPrice);
        assertEquals("¥", ReturnJobsSupport.shown(row.findViewById(R.id.tvProductPriceSign)));
        assertEquals("699", ReturnJobsSupport.shown(row.findViewById(R.id.tvProductPrice)));
        assertTrue("¥ under the name, the price right after it on its line", sign[0] == name[0] && price[0] > sign[0] && sign[1] == price[1]);
        // pieces not bought yet can be bought: this box's and the other box's in hand (Acne 羊毛大衣)
        assertEquals("购买", ReturnJobsSupport.shown(row.findViewById(R.id.tvProductBuy)));
        View other = ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), "Acne");
        assertEquals("购买", ReturnJobsSupport.shown(ReturnJobsSupport.views(other, R.id.tvProductBuy).get(0)));
        row = ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), "真丝连衣裙");

        ReturnJobsSupport.drainStarted();
        AppHost.tap(row.findViewById(R.id.tvLookRevert));
        RevertActivity revert = ReturnJobsSupport.follow(inHand, RevertActivity.class);
        assertEquals("the box's piece to return", "真丝连衣裙", revert.revertDone.orderDetails.get(0).productName);
    }

    /** Where the view with that id under row stands in the window. */
    static int[] at(View row, int id) {
        int[] xy = new int[2];
        row.findViewById(id).getLocationInWindow(xy);
        return xy;
    }

    /**
     * A single-rent order in hand: its row is as wide as the list, reads its rent days as dates on one line, and its
     * note band names its last day, weekday in brackets, in black.
     */
    @Test
    public void singleRentRowFullWidthWithItsDates() {
        java.time.LocalDate first = java.time.LocalDate.now().minusDays(1);
        RentalEndpoints.Order rent = RentalEndpoints.deliverSingle("7", "ORDER_DELIVERED", "9101");
        rent.start = String.valueOf(first.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        rent.end = String.valueOf(first.plusDays(3).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        androidx.recyclerview.widget.RecyclerView list = inHand.findViewById(R.id.rvSuitcaseing);
        View row = ReturnJobsSupport.item(list, first.toString());
        ReturnJobsSupport.save(inHand, "SingleRentInHand");
        assertEquals("the row spans the list", list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(), row.getWidth());
        android.widget.TextView start = row.findViewById(R.id.tvStartLeaseTime);
        assertEquals(first.toString(), ReturnJobsSupport.shown(start));
        assertEquals(first.plusDays(3).toString(), ReturnJobsSupport.shown(row.findViewById(R.id.tvEndLeaseTime)));
        assertEquals("the date on one line", 1, start.getLineCount());
        assertEquals("its return action has words", "预约归还", ReturnJobsSupport.shown(row.findViewById(R.id.tvLookRevert)));
        android.widget.TextView note = row.findViewById(R.id.tvBoxStatus);
        String words = ReturnJobsSupport.shown(note);
        assertTrue(words, words.startsWith("请于" + first.plusDays(3) + "(周") && words.endsWith(")前预约归还"));
        android.text.Spanned spans = note.getText() instanceof android.text.Spanned ? (android.text.Spanned) note.getText() : new android.text.SpannedString("");
        android.text.style.ForegroundColorSpan[] black = spans.getSpans(0, spans.length(), android.text.style.ForegroundColorSpan.class);
        assertTrue("the day, weekday and brackets, in black", black.length == 1 && black[0].getForegroundColor() == android.graphics.Color.BLACK
                && spans.getSpanStart(black[0]) == 2 && spans.getSpanEnd(black[0]) == words.indexOf("前预约归还"));
    }

    @Test
    public void boxProblemShownThenReportedToService() {
        RentalEndpoints.Order box = RentalEndpoints.deliverBox("7", "9101");
        RentalEndpoints.reportProblem(box.orderId, "衣物有破损");
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        View row = ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), "真丝连衣裙");
        ReturnJobsSupport.drainStarted();
        StandInServer.clearReceived();
        AppHost.tap(row.findViewById(R.id.ivBoxWarn));
        BoxExceptionActivity problems = ReturnJobsSupport.follow(inHand, BoxExceptionActivity.class);
        StandInServer.Request asked = null;
        for (StandInServer.Request r : StandInServer.received()) {
            asked = "order/orderExceptionInfo".equals(r.path) ? r : asked;
        }
        assertEquals("the box's problems are asked for", box.orderId, asked.param("orderId"));
        View piece = ReturnJobsSupport.item(problems.findViewById(R.id.box_exception_list), "真丝连衣裙");
        assertEquals("原因：衣物有破损", ReturnJobsSupport.shown(piece.findViewById(R.id.product_reason)));

        // Reporting it: the customer-service chat opens with the page as its source.
        AppHost.tap(problems.findViewById(R.id.box_report_button));
        Intent chat = shadowOf(problems).getNextStartedActivity();
        assertEquals(ServiceMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("衣箱异常", ((ConsultSource) chat.getSerializableExtra("source")).title);
    }
}
