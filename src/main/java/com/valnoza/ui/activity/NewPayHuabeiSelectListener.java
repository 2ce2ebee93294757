/*
 * Selection listener for the Huabei option list of one card. It leaves only the chosen entry
 * selected, records that entry's num for the card in cardHuabeiSelections, and redraws the list.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.adapter.HuabeiSelectListener;
import com.valnoza.ui.bean.CardDetailBean;

class NewPayHuabeiSelectListener implements HuabeiSelectListener {

    final NewPayActivity activity;
    final CardDetailBean cardDetail;

    NewPayHuabeiSelectListener(NewPayActivity activity, CardDetailBean cardDetail) {
        this.activity = activity;
        this.cardDetail = cardDetail;
    }

    @Override
    public void onSelected(int position) {
        // Every entry is cleared first so at most one stays selected; picking position 2 after
        // position 0 leaves only entry 2 marked.
        for (int j = 0; j < activity.huabeiList.size(); j++) {
            activity.huabeiList.get(j).selected = false;
        }
        // Keyed by the card's template id as a string, so each card keeps its own choice and a new
        // pick replaces the old one.
        activity.cardHuabeiSelections.put(String.valueOf(cardDetail.cardTemplateId), activity.huabeiList.get(position).num);
        activity.huabeiList.get(position).selected = true;
        activity.huabeiAdapter.notifyDataSetChanged();
    }
}
