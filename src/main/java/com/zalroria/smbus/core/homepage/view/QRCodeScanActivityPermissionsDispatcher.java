/*
 * Checks and requests the runtime permissions the scanner screen needs, and routes each outcome
 * back to QRCodeScanActivity. Each WithPermissionCheck method calls the matching success method at
 * once when every permission in its group is already held. Otherwise it asks the system, using a
 * request code unique to that group. The activity's onRequestPermissionsResult passes the answer
 * to onRequestPermissionsResult here, which uses the code to pick the group and calls its success,
 * denied or never-ask-again method.
 */
package com.zalroria.smbus.core.homepage.view;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Holds static helpers only; the private constructor prevents instances.
 */
final class QRCodeScanActivityPermissionsDispatcher {
    /**
     * The switch below dispatches on these codes alone, so codes 10 to 13 must stay distinct from
     * each other.
     */
    private static final int REQUEST_CALLSUCCESS = 10;

    private static final int REQUEST_CAMERASUCCESS = 11;

    private static final int REQUEST_LOCATIONSUCCESS = 12;

    private static final int REQUEST_STORAGESUCCESS = 13;

    /**
     * Permission groups; a group counts as held only when every entry in it is granted.
     */
    private static final String[] PERMISSION_CALLSUCCESS;

    private static final String[] PERMISSION_CAMERASUCCESS;

    private static final String[] PERMISSION_LOCATIONSUCCESS;

    private static final String[] PERMISSION_STORAGESUCCESS;

    static {
        PERMISSION_CALLSUCCESS = new String[] {"android.permission.CALL_PHONE"};
        PERMISSION_CAMERASUCCESS = new String[] {"android.permission.CAMERA"};
        // Location asks for both fine and coarse location in one request.
        PERMISSION_LOCATIONSUCCESS = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // Storage asks for read and write together, while selectPhotoFromAlbum in the activity
        // checks only write before calling in.
        PERMISSION_STORAGESUCCESS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    private QRCodeScanActivityPermissionsDispatcher() { }

    static void storageSuccessWithPermissionCheck(QRCodeScanActivity target) {
        // When the permissions are already granted, success runs immediately; otherwise the answer
        // arrives later through onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGESUCCESS)) {
            target.storageSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGESUCCESS, REQUEST_STORAGESUCCESS);
        }
    }

    static void cameraSuccessWithPermissionCheck(QRCodeScanActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERASUCCESS)) {
            target.cameraSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERASUCCESS, REQUEST_CAMERASUCCESS);
        }
    }

    static void locationSuccessWithPermissionCheck(QRCodeScanActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONSUCCESS)) {
            target.locationSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONSUCCESS, REQUEST_LOCATIONSUCCESS);
        }
    }

    static void callSuccessWithPermissionCheck(QRCodeScanActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLSUCCESS)) {
            target.callSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALLSUCCESS, REQUEST_CALLSUCCESS);
        }
    }

    static void onRequestPermissionsResult(QRCodeScanActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
        case REQUEST_CALLSUCCESS:
            // Success requires every requested permission in grantResults to be granted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.callSuccess();
            } else {
                // After a denial, a false rationale check means the system will no longer show the
                // dialog, which is treated as never ask again; otherwise it counts as a plain
                // denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLSUCCESS)) {
                    target.callNeverAskAgain();
                }
                else {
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
                }
                else {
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
                }
                else {
                    target.locationDenied();
                }
            }
            break;
        case REQUEST_STORAGESUCCESS:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.storageSuccess();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGESUCCESS)) {
                    target.storageNeverAskAgain();
                }
                else {
                    target.storageDenied();
                }
            }
            break;
        // Codes not issued by this class are ignored.
        default:
            break;
        }
    }
}
