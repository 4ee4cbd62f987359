/*
 * Routes the READ_PHONE_STATE check for SplashActivity to one of its callbacks.
 * readPhoneStateWithPermissionCheck either calls the granted callback at once, passes a request
 * object to the rationale callback, or asks the system. The system answer comes back through
 * onRequestPermissionsResult, which turns request code 5 into the granted, denied or
 * never-ask-again callback. The request object only holds a weak reference, so it does nothing
 * once the activity is gone.
 */
package com.rendavia.mgybsflz.activity;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class SplashActivityPermissionsDispatcher {
    private static final String[] PERMISSIONS_READPHONESTATE = new String[]{Manifest.permission.READ_PHONE_STATE};

    /**
     * The request and the result routing must use the same code; results with any other code are
     * ignored.
     */
    private static final int REQUEST_READ_PHONE_STATE = 5;

    private SplashActivityPermissionsDispatcher() {
    }

    public static String[] getPermissions() {
        return PERMISSIONS_READPHONESTATE;
    }

    public static void onRequestPermissionsResult(SplashActivity splashActivity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // When the app targets an API level below M, grantResults are not relied on; the
                // permission actually held decides, and a missing one counts as a denial.
                if (PermissionUtils.getTargetSdkVersion(splashActivity) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(splashActivity, PERMISSIONS_READPHONESTATE)) {
                    splashActivity.onReadPhoneStateDenied();
                } else {
                    // Counts as granted only when the grant results pass verifyPermissions.
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        splashActivity.onReadPhoneStateGranted();
                    } else {
                        // After a refusal, the absence of a rationale is read as "never ask
                        // again"; otherwise it is a plain denial.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(splashActivity, PERMISSIONS_READPHONESTATE)) {
                            splashActivity.onReadPhoneStateNeverAskAgain();
                        } else {
                            splashActivity.onReadPhoneStateDenied();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Called by SplashActivity.navigateNext; granted, rationale or request each end in a callback
     * that schedules navigation.
     */
    public static void readPhoneStateWithPermissionCheck(SplashActivity splashActivity) {
        if (PermissionUtils.hasSelfPermissions(splashActivity, PERMISSIONS_READPHONESTATE)) {
            splashActivity.onReadPhoneStateGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(splashActivity, PERMISSIONS_READPHONESTATE)) {
            splashActivity.onReadPhoneStateRationale(new RequestPermissionPermissionRequest(splashActivity));
        } else {
            // Returns at once; the outcome arrives later through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(splashActivity,
                    PERMISSIONS_READPHONESTATE,
                    REQUEST_READ_PHONE_STATE);
        }
    }

    public static final class RequestPermissionPermissionRequest implements PermissionRequest {


        /**
         * A weak reference so that a pending request does not keep the activity alive; proceed and
         * cancel do nothing once it has been collected.
         */
        private final WeakReference<SplashActivity> activityWeakReference;

        private RequestPermissionPermissionRequest(SplashActivity splashActivity) {
            this.activityWeakReference = new WeakReference<>(splashActivity);
        }

        @Override
        public void proceed() {
            SplashActivity overlayActivity = activityWeakReference.get();
            if (overlayActivity == null) return;
            ActivityCompat.requestPermissions(overlayActivity, getPermissions(), REQUEST_READ_PHONE_STATE);
        }

        @Override
        public void cancel() {
            SplashActivity overlayActivity = activityWeakReference.get();
            if (overlayActivity == null) return;
            overlayActivity.onReadPhoneStateDenied();
        }
    }
}
