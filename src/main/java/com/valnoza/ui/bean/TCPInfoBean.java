/*
 * Holds only serverList, a list of server strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class TCPInfoBean implements Serializable {


    public List<String> serverList;
}
