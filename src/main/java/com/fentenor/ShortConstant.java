/*
 * Holds a 16-bit integer constant, stored as int bits by the number superclass. ofInt accepts only
 * ints that survive a cast to short: 40000 casts to -25536, does not match, and throws, while -5
 * passes unchanged.
 */
package com.fentenor;

public final class ShortConstant extends NumberConstant {
    public static final ShortConstant ZERO = ofShort((short) 0);

    public static ShortConstant ofInt(int value) {
        short asShort = (short) value;
        if (asShort != value) {
            throw new IllegalArgumentException("bogus short value: " + value);
        }
        return ofShort(asShort);
    }

    public static ShortConstant ofShort(short value) {
        return new ShortConstant(value);
    }

    private ShortConstant(short value) {
        super(value);
    }

    @Override
    public TypeCode getType() {
        return TypeCode.SHORT;
    }

    @Override
    public String toHumanString() {
        return Integer.toString(getIntBits());
    }

    @Override
    public String typeName() {
        return "short";
    }

    @Override
    public String toString() {
        int value = getIntBits();
        return "short{0x" + HexFormatter.shortToHex(value) + " / " + value+ "}";
    }

}
