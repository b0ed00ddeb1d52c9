/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lower-case hex characters, two for each of
 * the 16 digest bytes.
 */
package com.zalroria.utilsmodule.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具类
 */
public class DigestUtils {

    private DigestUtils() {
    }

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so %02x always prints two digits;
                // for example, -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
