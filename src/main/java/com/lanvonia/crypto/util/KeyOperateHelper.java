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
     */
    public static void exportPublicKey(ECPoint publicKey, String fileName, boolean compress) {
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            byte[] keyData = publicKey.getEncoded(compress);
            Log.e(TAG, "公鈅：" + EncodeUtil.hex(keyData));
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(keyData);
            fos.close();
        } catch (IOException e) {
            Log.i(TAG, e.getMessage(), e);
        }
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
            byte[] buf = new byte[16];
            int n;
            while ((n = inputStream.read(buf)) != -1) {
                output.write(buf, 0, n);
            }
            inputStream.close();
            return c.decodePoint(output.toByteArray());
        } catch (IOException e) {
            Log.i(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * 保存私钥文件
     */
    public static void exportPrivateKey(BigInteger privateKey, String fileName) {
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(privateKey);
            oos.close();
        } catch (IOException e) {
            Log.i(TAG, e.getMessage(), e);
        }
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
            ObjectInputStream in = new ObjectInputStream(fileIn);
            BigInteger secKey = (BigInteger) in.readObject();
            in.close();
            fileIn.close();
            return secKey;
        } catch (Exception e) {
            Log.i(TAG, e.getMessage(), e);
        }
        return null;
    }

    public static ECPoint buildPublicKeyFromString(ECCurve.Fp c, String keyData) {
        return c.decodePoint(EncodeUtil.hexStringToBytes(keyData));
    }

    public static BigInteger buildPrivateKeyFromString(String keyData) {
        return new BigInteger(keyData, 16);
    }

}
