/*
 * Pairs a success flag with a list of AddressBean and a note string. The result and message in the
 * base class stay null because only the one-argument base constructor is used.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.AddressBean;

import java.util.List;

public class AddressListEvent extends BaseResultEvent {

    private List<AddressBean> addresses;
    private String note;

    public AddressListEvent(boolean success, List<AddressBean> addresses, String note) {
        super(success);
        this.addresses = addresses;
        this.note = note;
    }

    public List<AddressBean> getAddresses() {
        return addresses;
    }

    public String getNote() {
        return note;
    }
}
