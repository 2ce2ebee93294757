/*
 * Builds a labelled input row with a name, a unit and an edit field, inflated from one of two
 * layouts chosen by a styled attribute. A text watcher restyles the field on every change and then
 * forwards the text to an optional listener. An empty field uses 14sp; entered text uses 28sp and
 * a small negative bottom margin. Callers read the trimmed text through getValue or isEmpty, and
 * setValue fills the field through the same watcher.
 */
package com.valnoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;

public class SizeInfoItem extends LinearLayout {

    private TextView nameView;

    private TextView unitView;

    private EditText valueEdit;

    private OnItemChangeListener changeListener;

    public SizeInfoItem(Context context) {
        this(context, null);
    }

    public SizeInfoItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeInfoItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context, attrs, defStyleAttr);
    }

    private void setupView(Context context, AttributeSet attrs, int defaultStyle) {
        // Attributes are read by position in the SizeInfoItem styleable: 0 is the label, 1 the
        // unit and 2 the layout type, which defaults to 0 when unset.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SizeInfoItem, defaultStyle, 0);
        String name = array.getString(0);
        String unit = array.getString(1);
        int type = array.getInt(2, 0);
        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Only type 1 picks the onboarding layout; any other value, including the default, uses
        // the standard one. Both layouts need tvName, textUnit and etItem, or the lookups below
        // return null.
        if (type == 1) {
            inflater.inflate(R.layout.ll_onboarding_size_info_item, this);
        } else {
            inflater.inflate(R.layout.ll_size_info_item, this);
        }
        nameView = (TextView) findViewById(R.id.tvName);
        unitView = (TextView) findViewById(R.id.textUnit);
        valueEdit = (EditText) findViewById(R.id.etItem);
        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cast needs the edit field's parent to be a RelativeLayout. The margin checks
                // only undo what this watcher set: a positive bottom margin from the layout fails
                // both the below-zero and equals-zero tests, so it is kept.
                RelativeLayout.LayoutParams etParams = (RelativeLayout.LayoutParams) valueEdit.getLayoutParams();
                if (s.length() == 0) {
                    if (etParams.bottomMargin < 0) {
                        etParams.bottomMargin = 0;
                    }
                    valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    if (etParams.bottomMargin == 0) {
                        etParams.bottomMargin = -CommonUtils.dip2px(getContext(), 4.0F);
                    }
                    valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }
                valueEdit.setLayoutParams(etParams);
                if (changeListener != null) {
                    // The listener gets the raw, untrimmed text, unlike getValue and isEmpty.
                    changeListener.onChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nameView.setText(name);
        unitView.setText(unit);
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(valueEdit.getText().toString().trim());
    }

    public String getValue() {
        return valueEdit.getText().toString().trim();
    }

    public void setValue(String v) {
        valueEdit.setText(v);
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnItemChangeListener {
        void onChanged(String value);
    }

    public boolean isValueEmpty() {
        return isEmpty();
    }
}
