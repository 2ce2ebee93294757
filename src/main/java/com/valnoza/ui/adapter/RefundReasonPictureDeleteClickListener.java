/*
 * When a picture's delete control is clicked, removes that picture from the refund picture
 * adapter's list and redraws the list. The index is fixed when the listener is made and refers to
 * the list as it was then.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RefundReasonPictureDeleteClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final RefundPictureAdapter adapter;
  final int position;
  
  static
  {
    initJoinPoints();
  }
  
  RefundReasonPictureDeleteClickListener(RefundPictureAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("RefundReasonPictureAdapter.java", RefundReasonPictureDeleteClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.RefundReasonPictureDeleteClickListener", "android.view.View", "v", "", "void"), 97);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // position is an int, so List's remove-by-index overload is chosen, not removal by value.
        // An index past the end throws, and that exception leaves onClick after the aspect runs.
        this.adapter.pictures.remove(this.position);
        // Without this, rows would not be redrawn from the shorter list and the removed picture
        // would stay on screen.
        this.adapter.notifyDataSetChanged();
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
