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
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.itemview.BoxInstanceView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SuitcaseActivity's second tab: the boxes on their way to the user (in-use status "2"), each with
 * its confirm-received button. The box data is owned by the activity, which posts a BoxAllInfoEvent
 * tagged with itself after every load.
 */
public class ReceiveingSuitcaseFragment extends BaseFragment {
    /** In-use status of a box that is being delivered. */
    static final String STATUS_RECEIVING = "2";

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

    /**
     * Rebuilds the list from the activity's current box info; a missing box info leaves the list
     * empty until the activity's next load.
     */
    void showBoxes() {
        if (boxContainer == null || !(mActivity instanceof SuitcaseActivity)) return;
        BoxAllInfoBean boxInfo = ((SuitcaseActivity) mActivity).getBoxInfo();
        List<BoxListBean> boxes = BoxAllInfoBean.getBoxInUse(boxInfo, STATUS_RECEIVING);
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
            // Type 2 is the confirm-received button.
            boxView.setReturnBtm(box.orderInfoId, 2, box.isFeedback, box.accessoriesInfo, mActivity.toString(), null);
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
