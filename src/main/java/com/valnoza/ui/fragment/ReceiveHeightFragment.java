/*
 * Collects a height and a weight as text for the hosting BaseInfoActivity. Each field has a
 * watcher that recolors its unit label and works out whether both fields are non-empty. The
 * watcher then sends that flag to the activity through setInputComplete. The getters return the
 * raw text to the caller, with fixed fallbacks if the views were never bound.
 */
package com.valnoza.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.ui.activity.BaseInfoActivity;

public class ReceiveHeightFragment extends BaseFragment {

    private TextView tv_title;
    private EditText et_height;
    private EditText et_weight;
    private TextView tv_weight;
    private TextView tv_height;

    @Override
    public int getLayoutId() {
        return R.layout.fm_receiveheight;
    }

    @Override
    public void initView() {
        tv_title = (TextView) mView.findViewById(R.id.tvTextEn);
        et_height = (EditText) mView.findViewById(R.id.etHeight);
        et_weight = (EditText) mView.findViewById(R.id.etWeight);
        tv_weight = (TextView) mView.findViewById(R.id.tvWeightUnit);
        tv_height = (TextView) mView.findViewById(R.id.tvHeightUnit);

        // The cast inside this watcher requires the host activity to be a BaseInfoActivity.
        // Clearing either field sends false.
        et_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The unit label uses border_three while the field is empty and text_color_deep
                // once it holds any character.
                tv_height.setTextColor(TextUtils.isEmpty(s) ? getResources().getColor(R.color.border_three) : getResources().getColor(R.color.text_color_deep));

                // Both height and weight must be filled in
                ((BaseInfoActivity) getActivity()).setInputComplete(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(et_weight.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the height watcher with the roles swapped. For example, typing a
                // weight while height is empty sends false, and the flag only becomes true once
                // both fields hold text.
                tv_weight.setTextColor(TextUtils.isEmpty(s) ? getResources().getColor(R.color.border_three) : getResources().getColor(R.color.text_color_deep));
                ((BaseInfoActivity) getActivity()).setInputComplete(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(et_height.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public String getWeight() {
        // Before initView runs the field is null and the fixed "55" is returned. After that the
        // text is returned as typed, possibly empty, with no parsing.
        return et_weight == null ? "55" : et_weight.getText().toString();
    }

    public String getHeight() {
        // Same fallback rule as getWeight, with "165" while the view is unbound.
        return et_height == null ? "165" : et_height.getText().toString();
    }


}
