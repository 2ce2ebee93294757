/*
 * Result event wrapping a NewLoanResultBean with the success flag and error text. getLoanDetail
 * returns the bean as given, which may be null.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.NewLoanResultBean;
import com.valnoza.ui.event.product.BaseResultEvent;

public class LoanDetailEvent extends BaseResultEvent {
    private NewLoanResultBean loanDetail;

    public LoanDetailEvent(boolean success,String error,NewLoanResultBean loanDetail) {
        super(success,error);
        this.loanDetail = loanDetail;
    }

    public NewLoanResultBean getLoanDetail() {
        return loanDetail;
    }
}
