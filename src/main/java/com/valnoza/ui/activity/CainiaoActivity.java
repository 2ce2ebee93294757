/*
 * Wraps a web page for booking a courier return and checks, when the user tries to leave, whether
 * the booking went through. Both the top-left back button and the hardware back key call
 * registerJsHandlers. That method shows a loading dialog and asks the server for the revert result
 * of orderId. A successful booking returns that result to the caller with RESULT_OK and finishes.
 * Otherwise a dialog lets the user either stay on the page or leave without a result.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.activity.webview.BaseWVActivity;
import com.valnoza.ui.bean.RevertResultBean;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;

/**
 * 菜鸟预约页面
 */

public class CainiaoActivity extends BaseWVActivity {

    /**
     * Created in onCreate, before any back action can reach registerJsHandlers.
     */
    LoadingDialog2 loadingDialog;
    /**
     * Read from the "orderId" extra and sent unchanged with every status check.
     */
    private String orderId;


    void registerJsHandlers() {
        loadingDialog.showLoading();
        ApiRequest.getInstance().getRevertResult(orderId, lifecycleDestroy(), new ResultCallback<RevertResultBean>() {
            @Override
            public void onNext(RevertResultBean resultBean) {
                loadingDialog.dismissLoading();
                // The literal is the receiver, so a null appointStatus falls to the else branch
                // instead of throwing. "TRUE" also counts as success.
                if ("true".equalsIgnoreCase(resultBean.appointStatus)) {
                    //预约成功，回传数据
                    Intent data = new Intent();
                    // The caller receives the whole result bean under the "cainiaoResult" extra.
                    data.putExtra("cainiaoResult", resultBean);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    openImageChooser();
                }
            }

            @Override
            protected void onError(ResultException e) {
                loadingDialog.dismissLoading();
                // The page stays open after a failed check, so the user can press back again to
                // retry.
                ToastUtils.show(CainiaoActivity.this.mActivity, e.getMsg());
            }
        });
    }

    void openImageChooser() {
        new MaterialDialog.Builder(mActivity)
                .title("确定返回吗？")
                .titleColor(Color.parseColor("#111111"))
                .content("完成预约归还才可以下单新衣箱，您可以继续预约归还，也可以返回选择预约其他快递归还衣箱。")
                .contentColor(Color.parseColor("#666666"))
                .positiveColor(Color.parseColor("#ff544b"))
                .positiveText("继续预约")
                .negativeColor(Color.parseColor("#4c000000"))
                .negativeText("确定返回")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        //确认返回,关掉页面
                        finish();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                    }
                })
                .show();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        loadingDialog = new LoadingDialog2(mActivity, com.valnoza.R.style.centerDlg2, false);
        setLeftButton(com.valnoza.R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerJsHandlers();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the page closes only through one of the outcomes
            // of the status check.
            registerJsHandlers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSwipeBackEnable() {
        // Swipe-back is turned off, so leaving goes through the back button or the back key
        // handled above.
        return false;
    }
}
