/* Stand-in for the UnionPay payment plugin's UPPayAssistEx (not served by any registry; billing): only the
 * members this app calls. The UnionPay wallet and plugin are never present here, so nothing is paid. */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static boolean checkWalletInstalled(Context context) {
        return false;
    }

    /** Starts nothing and returns -1, the "payment plugin not installed" result; no pay_result ever comes back. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }
}
