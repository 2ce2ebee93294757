/*
 * Builds a screen made of a header bar and one child fragment placed in the content container
 * under the tag "canbuyPosting". The header has a back button and a consignment-sale button.
 * initView picks the child: a WeexFragment built from AppConfig's share source when that is
 * non-empty, otherwise a CanbuyPostingFragment. The child can push state back through the public
 * setters; CanbuyPostingFragment uses setTitle and setShareBean. onResume reports a screen view to
 * Sensors Analytics and sets a light status bar.
 */
package com.valnoza.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.fragment.webview.BaseWVFrament;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.statusbar.StatusBarUtils;

import org.json.JSONObject;

public class CanbuyFragment extends BaseFragment implements View.OnClickListener{

    private RelativeLayout consingSaleLayout;
    private TextView titleView;
    private RelativeLayout backPageLayout;
    private View topView;
    private ConstraintLayout titleLayout;

    /**
     * Share data handed in by the child through setShareBean; CanbuyPostingFragment passes null
     * when its data has no share image.
     */
    private WebShareBean shareBean;

    @Override
    public int getResID() {
        return R.layout.fm_canbuy;
    }

    @Override
    public void initView() {
        consingSaleLayout = mView.findViewById(R.id.rlConsingSale);
        titleView = mView.findViewById(R.id.tvCanBuyTitle);
        topView = mView.findViewById(R.id.viewTop);
        backPageLayout = mView.findViewById(R.id.rlBackPage);
        titleLayout = mView.findViewById(R.id.clCanBuyTitle);

        backPageLayout.setOnClickListener(this);
        consingSaleLayout.setOnClickListener(this);
        // With an immersive status bar, topView is given the status bar's height so the header
        // starts below it. The cast assumes topView's parent is a LinearLayout.
        if (StatusBarUtils.isImmersiveEnabled()) {
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            mLayoutParams.height = CommonUtils.getStatusBarHeight(mActivity);
            topView.setLayoutParams(mLayoutParams);
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        Fragment canbuyFragment;
        //如果入口有地址
        String shareSource = AppConfig.getInstance().getShareSource();
        // A non-empty share source means the entry point came with an address, so that page is
        // shown instead of the native posting list.
        if(!TextUtils.isEmpty(shareSource)) {
            canbuyFragment = WeexFragment.newInstance(shareSource);
        }else {
            canbuyFragment = new CanbuyPostingFragment();
        }
        // The "canbuyPosting" tag set in replaceContentFragment is the key onClick uses to find
        // the child again.
        replaceContentFragment(canbuyFragment);
        //是否主导航显示寄售按钮
        consingSaleLayout.setVisibility(AppConfig.getInstance().isPushEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
        StatusBarUtils.setStatusBarLightMode(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void setTitleLayoutVisibility(int viewVisibility) {
        titleLayout.setVisibility(viewVisibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackPageVisibility(int viewVisibility) {
        backPageLayout.setVisibility(viewVisibility);
    }

    public void setShareBean(WebShareBean bean) {
        this.shareBean = bean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBackPage:
                // Only a BaseWVFrament child is stepped back. After the step, the button hides
                // itself once the child reports no more history. With any other child, the click
                // does nothing.
                Fragment fragment = getChildFragmentManager().findFragmentByTag("canbuyPosting");
                if (fragment instanceof BaseWVFrament) {
                    BaseWVFrament baseWVFrament = (BaseWVFrament) fragment;
                    baseWVFrament.goBack();
                    setBackPageVisibility(baseWVFrament.canGoBack() ? View.VISIBLE : View.GONE);
                }
                break;
            case R.id.rlConsingSale:
                // The consignment URL comes from the app config list under this key.
                String consingSaleUrl = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList,"K_CONSIGHSALE_POSTINGID");
                NoticeJumpHelper.openUrl(mActivity,consingSaleUrl);
                break;
        }
    }

    private void replaceContentFragment(Fragment fragment) {
        // Replacing rather than adding keeps at most one child in the container. The commit is
        // scheduled, so the child is not attached when initView returns.
        getChildFragmentManager().beginTransaction().replace(R.id.flCanbuyContent, fragment, "canbuyPosting").commit();
    }

    /**
     * SensorsDataAPI 统计
     */
    private void trackScreenView() {
        //神策埋点
        try {
            // Any exception while building or sending these properties is dropped, so analytics
            // never interrupts onResume.
            JSONObject properties = new JSONObject();
            properties.put("$title", "CanbuyFragment").put("$screen_name", CanbuyFragment.class.getName());
            //SA统计
            SensorsDataAPI.sharedInstance().trackViewScreen(null, properties);
        } catch (Exception e) {
        }
    }

}
