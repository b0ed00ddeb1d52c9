/*
 * Static helpers with no shared state: a null guard that returns its argument, a test for whether
 * a JSON field holds a usable value, and RSA public-key encryption that turns a string into Base64
 * ciphertext.
 */
package com.zalroria.luqiaomodule.util;

import android.util.Base64;

import com.google.gson.JsonParseException;
import com.zalroria.luqiaomodule.interfaces.BaseConstant;
import com.zalroria.utilsmodule.util.StringUtils;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助类
 */
public class ParamsUtils implements BaseConstant {

    /**
     * 检查是否null
     */
    public static <T> T checkNotNull(T t) {
        // The exception has no message. Otherwise the same reference comes back, so the call can
        // wrap an expression inline.
        if (t == null) {
            throw new NullPointerException();
        } else {
            return t;
        }
    }

    /**
     * 判断json参数有效性
     */
    public static boolean isJsonParamCorrect(JSONObject param, String key) throws JsonParseException, JSONException {
        if (param.has(key)) {
            // A present key is rejected when its text is empty by StringUtils, or is the literal
            // "null" or "[]".
            return !(StringUtils.isEmpty(param.getString(key)) || param.getString(key).equals("null") || (
                    param.has
                            (key)
                            && param.getString(key).equals("[]")));
        } else {
            // A missing key gives false rather than letting getString throw JSONException.
            return false;
        }
    }

    /**
     * RSA公钥加密, 失败时抛出异常
     */
    public static String encrypt5(String realpwd, String key){
        // 公钥为Base64编码
        byte[] public_key = Base64.decode(key, Base64.NO_WRAP);
        try {
            // 得到公钥
            RSAPublicKey kp = null;
            // After Base64 decoding, the key must be an X.509 SubjectPublicKeyInfo encoding.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(public_key);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            kp = (RSAPublicKey) keyFactory.generatePublic(keySpec);

            //加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, kp);
            byte[] b = realpwd.getBytes("utf-8");
            byte[] b1 = cipher.doFinal(b);
            realpwd = Base64.encodeToString(b1, Base64.NO_WRAP);

        } catch (Exception e) {
            // Any failure, such as a bad key or oversized input, comes out as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
        return realpwd;
    }
}
