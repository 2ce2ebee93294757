/*
 * Opens a chat from LogisticFeedbackActivity by calling NavigationUtils.openQiyuChat with the
 * activity's mActivity and a fixed page label. Each tap is also passed to the Sensors Data click
 * aspect, using a join point whose static part is built once when the class loads.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LogisticFeedbackServiceClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final LogisticFeedbackActivity activity;

  static
  {
    initJoinPoints();
  }

  LogisticFeedbackServiceClickListener(LogisticFeedbackActivity activity)
  {
    this.activity = activity;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("LogisticFeedbackActivity.java", LogisticFeedbackServiceClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LogisticFeedbackServiceClickListener", "android.view.View", "v", "",
        "void"), 127);
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try
      {
        NavigationUtils.openQiyuChat(activity.mActivity, "物流信息页");
      }
      finally
      {
        // Runs after the chat call whether or not it threw, so the tap reaches the aspect either
        // way. An exception from either step then passes through rethrow.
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
