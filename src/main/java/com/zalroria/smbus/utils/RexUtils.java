package com.zalroria.smbus.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RexUtils {

    /**
     * 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE_NO = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 18 characters: 6-digit area code, birth date yyyyMMdd (1800 to 2099), 3-digit sequence and
     * a check character 0-9 or X.
     */
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isPhoneNo(String phoneNo) {
        return PHONE_NO.matcher(phoneNo).matches();
    }

    /**
     * 二代身份证号：格式正确且校验位符合 GB 11643
     */
    public static boolean isIDCard(String idCard) {
        if (!ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
    }
}
