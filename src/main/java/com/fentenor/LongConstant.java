/*
 * Holds a 64-bit integer constant whose bits are stored by the wide-number superclass. of builds a
 * new instance on each call; ZERO and ONE are ready-made instances. Text output shows the value in
 * decimal and, in toString, also in hex.
 */
package com.fentenor;

public final class LongConstant extends WideNumberConstant {
    public static final LongConstant ZERO = of(0);

    public static final LongConstant ONE = of(1);

    public static LongConstant of(long value) {
        return new LongConstant(value);
    }

    private LongConstant(long value) {
        super(value);
    }

    @Override
    public TypeCode getType() {
        return TypeCode.LONG;
    }

    @Override
    public String toHumanString() {
        return Long.toString(getLongBits());
    }

    @Override
    public String typeName() {
        return "long";
    }

    public long getLong() {
        return getLongBits();
    }

    @Override
    public String toString() {
        long value = getLongBits();
        return "long{0x" + HexFormatter.longToHex(value) + " / " + value + "}";
    }


}
