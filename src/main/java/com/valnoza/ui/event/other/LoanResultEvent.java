/*
 * Result event that carries a NewLoanResultBean next to a success flag and message, returning that
 * same bean reference through getLoanResult.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.NewLoanResultBean;
import com.valnoza.ui.event.product.BaseResultEvent;

public class LoanResultEvent extends BaseResultEvent{
    private NewLoanResultBean loanResult;

    public LoanResultEvent(boolean success,String message,NewLoanResultBean loanResult) {
        super(success,message);
        this.loanResult = loanResult;
    }

    public NewLoanResultBean getLoanResult() {
        return loanResult;
    }
}
