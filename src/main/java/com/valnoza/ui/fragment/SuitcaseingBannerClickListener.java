/*
 * Opens the fragment's guide banner URL in the fragment's activity when the banner is tapped, and
 * reports each tap to the SensorsData click aspect. The join-point description is built once when
 * the class loads. Every click pairs that description with this listener and the tapped view, runs
 * the action, then hands the resulting join point to the aspect.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingBannerClickListener
  implements View.OnClickListener
{
  /**
   * Set once by the static initializer before any instance exists, and shared by every instance.
   */
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final SuitcaseingFragment fragment;

  static
  {
    initJoinPoints();
  }

  SuitcaseingBannerClickListener(SuitcaseingFragment fragment)
  {
    this.fragment = fragment;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("SuitcaseingFragment.java", SuitcaseingBannerClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.SuitcaseingBannerClickListener", "android.view.View", "v", "",
        "void"), 134);
  }

  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try {
        // guideBannerUrl is read at click time, so it holds the URL from the last refresh that had a
        // banner image.
        NoticeHelper.openUrl(this.fragment.mActivity, this.fragment.guideBannerUrl);
      } finally {
        // This runs in finally, so the tap is tracked even when opening the URL throws.
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows the Throwable unchanged: the cast to T is erased at run time, so checked exceptions
   * leave onClick unwrapped and undeclared; the RuntimeException return type only lets callers
   * write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    throw (T) throwable;
  }
}
