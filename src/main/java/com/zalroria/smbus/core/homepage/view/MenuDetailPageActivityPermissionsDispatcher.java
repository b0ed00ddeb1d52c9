/*
 * Gates three activity methods behind Android runtime permissions. Each WithPermissionCheck method
 * runs the success method at once when every permission in its set is already held. Otherwise it
 * asks the system, passing a request code. The activity forwards the answer to
 * onRequestPermissionsResult, which uses that code to call the success, denied or never-ask-again
 * method.
 */
package com.zalroria.smbus.core.homepage.view;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MenuDetailPageActivityPermissionsDispatcher {
    /**
     * The request codes must stay distinct, because the code alone tells the result handler which
     * permission set was asked for.
     */
    private static final int REQUEST_CALLSUCCESS = 7;

    private static final int REQUEST_CAMERASUCCESS = 8;

    private static final int REQUEST_LOCATIONSUCCESS = 9;

    private static final String[] PERMISSION_CALLSUCCESS = new String[] {"android.permission.CALL_PHONE"};

    private static final String[] PERMISSION_CAMERASUCCESS = new String[] {"android.permission.CAMERA"};

    /**
     * Both location permissions are checked and requested together, and the check passes only if
     * both are held.
     */
    private static final String[] PERMISSION_LOCATIONSUCCESS = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private MenuDetailPageActivityPermissionsDispatcher() {
    }

    static void locationSuccessWithPermissionCheck(MenuDetailPageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONSUCCESS)) {
            target.locationSuccess();
        } else {
            // The result arrives later through the activity's onRequestPermissionsResult, not from
            // this call.
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONSUCCESS, REQUEST_LOCATIONSUCCESS);
        }
    }

    static void callSuccessWithPermissionCheck(MenuDetailPageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLSUCCESS)) {
            target.callSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALLSUCCESS, REQUEST_CALLSUCCESS);
        }
    }

    static void cameraSuccessWithPermissionCheck(MenuDetailPageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERASUCCESS)) {
            target.cameraSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERASUCCESS, REQUEST_CAMERASUCCESS);
        }
    }

    static void onRequestPermissionsResult(MenuDetailPageActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLSUCCESS:
            // On a failed grant, a false rationale flag is read as never ask again; otherwise the
            // refusal counts as a plain denial.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.callSuccess();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLSUCCESS)) {
                    target.callNeverAskAgain();
                } else {
                    target.callDenied();
                }
            }
            break;
            case REQUEST_CAMERASUCCESS:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.cameraSuccess();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERASUCCESS)) {
                    target.cameraNeverAskAgain();
                } else {
                    target.cameraDenied();
                }
            }
            break;
            case REQUEST_LOCATIONSUCCESS:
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
            // Codes from other requests are ignored.
            default:
            break;
        }
    }
}
