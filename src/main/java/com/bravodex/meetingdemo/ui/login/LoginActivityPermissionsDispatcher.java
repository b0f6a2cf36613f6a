/*
 * Runs LoginActivity.doLogin only once five runtime permissions are held.
 * doLoginWithPermissionCheck calls it at once if all are already granted, and otherwise requests
 * them under request code 0. onRequestPermissionsResult then calls it only for that code.
 */
package com.bravodex.meetingdemo.ui.login;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  private static final int REQUEST_DOLOGIN = 0;

  private static final String[] PERMISSION_DOLOGIN = new String[] {"android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.ACCESS_WIFI_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private LoginActivityPermissionsDispatcher() {
  }

  static void doLoginWithPermissionCheck(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOLOGIN)) {
      target.doLogin();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOLOGIN, REQUEST_DOLOGIN);
    }
  }

  static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOLOGIN:
      // If any permission in the result is denied, login is not started and no new request is
      // made.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doLogin();
      }
      break;
      default:
      break;
    }
  }
}
