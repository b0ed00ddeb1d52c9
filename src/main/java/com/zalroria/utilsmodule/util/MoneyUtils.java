/*
 * Converts between amounts in fen (hundredths) and display strings in yuan using BigDecimal, so no
 * double arithmetic is done on the values. Every fen-to-yuan method goes through fenToYuan and
 * differs only in rounding mode, prefix or suffix, and trailing-zero handling.
 */
package com.zalroria.utilsmodule.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额工具类。接口金额以分为单位，显示以元为单位。
 */
public class MoneyUtils {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private MoneyUtils() {
    }

    /**
     * 分转元，保留两位小数（四舍五入），如 720 -> "7.20"
     */
    public static String getMoneyStringRoundingMode(double fen) {
        // HALF_UP rounds 12.5 fen (0.125 yuan) to "0.13".
        return fenToYuan(fen).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 分转元，带 ¥ 符号，保留两位小数（四舍五入），如 720 -> "¥7.20"
     */
    public static String getMoneyRoundingModeString(double fen) {
        return "¥" + getMoneyStringRoundingMode(fen);
    }

    /**
     * 元转分（四舍五入到整分），如 0.29 -> "29"
     */
    public static String setMoneyRoundingModeString(double yuan) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.29 stays exactly 0.29
        // and ×100 gives 29. The same product computed in double arithmetic would be
        // 28.999999999999996.
        return BigDecimal.valueOf(yuan).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 分转元，带 ¥ 符号，保留两位小数，如 750 -> "¥7.50"
     */
    public static String getMoneyString(double fen) {
        // HALF_EVEN differs from getMoneyRoundingModeString on ties: 12.5 fen gives "¥0.12" here
        // but "¥0.13" there.
        return "¥" + fenToYuan(fen).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    }

    /**
     * 分转元，以"元"结尾，保留两位小数，如 750 -> "7.50元"
     */
    public static String getMoneyStringInChinese(double fen) {
        return fenToYuan(fen).setScale(2, RoundingMode.HALF_EVEN).toPlainString() + "元";
    }

    /**
     * 分转元，去掉末尾的 0，如 1200 -> "12"，1250 -> "12.5"
     */
    public static String getMoneyStringInSimple(double fen) {
        BigDecimal yuan = fenToYuan(fen).setScale(2, RoundingMode.HALF_UP);
        // Zero is answered directly, so any zero amount prints as "0".
        if (yuan.signum() == 0) {
            return "0";
        }
        return yuan.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal fenToYuan(double fen) {
        // Dividing by 100 always produces a terminating decimal, so this divide needs no scale or
        // rounding mode and cannot throw.
        return BigDecimal.valueOf(fen).divide(HUNDRED);
    }
}
