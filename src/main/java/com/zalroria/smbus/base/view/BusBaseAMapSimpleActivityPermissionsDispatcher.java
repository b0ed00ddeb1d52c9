/*
 * Permission dispatcher for BusBaseAMapSimpleActivity's location flow.
 * locationSuccessWithPermissionCheck either calls locationSuccess at once or requests both
 * location permissions under request code 0. onRequestPermissionsResult maps the answer for that
 * code to success, denial or never-ask-again.
 */
package com.zalroria.smbus.base.view;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;

import permissions.dispatcher.PermissionUtils;

final class BusBaseAMapSimpleActivityPermissionsDispatcher {
  private static final int REQUEST_LOCATIONSUCCESS = 0;

  private static final String[] PERMISSION_LOCATIONSUCCESS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private BusBaseAMapSimpleActivityPermissionsDispatcher() {
  }

  static <P extends IBasePresenter> void locationSuccessWithPermissionCheck(@NonNull BusBaseAMapSimpleActivity<P> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONSUCCESS)) {
      target.locationSuccess();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONSUCCESS, REQUEST_LOCATIONSUCCESS);
    }
  }

  static <P extends IBasePresenter> void onRequestPermissionsResult(@NonNull BusBaseAMapSimpleActivity<P> target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATIONSUCCESS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.locationSuccess();
      } else {
        // After a refusal, a false rationale flag means the user chose not to be asked again, so
        // that case goes to locationNeverAskAgain; a true flag is an ordinary denial.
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
