/*
 * Serializable holder of two public base URL strings, with no logic.
 */
package com.valnoza.ui.main.common.pay.bean;

import java.io.Serializable;

public class ConfigurationBean implements Serializable {
    public String api_base_url;
    public String web_base_url;
}
