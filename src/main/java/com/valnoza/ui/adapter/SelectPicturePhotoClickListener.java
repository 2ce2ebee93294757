/*
 * Forwards a click on a picture in SelectPictureAdapter to the adapter's itemClickListener, with
 * the holder's photo view and the bound position. The analytics aspect gets a join point for every
 * click, including clicks with no listener set.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectPicturePhotoClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final SelectPictureAdapter adapter;
  /**
   * Supplies the photo view passed to the listener, which may differ from the view that was
   * clicked.
   */
  final SelectPictureViewHolder item;
  final int position;
  
  static
  {
    initJoinPoints();
  }
  
  SelectPicturePhotoClickListener(SelectPictureAdapter adapter, SelectPictureViewHolder item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("SelectPictureAdapter.java", SelectPicturePhotoClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SelectPicturePhotoClickListener", "android.view.View", "v", "", "void"), 84);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        if (this.adapter.itemClickListener != null) {
          // Passes item.photo, not the clicked view, so the listener gets this holder's image view
          // whichever child was tapped.
          this.adapter.itemClickListener.onItemClick(this.item.photo, this.position);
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
      // Exceptions from the listener or the aspect leave onClick unwrapped, keeping their own
      // type.
      throw rethrow(throwable);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
