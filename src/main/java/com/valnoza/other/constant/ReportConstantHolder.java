/*
 * Exposes one shared ReportConstant through a public, reassignable static field.
 */
package com.valnoza.other.constant;

public class ReportConstantHolder {
    public static ReportConstant reportConstant = new ReportConstant();
}
