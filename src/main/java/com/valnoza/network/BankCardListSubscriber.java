/*
 * Receives a parsed bank card list and broadcasts the outcome as a BankCardListEvent on the
 * default EventBus. Success sends true with the list; an error sends false with no data.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BankCardBean;
import com.valnoza.ui.event.other.BankCardListEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class BankCardListSubscriber extends ResultSubscriber<List<BankCardBean>> {

    final ApiRequester api;

    BankCardListSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(List<BankCardBean> bankCardBeen) {
        postBankCards(bankCardBeen);
    }

    /**
     * A null list is still posted as a success, with null data.
     */
    public void postBankCards(List<BankCardBean> data) {
        EventBus.getDefault().post(new BankCardListEvent(true, data));
    }

    @Override
    protected void onError(ResultException ex) {
        EventBus.getDefault().post(new BankCardListEvent(false, null));
    }
}
