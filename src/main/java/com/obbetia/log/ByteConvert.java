/*
 * Converts between ints, shorts and little-endian byte arrays; the to-bytes and from-bytes methods
 * undo each other.
 */
package com.obbetia.log;

/**
 * Numbers to and from the bytes of the log pack, low byte first, so that the first two bytes of
 * an int hold the same value as a short when it fits.
 */
public class ByteConvert {
    public static byte[] intToBytes(int value) {
        // Example: 258 gives {2, 1, 0, 0}.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static int bytesToInt(byte[] bytes) {
        // The & 0xff stops a negative byte from sign-extending; the array needs at least four
        // bytes.
        return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    public static short bytesToShort(byte[] bytes) {
        return (short) ((bytes[0] & 0xff) | (bytes[1] & 0xff) << 8);
    }
}
