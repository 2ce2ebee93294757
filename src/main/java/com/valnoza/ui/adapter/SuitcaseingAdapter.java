/*
 * Shows two kinds of order rows in one RecyclerView: box orders come first, and the entries of
 * ciZuOrderList follow after them. Each adapter position is mapped to one of the two lists by
 * comparing it with the box count, and that choice picks both the layout and the holder. Box rows
 * build a courier box-code panel, an abnormal-order warning, buttons that depend on
 * appointmentStatus, and a nested product list. Some taps are passed to the two listeners set
 * through the setters, together with the adapter position. Other taps open screens directly
 * through context. A config switch is read once in the constructor and can hide the
 * logistics-problem entry.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.BoxExceptionActivity;
import com.valnoza.ui.adapter.holder.CiZuSuitcaseingHolder;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SensorsTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 行李箱与次租订单列表适配器
 */
public class SuitcaseingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives confirm taps on box rows whose appointmentStatus is 2, and confirm and cancel taps
     * on CiZu rows. While it is null, those taps do nothing.
     */
    private AdapterClickListener primaryClickListener;
    /**
     * Receives taps on the order comment text of box rows whose appointmentStatus is 0 or 1. While
     * it is null, those taps do nothing.
     */
    private AdapterClickListener secondaryClickListener;
    private List<BoxListBean> boxList;
    /**
     * Its rows are placed after every box row, so its indexes are shifted by the size of boxList.
     */
    private List<CiZuOrderDetailListBean.OrderDetailListBean> ciZuOrderList;
    private Context context;
    /**
     * Starts as true and is read only in onBindViewHolder, where it gates the logistics-problem
     * entry. It is set once at construction, so a config change made later has no effect on an
     * adapter that already exists.
     */
    private boolean logisticsProblemAllowed = true;

    public SuitcaseingAdapter(Context context, List<BoxListBean> boxList,
                              List<CiZuOrderDetailListBean.OrderDetailListBean> ciZuOrderList) {
        this.context = context;
        this.boxList = boxList;
        this.ciZuOrderList = ciZuOrderList;
        // The entry is looked up by key in the global AppConfig.appConfigList. Only the value "1"
        // turns the entry off. A missing config entry, or any other value, leaves it allowed.
        AppConfigListBean.AppConfigBean logisticsConfig = AppConfigListBean.getAppConfig(AppConfig.appConfigList,
                "K_LOGISTICSPROBLEM_SWITCH");
        if (logisticsConfig != null
                && "1".equals(logisticsConfig.value)) {
            logisticsProblemAllowed = false;
        }
    }


    public void setPrimaryClickListener(AdapterClickListener listener) {
        this.primaryClickListener = listener;
    }

    public void setSecondaryClickListener(AdapterClickListener listener) {
        this.secondaryClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The total is the sum of both lists, but only when boxList is not null. With 2 box rows
        // and 3 CiZu rows the count is 5. With a null boxList the count is 0, even if
        // ciZuOrderList has entries.
        int count = 0;
        if (boxList != null) {
            count = boxList.size()
                    + (ciZuOrderList == null ? 0 : ciZuOrderList.size());
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A null boxList counts as size 0 here. With 2 boxes, positions 0 and 1 give type 0 and
        // position 2 onward gives type 1.
        int boxListSize = boxList == null ? 0 : boxList.size();
        if (position < boxListSize) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the box layout with the inner holder. Any other type inflates the CiZu
        // layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_suitcaseing_item, parent, false);
            return new SuitcaseingHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_cizuing_item, parent, false);
            return new CiZuSuitcaseingHolder(view, 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders are recycled, so every branch below sets visibility and listeners again for each
        // view it touches. This keeps state from a previous row from leaking into the next one.
        if (getItemViewType(position) == 0) {//行李箱详情
            SuitcaseingHolder holder = (SuitcaseingHolder) viewHolder;
            final BoxListBean bean = boxList.get(position);
            //针对箱码需要特殊处理
            if ("3".equals(bean.statusType) && bean.boxCodeInfo != null && NumberUtils.parseInt(bean.boxCodeInfo.courierType) == 1) {
                holder.boxCodeLayout.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(context, bean.boxCodeInfo.courierCompanyLogo, holder.companyLogo);
                holder.companyCodeText.setText(bean.boxCodeInfo.boxCode);
                holder.companyNameText.setText(bean.boxCodeInfo.courierCompanyName);
                // In this branch only boxCodeValid 1 counts as valid. Any other parsed value greys
                // the code and shows courierState.
                if (NumberUtils.parseInt(bean.boxCodeInfo.boxCodeValid) == 1) {//有效的
                    holder.companyCodeText.setTextColor(Color.parseColor("#6698b6"));
                    holder.expireText.setVisibility(View.GONE);
                } else {//失效的
                    holder.companyCodeText.setTextColor(Color.parseColor("#999999"));
                    holder.expireText.setVisibility(View.VISIBLE);
                    holder.expireText.setText(bean.boxCodeInfo.courierState);
                }
                if (TextUtils.isEmpty(bean.boxCodeInfo.courierAppointmentHint)) {
                    holder.companyTipText.setVisibility(View.GONE);
                } else {
                    holder.companyTipText.setVisibility(View.VISIBLE);
                    setStarPrefixText(holder.companyTipText, bean.boxCodeInfo.courierAppointmentHint);
                }
                holder.boxCodeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the panel for courier type 1 always opens the appointment screen
                        // for this order.
                        ActivityNavigator.openAppointment(context, NumberUtils.parseId(bean.orderInfoId), false);
                    }
                });
            } else if ("3".equals(bean.statusType) && bean.boxCodeInfo != null && NumberUtils.parseInt(bean.boxCodeInfo.courierType) == 2) {
                holder.boxCodeLayout.setVisibility(View.VISIBLE);
                // Only this branch forces the code text visible. The type 1 branch does not touch
                // its visibility.
                holder.companyCodeText.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(context, bean.boxCodeInfo.courierCompanyLogo, holder.companyLogo);
                holder.companyNameText.setText(bean.boxCodeInfo.courierCompanyName);
                holder.companyCodeText.setText(bean.boxCodeInfo.boxCode);
                // Here only 0 counts as invalid, so the rule differs from type 1. For example, a
                // boxCodeValid of 2 is shown grey for type 1 but blue for type 2.
                if (NumberUtils.parseInt(bean.boxCodeInfo.boxCodeValid) == 0) {
                    //无效的
                    holder.companyCodeText.setTextColor(Color.parseColor("#999999"));
                    holder.expireText.setVisibility(View.VISIBLE);
                    holder.expireText.setText(bean.boxCodeInfo.courierState);
                } else {
                    //有效的
                    holder.expireText.setVisibility(View.GONE);
                    holder.companyCodeText.setTextColor(Color.parseColor("#6698b6"));
                }
                if (TextUtils.isEmpty(bean.boxCodeInfo.courierAppointmentHint)) {
                    holder.companyTipText.setVisibility(View.GONE);
                } else {
                    holder.companyTipText.setVisibility(View.VISIBLE);
                    setStarPrefixText(holder.companyTipText, bean.boxCodeInfo.courierAppointmentHint);
                }
                holder.boxCodeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap does nothing unless context is an Activity. With an empty
                        // introduction URL it opens the appointment screen; otherwise it opens
                        // that URL.
                        if (context instanceof Activity) {
                            if (TextUtils.isEmpty(bean.boxCodeInfo.cainiaoIntroductionUrl)) {
                                ActivityNavigator.openAppointment(context, NumberUtils.parseId(bean.orderInfoId),
                                        false);
                            } else {
                                NoticeJumpHelper.openUrl((Activity) context,
                                        bean.boxCodeInfo.cainiaoIntroductionUrl);
                            }
                        }
                    }
                });
            } else {
                // Only the panel and the tip text are reset here. An older click listener may
                // still be set on the panel, but it cannot be tapped while the panel is hidden.
                holder.boxCodeLayout.setVisibility(View.GONE);
                holder.companyTipText.setVisibility(View.GONE);
            }
            //异常单
            if ("1".equals(bean.abnormalOrder)) {//异常单
                // The warning icon and the status text both log the same tracking event and open
                // the exception screen. Both cast context to Activity, so this needs an Activity
                // context.
                holder.boxWarnIcon.setVisibility(View.VISIBLE);
                holder.boxWarnIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsTrack.track(SensorsTrack.tapAbnormalIndent);
                        BoxExceptionActivity.start((Activity) context, bean.orderInfoId);
                    }
                });
                holder.statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsTrack.track(SensorsTrack.tapAbnormalIndent);
                        BoxExceptionActivity.start((Activity) context, bean.orderInfoId);
                    }
                });
            } else {
                holder.boxWarnIcon.setVisibility(View.GONE);
                // Removes the status text listener so that a recycled holder does not keep an
                // abnormal row's tap action.
                holder.statusText.setOnClickListener(null);
            }
            holder.statusText.setText(bean.statusDesc);
            //查看物流
            holder.lookLogisticsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openLogistics(context, String.valueOf(bean.orderInfoId));//跳转到物流详情
                }
            });
            // Per the existing comments, 0 means the box can be booked and 1 means it is booked. A
            // value of 2 shows the confirm button, and any other value leaves only the logistics
            // link.
            int appointmentStatus = bean.appointmentStatus;
            int isFeedback = bean.isFeedback;
            //物流问题
            if (logisticsProblemAllowed && appointmentStatus == 1) {
                holder.logisticQuestionLayout.setVisibility(View.VISIBLE);
                holder.logisticQuestionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openLogisticsQuestion(context, bean.orderInfoId);
                    }
                });
            } else {
                holder.logisticQuestionLayout.setVisibility(View.GONE);
            }
            //显示预约文案
            if (appointmentStatus == 0 || appointmentStatus == 1) {//0-可预约，1-已预约
                //显示退回文案
                holder.orderCommentText.setVisibility(View.VISIBLE);
                holder.confirmText.setVisibility(View.GONE);
                holder.lookLogisticsText.setVisibility(View.VISIBLE);
                // When isFeedback is 1, the comment text shows the done string and is disabled, so
                // its click listener cannot fire.
                if (isFeedback == 1) {
                    holder.orderCommentText.setText(ResourceUtils
                            .getString(R.string.yies_made_is_feedback_down));
                    holder.orderCommentText.setEnabled(false);
                } else {
                    holder.orderCommentText.setText(ResourceUtils
                            .getString(R.string.yies_made_is_feedback));
                    holder.orderCommentText.setEnabled(true);
                }
                if (appointmentStatus == 1) {
                    holder.lookRevertText.setVisibility(View.VISIBLE);
                    holder.lookRevertText
                            .setText(ResourceUtils.getString(R.string.yies_already_made_appointment));
                } else if (appointmentStatus == 0) {
                    holder.lookRevertText.setVisibility(View.VISIBLE);
                    holder.lookRevertText.setText(ResourceUtils.getString(R.string.yies_return_this_box));
                } else {
                    holder.lookRevertText.setVisibility(View.GONE);
                }
                // The position captured at bind time is the value reported to the secondary
                // listener.
                holder.orderCommentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (secondaryClickListener != null) {
                            secondaryClickListener.onClickFromAdapter(v, position);
                        }
                    }
                });
                // Status 1 reopens the appointment screen. Status 0 opens the return flow, which
                // casts context to Activity.
                holder.lookRevertText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (appointmentStatus == 1) {
                            //已预约，弹出预约界面
                            ActivityNavigator.openAppointment(context, NumberUtils.parseId(bean.orderInfoId), false);
                        } else if (appointmentStatus == 0) {
                            //可预约退回
                            ActivityNavigator.openReturnBox((Activity) context,
                                    NumberUtils.parseId(bean.orderInfoId));
                        }
                    }
                });

            } else if (appointmentStatus == 2) {
                holder.orderCommentText.setVisibility(View.GONE);
                holder.confirmText.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the space of the revert text in the layout, unlike the GONE used
                // in the other branches.
                holder.lookRevertText.setVisibility(View.INVISIBLE);
                holder.lookLogisticsText.setVisibility(View.VISIBLE);
                holder.confirmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (primaryClickListener != null) {
                            primaryClickListener.onClickFromAdapter(v, position);
                        }
                    }
                });
            } else {
                //其他状态
                holder.orderCommentText.setVisibility(View.GONE);
                holder.confirmText.setVisibility(View.GONE);
                holder.lookRevertText.setVisibility(View.GONE);
                holder.lookLogisticsText.setVisibility(View.VISIBLE);
            }
            // The list is cleared and refilled in place because productAdapter holds this same
            // list object. Assigning a new list would leave the nested adapter showing old data. A
            // null or empty detailInfo leaves the nested list empty.
            holder.detailInfoList.clear();
            if (CommonUtils.isNotEmpty(bean.detailInfo)) {
                holder.detailInfoList.addAll(bean.detailInfo);
            }
            holder.productAdapter.notifyDataSetChanged();
        } else {
            final CiZuSuitcaseingHolder holder = (CiZuSuitcaseingHolder) viewHolder;
            // The CiZu index is found by subtracting the box count. With 2 boxes, adapter position
            // 3 maps to ciZuOrderList index 1.
            int cizuPosition = position - boxList.size();
            holder.bindOrderDetail(ciZuOrderList.get(cizuPosition));
            // Confirm and cancel both report to primaryClickListener with the same adapter
            // position. The listener can only tell them apart by the view it is given.
            holder.confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (primaryClickListener != null) {
                        primaryClickListener.onClickFromAdapter(v, position);
                    }
                }
            });
            holder.cancelOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (primaryClickListener != null) {
                        primaryClickListener.onClickFromAdapter(v, position);
                    }
                }
            });
        }
    }

    /**
     * 设置以红色*号开头的文本
     */
    private void setStarPrefixText(TextView tv, String text) {
        // Puts a star in front of the text and colors only the first character. For example, "Book
        // now" becomes "*Book now" with only the star in red.
        SpannableString ss = new SpannableString("*" + text);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    /**
     * This is an inner, non-static class, so its constructor can pass the adapter's context to the
     * nested product adapter.
     */
    public class SuitcaseingHolder extends RecyclerView.ViewHolder {

        public TextView statusText;
        public TextView companyNameText;
        public TextView companyCodeText;
        public TextView expireText;
        public ImageView boxWarnIcon;
        public ImageView companyLogo;
        public FrameLayout boxCodeLayout;
        public TextView companyTipText;
        public RecyclerView boxContentList;
        public TextView lookLogisticsText;
        public TextView orderCommentText;
        public TextView lookRevertText;
        public TextView confirmText;
        public RelativeLayout logisticQuestionLayout;
        public List<BoxDetailInfoBean> detailInfoList;
        public SuitcaseingProductAdapter productAdapter;

        public SuitcaseingHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.tvBoxStatus);
            companyNameText = (TextView) itemView.findViewById(R.id.tvCompanyName);
            companyCodeText = (TextView) itemView.findViewById(R.id.tvCompanyCode);
            expireText = (TextView) itemView.findViewById(R.id.tvCompanyExpire);
            boxWarnIcon = (ImageView) itemView.findViewById(R.id.ivBoxWarn);
            companyLogo = (ImageView) itemView.findViewById(R.id.ivCompanyLogo);
            boxCodeLayout = (FrameLayout) itemView.findViewById(R.id.flBoxCodeInfo);
            companyTipText = (TextView) itemView.findViewById(R.id.tvCompanyTip);
            boxContentList = (RecyclerView) itemView.findViewById(R.id.rvBoxContent);
            lookLogisticsText = (TextView) itemView.findViewById(R.id.tvLookLogisitc);
            orderCommentText = (TextView) itemView.findViewById(R.id.tvOrderComment);
            lookRevertText = (TextView) itemView.findViewById(R.id.tvLookRevert);
            confirmText = (TextView) itemView.findViewById(R.id.tvConfirm);
            logisticQuestionLayout = (RelativeLayout) itemView
                    .findViewById(R.id.rlLogisticQuestion);
            // Gives the nested list a vertical layout with nested scrolling turned off, so it
            // scrolls along with the outer list and not on its own.
            boxContentList.setLayoutManager(
                    new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL,
                            false));
            boxContentList.setNestedScrollingEnabled(false);
            // One list is created per holder and shared with productAdapter. onBindViewHolder
            // refills it for each row that is bound.
            detailInfoList = new ArrayList<>();
            productAdapter = new SuitcaseingProductAdapter(context, detailInfoList);
            boxContentList.setAdapter(productAdapter);
        }
    }

    /**
     * When attached to a RecyclerView, this decoration adds a 16dp gap below every item. The gap
     * is converted to pixels with the adapter's context each time offsets are measured.
     */
    private RecyclerView.ItemDecoration bottomSpaceDecoration =
            new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                           RecyclerView.State state) {
                    outRect.bottom = CommonUtils.dp2px(context, 16.0F);
                }
            };
}
