/*
 * Confirms a single rent: dismisses the dialog, then submits the key to ProductApi with the fixed
 * type "SINGLE_RENT". The result goes to a SubmitSingleRentCallback that is built with this
 * listener. As in the sibling listeners, each click is reported to the SensorsData click aspect
 * through a join point made from a static description. The report is made in a finally block, so
 * it happens even if the submission throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.api.ProductApi;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingSingleRentConfirmClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final SuitcaseingFragment fragment;
  final AppDialog dialog;
  final String key;

  static
  {
    initJoinPoints();
  }

  SuitcaseingSingleRentConfirmClickListener(SuitcaseingFragment fragment, AppDialog dialog, String key)
  {
    this.fragment = fragment;
    this.dialog = dialog;
    this.key = key;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("SuitcaseingFragment.java", SuitcaseingSingleRentConfirmClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.SuitcaseingSingleRentConfirmClickListener", "android.view.View", "v", "",
        "void"), 484);
  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try {
        this.dialog.dismiss();
        // The request is sent only after the dialog closes. It passes the fragment's
        // bindUntilDestroy() value, and the callback receives this listener so it can reach the
        // fragment and key.
        ProductApi.getInstance().submitSingleRent(this.key, "SINGLE_RENT", this.fragment.bindUntilDestroy(), new SubmitSingleRentCallback(this));
      } finally {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * The erased cast to T lets checked exceptions escape onClick unchanged.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    throw (T) throwable;
  }
}
