/*
 * Holds two long timestamps, an int count of continuous freeze days and three lists of long
 * timestamps.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MembershipDaysBean implements Serializable {

    public long currentTimeStamp;
    public long beginTimeStamp;
    public int continuousFreezeDays;
    /**
     * The lists start as empty ArrayLists, so code that builds this object with new can add to
     * them without a null check.
     */
    public List<Long> unFreezeTimeStamps = new ArrayList<>();
    public List<Long> freezeTimeStamps = new ArrayList<>();
    public List<Long> penaltyTimeStamps = new ArrayList<>();
}
