/*
 * Callback that receives the comment chosen from a row's delete popup.
 */
package com.valnoza.ui.adapter;

import com.valnoza.ui.bean.ProductCommentBean;

public abstract interface OnCommentSelectListener
{
  public abstract void onCommentSelected(ProductCommentBean comment);
}
