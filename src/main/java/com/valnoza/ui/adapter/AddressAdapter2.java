/*
 * Fills a list with delivery addresses and marks the one currently chosen by the caller. The
 * caller passes in the list and calls setSelectedAddress; the list must then be refreshed for the
 * mark to change. Each row shows the consignee, phone, street address and a line joining province,
 * city and country.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.AddressBean;

import java.util.List;

/**
 *<p>
 * 选择地址适配器
 *</p>
 */
public class AddressAdapter2 extends BaseAdapter {
    private Context context;
    private List<AddressBean> addresses;

    /**
     * The address to mark as chosen. It is matched against rows by addrId, not by object identity,
     * and may be null, in which case no row is marked.
     */
    private AddressBean selectedAddress;

    public AddressAdapter2(Context context, List<AddressBean> addresses){
        this.context = context;
        this.addresses = addresses;
    }

    public void setSelectedAddress(AddressBean addressBean){
        this.selectedAddress = addressBean;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder;
        // Rows are recycled: a new row is inflated only when there is no old view to reuse, and
        // its child views are stored in the tag so later binds skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_select_address_item, null);
            viewHolder = new AddressViewHolder();
            viewHolder.consigneeText = convertView.findViewById(R.id.tvName);
            viewHolder.phoneText = convertView.findViewById(R.id.tvPhone);
            viewHolder.addressText = convertView.findViewById(R.id.tvAddress);
            viewHolder.cityText = convertView.findViewById(R.id.tvCity);
            viewHolder.checkIcon = convertView.findViewById(R.id.ivSelect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) convertView.getTag();
        }

        AddressBean addressBean = addresses.get(position);
        // Joined with single spaces. Java string concatenation turns a null field into the text
        // "null".
        String cityStr = addressBean.province + " " + addressBean.city + " " + addressBean.country;
        String addressStr = addressBean.address;
        viewHolder.consigneeText.setText(addressBean.consignee);
        viewHolder.phoneText.setText(addressBean.mobile);
        viewHolder.addressText.setText(addressStr.trim());
        viewHolder.cityText.setText(cityStr.trim());

        try{
            // The check is cleared whenever nothing is chosen. If the comparison throws, for
            // example on a null addrId, the icon keeps whatever state the reused row had.
            viewHolder.checkIcon.setSelected(selectedAddress != null && selectedAddress.addrId.equals(addressBean.addrId));
        }catch (Exception e){

        }


        return convertView;
    }

    /**
     * Holds the child views of one row, kept in the row's tag.
     */
    static class AddressViewHolder {
        TextView consigneeText;
        TextView phoneText;
        TextView cityText;
        TextView addressText;
        ImageView checkIcon;
    }
}
