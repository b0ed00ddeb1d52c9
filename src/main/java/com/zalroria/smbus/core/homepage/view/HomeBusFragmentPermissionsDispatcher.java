/*
 * Puts three fragment actions (location, phone call, camera) behind Android runtime permission
 * checks. Each check method runs the fragment's success callback at once if every listed
 * permission is already held; otherwise it has the fragment request them under that action's own
 * request code. The system's answer, passed to onRequestPermissionsResult, is routed back by that
 * code to the matching success, denied or never-ask-again callback. Only constant tables are
 * shared; no state is kept between calls.
 */
package com.zalroria.smbus.core.homepage.view;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class HomeBusFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_CALLSUCCESS = new String[]{"android.permission.CALL_PHONE"};

    /**
     * Codes 3, 4 and 5 must stay distinct from each other and from other requests the fragment
     * makes, since the result callback is picked by code alone.
     */
    private static final int REQUEST_CALLSUCCESS = 3;

    private static final String[] PERMISSION_CAMERASUCCESS = new String[]{"android.permission.CAMERA"};

    private static final int REQUEST_CAMERASUCCESS = 4;

    /**
     * Both location permissions must be held for the check to pass, so holding only coarse
     * location still triggers a request for the pair.
     */
    private static final String[] PERMISSION_LOCATIONSUCCESS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_LOCATIONSUCCESS = 5;

    private HomeBusFragmentPermissionsDispatcher() {
    }

    static void locationSuccessWithPermissionCheck(HomeBusFragment target) {
        // requireActivity throws if the fragment is not attached, so these checks are only valid
        // while it is attached.
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATIONSUCCESS)) {
            target.locationSuccess();
        } else {
            // Requesting through the fragment rather than its activity sends the result to the
            // fragment's own permission callback.
            target.requestPermissions(PERMISSION_LOCATIONSUCCESS, REQUEST_LOCATIONSUCCESS);
        }
    }

    static void callSuccessWithPermissionCheck(HomeBusFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CALLSUCCESS)) {
            target.callSuccess();
        } else {
            target.requestPermissions(PERMISSION_CALLSUCCESS, REQUEST_CALLSUCCESS);
        }
    }

    static void cameraSuccessWithPermissionCheck(HomeBusFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CAMERASUCCESS)) {
            target.cameraSuccess();
        } else {
            target.requestPermissions(PERMISSION_CAMERASUCCESS, REQUEST_CAMERASUCCESS);
        }
    }

    static void onRequestPermissionsResult(HomeBusFragment target, int requestCode,
			int[] grantResults) {
        // Codes this class did not issue fall to the default branch and are ignored.
        switch (requestCode) {
            case REQUEST_LOCATIONSUCCESS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locationSuccess();
                } else {
                    // After a denial, a false rationale flag is read as the user having chosen
                    // never to be asked again; true means a plain denial that can be asked again
                    // later.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATIONSUCCESS)) {
                        target.locationNeverAskAgain();
                    } else {
						target.locationDenied();
					}
                }
                break;

            case REQUEST_CALLSUCCESS:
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

            default:
                break;
        }
    }
}
