/*
 * Pairs one InstantRecordHeaderBean with a list of InstantRecordBean rows; either stays null until
 * assigned.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class InstantRecordRootBean implements Serializable{

    public InstantRecordHeaderBean header;
    public List<InstantRecordBean> installment;
}
