/*
 * Network subscriber for the card list request of NewPayActivity. onNext casts the result to
 * CardListBean, and onCardListLoaded replaces cardDetails with it, stores the weex jump URL, picks
 * the card index and refreshes the screen. The endAssess flag given at construction decides
 * whether loading ends through endNetAssessData or by hiding loadingView directly.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CardListBean;

class NewPayCardListCallback extends ResultSubscriber {

    final NewPayActivity activity;
    final boolean endAssess;

    NewPayCardListCallback(NewPayActivity activity, boolean endAssess) {
        this.activity = activity;
        this.endAssess = endAssess;
    }

    public void onCardListLoaded(CardListBean cardList) {
        activity.weexJumpUrl = cardList.weexReasultUrl;
        // Cleared before addAll so the list holds only this response's cards and not copies of
        // earlier ones.
        activity.cardDetails.clear();
        activity.cardDetails.addAll(cardList.cardDetailList);
        // Runs after the list is refilled and before refreshAll, so the refresh works from an
        // index chosen in the new list.
        activity.selectCardIndex();
        activity.refreshAll(true);
        if(endAssess) {
            activity.endNetAssessData();
        }else {
            activity.loadingView.hide();
            activity.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onError(ResultException ex) {
       // When endAssess is set refreshData is called; otherwise the loading view is hidden.
       if(endAssess) {
           activity.refreshData();
       }else {
           activity.loadingView.hide();
           activity.loadingView.setVisibility(View.GONE);
       }
    }

    @Override
    public void onNext(Object o) {
        onCardListLoaded((CardListBean) o);
    }
}
