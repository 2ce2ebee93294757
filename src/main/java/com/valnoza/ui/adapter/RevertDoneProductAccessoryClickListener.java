package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.utils.ToastUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Shows a toast listing the accessories of the bound item.
 */
class RevertDoneProductAccessoryClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final RevertProductAdapter adapter;
  final BoxClothInfoBean item;
  
  static
  {
    initJoinPoints();
  }
  
  RevertDoneProductAccessoryClickListener(RevertProductAdapter adapter, BoxClothInfoBean item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("RevertDoneProductAdapter.java", RevertDoneProductAccessoryClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.RevertDoneProductAccessoryClickListener", "android.view.View", "v", "", "void"), 83);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // joinStrings fills the format argument of the string resource. Both the lookup and the
        // toast use the adapter's context.
        ToastUtil.showToastCompat(this.adapter.context, this.adapter.context.getString(2131297542, new Object[] { this.adapter.joinStrings(this.item.accessories) }));
        return;
      }
      finally
      {
        // Reports the click even when the resource lookup or the toast throws.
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
