/*
 * Result event carrying a list of bank cards alongside a success flag, with no message passed to
 * the base class.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.BankCardBean;
import com.valnoza.ui.event.product.BaseResultEvent;

import java.util.List;

public class BankCardListEvent extends BaseResultEvent {
    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getBankCards.
     */
    private List<BankCardBean> bankCards;

    public BankCardListEvent(boolean success, List<BankCardBean> bankCards) {
        super(success);
        this.bankCards = bankCards;
    }

    public List<BankCardBean> getBankCards() {
        return bankCards;
    }
}
