/*
 * Encodes bytes to, and decodes bytes from, standard Base64 text using the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. decode tolerates whitespace anywhere and padding at the end, and
 * returns null for any other unexpected character or for an impossible length. encode always pads
 * its output to a multiple of four characters.
 */
package com.dralanor.gohttp;

import java.io.UnsupportedEncodingException;

/**
 * Utility class for Base64 string encoding & decoding.
 */
public final class Base64 {

    private Base64() {}

    /**
     * Performs Base64 decoding on the {@code input} string.
     */
    public static byte[] decode(final String input) {
        // Trailing '=' and whitespace are dropped up front, so padding never enters the loop; an
        // '=' found earlier in the string falls through to the null return below.
        int tail = input.length();
        while (tail > 0 && isWhitespaceOrPadding(input.charAt(tail - 1))) {
            tail--;
        }
        // Upper bound on decoded size, six bits per character: "TWFu" gives tail 4 and 3 bytes;
        // whitespace inside the string makes this too large, which is why the array is trimmed at
        // the end.
        final int outLength = (int) ((tail * 6L) / 8L);
        final byte[] out = new byte[outLength];
        int buffer = 0;
        int accumulatedBits = 0;
        int outIndex = 0;
        for (int pos = 0; pos < tail; pos++) {
            final int c = input.charAt(pos);
            final int bits;
            if (c >= 0x41 && c <= 0x5A) {
                // Each range maps onto its slice of the 0–63 alphabet: 'A'–'Z' to 0–25, 'a'–'z' to
                // 26–51 ('a' minus 0x47 is 26), '0'–'9' to 52–61.
                bits = c - 0x41;
            } else if (c >= 0x61 && c <= 0x7A) {
                bits = c - 0x47;
            } else if (c >= 0x30 && c <= 0x39) {
                bits = c + 0x04;
            } else if (c == 0x2B) {
                bits = 0x3E;
            } else if (c == 0x2F) {
                bits = 0x3F;
            } else if (c == 0x0A || c == 0x0D || c == 0x20 || c == 0x09) {
                // Interior line breaks, spaces and tabs are skipped without counting toward the
                // 4-character groups.
                continue;
            } else {
                return null;
            }
            // buffer keeps shifting left past 24 bits, but only its low 24 bits are read, because
            // each byte cast keeps just the low 8 bits of its shifted value.
            buffer = (buffer << 6) | (byte) bits;
            accumulatedBits++;
            // Every four characters carry 24 bits, which are emitted as three bytes, high byte
            // first.
            if ((accumulatedBits % 4) == 0) {
                out[outIndex++] = (byte) (buffer >> 16);
                out[outIndex++] = (byte) (buffer >> 8);
                out[outIndex++] = (byte) buffer;
            }
        }
        // Leftover characters after the last full group: 1 char (6 bits) cannot form a byte and is
        // rejected; 2 chars (12 bits) are shifted up and give one byte, e.g. "TQ==" gives one
        // byte; 3 chars (18 bits) give two bytes.
        switch (accumulatedBits % 4) {
            case 0x01: {
                return null;
            }
            case 0x02: {
                buffer = buffer << 12;
                out[outIndex++] = (byte) (buffer >> 16);
                break;
            }
            case 0x03: {
                buffer = buffer << 6;
                out[outIndex++] = (byte) (buffer >> 16);
                out[outIndex++] = (byte) (buffer >> 8);
                break;
            }
            default:
        }
        // The array is returned as is when its size matches; otherwise, as when whitespace was
        // skipped, it is copied down to the bytes actually written.
        if (outIndex == outLength) {
            return out;
        }
        final byte[] prefix = new byte[outIndex];
        System.arraycopy(out, 0, prefix, 0, outIndex);
        return prefix;
    }

    /**
     * Performs Base64 encoding on the {@code input} bytes.
     */
    public static String encode(final byte[] input) {
        // Capacity ((n+2)*4)/3 is always at least the padded length 4*ceil(n/3): n=1 gives 4, n=4
        // gives 8, n=5 gives 9 for 8 needed.
        final byte[] output = new byte[((input.length + 2) * 4) / 3];
        final int remainder = input.length % 3;
        final int safeBlocks = input.length - remainder;
        int inIndex = 0;
        int outIndex = 0;
        // Each full 3-byte block splits into four 6-bit indexes into MAP; masking with 0xFF keeps
        // negative bytes from sign-extending.
        while (inIndex < safeBlocks) {
            output[outIndex++] = (byte) (MAP[(input[inIndex + 0x00] & 0xFF) >> 0x02]);
            output[outIndex++] = (byte) (MAP[((input[inIndex + 0x00] & 0x03) << 0x04) | ((input[inIndex + 0x01] & 0xFF) >> 0x04)]);
            output[outIndex++] = (byte) (MAP[((input[inIndex + 0x01] & 0x0F) << 0x02) | ((input[inIndex + 0x02] & 0xFF) >> 0x06)]);
            output[outIndex++] = (byte) (MAP[input[inIndex + 0x02] & 0x3F]);
            inIndex += 0x03;
        }
        // One leftover byte yields two characters plus "=="; two leftover bytes yield three
        // characters plus a single "=".
        if (remainder == 0x01) {
            output[outIndex++] = (byte) (MAP[(input[inIndex + 0x00] & 0xFF) >> 0x02]);
            output[outIndex++] = (byte) (MAP[((input[inIndex + 0x00] & 0x03) << 0x04)]);
            output[outIndex++] = (byte) 0x3D; /* '=' */
            output[outIndex++] = (byte) 0x3D; /* '=' */
        } else if (remainder == 0x02) {
            output[outIndex++] = (byte) (MAP[(input[inIndex + 0x00] & 0xFF) >> 0x02]);
            output[outIndex++] = (byte) (MAP[((input[inIndex + 0x00] & 0x03) << 0x04) | ((input[inIndex + 0x01] & 0xFF) >> 0x04)]);
            output[outIndex++] = (byte) (MAP[((input[inIndex + 0x01] & 0x0F) << 0x02)]);
            output[outIndex++] = (byte) 0x3D;
        }
        try {
            // Only the first outIndex bytes form the string, so unused capacity is dropped;
            // US-ASCII is always supported by Java, so the catch cannot be reached in practice.
            return new String(output, 0x00, outIndex, "US-ASCII");
        } catch (final UnsupportedEncodingException ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Mapping table from 6-bit nibbles to Base64 characters.
     */
    private static final byte[] MAP = new byte[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/' };

    /**
     * True for '=' and the same four whitespace characters that decode skips.
     */
    private static boolean isWhitespaceOrPadding(final char c) {
        return c == '=' || c == '\n' || c == '\r' || c == ' ' || c == '\t';
    }
}
