/*
 * When a history row is clicked, sends that product to the Unicorn customer-service chat as a
 * product card, then tells the adapter's optional clickListener. The card's price text uses the
 * adapter's priceFormat, so every row of one adapter formats prices the same way.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.CSBoxBean.CSBoxProductBean;
import com.valnoza.ui.bean.CSBoxBean;
import com.valnoza.utils.NumberParser;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QiYuHistroyProductSendClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickJoinPoint = null;
  final QiYuHistroyAdapter adapter;
  final CSBoxBean.CSBoxProductBean item;
  
  static
  {
    initJoinPoints();
  }
  
  QiYuHistroyProductSendClickListener(QiYuHistroyAdapter adapter, CSBoxBean.CSBoxProductBean item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("QiYuHistroyAdapter.java", QiYuHistroyProductSendClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.QiYuHistroyProductSendClickListener", "android.view.View", "v", "", "void"), 82);
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      try
      {
        // salePrice is a string, parsed with NumberParser before it is formatted. The note is the
        // ¥ sign plus the formatted price, the description is a fixed label plus detailId, and the
        // link is built by AppConfig from productId.
        ProductDetail productDetail = new ProductDetail.Builder().setPicture(this.item.thumbPic).setTitle(this.item.productName).setNote("¥" + this.adapter.priceFormat.format(NumberParser.parseDouble(this.item.salePrice))).setDesc("单号:" + this.item.detailId).setShow(1).setUrl(AppConfig.getInstance().getProductDetailUrl(this.item.productId)).build();
        Unicorn.sendProductMessage(productDetail);
        // Runs only after the card has been sent. If building or sending throws, the adapter's
        // listener is not called, but the aspect in finally still runs.
        if (this.adapter.clickListener != null) {
          this.adapter.clickListener.onClick(view);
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
