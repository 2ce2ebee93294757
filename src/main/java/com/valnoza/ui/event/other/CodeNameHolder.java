/*
 * Pairs an integer code with a name, both fixed at construction; only the name has a getter.
 */
package com.valnoza.ui.event.other;

public class CodeNameHolder {
    private int code;
    private String name;

    public CodeNameHolder(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
