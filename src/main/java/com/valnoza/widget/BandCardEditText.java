/*
 * Formats typed text as a bank card number, with a space after every fourth character, and gives
 * the number back without spaces. Each edit reaches afterTextChanged, which rebuilds the whole
 * text and calls setText. That call fires the watcher again, so the formatting flag makes the
 * nested pass return at once and reset itself.
 */
package com.valnoza.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 传入的字符串 转换成银行卡的样式，每四个空格一隔
 */

public class BandCardEditText extends EditText {
    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        formatting = false;
        setFocusable(true);
        setEnabled(true);
        setFocusableInTouchMode(true);
        addTextChangedListener(textWatcher);
    }

    private final String separator = " ";//此处设置变量存储空格
    private boolean formatting = false;


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            formatCardNumber(s);
        }
    };

    private void formatCardNumber(Editable s) {

        // setText 会再次触发本方法，此时跳过一次
        if (formatting) {
            // Clearing the flag here leaves it ready for the next user edit.
            formatting = false;
            return;
        }
        // This is set before setText below, so the nested call that setText causes sees true.
        formatting = true;
        StringBuilder builder;
        // Spaces are stripped before regrouping, so formatting text that is already spaced gives
        // the same result.
        String string = s.toString().trim().replaceAll(separator, "");
        int strLen = string.length();
        builder = new StringBuilder();
        for (int i = 0; i < strLen; i++) {
            builder.append(string.charAt(i));
            //每四个字符后面（最后一个字符除外），加一个空格
            if (i == 3 || i == 7 || i == 11 || i == 15 || i == 19 || i == 23) {
                // For example, "123456789" becomes "1234 5678 9". With exactly 8 characters, i=7
                // is the last index, so "1234 5678" gets no trailing space. Past 24 characters no
                // further spaces are added.
                if (!(i == strLen - 1)) {
                    builder.append(separator);
                }
            }
        }
        // The cursor is put at the end of the rebuilt text, whatever position the edit had.
        int select = builder.length();
        setText(builder.toString());
        try {
            setSelection(select);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取不包含空格的 银行卡号字符串
     */
    public String getBankCardText() {
        // Removes the spaces added by formatCardNumber, so only the entered characters remain.
        String str = getText().toString().trim().replaceAll(separator, "");
        return str;
    }
}
