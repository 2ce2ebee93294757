package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.BankCardBean;
import com.valnoza.ui.event.product.BaseResultEvent;
import java.util.List;

/**
 * EventBus event, posted and received as BankCardListEvent.
 */
public class BankCardManagementEvent extends BankCardListEvent {
    public BankCardManagementEvent(boolean success, List<BankCardBean> bankCards) {
        super(success, bankCards);
    }
}
