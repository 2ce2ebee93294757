package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.NewLoanResultBean;

/**
 * EventBus event, posted and received as LoanDetailEvent.
 */
public class ResetInitNewLoanResultEvent extends LoanDetailEvent {
    public ResetInitNewLoanResultEvent(boolean a0, String a1, NewLoanResultBean a2) {
        super(a0, a1, a2);
    }
}
