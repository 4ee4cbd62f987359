/*
 * Runs PaperActivity.savePaper only once both storage permissions are held. If they are missing,
 * it requests them under code 11 and resumes the save from the permission result.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class PaperActivityPermissionsDispatcher {
  /**
   * onRequestPermissionsResult acts only on this code. Any other code falls through to the default
   * branch and is ignored.
   */
  private static final int REQUEST_SAVE_PAPER = 11;

  private static final String[] SAVE_PAPER_PERMISSIONS =
      new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


  private PaperActivityPermissionsDispatcher() {
  }


  public static void savePaperWithPermissionCheck(PaperActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, SAVE_PAPER_PERMISSIONS)) {
      target.savePaper();
    } else {
      ActivityCompat.requestPermissions(target, SAVE_PAPER_PERMISSIONS, REQUEST_SAVE_PAPER);
    }
  }


  public static void onRequestPermissionsResult(PaperActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVE_PAPER:
        // Below target SDK 23, permissions are granted at install. If they are still not held
        // here, the method returns without saving.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, SAVE_PAPER_PERMISSIONS)) {
          return;
        }
        // Saves only if verifyPermissions reports every requested permission as granted. A single
        // denial leaves the file unsaved.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.savePaper();
        }
        break;
      default:
        break;
    }
  }
}
