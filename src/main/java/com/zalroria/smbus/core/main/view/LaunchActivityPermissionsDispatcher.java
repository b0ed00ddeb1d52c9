/*
 * Maps the launch screen's storage request onto its storageSuccess, storageDenied and
 * storageNeverAskAgain methods, asking for read and write storage together under one request code.
 */
package com.zalroria.smbus.core.main.view;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LaunchActivityPermissionsDispatcher {
  private static final int REQUEST_STORAGESUCCESS = 6;

  private static final String[] PERMISSION_STORAGESUCCESS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private LaunchActivityPermissionsDispatcher() {
  }

  static void storageSuccessWithPermissionCheck(LaunchActivity target) {
    // When both are already granted, it succeeds at once without showing the system prompt.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGESUCCESS)) {
      target.storageSuccess();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STORAGESUCCESS, REQUEST_STORAGESUCCESS);
    }
  }

  static void onRequestPermissionsResult(LaunchActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STORAGESUCCESS:
        // Success needs every result granted; otherwise a false rationale flag is read as
        // never-ask-again, and a true one as a plain denial.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.storageSuccess();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGESUCCESS)) {
            target.storageNeverAskAgain();
          } else {
            target.storageDenied();
          }
        }
        break;
      // Results for other request codes are ignored.
      default:
        break;
    }
  }
}
