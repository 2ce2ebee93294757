/*
 * Forwards a click on a refund picture to the adapter's listener, if one is set. The listener gets
 * the holder's photo view and the row position fixed when this listener was made. With no listener
 * set, the click only reaches the analytics aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RefundReasonPictureItemClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final RefundPictureAdapter adapter;
  /**
   * Kept for its photo view, which is passed on instead of the view that received the click.
   */
  final RefundPictureViewHolder item;
  final int position;
  
  static
  {
    initJoinPoints();
  }
  
  RefundReasonPictureItemClickListener(RefundPictureAdapter adapter, RefundPictureViewHolder item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("RefundReasonPictureAdapter.java", RefundReasonPictureItemClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.RefundReasonPictureItemClickListener", "android.view.View", "v", "", "void"), 75);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // The adapter's listener is read at click time, so one set after binding still receives
        // clicks.
        if (this.adapter.listener != null) {
          this.adapter.listener.onItemClick(this.item.photo, this.position);
        }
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
