/*
 * Handles the cart's select-all control in two modes, chosen by the fragment's isEditing. In
 * checkout mode it leaves the item rows alone: it gathers the cart ids with stockState 1 into
 * selectableCartIds and reloads the cart with them joined by commas, or with an empty string when
 * the control is already selected. In edit mode it toggles the control, marks or unmarks the items
 * with stockState 0 or 1, rebuilds the deleteIds list that the batch-delete listener reads, and
 * redraws the adapter.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

class ShoppingCarSelectAllClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ShoppingCarFragment fragment;

    static {
        initJoinPoint();
    }

    ShoppingCarSelectAllClickListener(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ShoppingCarFragment.java", ShoppingCarSelectAllClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingCarSelectAllClickListener", "android.view.View", "v", "",
                        "void"), 274);
    }

    @Override
    public void onClick(View view) {
        try {
            int i = 0;
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                StringBuilder builder = null;
                if (!fragment.isEditing) {
                    //价格操作
                    if (!fragment.productSelectLayout.isSelected()) {
                        fragment.selectableCartIds = new ArrayList<>();
                        for (ListCartInfoBean.VendorsBean.SortedBean bean : fragment.cartItems) {
                            if (bean.stockState == 1) {
                                fragment.selectableCartIds.add(bean.shoppingCartId);
                            }
                        }
                        // With no item at stockState 1 the click ends here and selectableCartIds
                        // stays as the new empty list; the finally block still reports the click.
                        if (fragment.selectableCartIds.size() == 0) {
                            ToastUtil.showAppToast("没有可勾选商品!");
                            return;
                        }
                        builder = new StringBuilder();
                        // Joins the ids with commas and no trailing comma; for example, ids 11, 12
                        // and 15 give "11,12,15".
                        for (; i < fragment.selectableCartIds.size(); i++) {
                            builder.append(fragment.selectableCartIds.get(i));
                            if (i < fragment.selectableCartIds.size() - 1) {
                                builder.append(",");
                            }
                        }
                    } else {
                        fragment.selectableCartIds.clear();
                    }
                    // When the control is selected, builder is still null, but the conditional
                    // yields "" before builder.toString() could run; nothing between the two
                    // isSelected checks changes the state, so both see the same value.
                    fragment.loadCart(ShoppingCarFragment.REQUEST_REFRESH,
                            fragment.productSelectLayout.isSelected() ? "" : builder.toString());
                } else {
                    //编辑操作
                    fragment.deleteIds.clear();
                    // deleteIds was just cleared, so after either branch it holds exactly the ids
                    // marked below, or nothing when deselecting.
                    if (!fragment.productSelectLayout.isSelected()) {
                        fragment.productSelectLayout.setSelected(true);
                        for (ListCartInfoBean.VendorsBean.SortedBean bean : fragment.cartItems) {
                            // Items whose stockState is neither 0 nor 1 are skipped both ways, so
                            // their isSelected keeps its old value and their ids never enter
                            // deleteIds.
                            if (bean.stockState != 1 && bean.stockState != 0) {
                                continue;
                            }
                            bean.isSelected = true;
                            fragment.deleteIds.add(bean.shoppingCartId);
                        }
                    } else {
                        fragment.productSelectLayout.setSelected(false);
                        for (ListCartInfoBean.VendorsBean.SortedBean bean : fragment.cartItems) {
                            if (bean.stockState != 1 && bean.stockState != 0) {
                                continue;
                            }
                            bean.isSelected = false;
                        }
                    }
                    // Redraws every row so the isSelected changes made above become visible.
                    fragment.adapter.notifyDataSetChanged();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
