package com.valnoza.ui.adapter;

import java.io.Serializable;

/**
 * 底部分割线
 */

public class BottomDividerBean implements Serializable {

}
