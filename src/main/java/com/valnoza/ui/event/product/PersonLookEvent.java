/*
 * Bundles a success flag with a PersonLookBean, one int and one note. The many getters are aliases
 * over these three fields.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.PersonLookBean;

public class PersonLookEvent extends BaseResultEvent {

    private PersonLookBean personLook;
    private int count;
    private String note;

    public PersonLookEvent(boolean success, PersonLookBean personLook, int count, String note) {
        super(success);
        this.personLook = personLook;
        this.count = count;
        this.note = note;
    }

    public PersonLookBean getPersonLook() {
        return personLook;
    }

    public String getNote() {
        return note;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the same string as getNote.
     */
    public String getTag() {
        return note;
    }

    /**
     * getPage, getRequestType and getCount all return the one count field, so they can never
     * differ.
     */
    public int getPage() {
        return count;
    }

    public int getRequestType() {
        return count;
    }

    /**
     * Both this method and getData return the same object as getPersonLook.
     */
    public PersonLookBean getPersonLookBean() {
        return personLook;
    }

    public PersonLookBean getData() {
        return personLook;
    }
}
