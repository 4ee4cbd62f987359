/*
 * Runs the READ_PHONE_STATE permission flow for LoginActivity and reports the outcome through its
 * callbacks: granted, rationale, denied or never-ask-again. A caller starts with
 * onReadPhoneStateGrantedWithPermissionCheck. The activity must then pass its permission result to
 * onRequestPermissionsResult, which matches it by the shared request code. The nested request
 * object lets the rationale UI resume or drop the request later.
 */
package com.rendavia.mgybsflz.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class LoginActivityPermissionsDispatcher {
  private static final int REQUEST_READ_PHONE_STATE = 6;

  private static final String[] PERMISSIONS_READ_PHONE_STATE = {"android.permission.READ_PHONE_STATE"};

  private LoginActivityPermissionsDispatcher() {
  }

  /**
   * If the permission is already granted, the grant callback runs at once. Otherwise the rationale
   * callback gets a request object to continue with, and only when no rationale is due is the
   * system dialog shown.
   */
  public static void onReadPhoneStateGrantedWithPermissionCheck(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_READ_PHONE_STATE)) {
      target.onReadPhoneStateGranted();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_READ_PHONE_STATE)) {
      target.onReadPhoneStateRationale(new InitSDKPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS_READ_PHONE_STATE, REQUEST_READ_PHONE_STATE);
    }
  }

  public static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_READ_PHONE_STATE:
        // For a target SDK below M, the live permission state is checked instead of relying only
        // on grantResults, and a missing permission means denied.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_READ_PHONE_STATE)) {
          target.onReadPhoneStateDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onReadPhoneStateGranted();
        } else {
          // A refusal after which no rationale is due is treated as never-ask-again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_READ_PHONE_STATE)) {
            target.onReadPhoneStateNeverAskAgain();
          } else {
            target.onReadPhoneStateDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  public static final class InitSDKPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a finished activity alive. Both methods do
     * nothing once the activity is collected.
     */
    private final WeakReference<LoginActivity> weakTarget;

    private InitSDKPermissionRequest(LoginActivity target) {
      this.weakTarget = new WeakReference<LoginActivity>(target);
    }

    @Override
    public void proceed() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS_READ_PHONE_STATE, REQUEST_READ_PHONE_STATE);
    }

    @Override
    public void cancel() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      target.onReadPhoneStateDenied();
    }
  }
}
