package com.zalroria.smbus.utils;

/**
 * 字符串转换
 */
public class StringchangeUtils {

    /**
     * 半角转全角: space becomes U+3000 and the other printable ASCII characters ('!' to '~') their
     * full-width forms, so mixed text lines up in vertical station names. Other characters are
     * kept.
     */
    public static String ToSBC(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > ' ' && chars[i] < '\u007f') {
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }
}
