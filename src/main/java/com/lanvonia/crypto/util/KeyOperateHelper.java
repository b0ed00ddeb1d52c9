/*
 * Saves and loads elliptic-curve keys: a public key is stored as the raw point encoding from
 * BouncyCastle and rebuilt with the curve's decodePoint, while a private key is stored as a
 * Java-serialized BigInteger. The export methods return false on an IOException, and the import
 * methods return null when the file is missing or reading fails. A public key file must be decoded
 * with the same curve that produced the point.
 */
package com.lanvonia.crypto.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public class KeyOperateHelper {

    private static final String TAG = "KeyOperateHelper";


    /**
     * 保存公钥为binary文件
     *
     * @return false when the key could not be written
     */
    public static boolean exportPublicKey(ECPoint publicKey, String fileName, boolean compress) {
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // With compress true the SEC1 form is one prefix byte plus the x coordinate, so a
            // 256-bit field gives 33 bytes instead of 65.
            byte[] keyData = publicKey.getEncoded(compress);
            Log.e(TAG, "公鈅：" + EncodeUtil.hex(keyData));
            // Opening the stream truncates any earlier content, so an existing key file is fully
            // replaced.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(keyData);
            } finally {
                fos.close();
            }
            return true;
        } catch (IOException e) {
            Log.i(TAG, e.getMessage(), e);
        }
        return false;
    }


    /**
     * 导入公钥
     */
    @SuppressWarnings("resource")
    public static ECPoint importPublicKey(ECCurve.Fp c, String fileName) {
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                return null;
            }
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                // The loop copies 16 bytes at a time until read returns -1, so a file of any
                // length is gathered whole.
                byte[] buf = new byte[16];
                int n;
                while ((n = inputStream.read(buf)) != -1) {
                    output.write(buf, 0, n);
                }
            } finally {
                inputStream.close();
            }
            // decodePoint reads the leading prefix byte, so files written with either compress
            // setting load here.
            return c.decodePoint(output.toByteArray());
        } catch (IOException e) {
            Log.i(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * 保存私钥文件
     *
     * @return false when the key could not be written
     */
    public static boolean exportPrivateKey(BigInteger privateKey, String fileName) {
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(privateKey);
                // Closing the object stream flushes its buffered header and data before the file
                // stream is closed in finally.
                oos.close();
            } finally {
                fos.close();
            }
            return true;
        } catch (IOException e) {
            Log.i(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * 导入私鈅
     */
    public static BigInteger importPrivateKey(String fileName) {
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                return null;
            }
            FileInputStream fileIn = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fileIn);
                // Catching Exception also turns ClassNotFoundException, or a ClassCastException
                // from a non-BigInteger object, into a null result.
                BigInteger secKey = (BigInteger) in.readObject();
                in.close();
                return secKey;
            } finally {
                fileIn.close();
            }
        } catch (Exception e) {
            Log.i(TAG, e.getMessage(), e);
        }
        return null;
    }

    public static ECPoint buildPublicKeyFromString(ECCurve.Fp c, String keyData) {
        return c.decodePoint(EncodeUtil.hexStringToBytes(keyData));
    }

    public static BigInteger buildPrivateKeyFromString(String keyData) {
        // The string is read as base-16 magnitude, so "1f" yields 31.
        return new BigInteger(keyData, 16);
    }

}
