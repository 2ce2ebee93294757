/*
 * Builds one box card: it inflates a fixed template, then fills it with rows appended by the
 * public setters. setItemInfo lays out a grid of slot rows with a lid row inserted at a chosen
 * index. setItemInfoDetail and setBoughtItem add product rows, and setCouponItem, setReturnBtm and
 * setSubmitItme append action rows to the bottom panel. User actions are either opened directly
 * through ActivityNavigator or posted on the default EventBus (BoxClothData, BoxItemEditEvent),
 * with the context's toString() attached to each event. Nothing here removes children, so each
 * setter call adds to what is already shown.
 */
package com.valnoza.widget.itemview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.AccessoriesInfoBean;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.bean.BoxParaBean;
import com.valnoza.ui.bean.ItemEssentialInfo;
import com.valnoza.ui.event.other.BoxClothData;
import com.valnoza.ui.event.other.BoxItemEditEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DialogUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ScreenUtils.DpSize;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BubbleTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 生活箱模板
 */
public class BoxInstanceView extends LinearLayout {

    /**
     * View references are looked up once in the constructor. itemPanel receives every slot and
     * product row, and bottomPanel receives every action row.
     */
    TextView boxStatusText, statusHintText, stockBoxText;
    LinearLayout itemPanel, bottomPanel, stockBoxPanel, fillBoxPanel;
    ImageView boxWarnIcon;
    View statusDivider, boxCodeDivider;
    BubbleTextView suitcaseTipBubble, suitcaseThreeTipBubble;
    FrameLayout boxCodeLayout;
    ImageView companyLogo;

    /**
     * Inflates box_layout_templete directly into this LinearLayout and binds all child views, so
     * every setter can be called as soon as construction returns. hostContext is stored before
     * inflation because the later helpers inflate and open dialogs with it.
     */
    public BoxInstanceView(Context context) {
        super(context);
        hostContext = context;
        inflate(getContext(), R.layout.box_layout_templete, this);
        boxStatusText = (TextView) findViewById(R.id.box_status);
        statusHintText = (TextView) findViewById(R.id.status_hint);
        statusDivider = findViewById(R.id.status_divider);
        itemPanel = (LinearLayout) findViewById(R.id.item_panel);
        bottomPanel = (LinearLayout) findViewById(R.id.btm_btn_panel);
        stockBoxText = (TextView) findViewById(R.id.tvStockBox);
        stockBoxPanel = (LinearLayout) findViewById(R.id.llStockBox);
        boxWarnIcon = (ImageView) findViewById(R.id.iv_boxwarn);
        suitcaseTipBubble = (BubbleTextView) findViewById(R.id.btvSuitcaseTip);
        suitcaseThreeTipBubble = (BubbleTextView) findViewById(R.id.btvSuitcaseThreeTip);
        fillBoxPanel = (LinearLayout) findViewById(R.id.llFillBox);
        boxCodeLayout = (FrameLayout) findViewById(R.id.flBoxCodeInfo);
        companyLogo = (ImageView) findViewById(R.id.ivCompanyLogo);
        companyCode = (TextView) findViewById(R.id.tvCompanyCode);
        companyTime = (TextView) findViewById(R.id.tvCompanyTime);
        boxCodeDivider = findViewById(R.id.viewBoxCodeDivider);
        companyName = (TextView) findViewById(R.id.tvCompanyName);
        companyArrow = (ImageView) findViewById(R.id.ivCompanyArrow);
        companyTip = (TextView) findViewById(R.id.tvCompanyTip);
        companyExpire = (TextView) findViewById(R.id.tvCompanyExpire);

        // Each tip bubble hides itself when tapped; nothing in this class shows it again.
        suitcaseThreeTipBubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                suitcaseThreeTipBubble.setVisibility(View.GONE);
            }
        });
        suitcaseTipBubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                suitcaseTipBubble.setVisibility(View.GONE);
            }
        });
        // Tapping the stock-box panel posts a code-7 BoxClothData carrying only the context
        // string, so subscribers do the real work.
        stockBoxPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BoxClothData(7, getContext().toString()));
            }
        });
    }

    /**
     * The same Context passed to the constructor. Some click handlers cast it to Activity, so
     * those actions expect the view to be built from an Activity.
     */
    Context hostContext;
    /**
     * Views of the courier/box-code block, shown only by setItemInfoDetail when statusType is "3".
     */
    TextView companyCode, companyTime, companyName, companyExpire, companyTip;
    ImageView companyArrow;

    /**
     * Called by the left info button in setReturnBtm, and only while isFeedback is not 1.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Exposes the stock panel's View visibility constant so callers can check the value set
     * through setBoxStockVisibility.
     */
    public int getBoxStockVisibility() {
        return stockBoxPanel.getVisibility();
    }

    /**
     * 添加已购商品
     *
     * @param boughtItems
     */
    public void setBoughtItem(List<ItemEssentialInfo> boughtItems) {
        // Every bought item is added with position code 1, so each one hides its middle divider
        // and gets its own 1dp line with a top margin after it.
        ItemEssentialInfo itemInfo = null;
        for (int i = 0; i < boughtItems.size(); i++) {
            itemInfo = boughtItems.get(i);
            addEssentialItem(itemInfo, 1);
        }
    }

    /**
     * 箱子状态文本设置
     *
     * @param text
     */
    public void setBoxStatus(String text, String statusType, final String boxCode) {
        // Only statusType "1" makes the status clickable. The warning icon and the status text
        // both post a code-8 BoxClothData with boxCode as the last argument.
        if ("1".equals(statusType)) {
            boxWarnIcon.setVisibility(View.VISIBLE);
            boxWarnIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new BoxClothData(8, getContext().toString(), null, boxCode));
                }
            });
            boxStatusText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new BoxClothData(8, getContext().toString(), null, boxCode));
                }
            });
        } else {
            // The status text loses its click listener here, while the icon keeps its old one but
            // is GONE, so neither can fire.
            boxWarnIcon.setVisibility(View.GONE);
            boxStatusText.setOnClickListener(null);
        }

        String indexStatus = "";
        boxStatusText.setText(indexStatus + text);
    }

    /**
     * Selection state of the stock panel, left for its drawable/state list to render.
     */
    public void setBoxStockSelect(boolean isSelect) {
        stockBoxPanel.setSelected(isSelect);
    }

    public void setBoxStockText(String stockBoxStr) {
        stockBoxText.setText(stockBoxStr);
    }

    public void setBoxStockVisibility(int visibility) {
        stockBoxPanel.setVisibility(visibility);
    }

    /**
     * 加衣券view
     *
     * @param extraItemData
     */
    public void setCouponItem(final BoxParaBean extraItemData, final OnClickListener listener) {
        // Inflated with a null parent, so bottomPanel's default layout params apply when it is
        // added below. Every call appends another coupon row.
        View itemView = LayoutInflater.from(hostContext).inflate(R.layout.suitcase_jiayi_item, null);
        TextView tvBuy = (TextView) itemView.findViewById(R.id.tvBuyCoupon);
        TextView tvNum = (TextView) itemView.findViewById(R.id.tvCouponNum);
        itemView.setOnClickListener(listener);
        // An empty or null boxButtonText falls back to the yier_buy_coupon string.
        tvBuy.setText(TextUtils.isEmpty(extraItemData.boxButtonText) ? ResourceUtils.getString(R.string.yier_buy_coupon) : extraItemData.boxButtonText);
        // The count shows only when boxButtonUrl is empty and the coupon value parses above zero.
        // For example, a url of "" with a value of "3" shows "3", and a value of "0" shows
        // nothing.
        tvNum.setText(TextUtils.isEmpty(extraItemData.boxButtonUrl) && NumberUtils.parseInt(extraItemData.addClothesCouponValue) > 0 ? extraItemData.addClothesCouponValue : "");
        bottomPanel.addView(itemView);
    }

    /**
     * 显示头部与标题的分隔线
     */
    public void setDividerVisibility() {
        statusDivider.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is stored as given, and visibility is set separately through
     * setFillBoxVisibility.
     */
    public void setFillBoxClick(OnClickListener listener) {
        fillBoxPanel.setOnClickListener(listener);
    }

    public void setFillBoxVisibility(int visibility) {
        fillBoxPanel.setVisibility(visibility);
    }

    /**
     * 商品信息设置
     *
     * @param items
     */
    public void setItemInfo(List<BoxClothInfoBean> items, int startindex, int count, final BoxParaBean boxParaBean) {
        // Lays out startindex + count slot rows in itemPanel, with a lid row (addTipRow) just
        // before the row at startindex when count > 0. Position codes are 1 for the last row, 2
        // for the row right before startindex, and 0 for all others. Rows before startindex use
        // addEmptyItem, and rows at or after it use addExtraEmptyItem.
        boolean isTipClose = true;
        // Null or empty list: every slot is an empty placeholder. The lid gets the close button
        // (isTipClose true) only on this path and in the trailing fill loop.
        if (items == null || items.size() == 0) {
            for (int i = 0; i < startindex + count; i++) {
                int realPos = i;
                // The lid goes in before the row at startindex, so the row at startindex - 1 (code
                // 2) must drop its own divider; the lid supplies the line.
                if (count > 0 && realPos == startindex) {
                    addTipRow(isTipClose);//添加盖子
                }
                // The last-row test comes first. With count 1, row startindex is both right after
                // the lid and the last row, and it gets code 1.
                if (count > 0 && realPos + 1 == startindex + count) {//末尾
                    if (realPos >= startindex) {
                        addExtraEmptyItem(1, boxParaBean);
                    } else {
                        addEmptyItem(1);
                    }
                } else if (count > 0 && realPos == startindex - 1) {//开头
                    if (realPos >= startindex) {
                        addExtraEmptyItem(2, boxParaBean);
                    } else {
                        addEmptyItem(2);
                    }
                } else {//中间
                    if (realPos >= startindex) {
                        addExtraEmptyItem(0, boxParaBean);
                    } else {
                        addEmptyItem(0);
                    }
                }
            }
        } else {

            // realPos counts occupied slots, not items. One item can fill several slots, so m and
            // realPos move apart.
            int realPos = 0;
            for (int m = 0; m < items.size(); m++) {
                BoxClothInfoBean itemInfo = items.get(m);

                // A lid placed while real items are being added never has the close button.
                if (count > 0 && realPos == startindex) {//贴盖子
                    addTipRow(false);//添加盖子
                }
                if (count > 0 && realPos + 1 == startindex + count) {//末尾
                    // The second argument is true when stockNum is 0 or below and is passed to
                    // InBoxItemView as its flag.
                    addInBoxItem(itemInfo, itemInfo.stockNum <= 0, 1);
                } else if (count > 0 && realPos == startindex - 1) {//开头
                    addInBoxItem(itemInfo, itemInfo.stockNum <= 0, 2);
                } else {//中间
                    addInBoxItem(itemInfo, itemInfo.stockNum <= 0, 0);
                }
                realPos++;
                // boxSlot is the number of slots this item takes. The first slot is the product
                // row and the other boxSlot - 1 are filler rows from addQsItem. For example, with
                // startindex 2, count 2 and items [A slot 2, B slot 1]: A takes rows 0 (code 0)
                // and 1 (code 2, before the lid), the lid goes in, B takes row 2 (code 0), and the
                // fill loop adds row 3 as the last extra empty slot (code 1).
                int boxPot = (int) NumberUtils.parseNumber(itemInfo.boxSlot);
                // A boxSlot of 1 or less adds no filler rows.
                for (int j = 0; j < boxPot - 1; j++) {
                    if (count > 0 && realPos == startindex) {//贴盖子
                        addTipRow(false);//添加盖子
                    }
                    if (count > 0 && realPos + 1 == startindex + count) {
                        addQsItem(itemInfo, 1);
                    } else if (count > 0 && realPos == startindex - 1) {
                        addQsItem(itemInfo, 2);
                    } else {
                        addQsItem(itemInfo, 0);
                    }
                    realPos++;
                }
            }

            // Fills the remaining slots up to startindex + count. If the items already reach or
            // pass that total, the loop does not run and no closable lid is added.
            for (int i = realPos; i < startindex + count; i++) {
                // Reached only when the items stopped at or before startindex, so the lid was not
                // already placed above.
                if (count > 0 && i == startindex) {
                    addTipRow(isTipClose);//添加盖子
                }
                if (count > 0 && i + 1 == startindex + count) {//末尾
                    if (i >= startindex) {
                        addExtraEmptyItem(1, boxParaBean);
                    } else {
                        addEmptyItem(1);
                    }
                } else if (count > 0 && i == startindex - 1) {//开头
                    if (i >= startindex) {
                        addExtraEmptyItem(2, boxParaBean);
                    } else {
                        addEmptyItem(2);
                    }
                } else {//中间
                    if (i >= startindex) {
                        addExtraEmptyItem(0, boxParaBean);
                    } else {
                        addEmptyItem(0);
                    }
                }
            }
        }
    }

    /**
     * 箱子详情数据添加
     *
     * @param listBean
     */
    public void setItemInfoDetail(BoxListBean listBean, boolean useShareBuy) {
        // The box-code block appears only when statusType is "3" and boxCodeInfo is present.
        // courierType 1 and 2 choose between two click behaviors, and any other value hides the
        // block. The header divider is hidden whenever the block shows, because the block has its
        // own divider.
        if ("3".equals(listBean.statusType) && listBean.boxCodeInfo != null && NumberUtils.parseInt(listBean.boxCodeInfo.courierType) == 1) {
            boxCodeLayout.setVisibility(View.VISIBLE);
            boxCodeDivider.setVisibility(View.VISIBLE);
            statusDivider.setVisibility(View.GONE);
            GlideImageLoader.loadImage(hostContext, listBean.boxCodeInfo.courierCompanyLogo, companyLogo);
            companyCode.setText(listBean.boxCodeInfo.boxCode);
            companyName.setText(listBean.boxCodeInfo.courierCompanyName);
            // boxCodeValid of 1 hides the expiry label. Any other value shows courierState in it.
            if (NumberUtils.parseInt(listBean.boxCodeInfo.boxCodeValid) == 1) {
                companyCode.setTextColor(Color.parseColor(""));
                companyExpire.setVisibility(View.GONE);
            } else {
                companyCode.setTextColor(Color.parseColor(""));
                companyExpire.setVisibility(View.VISIBLE);
                companyExpire.setText(listBean.boxCodeInfo.courierState);
            }
            // A non-empty hint is shown with a leading asterisk through setHintSpan.
            if (TextUtils.isEmpty(listBean.boxCodeInfo.courierAppointmentHint)) {
                companyTip.setVisibility(View.GONE);
            } else {
                companyTip.setVisibility(View.VISIBLE);
                setHintSpan(companyTip, listBean.boxCodeInfo.courierAppointmentHint);
            }
            // courierType 1 always opens the appointment screen for the order.
            boxCodeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openAppointment(getContext(), NumberUtils.parseId(listBean.orderInfoId), false);
                }
            });
        } else if ("3".equals(listBean.statusType) && listBean.boxCodeInfo != null && NumberUtils.parseInt(listBean.boxCodeInfo.courierType) == 2) {
            // Unlike courierType 1, this branch forces the code text visible. When the code is
            // valid it leaves companyExpire's visibility as it was.
            boxCodeLayout.setVisibility(View.VISIBLE);
            boxCodeDivider.setVisibility(View.VISIBLE);
            statusDivider.setVisibility(View.GONE);
            companyCode.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(hostContext, listBean.boxCodeInfo.courierCompanyLogo, companyLogo);
            companyName.setText(listBean.boxCodeInfo.courierCompanyName);
            companyCode.setText(listBean.boxCodeInfo.boxCode);
            // Here only a boxCodeValid of exactly 0 shows courierState as the expiry text.
            if (NumberUtils.parseInt(listBean.boxCodeInfo.boxCodeValid) == 0) {
                companyCode.setTextColor(Color.parseColor(""));
                companyExpire.setVisibility(View.VISIBLE);
                companyExpire.setText(listBean.boxCodeInfo.courierState);
            } else {
                companyCode.setTextColor(Color.parseColor(""));
            }

            if (TextUtils.isEmpty(listBean.boxCodeInfo.courierAppointmentHint)) {
                companyTip.setVisibility(View.GONE);
            } else {
                companyTip.setVisibility(View.VISIBLE);
                setHintSpan(companyTip, listBean.boxCodeInfo.courierAppointmentHint);
            }
            boxCodeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing unless the view lives in an Activity, because opening a URL
                    // needs the Activity cast. An empty introduction URL falls back to the
                    // appointment screen.
                    if (getContext() instanceof Activity) {
                        if (TextUtils.isEmpty(listBean.boxCodeInfo.cainiaoIntroductionUrl)) {
                            ActivityNavigator.openAppointment(getContext(), NumberUtils.parseId(listBean.orderInfoId), false);
                        } else {
                            NoticeJumpHelper.openUrl((Activity) getContext(), listBean.boxCodeInfo.cainiaoIntroductionUrl);
                        }
                    }
                }
            });
        } else {
            // Hides the whole block and the hint, so a reused card does not keep stale courier
            // details.
            boxCodeLayout.setVisibility(View.GONE);
            boxCodeDivider.setVisibility(View.GONE);
            companyTip.setVisibility(View.GONE);
        }
        // One BoxItemView per detail entry. Only the first entry can be tagged for shared buying
        // (when useShareBuy is true), and only the last entry can get the divider flag.
        if (listBean.detailInfo != null) {
            int statusType = listBean.appointmentStatus;
            for (int i = 0; i < listBean.detailInfo.size(); i++) {
                boolean isShowBottmView = false;
                // An appointmentStatus of 0, 1 or 2 means no bottom divider; any other value
                // enables it for the final entry.
                switch (statusType) {
                    case 0:
                    case 1:
                    case 2:
                        break;
                    default:
                        isShowBottmView = true;
                        break;
                }
                addBoxItem(listBean.detailInfo.get(i), useShareBuy && i == 0, isShowBottmView && i == listBean.detailInfo.size() - 1);

            }
        }
    }

    /**
     * 箱子归还选项
     *
     * @param type
     * @param listener
     */
    public void setReturnBtm(final String orderId, final int type, final int isFeedback, final AccessoriesInfoBean accessoriesInfoBean, final String boxId, final ConfirmCallback listener) {
        // Builds one action row from suitcase_bottom_item according to type. 0 and 1 show the
        // feedback and return/appointment pair, 2 shows a confirm-received button, and any other
        // type hides the whole bottom panel and adds nothing.
        View defaultView = View.inflate(hostContext, R.layout.suitcase_bottom_item, null);
        switch (type) {
            case 0:
            case 1:
                (defaultView.findViewById(R.id.llInfo)).setVisibility(View.VISIBLE);
                Button btnInfoLeft = (Button) defaultView.findViewById(R.id.btnInfoLeft);
                Button btnInfoRight = (Button) defaultView.findViewById(R.id.btnInfoRight);
                final RelativeLayout rlLogisticQuestion = (RelativeLayout) defaultView.findViewById(R.id.rlLogisticQuestion);
                // An isFeedback of 1 shows the "done" label in the selected state, and its click
                // does nothing.
                if (isFeedback == 1) {
                    btnInfoLeft.setText(ResourceUtils.getString(R.string.yies_made_is_feedback_down));
                    btnInfoLeft.setSelected(true);
                } else {
                    btnInfoLeft.setText(ResourceUtils.getString(R.string.yies_made_is_feedback));
                    btnInfoLeft.setSelected(false);
                }
                // Only type 1 (already booked) shows the logistics-question row. Its click handler
                // is attached for type 0 too but cannot be reached while the row is hidden.
                if (type == 1) {
                    btnInfoRight.setText(ResourceUtils.getString(R.string.yies_already_made_appointment));
                    rlLogisticQuestion.setVisibility(View.VISIBLE);
                } else if (type == 0) {
                    btnInfoRight.setText(ResourceUtils.getString(R.string.yies_return_this_box));
                }

                btnInfoLeft.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFeedback != 1) {
                            listener.onConfirm();
                        }
                    }
                });
                btnInfoRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 opens the existing appointment and type 0 opens the return-box
                        // flow. The return-box call casts hostContext to Activity.
                        if (type == 1) {
                            ActivityNavigator.openAppointment(getContext(), NumberUtils.parseId(orderId), false);
                        } else if (type == 0) {
                            ActivityNavigator.openReturnBox((Activity) hostContext, NumberUtils.parseId(orderId));
                        }
                    }
                });
                rlLogisticQuestion.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openLogisticFeedback(hostContext, orderId);
                    }
                });
                break;
            case 2:
                Button btnConfirm = (Button) defaultView.findViewById(R.id.btnConfirm);
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText(ResourceUtils.getString(R.string.yier_confirm_box_received));
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When accessory info is present, a custom dialog shows the bean's title
                        // and description. Its positive button confirms receipt and its negative
                        // button opens customer consultation. Otherwise a plain yes/no confirm
                        // dialog is shown.
                        if (accessoriesInfoBean != null) {
                            MaterialDialog dialog = new MaterialDialog.Builder(hostContext)
                                    .customView(R.layout.ll_receive_with_peishi_dlg, false)
                                    .negativeText(ResourceUtils.getString(R.string.yies_me_contact_service))
                                    .negativeColor(ResourceUtils.getColor(R.color.text_light))
                                    .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                                    .positiveText(ResourceUtils.getString(R.string.yier_confirm_box_received_yes))
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            // Receipt is confirmed through the shared ApiRequests
                                            // instance with the order and box ids captured when
                                            // this row was built.
                                            ApiRequests.getInstance().confirmBoxReceived(orderId, boxId);
                                        }

                                        @Override
                                        public void onNegative(MaterialDialog dialog) {
                                            ActivityNavigator.openConsultWithTitle((Activity) hostContext, "");
                                        }
                                    }).build();
                            // The custom view comes from ll_receive_with_peishi_dlg, so these
                            // lookups depend on that layout's ids. Empty bean fields keep the
                            // layout's own text.
                            TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                            TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
                            if (!TextUtils.isEmpty(accessoriesInfoBean.title)) {
                                tvTitle.setText(accessoriesInfoBean.title);
                            }
                            if (!TextUtils.isEmpty(accessoriesInfoBean.desc)) {
                                tvContent.setText(accessoriesInfoBean.desc);
                            }
                            dialog.show();
                        } else {
                            // Cancelling this dialog does nothing.
                            DialogUtils.showConfirmDialog(getContext(), ResourceUtils.getString(R.string.yier_confirm_box_received_detail), ResourceUtils.getString(R.string.yies_no), ResourceUtils.getString(R.string.yier_confirm_box_received_yes), new DialogUtils.DialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ApiRequests.getInstance().confirmBoxReceived(orderId, boxId);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }

                    }
                });
                break;
            default:
                // Returns early so defaultView is never added, and the panel stays hidden for
                // later rows too unless shown again.
                bottomPanel.setVisibility(View.GONE);
                return;
        }
        bottomPanel.addView(defaultView);
    }

    /**
     * Shows the status hint and makes a tap open the logistics screen for statusId; it reads no
     * other argument.
     */
    public void setStatus(final String statusId, int status, String statusLeft) {
        statusHintText.setVisibility(View.VISIBLE);
        statusHintText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openLogisticsInfo(getContext(), statusId);
            }
        });
    }

    //底部item
    public void setSubmitItme(String text, boolean isMain, OnClickListener listener) {
        // Appends a full-width, 42dp-high text button to bottomPanel. Text is single-line with an
        // end ellipsis, 10dp horizontal padding and 13sp size. isMain picks the main button
        // drawable; otherwise a flat border color is used.
        TextView tvSubmit = new TextView(getContext());
        tvSubmit.setSingleLine();
        tvSubmit.setEllipsize(TextUtils.TruncateAt.END);
        tvSubmit.setPadding(CommonUtils.dp2px(hostContext, 10), 0, CommonUtils.dp2px(hostContext, 10), 0);
        tvSubmit.setText(text);
        tvSubmit.setTextSize(13);
        tvSubmit.setGravity(Gravity.CENTER);
        tvSubmit.setTextColor(ResourceUtils.getColor(R.color.full_white));
        tvSubmit.setOnClickListener(listener);
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dp2px(getContext(), 42));
        if (isMain) {
            tvSubmit.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.btn_box_main));
        } else {
            tvSubmit.setBackgroundColor(ResourceUtils.getColor(R.color.border_three));
        }
        bottomPanel.addView(tvSubmit, params);
    }

    /**
     * Plain "add clothes" placeholder with no icon. pos follows setItemInfo's codes: 2 adds no
     * line (the lid follows), 1 adds a line with a top margin of twice DpSize.dp8, and 0 adds a
     * line with no margin.
     */
    private void addEmptyItem(int pos) {
        View emptyItem = LayoutInflater.from(getContext()).inflate(R.layout.suitcase_empty_item, null);
        TextView textView = (TextView) emptyItem.findViewById(R.id.tvText);
        ImageView ivIcon = (ImageView) emptyItem.findViewById(R.id.ivIcon);
        textView.setText(ResourceUtils.getString(R.string.yies_box_add_cloth));
        ivIcon.setVisibility(View.GONE);
        emptyItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens main tab 3 when AppConfig.searchHistory has entries, otherwise tab 16. The
                // tap casts the context to Activity.
                if (AppConfig.searchHistory.size() > 0) {
                    ActivityNavigator.openMainTab((Activity) getContext(), 3);
                } else {
                    ActivityNavigator.openMainTab((Activity) getContext(), 16);
                }
            }
        });
        itemPanel.addView(emptyItem);
        if (pos != 2) {
            View bottomLine = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpSize.dp1);
            if (pos == 1) {//末尾
                layoutParams.setMargins(0, DpSize.dp8 * 2, 0, 0);
            }
            bottomLine.setBackgroundColor(ResourceUtils.getColor(R.color.black06));
            itemPanel.addView(bottomLine, layoutParams);
        }
    }

    /**
     * Same as addEmptyItem, but it uses boxParaBean's custom text and icon, loaded with Picasso,
     * only when both are non-empty. If either is empty it falls back to the default text with no
     * icon.
     */
    private void addExtraEmptyItem(int pos, BoxParaBean boxParaBean) {
        View emptyItem = LayoutInflater.from(getContext()).inflate(R.layout.suitcase_empty_item, null);
        TextView textView = (TextView) emptyItem.findViewById(R.id.tvText);
        ImageView ivIcon = (ImageView) emptyItem.findViewById(R.id.ivIcon);
        if (TextUtils.isEmpty(boxParaBean.extraFieldText) || TextUtils.isEmpty(boxParaBean.extraFieldIcon)) {
            textView.setText(ResourceUtils.getString(R.string.yies_box_add_cloth));
            ivIcon.setVisibility(View.GONE);
        } else {
            textView.setText(boxParaBean.extraFieldText);
            Picasso.with(getContext()).load(boxParaBean.extraFieldIcon).into(ivIcon);
            ivIcon.setVisibility(View.VISIBLE);
        }
        emptyItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.searchHistory.size() > 0) {
                    ActivityNavigator.openMainTab((Activity) getContext(), 3);
                } else {
                    ActivityNavigator.openMainTab((Activity) getContext(), 16);
                }
            }
        });
        itemPanel.addView(emptyItem);
        if (pos != 2) {
            View bottomLine = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpSize.dp1);
            if (pos == 1) {//末尾
                layoutParams.setMargins(0, DpSize.dp8 * 2, 0, 0);
            }
            bottomLine.setBackgroundColor(ResourceUtils.getColor(R.color.black06));
            itemPanel.addView(bottomLine, layoutParams);
        }
    }

    /**
     * Prepends "*" to msg and applies a foreground-color span to the asterisk alone (range 0 to 1,
     * exclusive at both ends), leaving the hint text in the view's own color.
     */
    private void setHintSpan(TextView textView, String msg) {
        SpannableString span = new SpannableString("*" + msg);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * Filler row for the extra slots of a multi-slot item, showing the item's boxSlotDesc. Codes 2
     * and 1 hide the row's built-in divider, and code 1 also appends a standalone line with a top
     * margin.
     */
    private void addQsItem(BoxClothInfoBean itemInfo, int pos) {
        View qsItem = LayoutInflater.from(getContext()).inflate(R.layout.suitcase_qs_item, null);
        TextView tvText = (TextView) qsItem.findViewById(R.id.tvQSText);
        View bottomLine = qsItem.findViewById(R.id.bottomDivide);
        tvText.setText(itemInfo.boxSlotDesc);
        itemPanel.addView(qsItem);
        if (pos == 2) {
            bottomLine.setVisibility(View.GONE);
        } else if (pos == 1) {
            bottomLine.setVisibility(View.GONE);
            View bottomLine2 = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpSize.dp1);
            layoutParams.setMargins(0, DpSize.dp8 * 2, 0, 0);
            bottomLine2.setBackgroundColor(ResourceUtils.getColor(R.color.black06));
            itemPanel.addView(bottomLine2, layoutParams);
        }
    }

    /**
     * Row for an item that occupies a slot. Tapping opens the product page, and long-pressing
     * offers two edit options. Divider handling by pos matches addQsItem.
     */
    private void addInBoxItem(final BoxClothInfoBean itemInfo, boolean isShareBuy, int pos) {
        InBoxItemView inBoxItemView = new InBoxItemView(getContext());
        inBoxItemView.setItemInfo(itemInfo, isShareBuy);
        inBoxItemView.setContentClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openProductDetail(getContext(), itemInfo.productId, "", itemInfo.path);
            }
        });
        inBoxItemView.setContentLongClick(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Posts a BoxItemEditEvent whose boolean is true only when the first option (which
                // == 0) is picked. The long-press returns true so no normal click fires as well.
                DialogUtils.showListDialog(getContext(), new CharSequence[]{ResourceUtils.getString(R.string.yies_box_option1), ResourceUtils.getString(R.string.yies_box_option2)}, new DialogUtils.DialogItemListener() {
                    @Override
                    public void onItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        EventBus.getDefault().post(new BoxItemEditEvent(itemInfo.boxId, itemInfo.skuId, itemInfo.productId, which == 0, itemInfo.productName, getContext().toString()));
                    }
                });
                return true;
            }
        });
        // The size-select tap posts a code-0 BoxClothData carrying the whole item.
        inBoxItemView.setSelectSizeClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BoxClothData(0, getContext().toString(), itemInfo));
            }
        });
        itemPanel.addView(inBoxItemView);
        if (pos == 2) {
            inBoxItemView.hideDivider();
        } else if (pos == 1) {
            inBoxItemView.hideDivider();
            View bottomLine = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpSize.dp1);
            layoutParams.setMargins(0, DpSize.dp8 * 2, 0, 0);
            bottomLine.setBackgroundColor(ResourceUtils.getColor(R.color.black06));
            itemPanel.addView(bottomLine, layoutParams);
        }
    }

    /**
     * Detail product row. The divider flag is handed to BoxItemView.setItemInfo instead of being
     * drawn here.
     */
    private void addBoxItem(BoxDetailInfoBean detailInfoBean, boolean isShareBuy, boolean isNeedAddDivider) {
        BoxItemView boxItemView = new BoxItemView(getContext());
        boxItemView.setItemInfo(detailInfoBean, isNeedAddDivider);
        boxItemView.setContentClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openProductDetail(getContext(), detailInfoBean.productId, "", detailInfoBean.path);
            }
        });
        // The tag string marks the shared-buy row so it can be found later by tag.
        if (isShareBuy) {
            boxItemView.setTag("suitcaseShareBuy");
        }
        itemPanel.addView(boxItemView);
    }

    /**
     * Same divider rule as addQsItem, but it goes through BoxItemView.hideMidDivider.
     * setBoughtItem always passes 1.
     */
    private void addEssentialItem(ItemEssentialInfo itemInfo, int pos) {
        BoxItemView boxItemView = new BoxItemView(getContext());
        boxItemView.setItemInfo(itemInfo);
        boxItemView.setContentClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openProductDetail(getContext(), itemInfo.productId, "", itemInfo.path);
            }
        });
        itemPanel.addView(boxItemView);
        if (pos == 2) {
            boxItemView.hideMidDivider();
        } else if (pos == 1) {
            boxItemView.hideMidDivider();
            View bottomLine = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpSize.dp1);
            layoutParams.setMargins(0, DpSize.dp8 * 2, 0, 0);
            bottomLine.setBackgroundColor(ResourceUtils.getColor(R.color.black06));
            itemPanel.addView(bottomLine, layoutParams);
        }
    }

    /**
     * Lid row: a 1dp line, then a row DpSize.dp2 * 18 high with a square cell of the same size on
     * the right. This line replaces the divider that the row before startindex dropped.
     */
    private void addTipRow(boolean isTipClose) {
        View bottomLine = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpSize.dp1);
        bottomLine.setBackgroundColor(ResourceUtils.getColor(R.color.black06));
        itemPanel.addView(bottomLine, layoutParams);

        RelativeLayout layout = new RelativeLayout(getContext());
        RelativeLayout layoutRight = new RelativeLayout(getContext());
        final RelativeLayout.LayoutParams layoutRightParams = new RelativeLayout.LayoutParams(DpSize.dp2 * 18, DpSize.dp2 * 18);
        layoutRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(layoutRight, layoutRightParams);
        // Only a closable lid fills the right cell. It gets a centered close icon with each side
        // DpSize.dp12, and a tap asks for confirmation before cancelling the box coupon.
        if (isTipClose) {
            ImageView imgView = new ImageView(getContext());
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgView.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.top_tip_picture_close));

            layoutRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmDialog(getContext(), ResourceUtils.getString(R.string.yier_box_cancel_coupon), ResourceUtils.getString(R.string.yies_no), ResourceUtils.getString(R.string.yies_yes), new DialogUtils.DialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The network is checked before calling cancelBoxCoupon with the
                            // context string; offline, only a toast is shown.
                            if (CommonUtils.isNetworkAvailable(hostContext)) {
                                ApiRequests.getInstance().cancelBoxCoupon(hostContext.toString());
                            } else {
                                ToastUtils.showToast(hostContext, ResourceUtils.getString(R.string.yies_network_null));
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            });
            layoutRight.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.btn_no_border));
            RelativeLayout.LayoutParams lpIvClose = new RelativeLayout.LayoutParams(DpSize.dp12, DpSize.dp12);
            lpIvClose.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutRight.addView(imgView, lpIvClose);
        }
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpSize.dp2 * 18);
        // The negative bottom margin pulls the next slot row up by DpSize.dp8 so the lid overlaps
        // it; the left margin is twice DpSize.dp8.
        params.setMargins(DpSize.dp8 * 2, 0, 0, -DpSize.dp8);
        itemPanel.addView(layout, params);


    }

}
