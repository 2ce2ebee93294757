/*
 * Hosts the fragment_pay_style layout, inflating it only on the first onCreateView and returning
 * that same view on each later call.
 */
package com.valnoza.ui.main.common.pay.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;

public class SetStyleFragment extends Fragment {

    private Activity activity;
    private View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the hosting activity from onAttach.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Cached view means initViews runs only on the first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_pay_style, container, false);
            initViews();
        }
        // Detaches a reused view from its old parent so the container can add it again without an
        // IllegalStateException.
        ViewGroup vp = (ViewGroup) view.getParent();
        if (vp != null) {
            vp.removeView(view);
        }
        return view;
    }

    private void initViews() {

    }

}
