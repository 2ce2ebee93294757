/*
 * Shows bank cards in a list, one row per BankCardBean with its bank name and card number. Rows
 * are inflated through a LayoutInflater built once from the context and then reused. Each row
 * keeps its two text views in a holder stored as the view's tag, so they are looked up only once.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.BankCardBean;

import java.util.List;

/**
 * ====Description:银行卡信息集合adapter
 */

public class BankCardAdapter extends BaseAdapter {
    private Context context;
    private List<BankCardBean> cards;
    private LayoutInflater inflater;

    public BankCardAdapter(Context context, List<BankCardBean> cards) {
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reads as an empty one instead of failing.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the row's root element in
            // the XML are not applied.
            convertView = inflater.inflate(R.layout.list_bankcardgroup_item, null);
            holder = new BankCardHolder();
            holder.cardNameView = (TextView) convertView.findViewById(R.id.tvCardName);
            holder.cardNoView = (TextView) convertView.findViewById(R.id.tvCardID);
            convertView.setTag(holder);
        } else {
            holder = (BankCardHolder) convertView.getTag();
        }

        BankCardBean cardBean = cards.get(position);

        holder.cardNameView.setText(cardBean.bankName);
        holder.cardNoView.setText(cardBean.bankCardNo);
        return convertView;
    }


    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    private class BankCardHolder {
        private TextView cardNameView;
        private TextView cardNoView;

    }
}
