/*
 * Shows a result page after an order, a modification or a submission, with the kind chosen by
 * resultType. start packs the order id and type into intent extras, and onCreate reads them back.
 * If the id is empty, onCreate closes the page; otherwise it sets up the views and requests the
 * page content. A successful load stores the response in resultPage, then bindData fills the
 * highlighted text, action buttons, description link and scaled banner. On every resume, a dialog
 * guides the user to enable notifications when they are off.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.OrderResultPageBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.util.List;

public class CiZuOrderSuccessActivity extends BaseActivity {

    private String orderId;
    /**
     * Values 1 and 2 pick their own title and service source. Any other value, including the 0
     * used when the extra is missing, takes the third branch.
     */
    int resultType;
    /**
     * Set only by a successful load; bindData reads it without a null check, so it must run after
     * onPageLoaded stores the response.
     */
    OrderResultPageBean resultPage;

    private LinearLayout buttonContainer;
    private TextView descriptionView;
    private LinearLayout descriptionLayout;
    private TextView statusNameView;
    private TextView contentView;
    private ImageView bannerView;
    private CardDialog notificationGuideDialog;

    /**
     * Colors only the first occurrence of each keyword with main_primary; later repeats stay
     * plain. For example, "pay now, pay later" with keyword "pay" gets one span over 0..3. Empty
     * content or an empty keyword list returns the text unstyled.
     */
    private SpannableString highlightKeywords(String content, List<String> keywords) {
        SpannableString ss = new SpannableString(content);
        if (!TextUtils.isEmpty(content) && CommonUtils.isNotEmpty(keywords)) {
            for (String keyword : keywords) {
                int start = content.indexOf(keyword);
                if (start >= 0) {
                    int end = start + keyword.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_primary));
                    ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ss;
    }

    private void initViews() {
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The source label is chosen from resultType and passed as both source arguments to the
        // service chat.
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sourcename;
                if (resultType == 1) {
                    sourcename = "次租购买成功页";
                } else if (resultType == 2) {
                    sourcename = "归还取件修改成功页";
                } else {
                    sourcename = "商家闲置提交成功页";
                }
                ActivityNavigator.openServiceChatWithSource(mActivity, sourcename, sourcename, null, null);
            }
        });
        setTopBarDividerVisibility(View.GONE);
        buttonContainer = (LinearLayout) findViewById(R.id.llOrderStatusButtonContainer);
        descriptionView = (TextView) findViewById(R.id.tvDescription);
        descriptionLayout = (LinearLayout) findViewById(R.id.llDescription);
        statusNameView = (TextView) findViewById(R.id.tvStatusName);
        contentView = (TextView) findViewById(R.id.tvContent);
        bannerView = (ImageView) findViewById(R.id.ivBanner);
        String titleText;
        // The status title follows the same three-way resultType split as the service source
        // above.
        if (resultType == 1) {
            titleText = "下单成功";
        } else if (resultType == 2) {
            titleText = "修改成功";
        } else {
            titleText = "提交成功";
        }
        statusNameView.setText(titleText);

    }


    /**
     * The extra keys "oid" and "resultType" must match the ones onCreate reads.
     */
    public static void start(Context context, String orderId, int resultType) {
        Intent starter = new Intent(context, CiZuOrderSuccessActivity.class);
        starter.putExtra("oid", orderId);
        starter.putExtra("resultType", resultType);
        context.startActivity(starter);
    }

    private void setHighlightedText(String content, List<String> specialTexts, final TextView tv) {
        try {
            // Splits on the literal marker <BR> and highlights each segment separately, joining
            // them with "\n" and no newline after the last. "A<BR>B" shows A, a line break, then
            // B. "A<BR>" gives just ["A"], because String.split drops trailing empty segments. A
            // keyword that spans the marker cannot match.
            String[] split = content.split("<BR>");
            // Cleared first because the loop below only appends.
            tv.setText("");
            for(int i = 0; i < split.length; i++) {
                String s = split[i];
                tv.append(highlightKeywords(s, specialTexts));
                if (i < split.length - 1) {
                    tv.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void bindData() {
        setHighlightedText(resultPage.originalText, resultPage.specialText, contentView);
        if (CommonUtils.isNotEmpty(resultPage.button)) {
            buttonContainer.setVisibility(View.VISIBLE);
            // Removes earlier buttons so that binding again does not duplicate them.
            buttonContainer.removeAllViews();
            for (final OrderResultPageBean.ButtonBean buttonBean : resultPage.button) {
                // A jumpColor of "1" selects the alternate button layout; any other value,
                // including null, uses the default.
                int resLayout = "1".equals(buttonBean.jumpColor) ? R.layout.qmui_oder_status_button1 : R.layout.qmui_oder_status_button;
                // Inflated against the container without attaching, so it gets the container's
                // layout params; it is added explicitly below.
                QMUIRoundButton qMUIRoundButton = (QMUIRoundButton) LayoutInflater.from(mActivity).inflate(resLayout, buttonContainer, false);
                qMUIRoundButton.setText(buttonBean.jumpText);
                qMUIRoundButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeJumpHelper.openUrl(mActivity, buttonBean.jumpUrl);
                        // Following a button's link also closes this page.
                        finish();
                    }
                });
                buttonContainer.addView(qMUIRoundButton);
            }
        } else {
            buttonContainer.setVisibility(View.GONE);
        }
        // The description row shows only when a description exists with non-empty text; tapping it
        // opens description.jumpUrl.
        if (resultPage.description != null && !TextUtils.isEmpty(resultPage.description.jumpText)) {
            descriptionLayout.setVisibility(View.VISIBLE);
            descriptionView.setText(resultPage.description.jumpText);
            descriptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeJumpHelper.openUrl(mActivity, resultPage.description.jumpUrl);
                }
            });
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        if (resultPage.orderResultBanner != null && !TextUtils.isEmpty(resultPage.orderResultBanner.bannerImage)) {
            GlideImageLoader.loadBgImage(mActivity, resultPage.orderResultBanner.bannerImage, bannerView);
            // Scales the banner to full screen width while keeping its aspect ratio, using integer
            // math: screen 1080, high 300 and width 750 give 1080*300/750 = 432. The width > 0
            // guard avoids dividing by zero. Without it passing, the image still loads but
            // visibility and size stay as the layout sets them.
            if (resultPage.orderResultBanner.width > 0) {
                bannerView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
                lp.height = (ResourceUtils.getScreenWidth() * resultPage.orderResultBanner.high) / resultPage.orderResultBanner.width;
                bannerView.setLayoutParams(lp);
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }

    }

    /**
     * 显示通知开启引导.
     */
    private boolean showNotificationGuide() {
        // The guide appears only when app notifications are disabled; the return value says
        // whether it was shown.
        if (!NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {
            //通知栏未开启显示开启引导
            final View views = LayoutInflater.from(mActivity).inflate(R.layout.ll_notice_layout, null);
            // Any earlier guide is dismissed and the new dialog is kept in the field, so repeated
            // resumes never stack dialogs.
            if (notificationGuideDialog != null) {
                notificationGuideDialog.dismissDialog();
            }
            final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
            notificationGuideDialog = dialog;
            RelativeLayout close = (RelativeLayout) views.findViewById(R.id.rlClose);
            QMUIRoundButton btnGo = (QMUIRoundButton) views.findViewById(R.id.btnGo);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissDialog();
                }
            });
            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissDialog();
                    // The preference flag is stored before the system notification settings are
                    // opened.
                    DefaultInfoPrefs.getInstance().putBoolean("isclosenotify_sale", true);
                    CommonUtils.openNotificationSettings(mActivity);
                }
            });
            dialog.setDialogView(views);
            dialog.showDialog();
            return true;
        }
        return false;
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Requests the page content by order id and result type, tied to the destroy lifecycle.
        ApiRequest.getInstance().loadItemsByCode(orderId, resultType, lifecycleDestroy(), new ResultCallback<OrderResultPageBean>() {
            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotTipToast(e.getMsg());
                // After the error toast, refreshData is called.
                refreshData();
            }

            @Override
            public void onNext(OrderResultPageBean pageBean) {
                onPageLoaded(pageBean);
            }

            public void onPageLoaded(OrderResultPageBean pageBean) {
                resultPage = pageBean;
                bindData();
                // endNetAssessData runs only after bindData has filled the views.
                endNetAssessData();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_cizu_order_success);
        orderId = getIntent().getStringExtra("oid");
        resultType = getIntent().getIntExtra("resultType", 0);
        // Without an order id, the page closes before any views or requests are set up.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        initViews();
        getDefaultData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from settings with notifications still off shows the
        // guide again.
        showNotificationGuide();
    }
}
