/*
 * Fills a list with shipping-address rows, one per AddressBean, reusing row views through a holder
 * cached in each view's tag. getView copies the consignee, phone, street address and a
 * space-joined province, city and country line into the row. It also wires the row's edit button
 * to open EditAddressActivity for that address, so the result comes back to the host activity's
 * onActivityResult, not to this adapter.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.activity.EditAddressActivity;
import com.valnoza.ui.bean.AddressBean;

import java.util.List;

/**
 * ====Description:收货地址Adapter
 */

public class AddressAdapter extends BaseAdapter {

    /**
     * Host activity, used both to inflate rows and to start the edit screen for a result.
     */
    Activity activity;
    private List<AddressBean> addresses;

    public AddressAdapter(Activity activity, List<AddressBean> addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any addresses are
        // loaded.
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_address_item, null);
            holder = new AddressHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.addressView = (TextView) convertView.findViewById(R.id.tvAddress);
            holder.cityView = (TextView) convertView.findViewById(R.id.tvCity);
            holder.editView = (TextView) convertView.findViewById(R.id.tvEdit);
            convertView.setTag(holder);
        } else {
            holder = (AddressHolder) convertView.getTag();
        }

        final AddressBean address = addresses.get(position);

        StringBuffer cityBuffer = new StringBuffer();
        // The trim below only strips the ends: an empty province with city A and country B builds
        // " A B", which is shown as "A B".
        cityBuffer.append(address.province).append(" ").append(address.city).append(" ").append(address.country);

        holder.nameView.setText(address.consignee);
        holder.phoneView.setText(address.mobile);
        holder.addressView.setText(address.address.trim());
        holder.cityView.setText(cityBuffer.toString().trim());
        // The listener is replaced on every bind, so a recycled row edits the bean captured for
        // its current position rather than the one it showed before.
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditAddressActivity.class);
                intent.putExtra("address", address);
                // request code for editing an address
                activity.startActivityForResult(intent, 1792);
            }
        });

        return convertView;
    }

    static class AddressHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        TextView cityView;
        TextView editView;
    }
}
