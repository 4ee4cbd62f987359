/*
 * Runs the activity's openAlbum and openCamra only when the needed permissions are held: storage
 * for the gallery, and storage plus camera for the camera. Any missing permission is requested
 * from the system. A request code tells onRequestPermissionsResult which method to run when the
 * answer arrives.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class SubmitFeedActivityPermissionsDispatcher {
  private static final int REQUEST_OPENALBUM = 9;

  private static final int REQUEST_OPENCAMRA = 10;

  private static final String[] PERMISSION_OPENALBUM = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_OPENCAMRA = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private SubmitFeedActivityPermissionsDispatcher() {
  }

  /**
   * Opens the gallery at once if both storage permissions are held; otherwise the answer comes
   * back through onRequestPermissionsResult.
   */
  public static void openAlbumWithPermissionCheck(SubmitFeedActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENALBUM)) {
      target.openAlbum();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENALBUM, REQUEST_OPENALBUM);
    }
  }

  public static void openCameraWithPermissionCheck(SubmitFeedActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMRA)) {
      target.openCamra();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMRA, REQUEST_OPENCAMRA);
    }
  }

  public static void onRequestPermissionsResult(SubmitFeedActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENALBUM:
      // When the target SDK is below 23 and the permissions are still missing, nothing is opened.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENALBUM)) {
        return;
      }
      // Goes on only if every requested permission was granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openAlbum();
      }
      break;
      case REQUEST_OPENCAMRA:
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMRA)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamra();
      }
      break;
      default:
      break;
    }
  }
}
