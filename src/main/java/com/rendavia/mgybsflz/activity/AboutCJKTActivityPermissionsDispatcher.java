/*
 * Checks and requests the CALL_PHONE runtime permission for AboutCJKTActivity and sends the
 * outcome to that activity's annotated methods. callPhoneWithPermissionCheck either calls
 * callPhone at once, hands a CallCJKTPermissionRequest to the activity's rationale method, or asks
 * the system using request code 2. The activity must pass its onRequestPermissionsResult here so
 * that code is matched back to callPhone or onCallPermissionDenied.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class AboutCJKTActivityPermissionsDispatcher {
  /**
   * Only this request code is handled in onRequestPermissionsResult; results with any other code
   * fall to the default branch and are ignored.
   */
  private static final int REQUEST_CALL_PHONE = 2;

  private static final String[] PERMISSION_CALL_PHONE = new String[] {"android.permission.CALL_PHONE"};

  private AboutCJKTActivityPermissionsDispatcher() {
  }

  public static String[] getPermissionCallPhone() {
    return PERMISSION_CALL_PHONE;
  }

  public static void callPhoneWithPermissionCheck(AboutCJKTActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL_PHONE)) {
      target.callPhone();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL_PHONE)) {
        target.showCallPhoneRationale(new CallCJKTPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CALL_PHONE, REQUEST_CALL_PHONE);
      }
    }
  }

  public static void onRequestPermissionsResult(AboutCJKTActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL_PHONE:
        // For apps targeting below API 23, the outcome is decided by the current permission state
        // instead of by grantResults.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL_PHONE))) {
          target.onCallPermissionDenied();
        } else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.callPhone();
          } else {
            target.onCallPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  public static final class CallCJKTPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the activity alive; proceed and cancel become
     * no-ops once it has been collected.
     */
    private final WeakReference<AboutCJKTActivity> weakTarget;

    private CallCJKTPermissionRequest(AboutCJKTActivity target) {
      this.weakTarget = new WeakReference<AboutCJKTActivity>(target);
    }

    @Override
    public void proceed() {
      AboutCJKTActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, getPermissionCallPhone(), REQUEST_CALL_PHONE);
    }

    @Override
    public void cancel() {
      AboutCJKTActivity target = weakTarget.get();
      if (target == null) return;
      target.onCallPermissionDenied();
    }
  }
}
