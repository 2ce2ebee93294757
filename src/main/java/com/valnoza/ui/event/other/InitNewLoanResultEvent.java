package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.NewLoanResultBean;

/**
 * EventBus event, posted and received as LoanResultEvent.
 */
public class InitNewLoanResultEvent extends LoanResultEvent {
    public InitNewLoanResultEvent(boolean a0, String a1, NewLoanResultBean a2) {
        super(a0, a1, a2);
    }
}
