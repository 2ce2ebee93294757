/*
 * Closes LogisticFeedbackActivity when the control this listener is attached to is tapped, and
 * passes each tap to ViewOnClickListenerAspectj's onViewClickAOP. The static block builds one
 * AspectJ static part when the class loads. Each onClick wraps that static part into a join point
 * for this call, runs finish, and then hands the join point to the aspect in a finally block, so
 * the aspect runs even if finish throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LogisticFeedbackBackClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final LogisticFeedbackActivity activity;

  static
  {
    initJoinPoints();
  }

  LogisticFeedbackBackClickListener(LogisticFeedbackActivity activity)
  {
    this.activity = activity;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("LogisticFeedbackActivity.java", LogisticFeedbackBackClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LogisticFeedbackBackClickListener", "android.view.View", "v", "",
        "void"), 120);
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try
      {
        activity.finish();
      }
      finally {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    }
    catch (Throwable throwable)
    {
      // Any Throwable from finish or from the aspect reaches the caller as it is, without a
      // wrapper.
      throw rethrow(throwable);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
