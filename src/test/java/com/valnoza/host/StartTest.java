package com.valnoza.host;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewWelcomeActivity;
import com.valnoza.ui.fragment.NewHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Launch: the app starts from its launcher, asks for the agreement (its words and buttons only) and reaches MainActivity with its home tab filled. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainActivityWithHomeTab() {
        AppHost host = new AppHost(null);
        host.launchUntil(NewWelcomeActivity.class, 0);
        android.app.Dialog agreement = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((android.widget.TextView) agreement.findViewById(com.valnoza.R.id.tvTitle)).getText().toString());
        assertTrue("no pay rows on the agreement", agreement.findViewById(com.valnoza.R.id.llAliPay) == null
                && agreement.findViewById(com.valnoza.R.id.llWeChatPay) == null);
        AppHost.tap(agreement.findViewById(com.valnoza.R.id.btnYes));
        // agreed (kept): the host follows the launch from the launcher again, now without the dialog
        Activity main = host.launchUntil(MainActivity.class, 30000);
        assertEquals(NewWelcomeActivity.class, host.reached().get(0).getClass());
        assertTrue(main instanceof MainActivity);
        assertEquals("the handshake's settings kept", "搜索品牌、单品",
                com.valnoza.ui.prefs.DefaultInfoPrefs.getInstance().getString("searchPrompt"));
        NewHomeFragment home = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) {
                home = (NewHomeFragment) f;
            }
        }
        assertNotNull("home tab shown", home);
        assertTrue("home tab on screen", home.getView() != null && home.getView().isShown());
        assertNotNull("home feed filled from the backend", home.getPageHelper().getParentRecyclerView().getAdapter());
        assertTrue("home feed filled from the backend", home.getPageHelper().getParentRecyclerView().getAdapter().getItemCount() > 0);
    }
}
