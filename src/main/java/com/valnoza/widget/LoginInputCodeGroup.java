/*
 * A four-box code entry view that inflates its layout into itself, finds four EditText fields and
 * gives each the same condensed typeface. It starts with the first box focused and selected. It
 * attaches a text watcher to every box and a key listener to the second, third and fourth boxes,
 * and passes this group to each of them. setOnCodeListener stores the completion listener.
 * clearInputs and clearCode return the boxes to their starting state, where only the first box is
 * enabled.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.utils.TypefaceUtils;

public class LoginInputCodeGroup extends LinearLayout {

    /**
     * Package-private, so classes in this package, such as the watchers built in initViews, can
     * access these boxes directly.
     */
    EditText firstInput;
    EditText secondInput;
    EditText thirdInput;
    EditText fourthInput;

    /**
     * Null until setOnCodeListener is called; each call replaces the previous listener.
     */
    OnCodeCompleteListener codeListener;

    /**
     * Every constructor chains into the three-argument one, so each construction path runs
     * initViews exactly once.
     */
    public LoginInputCodeGroup(Context context) {
        this(context, null);
    }

    public LoginInputCodeGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginInputCodeGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), 2130969182, this);
        // The lookups only work after the inflate call above. A missing id gives null here and
        // fails at the setTypeface call below.
        firstInput = (EditText) findViewById(R.id.et_first_input);
        secondInput = (EditText) findViewById(R.id.et_second_input);
        thirdInput = (EditText) findViewById(R.id.et_third_input);
        fourthInput = (EditText) findViewById(R.id.et_fourth_input);
        firstInput.setTypeface(TypefaceUtils.getRobotoCondensedRegular());
        secondInput.setTypeface(TypefaceUtils.getRobotoCondensedRegular());
        thirdInput.setTypeface(TypefaceUtils.getRobotoCondensedRegular());
        fourthInput.setTypeface(TypefaceUtils.getRobotoCondensedRegular());
        // The first box is focused and selected at creation, matching the state that clearInputs
        // restores later.
        firstInput.requestFocus();
        firstInput.setSelected(true);
        firstInput.setFocusableInTouchMode(true);
        // Only the second to fourth boxes get key listeners; the first box gets a text watcher
        // only.
        firstInput.addTextChangedListener(new LoginCodeWatcherFirst(this));
        secondInput.addTextChangedListener(new LoginCodeWatcherSecond(this));
        secondInput.setOnKeyListener(new LoginCodeKeyListenerFirst(this));
        thirdInput.addTextChangedListener(new LoginCodeWatcherThird(this));
        thirdInput.setOnKeyListener(new LoginCodeKeyListenerSecond(this));
        fourthInput.addTextChangedListener(new LoginCodeWatcherFourth(this));
        fourthInput.setOnKeyListener(new LoginCodeKeyListenerThird(this));
    }

    /**
     * Each setText("") fires that box's text watcher, so clearing also runs the watchers.
     * Afterwards the first box is the only enabled one and holds focus.
     */
    public void clearInputs(){
        firstInput.setEnabled(true);
        firstInput.setSelected(true);
        firstInput.setText("");
        firstInput.requestFocus();
        secondInput.setEnabled(false);
        secondInput.setSelected(false);
        secondInput.setText("");
        thirdInput.setEnabled(false);
        thirdInput.setSelected(false);
        thirdInput.setText("");
        fourthInput.setEnabled(false);
        fourthInput.setSelected(false);
        fourthInput.setText("");
    }

    public void setOnCodeListener(OnCodeCompleteListener codeListener) {
        this.codeListener = codeListener;
    }

    /** The completion callback under the name some callers use. */
    public interface OnCodeListener extends OnCodeCompleteListener {
    }

    /**
     * Delegates unchanged to clearInputs.
     */
    public void clearCode() {
        clearInputs();
    }
}
