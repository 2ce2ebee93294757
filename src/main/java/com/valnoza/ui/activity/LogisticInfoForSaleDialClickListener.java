/*
 * Opens the phone dialer with the courier contact from LogisticInfoForSaleActivity. onClick needs
 * a non-null detailInfo. It builds a tel: URI from courierContact and launches an ACTION_DIAL
 * intent from mActivity. If the launch throws, a toast with a string resource is shown instead.
 * The tap is then passed to the Sensors Data click aspect in a finally block.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LogisticInfoForSaleDialClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final LogisticInfoForSaleActivity activity;

  static
  {
    initJoinPoints();
  }

  LogisticInfoForSaleDialClickListener(LogisticInfoForSaleActivity activity)
  {
    this.activity = activity;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("LogisticInfoForSaleActivity.java",
        LogisticInfoForSaleDialClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LogisticInfoForSaleDialClickListener", "android.view.View",
        "view", "", "void"), 127);
  }

  @Override
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, paramView);
      try
      {
        // The tap is ignored until a successful response has set detailInfo.
        if (activity.detailInfo != null) {
          try
          {
            // ACTION_DIAL fills in the dialer without placing the call. For example, a
            // courierContact of 12345 gives the URI tel:12345.
            Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.detailInfo.courierContact));
            activity.mActivity.startActivity(localIntent);
          } catch (Exception localException) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131296748));
          }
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
