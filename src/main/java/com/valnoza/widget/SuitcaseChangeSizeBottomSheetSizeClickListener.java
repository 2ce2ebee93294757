/*
 * Reacts to a tap on one size entry by flagging that entry's NewSkuBean as selected, then
 * rebinding both size views of the change-size bottom sheet from the same list. The list, the
 * clicked bean and the target views are captured at construction, and the dialog does the binding.
 * The body runs inside an AspectJ join point, and the Sensors Data click aspect receives it in a
 * finally block.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.NewSkuBean;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseChangeSizeBottomSheetSizeClickListener implements View.OnClickListener {

    final SuitcaseChangeSizeBottomSheetDialog dialog;
    /**
     * Raw list instance that is first reset and then rebound. Changes made during the click are
     * therefore what the rebinding reads.
     */
    final List data;
    final NewSkuBean newSkuBean;
    final LinearLayout llSize;
    final RecyclerView rvSize;
    final FlexboxLayout flFirst;

    SuitcaseChangeSizeBottomSheetSizeClickListener(SuitcaseChangeSizeBottomSheetDialog dialog, List data, NewSkuBean newSkuBean, LinearLayout llSize, RecyclerView rvSize, FlexboxLayout flFirst) {
        this.dialog = dialog;
        this.data = data;
        this.newSkuBean = newSkuBean;
        this.llSize = llSize;
        this.rvSize = rvSize;
        this.flFirst = flFirst;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickPointcut();
    }

    private static void initClickPointcut() {
        Factory factory = new Factory("SuitcaseChangeSizeBottomSheetDialog.java", SuitcaseChangeSizeBottomSheetSizeClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseChangeSizeBottomSheetSizeClickListener", "android.view.View", "v", "", "void"), 210);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // resetSize runs before the flag is set, so whatever it does to the list cannot
                // undo the selection made on the next line.
                NewSkuBean.resetSize(data);
                newSkuBean.isSelected = true;
                // Both bindings read the updated list, so the list view and the flex buttons show
                // the same selection. The list view is bound first.
                dialog.bindSizeList(data, llSize, rvSize);
                dialog.bindSizeButtons(data, flFirst, llSize, rvSize);
            } finally {
                // Runs even if a bind call throws, so the click is still reported to the aspect.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the click aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
