/*
 * One selectable option with a title, a short title, a number held as text and a selected flag.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class HuabeiBean implements Serializable {
    public String minTitle;
    public String title;
    public boolean selected;
    public String num;


    @Override
    public String toString() {
        // Leaves selected out of the text and prints num without quotes.
        return "HuabeiBean{"
            + "minTitle='" + minTitle + '\''
            + ", num=" + num
            + ", title='" + title + '\''
            + '}';
    }
}
