/*
 * Gates the location lookup for FeedbackListActivity behind the fine-location permission. If the
 * permission is held, locationSuccess runs at once; otherwise the system is asked with request
 * code 1. The result callback runs locationSuccess only for request code 1 when verifyPermissions
 * accepts the grant results, and a denial does nothing.
 */
package com.zalroria.smbus.core.feedback.view;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FeedbackListActivityPermissionsDispatcher {
    private static final int REQUEST_LOCATIONSUCCESS = 1;

    private static final String[] PERMISSION_LOCATIONSUCCESS = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private FeedbackListActivityPermissionsDispatcher() {
    }

    static void locationSuccessWithPermissionCheck(FeedbackListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONSUCCESS)) {
            target.locationSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONSUCCESS, REQUEST_LOCATIONSUCCESS);
        }
    }

    static void onRequestPermissionsResult(FeedbackListActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_LOCATIONSUCCESS) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.locationSuccess();
            }
        }
    }
}
