package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.UserClosetBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for one item row. It keeps the item it was created with and passes it to
 * onProductClick. The dialog's listener is read at click time, and a null listener makes the
 * tap a no-op.
 */
class SuitcaseBottomSheetProductClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickPointcut = null;
  final SuitcaseBottomSheetDialog dialog;
  final UserClosetBean.UserClosetItemsBean item;
  
  static
  {
    initPointcuts();
  }
  
  SuitcaseBottomSheetProductClickListener(SuitcaseBottomSheetDialog dialog, UserClosetBean.UserClosetItemsBean paramUserClosetItemsBean)
  {
    this.dialog = dialog;
    this.item = paramUserClosetItemsBean;
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("SuitcaseBottomSheetDialog.java", SuitcaseBottomSheetProductClickListener.class);
    onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBottomSheetProductClickListener", "android.view.View", "v", "", "void"), 347);
  }
  
  @Override
  public void onClick(View view)
  {
    JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
    try
    {
      if (this.dialog.productClickListener != null) {
        this.dialog.productClickListener.onProductClick(this.item);
      }
    }
    finally
    {
      ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
    }
  }
}
