/*
 * Shows the invite code, a highlighted tip and the rules from a NewInviteGetBean passed in the
 * intent. Tapping the code opens a dialog for submitting a custom code through ApiRequest. On
 * success the displayed code is updated, the dialog is dismissed and a PlainEvent is posted on
 * EventBus; on error the message appears in the dialog title. The copy button puts the displayed
 * code on the clipboard.
 */
package com.valnoza.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.NewInviteGetBean;
import com.valnoza.ui.event.product.PlainEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请好友
 */
public class SelfNumberActivity extends BaseActivity implements View.OnClickListener {
    private TextView inviteTipView;
    private LinearLayout inviteCodeLayout;
    TextView inviteCodeView;
    private Button copyButton;
    private TextView descView;

    private NewInviteGetBean inviteBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_self_num);
        setTopBarDividerVisibility(View.GONE);
        // Without this extra the views stay empty and no click listeners are attached, so neither
        // the dialog nor the copy action can be reached.
        inviteBean = (NewInviteGetBean) getIntent().getSerializableExtra("NewInviteGetBean");
        initView();
    }

    private void initView() {
        setTitle("邀请好友");
        tvTitle.setTextColor(getResources().getColor(R.color.text_deep));
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() { //退出
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inviteTipView = findViewById(R.id.tvInviteFriendOneTip);
        inviteCodeLayout = findViewById(R.id.llInviteCode);
        inviteCodeView = findViewById(R.id.tvInviteCode);
        copyButton = findViewById(R.id.btnInviteCodeCopy);
        descView = findViewById(R.id.tvDesc);

        if (inviteBean != null) {
            inviteCodeView.setText(inviteBean.invitationCode);
            setHighlightedText(inviteBean.invitationEveryPageText, inviteTipView);
            // Each "<BR>" marker in the rule text becomes a line break.
            descView.setText(inviteBean.invitationCodePageRule.replace("<BR>", "\n"));
            inviteCodeLayout.setOnClickListener(this);
            copyButton.setOnClickListener(this);
        }
    }

    /**
     * Highlight offsets count each "<BR>" as one character, that is, as positions in the
     * newline-joined text. For content "ab<BR>cde" with start 4 and len 2, the first segment
     * covers 0–2. The second segment starts at len 3, so the local start is 1 and the end is
     * min(3, 3), which colours "de" red. A highlight that runs past its segment is clipped at the
     * segment end.
     */
    private void setHighlightedText(NewInviteGetBean.InvitationEveryPageTextBean invitationEveryPageTextBean, TextView textView) {
        try {
            String[] strings = invitationEveryPageTextBean.content.split("<BR>");
            textView.setText("");
            int len = 0;
            for (int i = 0; i < strings.length; i ++) {
                int length = len + strings[i].length();
                String str =strings[i];
                SpannableString spannableString = new SpannableString(str);
                for (int j = 0; j < invitationEveryPageTextBean.highlightings.size(); j ++) {
                    NewInviteGetBean.InvitationEveryPageTextBean.HighlightingsBean  highlightingsBean = invitationEveryPageTextBean.highlightings.get(j);
                    if (highlightingsBean.start >= len && highlightingsBean.start < length) {
                        int start =highlightingsBean.start - len;
                        int end = Math.min(start + highlightingsBean.len, str.length());
                        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(255, 84, 75)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                textView.append(spannableString);
                if (i < strings.length - 1) {
                    textView.append("\n");
                }
                // The +1 accounts for the newline that replaced the marker, keeping len aligned
                // with the highlight offsets.
                len += strings[i].length() + 1;
            }
        } catch (Exception e) {
            // Any exception, such as a null content, leaves the text as far as it was appended.
            e.printStackTrace();
        }
    }

    /**
     * The dialog is kept as a field so the request callbacks can update its title or dismiss it.
     */
    MaterialDialog inviteCodeDialog;

    void saveInviteCode(final String inviteCode) {
        // onNext forwards to onSuccess, so the returned string is shown as a toast.
        ApiRequest.getInstance().loadOrderTracker(inviteCode, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String s) {
                onSuccess(s);
            }

            @Override
            public void onSuccess(String content) {
                ToastUtils.showSlotToastWithContext(mActivity, content);
                inviteCodeView.setText(inviteCode);
                if (inviteCodeDialog != null)
                    inviteCodeDialog.dismiss();
                EventBus.getDefault().post(new PlainEvent(true));
            }

            @Override
            protected void onError(ResultException e) {
                if (inviteCodeDialog != null) {
                    // Because autoDismiss is off, the dialog stays open and the server's message
                    // replaces the title in red, letting the user try another code.
                    inviteCodeDialog.setTitle(e.getMsg());
                    inviteCodeDialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
                }
            }
        });
    }

    private void showCustomCodeDialog() {
        // With cancelable and autoDismiss both false, the dialog closes only through the negative
        // button or a successful save. Pressing positive with empty input does nothing.
        inviteCodeDialog = new MaterialDialog.Builder(mActivity)
                .title("定制你的专属邀请码").titleGravity(GravityEnum.CENTER).titleColor(getResources().getColor(R.color.text_deep))
                .customView(R.layout.ll_pay_invitefriend, false)
                .positiveText(getString(R.string.yies_yes)).positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_no)).negativeColor(getResources().getColor(R.color.main_primary))
                .cancelable(false)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        View customView = dialog.getCustomView();
                        EditText etInviteCode = customView.findViewById(R.id.etInviteCode);
                        final String inviteCode = etInviteCode.getText().toString();
                        if (TextUtils.isEmpty(inviteCode))
                            return;
                        // A code containing emoji is rejected locally with a red title, and no
                        // request is sent.
                        if (CommonUtils.containsEmoji(inviteCode)) {
                            if (inviteCodeDialog != null) {
                                inviteCodeDialog.setTitle("请不要输入表情符号");
                                inviteCodeDialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
                            }
                            return;
                        }
                        saveInviteCode(inviteCode);
                    }
                }).build();
        //--------set edittext
        EditText etInviteCode = inviteCodeDialog.getCustomView().findViewById(R.id.etInviteCode);
        // The hint is set on the built custom view before show() so it is visible when the dialog
        // opens.
        etInviteCode.setHint("请定制邀请码");
        etInviteCode.setHintTextColor(Color.parseColor("#999999"));
        inviteCodeDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llInviteCode:
                showCustomCodeDialog();
                break;
            case R.id.btnInviteCodeCopy:
                // The copied text is whatever the view shows, which is the custom code after a
                // successful save.
                String code = inviteCodeView.getText().toString();
                if (TextUtils.isEmpty(code)) return;
                try {
                    ClipboardManager clipboard = (ClipboardManager) YiApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText(null, code);
                    clipboard.setPrimaryClip(data);
                    ToastUtils.showSlotToastWithContext(mActivity, "邀请码复制成功");
                } catch (Exception e) {
                    return;
                }
                break;
        }
    }
}
