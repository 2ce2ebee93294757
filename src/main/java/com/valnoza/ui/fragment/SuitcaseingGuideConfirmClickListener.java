/*
 * Confirms the guide dialog: closes it when one was given, then opens the fragment's
 * guideBannerUrl in the fragment's activity. The URL is read from the fragment at click time
 * rather than captured at construction. Each click is wrapped in a join point built from a static
 * description and reported to the SensorsData click aspect in a finally block, even if the action
 * throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingGuideConfirmClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final SuitcaseingFragment fragment;
  final AppDialog dialog;

  static
  {
    initJoinPoints();
  }

  SuitcaseingGuideConfirmClickListener(SuitcaseingFragment fragment, AppDialog dialog)
  {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("SuitcaseingFragment.java", SuitcaseingGuideConfirmClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.SuitcaseingGuideConfirmClickListener", "android.view.View", "v", "",
        "void"), 339);
  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try {
        // Unlike the sibling dialog listeners, this one accepts a null dialog; in that case only
        // the URL is opened.
        if (this.dialog != null) {
          this.dialog.dismiss();
        }
        NoticeHelper.openUrl(this.fragment.mActivity, this.fragment.guideBannerUrl);
      } finally {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows any Throwable without wrapping; the erased cast to T lets checked exceptions pass
   * undeclared.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    throw (T) throwable;
  }
}
