package com.valnoza.other.alipay;

/**
 * Standard Base64 alphabet with '+', '/' and '=' padding. encode reads only ENCODE_TABLE.
 */
public final class Base64Encoder {
    private static char PAD = '=';
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    static {
        // Characters outside the alphabet keep -1. Only ASCII 0–127 has entries.
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }

        // upper case letters - > A - Z
        int j = 65;
        for (int i = 90; i >= j; i--) {
            DECODE_TABLE[i] = (byte) (i - j);
        }

        // lower case letters -> a - z (26- 51)
        j = 97;
        for (int i = 122; i >= j; i--) {
            DECODE_TABLE[i] = (byte) ((i - j) + 26);
        }

        // digits -> 0-9 (52-61)
        j = 48;
        for (int i = 57; i >= j; i--) {
            DECODE_TABLE[i] = (byte) ((i - j) + 52);
        }

        // symbol 43 on ascii table (+) -> 62
        DECODE_TABLE[43] = 62;

        // symbol 47 on ascii table (/) -> 63
        DECODE_TABLE[47] = 63;

        // Upper case letters
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ((i + 65));
        }

        // Lower case letters
        j = 0;
        for (int i = 26; i <= 51; i++) {
            ENCODE_TABLE[i] = (char) (j + 97);
            j++;
        }

        // Digits
        j = 0;
        for (int i = 52; i <= 61; i++) {
            ENCODE_TABLE[i] = (char) (j + 48);
            j++;
        }

        // Symbol '+'
        ENCODE_TABLE[62] = '+';

        // Symbol '/'
        ENCODE_TABLE[63] = '/';
    }

    /**
     * base64 encoding
     * In the original input, three octects adjoin so that the 6 bits are included in 4 characters, which are encoded
     *  So, when encoding:
     *
     *  input [A [B [C
     *  ........1........2........3..<--- Input size
     *  0123456701234567012345670123
     *  ......0.....1.....2.....3...<--- Encoded
     */
    public static String encode(byte[] sArr) {
        // A null input gives null. An empty array gives "".
        if (sArr == null) {
            return null;
        }

        byte[] arrayOfByte = sArr;

        int bitsLength = arrayOfByte.length * 8;

        if (bitsLength == 0) {
            return "";
        }

        // Holds the leftover bits (0, 8 or 16), not a pad count. For example, 5 bytes = 40 bits, n
        // = 1, remainder 16, so 8 characters are produced.
        int numberOfPaddings = bitsLength % 24;

        int n = bitsLength / 24;

        // The output length is always a multiple of 4.
        int encodedCharsLength = numberOfPaddings != 0 ? (n + 1) * 4 : n * 4;

        char[] encodedChars = new char[encodedCharsLength];

        int encodedCharsIndex = 0;

        int inputIndex = 0;

        for (int i = 0; i < n; i++) {


            byte valueA = arrayOfByte[inputIndex++];
            byte valueB = arrayOfByte[inputIndex++];
            byte valueC = arrayOfByte[inputIndex++];

            /*
             * Split the 24 bits of the three input bytes into four 6-bit table indices.
             * Shifting a negative byte sign-extends it, so each part is masked to its own width.
             */

            int l1 = valueA >> 2 & 0x3f;

            int l2 = (valueA << 4 & 0x3f) | (valueB >> 4 & 0x0f);

            int l3 = valueB << 2 & 0x3f | (valueC >> 6 & 0x03);

            int l4 = valueC & 0x3f;


            encodedChars[encodedCharsIndex++] = ENCODE_TABLE[l1];

            encodedChars[encodedCharsIndex++] = ENCODE_TABLE[l2];

            encodedChars[encodedCharsIndex++] = ENCODE_TABLE[l3];

            encodedChars[encodedCharsIndex++] = ENCODE_TABLE[l4];

        }
        // One leftover byte gives two characters and two pads. Two leftover bytes give three
        // characters and one pad.
        if (numberOfPaddings == 8) {

            byte valueA = arrayOfByte[inputIndex++];

            // Example: byte 0xFF sign-extends to -1. The mask gives l1 = 63 and l2 = 0x30 = 48, so
            // the result is "/w==".
            int l1 = valueA >> 2 & 0x3f;

            // The last byte's low 2 bits become the top of a 6-bit index, with zeros filled in
            // below.
            int l2 = valueA << 4 & 0x3f;

            encodedChars[encodedCharsIndex++] = ENCODE_TABLE[l1];

            encodedChars[encodedCharsIndex++] = ENCODE_TABLE[l2];

            encodedChars[encodedCharsIndex++] = PAD;

            encodedChars[encodedCharsIndex++] = PAD;


        } else if (numberOfPaddings == 16) {

            byte valueA = arrayOfByte[inputIndex++];

            byte valueB = arrayOfByte[inputIndex++];

            int l1 = valueA >> 2 & 0x3f;

            int l2 = (valueA << 4 & 0x3f) | (valueB >> 4 & 0x0f);

            int l3 = valueB << 2 & 0x3f;

            encodedChars[encodedCharsIndex++] = ENCODE_TABLE[l1];

            encodedChars[encodedCharsIndex++] = ENCODE_TABLE[l2];

            encodedChars[encodedCharsIndex++] = ENCODE_TABLE[l3];

            encodedChars[encodedCharsIndex++] = PAD;


        }

        return new String(encodedChars);

    }
}
