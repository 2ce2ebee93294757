/*
 * Confirmation screen shown after a courier appointment for a sale. launch passes an
 * AppointCourierBean as the "data" extra; onCreate reads it before initViews, which shows its
 * title and builds the content text. When a highlighting range is given, the text before the
 * highlighted part gets a CurrencySymbolSpan and the highlighted part is coloured main_primary.
 * The back arrow, the back key and the watch-order button all go to ConsignActivity and close this
 * screen.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.AppointCourierBean;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.widget.span.CurrencySymbolSpan;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * description:预约成功页（卖件）
 */
public class AppointmentSuccessforSaleActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout searchEmptyLayout;
    private ImageView emptyTagImage;
    private TextView emptyTipText;
    private TextView contentText;
    private Button watchOrderButton;

    private AppointCourierBean courierBean;

    /**
     * The "data" key must match the one read back in onCreate.
     */
    public static void launch(Activity activity, Serializable courierBean) {
        Intent intent = new Intent(activity, AppointmentSuccessforSaleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", courierBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void initViews() {
        searchEmptyLayout = (RelativeLayout) findViewById(R.id.rlSearchEmpty);
        emptyTagImage = (ImageView) findViewById(R.id.ivEmptyTag);
        emptyTipText = (TextView) findViewById(R.id.tvEmptyTip);
        contentText = (TextView) findViewById(R.id.tvContent);
        watchOrderButton = (Button) findViewById(R.id.btnWatchOrder);
        watchOrderButton.setOnClickListener(this);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openConsignPage();
            }
        });

        if (courierBean != null) {
            AppointCourierBean.DisplayContentBean displayContentBean = courierBean.displayContent;
            emptyTipText.setText(displayContentBean.title);

            // Null highlightings shows the plain content. An empty but non-null list leaves
            // highlight null, so the plain content is shown as well.
            List<AppointCourierBean.DisplayContentBean.HighlightingstBean> highlightings = displayContentBean.highlightings;
            if (highlightings != null) {
                String content = displayContentBean.content;
                String highlight = null;
                // Only the first highlighting is used, and its start and len index into content.
                if (highlightings.size() > 0) {
                    AppointCourierBean.DisplayContentBean.HighlightingstBean temp = highlightings.get(0);
                    try {
                        int length = temp.len;
                        // Example: content "Get 50 back" with start 4 and len 2 gives highlight
                        // "50".
                        highlight = content.substring(temp.start, temp.start + length);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(highlight)) {
                    // Pattern.quote makes split match the highlight literally, so characters like
                    // "." or "$" are not read as a regex. For "Get 50 back" this gives ["Get ", "
                    // back"].
                    String[] splitArr = content.split(Pattern.quote(highlight));
                    SpannableString currencySpannableString = new SpannableString(splitArr[0]);
                    currencySpannableString.setSpan(new CurrencySymbolSpan(), 0,
                            currencySpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    SpannableBuilder.Builder sbBase = SpannableBuilder.create(currencySpannableString)
                            .append(highlight).setForegroundColor(getResources().getColor(R.color.main_primary))
                            .append((splitArr.length > 1 ? splitArr[1] : ""));
                    contentText.setText(sbBase.build());
                } else {
                    contentText.setText(content);
                }
            } else {
                contentText.setText(displayContentBean.content);
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_appointment_success_for_sale);
        // courierBean must be set before initViews, which reads it.
        courierBean = (AppointCourierBean) getIntent().getExtras().get("data");
        initViews();
        setTopBarDividerVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen; openConsignPage then still starts ConsignActivity and calls
        // finish again.
        super.onBackPressed();
        openConsignPage();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnWatchOrder:
                openConsignPage();
                break;
        }
    }

    private void openConsignPage() {
        // The stack is searched for this screen's own class name; when found, CLEAR_TOP is added
        // to the ConsignActivity intent.
        Activity home = ActivityStack.findByClassName(mActivity.getClass().getName());
        Intent intent = new Intent(mActivity, ConsignActivity.class);
        if (home != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        mActivity.startActivity(intent);
        finish();
    }
}
