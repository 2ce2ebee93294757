/*
 * Serializable holder for an experiment's numeric id and type.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ExperimentInfoBean implements Serializable {

    public int experimentId;
    public int experimentType;
}
