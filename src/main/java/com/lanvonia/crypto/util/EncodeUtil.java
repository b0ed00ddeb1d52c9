/*
 * Converts between byte arrays and hex text: hex writes two lowercase digits per byte, and
 * hexStringToBytes reads each pair of digits back into one byte.
 */
package com.lanvonia.crypto.util;

/**
 * 十六进制编解码
 */
public class EncodeUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private EncodeUtil() {
    }

    /**
     * 字节数组转小写十六进制字符串
     */
    public static String hex(byte[] data) {
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops the sign extension: for byte 0xAB (-85), >> 4 gives -6, and & 0x0f
            // leaves 10, which is 'a'.
            chars[i * 2] = HEX[(data[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[data[i] & 0x0f];
        }
        return new String(chars);
    }

    /**
     * 十六进制字符串（大小写均可，长度为偶数）转字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        int len = hexString.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int high = Character.digit(hexString.charAt(i * 2), 16);
            int low = Character.digit(hexString.charAt(i * 2 + 1), 16);
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
