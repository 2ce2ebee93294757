/*
 * Handles the close button of the tip dialog by dismissing it. A join-point description is created
 * once when the class loads. Each click wraps it with this listener and the view, then reports it
 * to the SensorsData click aspect in a finally block, so tracking happens even if dismiss throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingTipCloseClickListener
  implements View.OnClickListener
{
  /**
   * Assigned only during class initialization and shared by every instance.
   */
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final SuitcaseingFragment fragment;
  final AppDialog dialog;

  static
  {
    initJoinPoints();
  }

  SuitcaseingTipCloseClickListener(SuitcaseingFragment fragment, AppDialog dialog)
  {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("SuitcaseingFragment.java", SuitcaseingTipCloseClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.SuitcaseingTipCloseClickListener", "android.view.View", "v", "",
        "void"), 356);
  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try {
        this.dialog.dismiss();
      } finally {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows the Throwable unchanged; the erased cast to T lets checked exceptions pass without
   * wrapping.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    throw (T) throwable;
  }
}
