/*
 * Drives MainActivity's runtime permission requests and sends each outcome to the activity's
 * annotated handlers. Phone state uses request code 3 and storage uses code 4. The activity must
 * pass its onRequestPermissionsResult calls to handlePermissionResult for either flow to finish. A
 * storage request keeps the APK URL and version name in the static pendingStorageRequest until its
 * result arrives. The request objects hold the activity weakly and do nothing once it has been
 * collected.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class MainActivityPermissionsDispatcher {

    private static final String[] PERMISSION_PHONE_STATE = new String[]{"android.permission.READ_PHONE_STATE"};

    private static final int REQUEST_PHONE_STATE = 3;

    private MainActivityPermissionsDispatcher() {
    }

    public static String[] getPermissionPhoneState() {
        return PERMISSION_PHONE_STATE;
    }

    public static String[] getPermissionStorage() {
        return PERMISSION_STORAGE;
    }

    /**
     * There are three outcomes: if the permission is already held, the granted handler runs at
     * once; after an earlier refusal the rationale handler receives a request object; otherwise
     * the system dialog opens and its answer returns through handlePermissionResult.
     */
    public static void initSdkWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONE_STATE)) {
            target.onPhoneStateGranted();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONE_STATE)) {
                target.onPhoneStateShowRationale(new InitSDKPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PHONE_STATE, REQUEST_PHONE_STATE);
            }
        }
    }

    public static void handlePermissionResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_STATE:
                // Below target SDK 23 the current permission state decides instead of
                // grantResults, and not having the permission counts as a denial.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONE_STATE)) {
                    target.onPhoneStateDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPhoneStateGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONE_STATE)) {
                    target.onPhoneStateNeverAskAgain();
                } else {
                    target.onPhoneStateDenied();
                }
                break;
            case REQUEST_STORAGE:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingStorageRequest != null) {
                        pendingStorageRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
                    target.onStoragePermissionNeverAskAgain();
                }
                // Cleared after every storage result that reaches this point, so the next download
                // attempt builds a fresh request. A plain refusal while a rationale can still be
                // shown has no handler and ends here.
                pendingStorageRequest = null;
                break;
            default:
                break;
        }
    }

    /**
     * Lets the phone-state rationale continue: proceed repeats the system request with code 3, and
     * cancel runs the denied handler.
     */
    public static final class InitSDKPermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private InitSDKPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, MainActivityPermissionsDispatcher.getPermissionPhoneState(), REQUEST_PHONE_STATE);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.onPhoneStateDenied();
        }
    }

    private static final String[] PERMISSION_STORAGE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_STORAGE = 4;

    /**
     * Static, so it is shared across activity instances; it is set only when storage access is
     * missing.
     */
    private static GrantableRequest pendingStorageRequest;

    public static void startDownloadWithPermissionCheck(MainActivity target, String apkUrl, String versionName) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
            target.onStoragePermissionGranted(apkUrl, versionName);
        } else {
            // Created before the branch, so the rationale path and the system-request path both
            // find the URL and version when the result comes in.
            pendingStorageRequest = new RequestPermissionPermissionRequest(target, apkUrl, versionName);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
                target.onStoragePermissionShowRationale(pendingStorageRequest);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
            }
        }
    }

    /**
     * Carries the download arguments: grant starts the update through onStoragePermissionGranted,
     * proceed repeats the storage request with code 4, and cancel does nothing.
     */
    public static final class RequestPermissionPermissionRequest implements GrantableRequest {

        private final WeakReference<MainActivity> weakTarget;

        private final String apkUrl;
        private final String versionName;

        private RequestPermissionPermissionRequest(MainActivity target, String apkUrl, String versionName) {
            this.weakTarget = new WeakReference<>(target);
            this.apkUrl = apkUrl;
            this.versionName = versionName;
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, MainActivityPermissionsDispatcher.getPermissionStorage(), REQUEST_STORAGE);
        }

        @Override
        public void grant() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.onStoragePermissionGranted(apkUrl, versionName);
        }

        @Override
        public void cancel() {
        }
    }
}
