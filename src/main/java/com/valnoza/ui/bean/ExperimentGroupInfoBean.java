/*
 * Serializable pairing of an experiment group name with its experiment info.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ExperimentGroupInfoBean implements Serializable {

    public String experimentGroupName;
    public ExperimentInfoBean experimentInfo;
}
