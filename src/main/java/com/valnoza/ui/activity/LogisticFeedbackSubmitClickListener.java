/*
 * Handles the submit tap of LogisticFeedbackActivity. When the activity has a selected reason, it
 * asks the activity to show its mail-number dialog; otherwise it changes nothing. Either way, the
 * tap is afterwards handed to the Sensors Data click aspect through a join point built from a
 * static part prepared at class load.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LogisticFeedbackSubmitClickListener
  implements View.OnClickListener
{
  /**
   * Stays null until the static block runs initJoinPoints. That happens before any instance can be
   * constructed, so onClick always sees it set.
   */
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final LogisticFeedbackActivity activity;

  static
  {
    initJoinPoints();
  }

  LogisticFeedbackSubmitClickListener(LogisticFeedbackActivity activity)
  {
    this.activity = activity;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("LogisticFeedbackActivity.java", LogisticFeedbackSubmitClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LogisticFeedbackSubmitClickListener", "android.view.View", "v", "",
        "void"), 111);
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try
      {
        // Submit does nothing until one of the three options has been tapped, because
        // selectedReason stays -1 until then.
        if (activity.selectedReason != -1) {
          activity.showMailNoDialog();
        }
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

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
