package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the extended-slot hint row. It forwards to the dialog's
 * extendedSlotClickListener, read at click time. With none set the tap is ignored, but the aspect
 * still records it in finally.
 */
class SuitcaseBottomSheetExtendedSlotClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickPointcut = null;
  final SuitcaseBottomSheetDialog dialog;
  
  static
  {
    initPointcuts();
  }
  
  SuitcaseBottomSheetExtendedSlotClickListener(SuitcaseBottomSheetDialog paramSuitcaseBottomSheetDialog)
  {
    this.dialog = paramSuitcaseBottomSheetDialog;
  }
  
  private static void initPointcuts()
  {
    Factory localFactory = new Factory("SuitcaseBottomSheetDialog.java", SuitcaseBottomSheetExtendedSlotClickListener.class);
    onClickPointcut = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBottomSheetExtendedSlotClickListener", "android.view.View", "v", "", "void"), 391);
  }
  
  @Override
  public void onClick(View paramView)
  {
    JoinPoint localJoinPoint = Factory.makeJP(onClickPointcut, this, this, paramView);
    try
    {
      if (this.dialog.extendedSlotClickListener != null) {
        this.dialog.extendedSlotClickListener.onClick(paramView);
      }
    }
    finally
    {
      ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(localJoinPoint);
    }
  }
}
