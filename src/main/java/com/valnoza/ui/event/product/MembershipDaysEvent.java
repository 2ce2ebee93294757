/*
 * Bundles a success flag with a MembershipDaysBean and a note string. The getters return the
 * stored references, and the base result and message remain null because only success is passed
 * up.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.MembershipDaysBean;

public class MembershipDaysEvent extends BaseResultEvent {

    private MembershipDaysBean membershipDays;
    private String note;

    public MembershipDaysEvent(boolean success, MembershipDaysBean membershipDays, String note) {
        super(success);
        this.membershipDays = membershipDays;
        this.note = note;
    }

    public MembershipDaysBean getMembershipDays() {
        return membershipDays;
    }

    public String getNote() {
        return note;
    }
}
