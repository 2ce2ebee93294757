/*
 * Forwards a tap to LogisticFeedbackActivity's requestCameraPermission. It uses the same wrapper
 * as the other listeners here: a join point is built from a static part prepared when the class
 * loads, and it is passed to the Sensors Data click aspect in a finally block after the call.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LogisticFeedbackScannerClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final LogisticFeedbackActivity activity;

  static
  {
    initJoinPoints();
  }

  LogisticFeedbackScannerClickListener(LogisticFeedbackActivity activity)
  {
    this.activity = activity;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("LogisticFeedbackActivity.java", LogisticFeedbackScannerClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LogisticFeedbackScannerClickListener", "android.view.View", "v", "",
        "void"), 73);
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try
      {
        activity.requestCameraPermission();
      }
      finally {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }

  /**
   * The unchecked cast to T, which is inferred as RuntimeException at the call site, lets any
   * Throwable leave onClick unwrapped, checked ones included. The declared return value is never
   * actually produced.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
