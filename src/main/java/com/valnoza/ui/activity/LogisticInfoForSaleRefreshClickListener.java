/*
 * Requests logistics data for the mail number held by LogisticInfoForSaleActivity. A tap with a
 * loaded detailInfo and a non-empty mailNo calls the activity's startNetAssessData first. It then
 * asks the shared ApiRequester instance to fetch logistics for that mailNo. Any other tap does
 * nothing, and in every case the tap is passed to the Sensors Data click aspect.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LogisticInfoForSaleRefreshClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final LogisticInfoForSaleActivity activity;

  static
  {
    initJoinPoints();
  }

  LogisticInfoForSaleRefreshClickListener(LogisticInfoForSaleActivity activity)
  {
    this.activity = activity;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("LogisticInfoForSaleActivity.java",
        LogisticInfoForSaleRefreshClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LogisticInfoForSaleRefreshClickListener", "android.view.View", "v",
        "", "void"), 143);
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      try
      {
        // TextUtils.isEmpty treats both null and an empty string as empty, so a missing or blank
        // mailNo skips the request. This early return still runs the finally block below.
        if ((activity.detailInfo == null) || (TextUtils.isEmpty(activity.detailInfo.mailNo))) {
          return;
        }
        activity.startNetAssessData();
        ApiRequester.getInstance().fetchLogistics(activity.detailInfo.mailNo);
      }
      finally
      {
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
