/*
 * Handles the cart's batch-delete button. When the fragment's deleteIds is empty it only shows a
 * toast saying nothing is selected; otherwise it opens a confirmation dialog whose title carries
 * the item count and whose callback, ShoppingCarBatchDeleteDialogCallback, receives this listener.
 * Every click is then reported to the click-tracking aspect, whichever branch runs or throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarBatchDeleteClickListener implements View.OnClickListener {
    /**
     * Static description of onClick, built once by the static initializer and shared by all
     * instances; each click wraps it together with this listener and the clicked view.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ShoppingCarFragment fragment;

    static {
        initJoinPoint();
    }

    ShoppingCarBatchDeleteClickListener(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ShoppingCarFragment.java", ShoppingCarBatchDeleteClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingCarBatchDeleteClickListener", "android.view.View", "v", "",
                        "void"), 146);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                // deleteIds is filled elsewhere in the fragment, for example by the select-all
                // listener in edit mode; with three ids the title reads "确认将这3个商品删除?".
                if (fragment.deleteIds.size() == 0) {
                    ToastUtil.showAppToast("您还没有选择商品哦~");
                } else {
                    new MaterialDialog.Builder(fragment.mActivity)
                            .title("确认将这" + fragment.deleteIds.size() + "个商品删除?")
                            .content("删除后不可恢复，请确认删除商品")
                            .positiveText("确认").positiveColor(ResourceUtils.getColor(R.color.red3)).negativeText("取消")
                            .negativeColor(ResourceUtils.getColor(R.color.gray6)).callback(new ShoppingCarBatchDeleteDialogCallback(this)).show();
                }
            } finally {
                // This sits in finally so the click is still reported when building or showing the
                // dialog throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable, checked or not, leaves onClick as it
     * came, with no wrapper.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
