package com.fentenor;

/**
 * Whether the app carries the Material design library (TextInputLayout).
 */
public class ComponentChecker {
    private static Boolean design;

    public static boolean hasDesignLibrary() {
        if (design == null) {
            try {
                Class.forName("com.google.android.material.textfield.TextInputLayout");
                design = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                design = Boolean.FALSE;
            }
        }
        return design;
    }
}
