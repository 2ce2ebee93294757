/*
 * Shows the signed-in user's SINGLE_RENT order history as a list, or an empty layout when the user
 * is signed out or has no orders. Data is reloaded through getDefaultData on every onResume and
 * after each successful sign or cancel. When the loaded orders need a countdown, a one-second
 * timer drives updateCountDown, which refreshes the promotion countdown text in product rows and
 * reloads everything once a countdown reaches zero. Only one timer exists at a time: onResume,
 * refreshOrderList, an empty result and onDestroy all cancel the current one first.
 */
package com.valnoza.ui.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.SuitCiZuHistoryAdapter;
import com.valnoza.ui.adapter.holder.CiZuSuitcaseingHolder;
import com.valnoza.ui.adapter.holder.CiZuSuitcaseingProductHolder;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.LoadMoreRecycleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的次租-历史
 */

public class CiZuSuitHistoryFragment extends LazyFragment {


    /**
     * Shown in place of recyclerView when the user is signed out or no orders come back; the two
     * views are always toggled as a pair.
     */
    RelativeLayout emptyLayout;
    private TextView messageView;
    LoadMoreRecycleView recyclerView;
    LinearLayoutManager layoutManager;
    private SuitCiZuHistoryAdapter adapter;
    /**
     * Same list instance the adapter was built with, so it is only ever cleared and refilled in
     * place, never reassigned, and then followed by notifyDataSetChanged.
     */
    List<CiZuOrderDetailListBean.OrderDetailListBean> orderList;
    /**
     * Pads whole numbers to at least two digits for the countdown, e.g. 5 becomes "05" and 12
     * stays "12".
     */
    private DecimalFormat priceFormat;
    /**
     * Repeating one-second ticker for promotion countdowns; null whenever the current orders need
     * no countdown.
     */
    private CountDownTimerCompat countDownTimer;

    @Override
    public int getResID() {
        return R.layout.fm_suit_history;
    }

    @Override
    public void initView() {

        emptyLayout = mView.findViewById(R.id.rlClothesRecordEmpty);
        messageView = mView.findViewById(R.id.tvMessage);
        recyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.lmrSuitHistory);

        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // Built once here, before any timer can exist, because updateCountDown formats every tick
        // with it.
        priceFormat = new DecimalFormat("00");

        orderList = new ArrayList<>();
        adapter = new SuitCiZuHistoryAdapter(orderList, mActivity);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                // A cancel tap carries the order id as the view's String tag instead of using the
                // row position.
                if (v.getId() == R.id.tvCancelOrder) {
                    String s = (String) v.getTag();
                    showCancelDialog(s);
                } else {
                    // Any other click from the adapter is treated as signing for the order at that
                    // position, which must still be a valid index in orderList.
                    CiZuOrderDetailListBean.OrderDetailListBean bean = orderList.get(position);
                    // Orders with accessoriesInfo get a dialog showing its title and description
                    // before signing; both dialogs end in requestSignOrder.
                    if (bean.accessoriesInfo != null) {
                        showAccessoriesDialog(bean.accessoriesInfo, bean.oid);
                    } else {
                        showSignDialog(bean.oid);
                    }
                }
            }
        });
    }

    /**
     * Loading is driven by onResume through getDefaultData, so nothing happens here.
     */
    @Override
    public void loadData() {

    }

    /**
     * 倒计时
     *
     * @param orderPosition
     * @param contentPosition
     * @param s
     */
    void updateCountDown(final int orderPosition, final int contentPosition, SingleRentProductDetailListBean s
    ) {

        // Called once per timer tick for each product; s.countDownTimer counts those ticks, so
        // elapsed seconds are derived from the bean rather than from the clock.
        if (s.promotionBubbleInfo == null
                || s.promotionBubbleInfo.leftSeconds == null) {
            return;
        }
        // Incremented before any other check, so the count keeps growing even when the row is off
        // screen and its holder lookups below return null.
        s.countDownTimer++;
        long leftSeconds = NumberUtils.parseLong(s.promotionBubbleInfo.leftSeconds);
        long mCounttime = s.countDownTimer;
        if (leftSeconds <= 0) {
            return;
        }
        // Once the ticks reach the server's leftSeconds, e.g. leftSeconds 90 after 90 ticks, the
        // whole list is reloaded to pick up the new state.
        if (leftSeconds - mCounttime <= 0) {
            getDefaultData();
        } else {
            // Returns null for rows that are not laid out, so off-screen products only advance
            // their counter.
            CiZuSuitcaseingHolder orderHolder = (CiZuSuitcaseingHolder) recyclerView.findViewHolderForAdapterPosition(orderPosition);
            if (orderHolder == null) {
                return;
            }
            // Products are a nested list inside the order row, so the product holder is looked up
            // by contentPosition in that inner RecyclerView.
            CiZuSuitcaseingProductHolder holder =
                    (CiZuSuitcaseingProductHolder) orderHolder
                            .boxContentList.findViewHolderForAdapterPosition(contentPosition);
            if (holder == null) {
                return;
            }
            if (s.isCanbuy != 2 || TextUtils.isEmpty(s.promotionBubbleInfo.text)) {
                //普通租或者已经倒计时结束
                holder.canBuyTimeText.setVisibility(View.GONE);
            } else {
                holder.canBuyTimeText.setVisibility(View.VISIBLE);
                // Remaining time is recomputed from the same leftSeconds minus elapsed ticks used
                // for the reload check above.
                long calTime = NumberUtils.parseLong(s.promotionBubbleInfo.leftSeconds);
                calTime -= s.countDownTimer;
                if (calTime > 0) {
                    StringBuffer tempPriceStr = new StringBuffer();
                    //促销字样加剩余时分秒
                    tempPriceStr.append(s.promotionBubbleInfo.text).append(" ");

                    // Splits the remaining seconds into h:mm:ss, e.g. calTime 3725 gives hours 1,
                    // minutes 62 % 60 = 2 and seconds 5, so the text ends "01:02:05"; hours above
                    // 99 print with three digits.
                    int i = (int) (calTime / 3600);
                    tempPriceStr.append(i > 0 ? priceFormat.format(i) + ":" : "00:");
                    int i1 = (int) (calTime / 60 % 60);
                    tempPriceStr.append(i1 > 0 ? priceFormat.format(i1) + ":" : "00:").append(priceFormat.format(calTime % 60));
                    SpannableString mPrice = new SpannableString(tempPriceStr.toString());
                    // The 10dp size span starts at the end of the promotion text, so it covers the
                    // separating space and the whole time string while the text keeps the layout's
                    // size.
                    mPrice.setSpan(new AbsoluteSizeSpan(10, true), s.promotionBubbleInfo.text.length(), mPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.canBuyTimeText.setText(mPrice);
                } else {
                    holder.canBuyTimeText.setText(s.promotionBubbleInfo.text);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelled here because getDefaultData may find an empty list and never replace the old
        // timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        getDefaultData();
    }

    @Override
    public void getDefaultData() {
        // Signed-out users get the empty layout without any request being made.
        if (AppConfig.getInstance().isLoggedIn()) {
            super.getDefaultData();
            // The result must come back on the main thread, since onNext changes view visibility
            // directly.
            ApiRequest.getInstance().loadUserProfileData("SINGLE_RENT", "0", lifecycleDestroy(), new ResultCallback<CiZuOrderDetailListBean>() {
                @Override
                public void onNext(CiZuOrderDetailListBean data) {
                    // An empty result hides the list and stops any running timer, but leaves
                    // orderList as it was.
                    if (CommonUtils.isNotEmpty(data.orderDetailList)) {
                        refreshOrderList(data.orderDetailList);
                    } else {
                        //空数据
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    endNetAssessData();
                }

                @Override
                protected void onError(ResultException ex) {
                    // Failures go to refreshData instead of changing the list or showing a toast.
                    refreshData();
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the shown orders and sets up a new countdown timer when any of them need one.
     */
    void refreshOrderList(final List<CiZuOrderDetailListBean.OrderDetailListBean> orderDetailList) {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Copying into orderList keeps adapter positions equal to indexes in orderDetailList,
        // which the timer uses as holder positions.
        orderList.clear();
        orderList.addAll(orderDetailList);
        // 取消
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Without a countdown the old timer has just been cancelled and stays null.
        if (CiZuOrderDetailListBean.isCountDown(orderDetailList)) {
            // Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice the timer only
            // stops through cancel; if it does finish, the list is reloaded.
            countDownTimer = new CountDownTimerCompat(Integer.MAX_VALUE, 1000) {
                @Override
                public void onFinish() {
                    getDefaultData();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Iterates the list passed in, not orderList; both hold the same items in
                        // the same order after the copy above.
                        for (int i = 0; i < orderDetailList.size(); i++) {
                            CiZuOrderDetailListBean.OrderDetailListBean orderItem = orderDetailList.get(i);
                            if (CommonUtils.isNotEmpty(orderItem.singleRentProductDetailList)) {
                                // 只更新当前可见区域
                                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                                if (i >= firstVisibleItemPosition && i <= lastVisibleItemPosition) {
                                    for (int j = 0; j < orderItem.singleRentProductDetailList.size(); j++) {
                                        SingleRentProductDetailListBean productItem = orderItem.singleRentProductDetailList.get(j);
                                        updateCountDown(i, j, productItem);
                                    }
                                } else {
                                    // 不可见的行也继续计时，没有视图时只累计计时
                                    for (int j = 0; j < orderItem.singleRentProductDetailList.size(); j++) {
                                        updateCountDown(i, j, orderItem.singleRentProductDetailList.get(j));
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }.start();
        }
        // Runs after the timer starts, so rows rebind with the new data while ticks have not yet
        // begun.
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation before signing; only the Yes button sends the request.
     */
    private void showSignDialog(final String oid) {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.ll_sign_dlg, null);
        Button mBtnNo = dialogView.findViewById(R.id.btnNo);
        Button mBtnYes = dialogView.findViewById(R.id.btnYes);
        mBtnNo.setSelected(true);
        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestSignOrder(oid);
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void requestSignOrder(String oid) {
        // Sends the order id with "SINGLE_RENT"; success reloads the list, and an error shows the
        // message the server returned.
        ApiRequest.getInstance().loadRecordList(oid, "SINGLE_RENT", lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String data) {
                getDefaultData();
            }

            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotToast(ex.getMsg());
            }
        });
    }

    /**
     * Confirms cancelling the order whose id came from the cancel view's tag.
     */
    void showCancelDialog(final String oid) {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.ll_singlerentorder_cancel_dlg, null);
        Button mBtnNo = dialogView.findViewById(R.id.btnNo);
        Button mBtnYes = dialogView.findViewById(R.id.btnYes);
        mBtnNo.setSelected(true);
        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ApiRequest.getInstance().cancelSaleOrder(oid, "SINGLE_RENT", lifecycleDestroy(), new ResultCallback<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        // The list is reloaded only when the response's data object reports
                        // cancelResult true; optBoolean yields false when the key is missing, so
                        // such a response changes nothing and shows nothing.
                        if (data.optJSONObject("data") != null
                                && data.optJSONObject("data").optBoolean("cancelResult")) {
                            getDefaultData();
                        }
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        ToastUtils.showSlotTipToast(ex.getMsg());
                    }
                });
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Accessory variant of the sign dialog; ivColse only closes it, while the No button also opens
     * the consult screen.
     */
    void showAccessoriesDialog(CiZuOrderDetailListBean.OrderDetailListBean.AccessoriesInfoBean accessoriesInfo, final String oid) {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.ll_acc_sign_dlg, null);
        Button mBtnNo = dialogView.findViewById(R.id.btnNo);
        Button mBtnYes = dialogView.findViewById(R.id.btnYes);
        ImageView ivColse = dialogView.findViewById(R.id.ivColse);

        ivColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        // Empty title or description leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(accessoriesInfo.title)) {
            tvTitle.setText(accessoriesInfo.title);
        }
        if (!TextUtils.isEmpty(accessoriesInfo.desc)) {
            // Turns the literal, case-sensitive "<BR>" markers in the description into line
            // breaks, since TextView shows plain text here.
            String replaceDesc = accessoriesInfo.desc.replaceAll("<BR>", "\n");
            tvContent.setText(replaceDesc);
        }


        mBtnNo.setSelected(true);
        // Dismisses before navigating so the dialog does not stay over the consult screen.
        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityNavigator.openConsultWithTitle(mActivity, "次租衣箱进行中");
            }
        });
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestSignOrder(oid);
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker so it no longer calls updateCountDown or getDefaultData after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
