/*
 * Wraps a list of experiment group info entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class AnalysisExperimentsBean implements Serializable {

    public List<ExperimentGroupInfoBean> experimentGroupInfo;
}
