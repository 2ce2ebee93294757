/*
 * When clicked, opens the adapter's points mall page. The adapter's integralMallUrl goes through
 * AppConfig.buildUrl, and NoticeHelper opens the result against the adapter's context. No row data
 * is held, so one instance can serve any row.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.utils.NoticeHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectJiaYiCouponPointsMallClickListener
  implements View.OnClickListener
{
  /**
   * Built once at class load and shared. Each click creates a fresh join point from it, with the
   * view as argument.
   */
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final CouponListAdapter3 adapter;
  
  static
  {
    initJoinPoints();
  }
  
  SelectJiaYiCouponPointsMallClickListener(CouponListAdapter3 adapter)
  {
    this.adapter = adapter;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("SelectJiaYiCouponAdapter.java", SelectJiaYiCouponPointsMallClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SelectJiaYiCouponPointsMallClickListener", "android.view.View", "v", "", "void"), 177);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // adapter.context must be an Activity, or the cast throws ClassCastException.
        // integralMallUrl is read at click time, so later changes to it are used.
        NoticeHelper.openUrl((Activity)this.adapter.context, AppConfig.getInstance().buildUrl(this.adapter.integralMallUrl));
        return;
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
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
