/*
 * Holds two mutable public strings that callers read and write directly.
 */
package com.valnoza.ui.event;

public class TextPair {

    public String first;
    public String second;
}
