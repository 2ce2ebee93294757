package com.valnoza.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.ui.activity.SuitcaseActivity;
import com.valnoza.ui.bean.BoxAllInfoBean;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.event.product.BoxAllInfoEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.itemview.BoxInstanceView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SuitcaseActivity's third tab: the boxes being returned (in-use status "3"), with the return
 * appointment buttons. Fed like ReceiveingSuitcaseFragment from the activity's box info.
 */
public class ReturnSuitcaseFragment extends BaseFragment {
    /** In-use status of a box that is being returned. */
    static final String STATUS_RETURNING = "3";

    LinearLayout boxContainer;
    TextView emptyView;

    @Override
    public int getResID() {
        return R.layout.fm_suitcase_in_use;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        boxContainer = mView.findViewById(R.id.llBoxInUse);
        emptyView = mView.findViewById(R.id.tvBoxInUseEmpty);
        showBoxes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserBoxListResultEvent(BoxAllInfoEvent event) {
        if (mActivity == null || !mActivity.toString().equals(event.getNote())) return;
        if (event.isSuccess()) {
            showBoxes();
        }
    }

    void showBoxes() {
        if (boxContainer == null || !(mActivity instanceof SuitcaseActivity)) return;
        BoxAllInfoBean boxInfo = ((SuitcaseActivity) mActivity).getBoxInfo();
        List<BoxListBean> boxes = BoxAllInfoBean.getBoxInUse(boxInfo, STATUS_RETURNING);
        boxContainer.removeAllViews();
        if (!CommonUtils.isNotEmpty(boxes)) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        for (final BoxListBean box : boxes) {
            BoxInstanceView boxView = new BoxInstanceView(mActivity);
            boxView.setItemInfoDetail(box, false);
            boxView.setBoxStatus(box.statusDesc, box.abnormalOrder, box.orderInfoId);
            // The appointment status picks the buttons; the feedback button opens the return page
            // for this order, as on the box tab.
            boxView.setReturnBtm(box.orderInfoId, box.appointmentStatus, box.isFeedback, box.accessoriesInfo, mActivity.toString(), new BoxInstanceView.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ActivityNavigator.openRevertSuccess(mActivity, null, box.orderInfoId, null, null, "");
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = CommonUtils.dip2px(mActivity, 20.0F);
            boxContainer.addView(boxView, lp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
