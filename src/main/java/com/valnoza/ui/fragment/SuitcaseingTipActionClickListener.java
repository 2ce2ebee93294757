/*
 * Handles the action button of the tip dialog: it dismisses the dialog, then chooses between two
 * fragment actions by position. The click goes through a join point made from a description built
 * once at class load. The join point is always reported to the SensorsData click aspect in
 * finally, even when the action throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Action button of showTipDialog; it branches the same way as SuitcaseingBoxActionClickListener.
 */
class SuitcaseingTipActionClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final SuitcaseingFragment fragment;
  final AppDialog dialog;
  /**
   * Position 0 selects access$4300 with the key and bean; every other value selects access$4600
   * with the key alone.
   */
  final int position;
  final String key;
  /**
   * Only used when position is 0.
   */
  final BoxListBean boxListBean;

  static
  {
    initJoinPoints();
  }

  SuitcaseingTipActionClickListener(SuitcaseingFragment fragment, AppDialog dialog, int position, String key, BoxListBean boxListBean)
  {
    this.fragment = fragment;
    this.dialog = dialog;
    this.position = position;
    this.key = key;
    this.boxListBean = boxListBean;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("SuitcaseingFragment.java", SuitcaseingTipActionClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.SuitcaseingTipActionClickListener", "android.view.View", "v", "",
        "void"), 383);
  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try {
        this.dialog.dismiss();
        // For example, position 0 gives access$4300(fragment, key, boxListBean), and position 2
        // gives access$4600(fragment, key), with boxListBean ignored.
        if (this.position == 0) {
          SuitcaseingFragment.access$4300(this.fragment, this.key, this.boxListBean);
        } else {
          SuitcaseingFragment.access$4600(this.fragment, this.key);
        }
      } finally {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows any Throwable as-is; because the cast to T is erased, checked exceptions need no
   * declaration on onClick.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    throw (T) throwable;
  }
}
