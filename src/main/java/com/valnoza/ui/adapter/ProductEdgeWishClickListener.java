/*
 * Turns a click on a product's wish control into a remove or add request through the shared
 * ApiRequester. The row's layout is tagged with the product id first. Each request carries the
 * adapter's requestTag, and the analytics click aspect runs after the request call in every case.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.ProductBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for a product's toggle. A product already marked isWish goes to removeWish. Any
 * other product is tracked and sent to addWish.
 */
class ProductEdgeWishClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final ProductEdgeHolder holder;
  final ProductBean product;
  
  static
  {
    initJoinPoints();
  }
  
  ProductEdgeWishClickListener(ProductEdgeHolder holder, ProductBean product)
  {
    this.holder = holder;
    this.product = product;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("ProductEdgeAdapter.java", ProductEdgeWishClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ProductEdgeWishClickListener", "android.view.View", "v", "", "void"), 162);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // This is set before either branch, so the layout's tag holds the id of the last product
        // toggled from this row. Here the id is boxed as an Integer, while the requests get it as
        // a String.
        this.holder.itemLayout.setTag(Integer.valueOf(this.product.product_id));
        // isWish is only read here and this method never flips it, so later clicks take the same
        // branch until the bean changes.
        if (this.product.isWish)
        {
          ApiRequester.getInstance().removeWish(String.valueOf(this.product.product_id), this.holder.adapter.requestTag);
          return;
        }
        // Tracked only on the add path, once per click with a count of 1, before the request is
        // sent.
        AdhocTracker.track("Add_To_Favorite", Integer.valueOf(1));
        ApiRequester.getInstance().addWish(String.valueOf(this.product.product_id), this.product.product_name, this.holder.adapter.requestTag, this.product.path);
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
