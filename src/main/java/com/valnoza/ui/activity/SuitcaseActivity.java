/*
 * Hosts the suitcase screen as a five-page ViewPager under a tab strip, and keeps the strip's
 * marker flags for pages 1 and 2 in step with box data. On every resume, getDefaultData loads a
 * BoxAllInfoBean, stores it in boxInfo, refreshes those flags and posts a BoxAllInfoEvent tagged
 * with this activity's toString(). The coupon dialog sends a request through ApiRequests.
 * PayResult routes each JsonCountEvent to WeChat Pay, to Alipay or straight to a success toast,
 * and each pay callback reloads the data on success. EventBus registration happens in onCreate
 * only after the views exist, and onDestroy undoes it along with the payment callbacks.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.adapter.SuitcaseAdapter;
import com.valnoza.ui.bean.BoxAllInfoBean;
import com.valnoza.ui.bean.MemberCenterActivityBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.event.other.TitleEvent;
import com.valnoza.ui.event.product.BoxAllInfoEvent;
import com.valnoza.ui.event.product.JsonCountEvent;
import com.valnoza.ui.fragment.ClothesChangeRecordBuyFragment;
import com.valnoza.ui.fragment.GownHistoryFragment;
import com.valnoza.ui.fragment.NewBoxFragment;
import com.valnoza.ui.fragment.ReceiveingSuitcaseFragment;
import com.valnoza.ui.fragment.ReturnSuitcaseFragment;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.SuitcasePagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 衣箱的主页
 */

public class SuitcaseActivity extends BaseActivity {
    /**
     * 跳转的页面类型
     */
    private int jumpType = 0;

    private CanScrollViewPager viewPager;

    private SuitcasePagerSlidingTabStrip pagerSlidingTabStrip;

    /**
     * Order is fixed: index 0 to 4 must match the page numbers used by selectPage,
     * redirectIfNotLoggedIn and the tab titles array.
     */
    private List<Fragment> fragments;

    /**
     * Fixed-size list from Arrays.asList, so set() works but add() or remove() would throw; only
     * indices 1 and 2 are ever changed.
     */
    private List<Boolean> boxInUseFlags;

    private SuitcaseAdapter adapter;

    /**
     * 箱子信息参数
     */
    BoxAllInfoBean boxInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_suitcase);
        // A missing extra gives 0, which selectPage maps to the first page.
        jumpType = getIntent().getIntExtra("typeJump", 0);
        // initViews must run before selectPage, because selectPage returns early while viewPager
        // is still null.
        initViews();
        selectPage(jumpType);
        EventBus.getDefault().register(this);
    }

    /**
     * Maps an external jump code to a page index; for example 24 opens page 2 and 35 opens page 4,
     * while 0 or any unlisted code opens page 0. The page-change listener is already attached, so
     * a logged-out user sent to pages 1 to 4 is redirected to login by that listener.
     */
    private void selectPage(int type) {
        if (viewPager == null) {
            return;
        }
        switch (type) {
            case 23:
                viewPager.setCurrentItem(1);
                break;
            case 24:
                viewPager.setCurrentItem(2);
                break;
            case 25:
                viewPager.setCurrentItem(3);
                break;
            case 35:
                viewPager.setCurrentItem(4);
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not replaced here, so finish() and the first fragment's arguments keep
        // reading the extras from the first launch.
        jumpType = intent.getIntExtra("typeJump", 0);
        selectPage(jumpType);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including after a payment or login screen closes,
        // so box data and tab markers are refetched each time.
        super.onResume();
        //刷新数据
        getDefaultData();
    }

    /**
     * 控制显示不同的信息
     */
    void refreshBoxStatus() {
        // When logged out the flags are left as they were, so the markers keep their last state.
        if (!AppConfig.getInstance().isLoggedIn()) {
            return;
        }
        // Tab 1 shows a marker when getBoxInUse returns a non-empty result for key "2", and tab 2
        // when it does so for key "3"; this runs only after boxInfo has been assigned in
        // getDefaultData.
        boxInUseFlags.set(1, CommonUtils.isNotEmpty(BoxAllInfoBean.getBoxInUse(boxInfo, "2")));
        boxInUseFlags.set(2, CommonUtils.isNotEmpty(BoxAllInfoBean.getBoxInUse(boxInfo, "3")));
        pagerSlidingTabStrip.setListCircle(boxInUseFlags);

    }

    /**
     * Receives the Alipay outcome; a success toasts and refetches box data through reload().
     */
    private AlipayManager.PayCallback payCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_success));
            reload();
        }

        @Override
        public void onFailure(int resultStatus) {
            // Status 3 and status 2 each get their own message; any other failure status shows
            // nothing.
            if (resultStatus == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            } else if (resultStatus == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onPending() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wait));
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * Receives the WeChat Pay outcome; it mirrors the Alipay callback and also reloads on success.
     */
    private WeChatPay.PayCallback weixinPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_success));
            reload();
        }

        @Override
        public void onFailure(int rspCode) {
            // Code 1 and code 3 show different messages; code 2, or any code not listed, shows
            // nothing.
            if (rspCode == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (rspCode == 2) {
            } else if (rspCode == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * Sets up the title bar, builds the five fragments and their adapter, and then attaches the
     * login guard to page changes.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_suitcase));
        viewPager = (CanScrollViewPager) findViewById(R.id.vpSuitcase);
        pagerSlidingTabStrip = (SuitcasePagerSlidingTabStrip) findViewById(R.id.pstsSuitcase);
        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton(R.mipmap.suitcase_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen needs a login; otherwise the login screen opens with no
                // return URL.
                if (AppConfig.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(mActivity, ClothesChangeRecordActivity.class);
                    startActivity(intent);
                } else {

                    ActivityNavigator.openLoginWithUrl(mActivity, null);

                }
            }
        });

        boxInUseFlags = Arrays.asList(false, false, false, false);
        fragments = new ArrayList<>();
        NewBoxFragment boxFragment=new NewBoxFragment();
        Bundle  bundle=new Bundle();
        // Only the first fragment gets arguments: it receives the typeAutoCreateOrder flag copied
        // from the launch intent.
        bundle.putBoolean("typeAutoCreateOrder",getIntent().getBooleanExtra("typeAutoCreateOrder",false));
        boxFragment.setArguments(bundle);
        fragments.add(boxFragment);
        fragments.add(new ReceiveingSuitcaseFragment());
        fragments.add(new ReturnSuitcaseFragment());
        fragments.add(new ClothesChangeRecordBuyFragment());
        fragments.add(new GownHistoryFragment());
        // The title array must have one entry per fragment, in the same order.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.yies_suitcase));

        adapter = new SuitcaseAdapter(getSupportFragmentManager(), mActivity, fragments, titles);
        viewPager.setAdapter(adapter);
        // The strip is bound after the adapter is set so it can read the page count and titles.
        pagerSlidingTabStrip.setViewPager(viewPager);
        // The login check runs on every scroll callback as well as on selection, so a locked page
        // is left as soon as the pager reports it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                redirectIfNotLoggedIn(position);
            }

            @Override
            public void onPageSelected(int position) {
                redirectIfNotLoggedIn(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * 未登录重定向到登录界面
     * @param position
     */
    void redirectIfNotLoggedIn(int position) {
        // Every page except page 0 needs a login. Resetting to page 0 fires onPageSelected(0),
        // which passes this check, so the redirect does not loop.
        if (!AppConfig.getInstance().isLoggedIn() && (position == 1 || position == 2 || position == 3 ||position==4)) {
            ActivityNavigator.openLoginWithUrl(mActivity,"http://www.wardrobe.example?jumpNativeType=30");
            viewPager.setCurrentItem(0);
        }

    }

    void reload() {
        getDefaultData();
    }

    /**
     * Handles the server reply to a coupon purchase. The count values 2, 3 and 4 are the same
     * values passed as type by exchangeClothesCouponWithFlag (WeChat, Alipay) and
     * exchangeClothesCoupon (points).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayResult(JsonCountEvent event) {
        if (event.isSuccess()) {
            // Code 100 branches on the count; code 110 is treated as a finished payment; any other
            // code is ignored without a message.
            int code = event.getJson().optInt("code");
            switch (code) {
                case 100:
                    if (event.getCount() == 2) {
                        // For WeChat, paymentInfo is a JSON object, converted with the shared Gson
                        // into a WXPayBean.
                        WXPayBean bean = ApiClient.GSON.fromJson(event.getJson().optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                        payWithWeixin(bean);
                        break;
                    } else if (event.getCount() == 3) {
                        // For Alipay, paymentInfo is read as a plain string and passed as-is to
                        // the SDK.
                        String contents = event.getJson().optJSONObject("data").optString("paymentInfo");
                        payWithAlipay(contents);
                        break;
                    } else if (event.getCount() == 4) {
                        // Count 4 is the points exchange, which needs no third-party payment, so
                        // it is reported as done at once.
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_success));
                        reload();
                        break;
                    } else {
                        // Any other count under code 100 does nothing.
                        break;
                    }
                case 110:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_success));
                    reload();
                    break;
            }
        } else {
            // On failure, the event's own message is shown.
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    private void payWithWeixin(WXPayBean bean) {
        WeChatPay.getInstance().pay(bean, weixinPayCallback);
    }

    /**
     * 购买加衣券
     */
    public void showBuyCouponDialog() {
        // Shows nothing until boxInfo has loaded and carries addClothBuyInfo.
        if (boxInfo != null && boxInfo.addClothBuyInfo != null) {
            final MemberCenterActivityBean buyCouponBean = boxInfo.addClothBuyInfo;
            final MaterialDialog clothesCouponDialog = new MaterialDialog.Builder(mActivity).customView(R.layout.ll_buy_coupon_dlg, false).canceledOnTouchOutside(false).build();

            ImageView ivClose = (ImageView) clothesCouponDialog.findViewById(R.id.ivClose);
            TextView itemName = (TextView) clothesCouponDialog.findViewById(R.id.itemName);
            TextView itemDesciption = (TextView) clothesCouponDialog.findViewById(R.id.itemConsumption);
            final LinearLayout llOneSelect = (LinearLayout) clothesCouponDialog.findViewById(R.id.llOneSelect);
            TextView itemOnePoint = (TextView) clothesCouponDialog.findViewById(R.id.tvOnePoint);
            final LinearLayout llTwoSelect = (LinearLayout) clothesCouponDialog.findViewById(R.id.llTwoSelect);
            TextView itemTwoPoint = (TextView) clothesCouponDialog.findViewById(R.id.tvTwoPoint);
            final LinearLayout llThreeSelect = (LinearLayout) clothesCouponDialog.findViewById(R.id.llThreeSelect);
            TextView tvThreePoint = (TextView) clothesCouponDialog.findViewById(R.id.tvThreePoint);
            Button btnMoreCoupon = (Button) clothesCouponDialog.findViewById(R.id.btnMoreCoupon);
            Button btnPay = (Button) clothesCouponDialog.findViewById(R.id.btnPay);

            itemName.setText(buyCouponBean.itemTitle);
            String strPrice = "";
            // Both prices arrive as strings; moneyPrice is divided by 100 for display, so it is
            // held in hundredths of the displayed unit.
            int intPrice = NumberUtils.parseIntOrDefault(buyCouponBean.price);
            int intMoneyPrice = NumberUtils.parseIntOrDefault(buyCouponBean.moneyPrice);
            // Example: price "300" and moneyPrice "1990" give "300积分 | ¥19元". Integer division
            // drops the remainder, so 1990 shows as 19, not 19.9.
            if (intPrice > 0 && intMoneyPrice > 0) {
                strPrice = intPrice + "积分 | ¥" + (intMoneyPrice / 100) + "元";
            } else if (intPrice > 0) {
                strPrice = intPrice + "积分";
            } else if (intMoneyPrice > 0) {
                strPrice = (intMoneyPrice / 100) + "元";
            }
            itemDesciption.setText(strPrice);
            // Option one shows the points price; options two and three both show the same money
            // price, since they differ only by payment channel.
            itemOnePoint.setText(intPrice + "积分");
            final StringBuffer moneyBuff = new StringBuffer();
            moneyBuff.append("¥");
            moneyBuff.append(intMoneyPrice / 100);
            moneyBuff.append("元");
            itemTwoPoint.setText(moneyBuff.toString());
            tvThreePoint.setText(moneyBuff.toString());

            // Option one starts selected, and each option handler selects itself and clears the
            // other two, so exactly one option is selected at a time.
            llOneSelect.setSelected(true);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clothesCouponDialog.dismiss();
                }
            });
            llOneSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llOneSelect.setSelected(true);
                    llTwoSelect.setSelected(false);
                    llThreeSelect.setSelected(false);
                }
            });
            llTwoSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llTwoSelect.setSelected(true);
                    llOneSelect.setSelected(false);
                    llThreeSelect.setSelected(false);
                }
            });
            llThreeSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llThreeSelect.setSelected(true);
                    llOneSelect.setSelected(false);
                    llTwoSelect.setSelected(false);
                }
            });
            btnMoreCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full coupon screen and closes the dialog.
                    mActivity.startActivity(new Intent(mActivity, AddClothesCouponActivity.class));
                    clothesCouponDialog.dismiss();
                }
            });
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (llOneSelect.isSelected()) {
                        // Option one exchanges with points (type 4); the dialog closes right after
                        // the request is sent, without waiting for the reply.
                        exchangeClothesCoupon(buyCouponBean.itemId);
                        clothesCouponDialog.dismiss();
                    } else if (llTwoSelect.isSelected()) {
                        //使用微信支付
                        exchangeClothesCouponWithFlag(false, buyCouponBean.itemId);
                        clothesCouponDialog.dismiss();
                    } else if (llThreeSelect.isSelected()) {
                        //使用支付宝支付
                        exchangeClothesCouponWithFlag(true, buyCouponBean.itemId);
                        clothesCouponDialog.dismiss();
                    } else {
                        ToastUtils.showSlotToastWithContext(mActivity, "请选择兑换加衣劵");
                    }
                }
            });
            clothesCouponDialog.show();
        }
    }

    private void exchangeClothesCoupon(String itemId) {
        // Category 7 is shared by all three purchase paths; only type differs.
        int cateId = 7;
        int type = 4;
        ApiRequests.getInstance().requestRecordDetail(cateId, type, itemId);
    }

    private void exchangeClothesCouponWithFlag(boolean isAliPay, String itemId) {
        int cateId = 7;
        // Example: isAliPay true sends type 3, false sends type 2, which PayResult later reads as
        // count 3 or 2.
        int type = isAliPay ? 3 : 2;
        ApiRequests.getInstance().requestRecordDetail(cateId, type, itemId);
    }

    private void payWithAlipay(String contents) {
        // Hands the order string from the server to AlipayManager; the result comes back through
        // payCallback.
        AlipayManager.getInstance().pay2(mActivity, contents, payCallback);
    }

    public BoxAllInfoBean getBoxInfo() {
        // Returns null until the first successful load in getDefaultData.
        return boxInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserConfirmBox(TitleEvent event) {
        // Events carry a title tag; only those tagged with this activity's toString(), the same
        // tag used on BoxAllInfoEvent, are handled, so events for other instances are ignored.
        if (!mActivity.toString().equals(event.title)) {
            return;
        }
        if (event.isSuccess()) {
            getDefaultData();
        } else {
            ToastUtils.showToast(mActivity, event.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, clears the callback held by the WeChatPay instance, and drops
        // both callback fields so payment results no longer reach this activity.
        EventBus.getDefault().unregister(this);
        WeChatPay.getInstance().clearCallback();
        payCallback = null;
        weixinPayCallback = null;
    }


    /**
     * 数据相关
     */


    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The request is tied to lifecycleDestroy(), the base-class lifecycle hook passed with it.
        // On success, boxInfo is assigned before refreshBoxStatus, because that method reads it;
        // the load state is then ended and the data is broadcast.
        ApiRequest.getInstance().loadTaggedItems(null, lifecycleDestroy(), new ResultCallback<BoxAllInfoBean>() {
            @Override
            public void onNext(BoxAllInfoBean data) {
                boxInfo = data;
                refreshBoxStatus();
                endNetAssessData();
                EventBus.getDefault().post(new BoxAllInfoEvent(true, data, mActivity.toString()));
            }

            @Override
            protected void onError(ResultException resultException) {
                // On error, boxInfo keeps its previous value and the base-class refreshData is
                // called.
                refreshData();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The fade and slide-down exit animation applies only when the launch intent set
        // typeFinish to 1; it is applied after super.finish().
        if (getIntent().getIntExtra("typeFinish",-1)==1){
            overridePendingTransition(android.R.anim.fade_in,R.anim.slide_bottom_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the superclass, so any fragment handling there still runs.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
