/*
 * Static big-endian byte helpers: UTF-8 decoding, packing the low six bytes of a long, reading a
 * two-byte unsigned value, and upper-case hex encoding.
 */
package com.zalroria.utilsmodule.util;

import java.nio.charset.StandardCharsets;

/**
 * 字节数组工具类（大端序）
 */
public class ByteUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtil() {
    }

    /**
     * 按 UTF-8 解码为字符串
     */
    public static String getString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * 取 long 的低 6 个字节，高位在前
     */
    public static byte[] longToByte6(long value) {
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Byte i takes the bits starting at 8*(5-i), so 0x0102030405060708 yields 03 04 05 06
            // 07 08, and the top two bytes are dropped.
            bytes[i] = (byte) (value >>> (8 * (5 - i)));
        }
        return bytes;
    }

    /**
     * 2 个字节（高位在前）转无符号 short，范围 0~65535
     */
    public static int byte2ToUnsignedShort(byte[] bytes) {
        // Masking with 0xff stops sign extension, so {0xFF, 0xFE} gives 65534 rather than a
        // negative number. The array needs at least two bytes.
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }

    /**
     * 大写十六进制字符串
     */
    public static String toHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift sign-extends negative bytes, and the 0x0f mask keeps the index within
            // 0..15.
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
