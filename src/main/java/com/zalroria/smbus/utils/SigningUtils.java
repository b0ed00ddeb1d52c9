package com.zalroria.smbus.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.core.qrcode.repository.QRCodeRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

/**
 * 签名工具：乘车码签名、第三方H5请求签名、应用签名证书摘要，以及校正后的服务器时间。
 * <p>
 * Ride QR codes are signed on the device with the user's key pair (UserInfo.priKey/pubKey). The
 * keys are hex strings in the form com.lanvonia.crypto.util.KeyOperateHelper reads: the private
 * key is a hex BigInteger and the public key a hex-encoded curve point. They are used on the SM2
 * curve (sm2p256v1) with SM3 as the digest.
 */
public class SigningUtils {

    private static final String TAG = "SigningUtils";

    private static final Charset ISO_8859_1 = Charset.forName("iso-8859-1");

    /**
     * SM2 signer ID used for Z_A when none is agreed otherwise (GM/T 0009 default).
     */
    private static final byte[] SM2_USER_ID = "1234567812345678".getBytes(ISO_8859_1);

    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Current time on the server's clock, in milliseconds. Nothing in the app reports a server
     * time to correct the device clock by, so this is the device time.
     */
    public static long getRealServiceTs() {
        return System.currentTimeMillis();
    }

    /**
     * 公交乘车码签名。
     * The ticket's qrcode (hex, issued by the server) is followed by the current server time in
     * seconds (4 bytes, big endian), the QR serial number (2 bytes, echoed back as addNum in the
     * ride record) and the user's SM2 signature over everything before it (r||s, 64 bytes).
     * The bytes are returned as an ISO-8859-1 string, one char per byte, ready for
     * BusQRCodeUtils.createQRImage. Returns "" when the ticket or key cannot be used.
     */
    public static String signQRCodeNew(TicketVo ticket) {
        try {
            BigInteger d = new BigInteger(UserInfo.getInstance().priKey, 16);
            // Only the private key is required by the caller; the public key is derived from it.
            ECPoint pub = SM2_CURVE.getG().multiply(d).normalize();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(Hex.decode(ticket.qrcode));
            out.write(timeBytes());
            int serialNum = QRCodeRepository.getInstance().getSerialNum();
            out.write((serialNum >> 8) & 0xFF);
            out.write(serialNum & 0xFF);
            byte[] data = out.toByteArray();
            out.write(sm2Sign(data, pub, d));
            return new String(out.toByteArray(), ISO_8859_1);
        } catch (Exception e) {
            Log.e(TAG, "signQRCodeNew: failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * 微巴乘车码签名。
     * qrcode (hex, issued by the server) followed by the current server time in seconds (4 bytes,
     * big endian) and the SM2 signature of the holder of pub/pri over those bytes (r||s, 64
     * bytes), returned as an ISO-8859-1 string. Returns "" when the data or keys cannot be used.
     */
    public static String signMbsQRCode(String qrcode, String pub, String pri) {
        try {
            BigInteger d = new BigInteger(pri, 16);
            ECPoint pubPoint = SM2_CURVE.getCurve().decodePoint(Hex.decode(pub)).normalize();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(Hex.decode(qrcode));
            out.write(timeBytes());
            byte[] data = out.toByteArray();
            out.write(sm2Sign(data, pubPoint, d));
            return new String(out.toByteArray(), ISO_8859_1);
        } catch (Exception e) {
            Log.e(TAG, "signMbsQRCode: failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * 第三方H5（包车、停车、第三方应用）请求签名。
     * Every entry with a non-empty value, except an existing "sign", is sorted by key and joined
     * as k1=v1&k2=v2. The sign is the lowercase hex HMAC-SHA256 of that string keyed with
     * secret. Returns a new map with the non-null entries and "sign", usable as request headers.
     */
    public static Map<String, String> signForMetroMarket(Map<String, String> params, String secret) {
        Map<String, String> result = new HashMap<>();
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null || "sign".equals(entry.getKey())) {
                continue;
            }
            result.put(entry.getKey(), entry.getValue());
            if (entry.getValue().length() > 0) {
                keys.add(entry.getKey());
            }
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(result.get(key));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
            result.put("sign", Hex.toHexString(mac.doFinal(sb.toString().getBytes("UTF-8"))));
        } catch (Exception e) {
            Log.e(TAG, "signForMetroMarket: failed: " + e.getMessage());
        }
        return result;
    }

    /**
     * MD5 of the app's signing certificate as lowercase hex, or "" when it cannot be read.
     */
    public static String getKeyMD5Str(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            MessageDigest md = MessageDigest.getInstance("MD5");
            return Hex.toHexString(md.digest(info.signatures[0].toByteArray()));
        } catch (Exception e) {
            Log.e(TAG, "getKeyMD5Str: failed: " + e.getMessage());
            return "";
        }
    }

    private static byte[] timeBytes() {
        long seconds = getRealServiceTs() / 1000;
        return new byte[]{(byte) (seconds >> 24), (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds};
    }

    /**
     * SM2 signature (GM/T 0003.2) of data by private key d whose public key is pub: e =
     * SM3(Z_A || data), r = (e + x1) mod n, s = (1 + d)^-1 (k - r d) mod n, returned as r||s with
     * 32 bytes each.
     */
    private static byte[] sm2Sign(byte[] data, ECPoint pub, BigInteger d) {
        BigInteger n = SM2_CURVE.getN();
        SM3Digest digest = new SM3Digest();
        byte[] z = getZ(pub);
        digest.update(z, 0, z.length);
        digest.update(data, 0, data.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        BigInteger e = new BigInteger(1, hash);

        BigInteger r;
        BigInteger s;
        do {
            BigInteger k;
            do {
                k = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.ONE), RANDOM);
                ECPoint p = SM2_CURVE.getG().multiply(k).normalize();
                r = e.add(p.getAffineXCoord().toBigInteger()).mod(n);
            } while (r.signum() == 0 || r.add(k).equals(n));
            BigInteger dPlus1Inv = d.add(BigInteger.ONE).modInverse(n);
            s = dPlus1Inv.multiply(k.subtract(r.multiply(d))).mod(n);
        } while (s.signum() == 0);

        byte[] sig = new byte[64];
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, r), 0, sig, 0, 32);
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, s), 0, sig, 32, 32);
        return sig;
    }

    /**
     * Z_A = SM3(ENTL || ID || a || b || xG || yG || xA || yA).
     */
    private static byte[] getZ(ECPoint pub) {
        SM3Digest digest = new SM3Digest();
        int bitLength = SM2_USER_ID.length * 8;
        digest.update((byte) (bitLength >> 8));
        digest.update((byte) bitLength);
        digest.update(SM2_USER_ID, 0, SM2_USER_ID.length);
        addFieldElement(digest, SM2_CURVE.getCurve().getA().getEncoded());
        addFieldElement(digest, SM2_CURVE.getCurve().getB().getEncoded());
        ECPoint g = SM2_CURVE.getG().normalize();
        addFieldElement(digest, g.getAffineXCoord().getEncoded());
        addFieldElement(digest, g.getAffineYCoord().getEncoded());
        addFieldElement(digest, pub.getAffineXCoord().getEncoded());
        addFieldElement(digest, pub.getAffineYCoord().getEncoded());
        byte[] z = new byte[digest.getDigestSize()];
        digest.doFinal(z, 0);
        return z;
    }

    private static void addFieldElement(SM3Digest digest, byte[] element) {
        digest.update(element, 0, element.length);
    }
}
