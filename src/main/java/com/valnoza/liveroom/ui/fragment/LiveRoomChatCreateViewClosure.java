/*
 * AspectJ around closure for the fragment's onCreateView: the runtime keeps the intercepted call's
 * arguments in state, and run forwards them to the method's body.
 */
package com.valnoza.liveroom.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveRoomChatCreateViewClosure extends AroundClosure {
    public LiveRoomChatCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is fixed: fragment, inflater, container, saved bundle, join point; the
        // args parameter is not read.
        return LiveRoomChatFragment.onCreateView_aroundBody0((LiveRoomChatFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
