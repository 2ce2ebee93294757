/*
 * Defers a fragment's content-view creation so an around aspect can run it later. The constructor
 * stores the captured call state, and run unpacks it and forwards it to
 * BaseFragment.createContentViewAndroidAopOld.
 */
package com.valnoza.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * desc   : BaseFragment 创建视图方法的环绕闭包，参数取自闭包保存的 state
 */

public class BaseFragmentCreateView extends AroundClosure {
    public BaseFragmentCreateView(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and reads state in a fixed layout: 0 fragment, 1 inflater, 2 container, 3 saved
     * bundle, 4 join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        BaseFragment fragment = (BaseFragment) state[0];

        return BaseFragment.createContentViewAndroidAopOld(fragment, inflater, container, savedInstanceState, joinPoint);
    }
}
