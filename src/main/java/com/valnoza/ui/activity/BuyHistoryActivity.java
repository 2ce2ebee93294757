/*
 * Shows purchase orders in six ViewPager tabs, one ShoppingBuyFragment per order status, with
 * badge counts on two of them. onCreate registers with EventBus, reads the jump type and requests
 * the order summary. The response builds the tabs once, passes the summary to the first fragment
 * and selects the tab that the jump type maps to. Every tab past the first requires login, and a
 * login event while unauthenticated sends the pager back to the first tab. A ShoppingCartEvent
 * only sets needRefresh, and the next onResume reloads the counts.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.SuitcaseAdapter;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;
import com.valnoza.ui.bean.ShoppingCartEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.fragment.ShoppingBuyFragment;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.PagerSlidingTabStripForCornerMark;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyHistoryActivity extends BaseActivity {

    /**
     * Created once in setupTabs and kept for the life of the activity. The cast in loadOrderCounts
     * relies on index 0 holding the "ALL" fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<ShoppingCarBoughtOrderBean.OrderDetailListBean> orderDetails = new ArrayList<>();

    private PagerSlidingTabStripForCornerMark tabStrip;
    private ViewPager viewPager;
    /**
     * Set by upData and cleared in onResume after a reload, so several events before one resume
     * cause only a single request.
     */
    private boolean needRefresh;
    /**
     * Jump type code from the "typeJump" extra, defaulting to 57 when the extra is absent.
     * selectTab turns it into a tab index.
     */
    private int jumpType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buy_history);
        // Registered here and unregistered in onDestroy. Both subscriber methods below depend on
        // this registration.
        EventBus.getDefault().register(this);
        jumpType = getIntent().getIntExtra("typeJump", 57);
        initViews();
        loadOrderCounts();
        NoticeJumpHelper.onPageOpen(mActivity, 78);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only switches tabs; the order counts are not reloaded here.
        jumpType = intent.getIntExtra("typeJump", 57);
        selectTab(jumpType);
    }

    private void selectTab(int type) {
        // Guards against calls made before initViews has assigned the pager.
        if (viewPager == null) {
            return;
        }
        // Codes 57 and 48 through 52 map to tabs 0 through 5. Any other code leaves the current
        // tab unchanged.
        switch (type) {
            case 57:
                viewPager.setCurrentItem(0);
                break;
            case 48:
                viewPager.setCurrentItem(1);
                break;
            case 49:
                viewPager.setCurrentItem(2);
                break;
            case 50:
                viewPager.setCurrentItem(3);
                break;
            case 51:
                viewPager.setCurrentItem(4);
                break;
            case 52:
                viewPager.setCurrentItem(5);
                break;
        }
    }

    private void setupTabs(HashMap<String, String> orderNum) {
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.yies_buy_history));
        // Only the first call builds the fragments, the adapter and the page listener. Later
        // calls, such as after a refresh, only update the badge numbers and rebind the strip.
        if (fragments.size() == 0) {
            ShoppingBuyFragment fragmentAll = ShoppingBuyFragment.newInstance("ALL");
            ShoppingBuyFragment fragmentWaitPay = ShoppingBuyFragment.newInstance("ORDER_NOT_PAID");
            ShoppingBuyFragment fragmentWaitSend = ShoppingBuyFragment.newInstance("WAIT_DELIVERY");
            ShoppingBuyFragment fragmentSent = ShoppingBuyFragment.newInstance("DELIVERED");
            ShoppingBuyFragment fragmentWaitCancel = ShoppingBuyFragment.newInstance("REFUND");
            ShoppingBuyFragment fragmentWaitCancelCheck = ShoppingBuyFragment.newInstance("CANCEL");

            fragments.add(fragmentAll);
            fragments.add(fragmentWaitPay);
            fragments.add(fragmentWaitSend);
            fragments.add(fragmentSent);
            fragments.add(fragmentWaitCancel);
            fragments.add(fragmentWaitCancelCheck);
            SuitcaseAdapter adapter = new SuitcaseAdapter(getSupportFragmentManager(), mActivity, fragments, titles);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    onPageChecked(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        tabStrip.setTabNumber(orderNum);
        tabStrip.setViewPager(viewPager);
    }

    private void initViews() {
        setTitle("购买订单");
        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.vpSuitcase);
        tabStrip = (PagerSlidingTabStripForCornerMark) findViewById(R.id.pstsSuitcase);
    }

    private void onPageChecked(int position) {
        // Tab 0 is open to everyone. Choosing any other tab while logged out opens login and
        // returns the pager to tab 0.
        if (position != 0 && !AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.openLogin(mActivity, "");
            viewPager.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flagHolder) {
        // Acts only when the flag is true and the user is not authenticated. In that case the
        // pager goes back to the open first tab.
        if (flagHolder.getFlag()) {
            if (!AppConfig.getInstance().isAuthenticated()) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    public void loadOrderCounts() {
        ApiRequest.getInstance().getBoughtOrders("SALE_ORDER", "ALL", "", lifecycleDestroy(), new ResultCallback<ShoppingCarBoughtOrderBean>(mActivity) {
            @Override
            public void onNext(ShoppingCarBoughtOrderBean shoppingCarBoughtOrderBean) {
                handleResult(shoppingCarBoughtOrderBean);
            }

            @Override
            protected void onError(ResultException e) {
                // On failure, tab setup and the fragment hand-off are skipped, and only
                // refreshData runs.
                refreshData();
            }

            public void handleResult(ShoppingCarBoughtOrderBean shoppingCarBoughtOrderBean) {
                // A null body leaves the tabs unbuilt and skips the tab selection.
                if (shoppingCarBoughtOrderBean == null) {
                    return;
                }
                String waitPay = shoppingCarBoughtOrderBean.notPayOrderNum;
                String waitSend = shoppingCarBoughtOrderBean.waitDeliveryOrderNum;
                // Badge counts are keyed by two fixed label strings and passed to setTabNumber.
                // Only these two tabs receive numbers.
                HashMap<String, String> orderNum = new HashMap<>();
                orderNum.put("待支付", waitPay);
                orderNum.put("待发货", waitSend);
                setupTabs(orderNum);
                ((BoughtOrderCallback) fragments.get(0)).onBoughtOrderLoaded(shoppingCarBoughtOrderBean);
                // Runs after setupTabs so that the pager already has its adapter when the tab is
                // chosen.
                selectTab(jumpType);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload happens here rather than in upData, so it runs only once this screen is back
        // in front.
        if (needRefresh) {
            loadOrderCounts();
            needRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(ShoppingCartEvent event) {
        // Only raises the flag; onResume performs the actual reload.
        needRefresh = true;
    }
}
