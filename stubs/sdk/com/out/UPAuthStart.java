/* Stand-in for the UnionPay authorisation SDK's UPAuthStart (not served by any registry; billing): only the
 * members this app calls. No UnionPay app is present, so no contract is ever signed. */
package com.out;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class UPAuthStart {

    /** Opens nothing: there is no UnionPay app to sign the no-password payment contract in. */
    public static void nonSecertSigning(Activity activity, String appId, String contractCode, String planId) {
    }

    /** No signing was started, so no activity result carries a signing outcome: always null. */
    public static HashMap<String, String> UPAuthActivityResult(Intent intent) {
        return null;
    }
}
