/*
 * Asks for fine and coarse location together on behalf of GlobalSearchPageActivity and routes the
 * outcome to its locationSuccess, locationDenied or locationNeverAskAgain. The activity must
 * forward onRequestPermissionsResult here, or request code 2 is never handled.
 */
package com.zalroria.smbus.core.search.view;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GlobalSearchPageActivityPermissionsDispatcher {
    private static final int REQUEST_LOCATIONSUCCESS = 2;

    private static final String[] PERMISSION_LOCATIONSUCCESS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private GlobalSearchPageActivityPermissionsDispatcher() {
    }

    static void locationSuccessWithPermissionCheck(GlobalSearchPageActivity target) {
        // If both permissions are already held, calls locationSuccess with no prompt; otherwise
        // asks for both under code 2.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONSUCCESS)) {
            target.locationSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONSUCCESS, REQUEST_LOCATIONSUCCESS);
        }
    }

    static void onRequestPermissionsResult(GlobalSearchPageActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATIONSUCCESS:
                // Success needs every requested permission granted. When no rationale should be
                // shown after a refusal, the refusal is handled as a "never ask again" choice.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locationSuccess();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATIONSUCCESS)) {
                        target.locationNeverAskAgain();
                    } else {
                        target.locationDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
