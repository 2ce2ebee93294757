package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ShopEndpoints;
import com.valnoza.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy a membership card: the pay page opened by the Me tab's join button shows the
 * stand-in's cards, priced with the user's coupon; confirming with Alipay places a card order, the Alipay stand-in
 * answers "cancelled", and the page says so and stays (no pay-success page) while the order stays unpaid.
 * Checked paths: confirming with the agreement unticked (nothing sent); WeChat Pay without WeChat installed; the
 * chosen card drawn with its face, and a Huabei term's tick moving to the term tapped, whose count the order keeps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the cards' faces and the ticks are read as drawn
public class MembershipPayJobTest {

    private NewPayActivity pay;

    @Before
    public void openPayPage() {
        ShopEndpoints.reset();
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("8");
        AppConfig.getInstance().setLoggedIn(true);
        pay = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.tvChangeMember), NewPayActivity.class); // join
    }

    @Test
    public void cancelledAlipayLeavesCardUnpaid() {
        TextView price = pay.findViewById(R.id.tvRealPrice);
        assertEquals("249", price.getText().toString()); // 299 less the user's 50 coupon
        assertTrue(price.isShown() && price.getHeight() > 0);
        TextView word = (TextView) ((LinearLayout) price.getParent()).getChildAt(0); // the total reads with its word
        int[] at = new int[2];
        int[] wordAt = new int[2];
        price.getLocationInWindow(at);
        word.getLocationInWindow(wordAt);
        assertEquals("合计 ¥", MeTabSupport.read(word));
        assertTrue("合计 ¥ just before the total, on its line", wordAt[0] + word.getWidth() == at[0]
                && wordAt[1] + word.getBaseline() == at[1] + price.getBaseline());
        new AppHost(new java.io.File("target/screens")).save(pay);

        AppHost.tap(pay.findViewById(R.id.btnConfirm));
        AppHost.pass(3000);

        assertEquals(1, ShopEndpoints.orders().size());
        Map<String, Object> order = ShopEndpoints.orders().values().iterator().next();
        assertEquals("月卡", order.get("card"));
        assertEquals("ALI", order.get("payType"));
        assertEquals("249", order.get("total"));
        assertEquals("UNPAID", order.get("state"));
        assertEquals(pay.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertFalse("no pay-success page", started(pay).contains(PaySuccessActivity.class.getName()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void agreementUntickedAndWeChatMissing() {
        AppHost.tap(pay.findViewById(R.id.llPayAgreement)); // untick
        StandInServer.clearReceived();
        AppHost.tap(pay.findViewById(R.id.btnConfirm));
        AppHost.pass(500);
        assertEquals(pay.getString(R.string.yies_instant_step3_notice_select), latestToast());
        assertTrue("nothing sent", StandInServer.received().isEmpty());

        AppHost.tap(pay.findViewById(R.id.llPayAgreement)); // tick again
        AppHost.tap(((LinearLayout) pay.findViewById(R.id.llPayWay)).getChildAt(2)); // WeChat Pay
        AppHost.tap(pay.findViewById(R.id.btnConfirm));
        AppHost.pass(2000);
        assertEquals(pay.getString(R.string.yies_pay_wenxin_null), latestToast());
        Map<String, Object> order = ShopEndpoints.orders().values().iterator().next();
        assertEquals("WECHAT", order.get("payType"));
        assertEquals("UNPAID", order.get("state"));
        assertFalse(started(pay).contains(PaySuccessActivity.class.getName()));
    }

    @Test
    public void chosenCardAndHuabeiTermMarked() {
        LinearLayout flat = pay.findViewById(R.id.llCards);
        LinearLayout chosen = pay.findViewById(R.id.llShadowCards);
        int face = SuitcaseJobTest.centre(chosen.getChildAt(0).findViewById(R.id.ivCardBg)); // 月卡, chosen first
        assertTrue("the chosen card has a face", android.graphics.Color.alpha(face) > 0);

        AppHost.tap(flat.getChildAt(1)); // 季卡 (799, which Huabei can pay)
        AppHost.pass(1000);
        assertTrue(chosen.getChildAt(1).isShown() && flat.getChildAt(0).isShown());
        assertEquals("季卡 now drawn chosen", face, SuitcaseJobTest.centre(chosen.getChildAt(1).findViewById(R.id.ivCardBg)));
        assertTrue("月卡 drawn plain", face != SuitcaseJobTest.centre(flat.getChildAt(0).findViewById(R.id.ivCardBg)));

        AppHost.tap(((LinearLayout) pay.findViewById(R.id.llPayWay)).getChildAt(1)); // 花呗分期
        android.widget.ListView terms = pay.findViewById(R.id.lvHuaBeiFQ);
        assertEquals("分6期", MeTabSupport.read(terms.getChildAt(1).findViewById(R.id.tvTitle)));
        int ticked = SuitcaseJobTest.centre(terms.getChildAt(0).findViewById(R.id.ivCheck)); // the first term, chosen first
        int unticked = SuitcaseJobTest.centre(terms.getChildAt(1).findViewById(R.id.ivCheck));
        assertTrue(ticked != unticked);
        AppHost.tap(terms.getChildAt(1));
        assertEquals("分6期 ticked", ticked, SuitcaseJobTest.centre(terms.getChildAt(1).findViewById(R.id.ivCheck)));
        assertEquals("分3期 no longer", unticked, SuitcaseJobTest.centre(terms.getChildAt(0).findViewById(R.id.ivCheck)));

        AppHost.tap(pay.findViewById(R.id.btnConfirm));
        AppHost.pass(3000);
        Map<String, Object> order = ShopEndpoints.orders().values().iterator().next();
        assertEquals("季卡", order.get("card"));
        assertEquals("6", order.get("huabeiNum"));
    }

    @Test
    public void autoPayOnAnotherCardKeepsThatCardChosen() {
        LinearLayout chosen = pay.findViewById(R.id.llShadowCards);
        AppHost.tap(((LinearLayout) pay.findViewById(R.id.llCards)).getChildAt(1)); // 季卡
        AppHost.pass(1000);
        AppHost.tap(pay.findViewById(R.id.llAutoPayClickExpand)); // auto-pay on: the cards are reloaded
        AppHost.pass(2000);
        assertTrue("季卡 still chosen", chosen.getChildAt(1).isShown() && !chosen.getChildAt(0).isShown());
        assertTrue("its auto-pay ticked", pay.findViewById(R.id.ivAutoPay).isSelected());
    }

    /** The screens the activity has started so far. */
    private static java.util.List<String> started(Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            names.add(i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName());
        }
        return names;
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
