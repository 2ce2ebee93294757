/*
 * Opens the detail screen for one product when its row view is clicked, passing the product's id,
 * reason and path. Each click also hands a join point to the analytics click aspect, which runs
 * after the navigation call whether that call returns or throws.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.adapter.ProductEdgeAdapter.ProductEdgeHolder;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NavigationUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProductEdgeDetailClickListener
  implements View.OnClickListener
{
  /**
   * Shared by every instance. It is built once when the class loads and reused on each click.
   */
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final ProductEdgeHolder holder;
  final ProductBean product;
  
  static
  {
    initJoinPoints();
  }
  
  ProductEdgeDetailClickListener(ProductEdgeHolder holder, ProductBean product)
  {
    this.holder = holder;
    this.product = product;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("ProductEdgeAdapter.java", ProductEdgeDetailClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ProductEdgeDetailClickListener", "android.view.View", "v", "", "void"), 174);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // The context comes from the clicked view, not the holder. The product fields are read at
        // click time, so any change made to the bean after binding is seen here.
        NavigationUtils.openProductDetail(view.getContext(), this.product.product_id, this.product.reason, this.product.path);
        return;
      }
      finally
      {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    }
    catch (Throwable throwable)
    {
      // Any throwable from building the join point, from the navigation or from the aspect passes
      // out unchanged, not wrapped.
      throw rethrow(throwable);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
