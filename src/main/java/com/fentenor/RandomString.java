/*
 * Makes random strings from the 62 characters 0-9, a-z and A-Z, and encodes an int into a
 * fixed-length token from the same alphabet.
 */
package com.fentenor;

import java.util.Random;

public class RandomString {

    private static final char[] ALPHABET;

    /**
     * For 62 characters, 32 minus numberOfLeadingZeros(62) is 6 and the bit count of 62 is 5, so
     * one is taken off, giving 5; each 5-bit group then indexes only the first 32 characters.
     */
    private static final int bitsPerChar;

    static {
        StringBuilder help = new StringBuilder();
        for (char c = '0'; c <= '9'; c++) {
            help.append(c);
        }
        for (char c = 'a'; c <= 'z'; c++) {
            help.append(c);
        }
        for (char c = 'A'; c <= 'Z'; c++) {
            help.append(c);
        }
        ALPHABET = help.toString().toCharArray();
        int bits = 32 - Integer.numberOfLeadingZeros(ALPHABET.length);
        if (Integer.bitCount(ALPHABET.length) != bits) {
            bits -= 1;
        }
        bitsPerChar = bits;
    }

    private final Random random;

    private final int length;

    public RandomString() {
        this(8);
    }

    public RandomString(int length) {
        if (length <= 0) {
            throw new IllegalArgumentException("A random string's length cannot be zero or negative");
        }
        this.length = length;
        random = new Random();
    }

    public static String generate()
    {
        return generate(8);
    }

    public static String generate(int length)
    {
        return new RandomString(length).next();
    }

    // Encodes the value in groups of bitsPerChar bits, least significant group first
    public static String encodeInt(int value) {
        // With 5 bits per character, 32 bits need 7 characters and the mask is 31. The value 36
        // gives 4, then 1, then zeros, which is 4100000.
        int quotient = 32 / bitsPerChar;
        if (32 % bitsPerChar != 0) {
            quotient += 1;
        }
        int mask = 0xFFFFFFFF >>> 32 - bitsPerChar;
        char[] token = new char[quotient];
        for (int i = 0; i < token.length; i++) {
            token[i] = ALPHABET[(value >>> bitsPerChar * i) & mask];
        }
        return new String(token);
    }

    /**
     * Each character is drawn independently and uniformly from the whole alphabet; the constructor
     * ensures length is at least 1.
     */
    public String next() {
        char[] string = new char[length];
        for (int i = 0; i < length; i++) {
            string[i] = ALPHABET[random.nextInt(ALPHABET.length)];
        }
        return new String(string);
    }
}
