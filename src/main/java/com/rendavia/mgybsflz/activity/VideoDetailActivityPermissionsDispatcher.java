/*
 * Guards VideoDetailActivity's playback behind the storage read and write permissions, using
 * PermissionsDispatcher helpers. needsPermissionWithCheck either calls playAfterPermission at
 * once, or saves a pending request in a static field and asks for permission, possibly after the
 * activity shows a rationale. A result passed to onRequestPermissionsResult with request code 1
 * then grants or drops that pending request. The request holds the activity weakly and is shared
 * across activity instances through the static field.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class VideoDetailActivityPermissionsDispatcher {
    private static final String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static String[] getPermissionsStorage(){
        return PERMISSIONS_STORAGE;
    }

    private static final int REQUEST_PERMISSION_CODE = 1;

    /**
     * Only one request is kept at a time. A new call to needsPermissionWithCheck replaces it, and
     * each result for code 1 clears it.
     */
    private static GrantableRequest pendingRequest;

    private VideoDetailActivityPermissionsDispatcher() {
    }

    public static void onRequestPermissionsResult(VideoDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_PERMISSION_CODE:
            // Apps targeting below API 23 ignore the result unless the permissions are already held
            if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
                return;
            }

            // True only when every entry in grantResults is granted; the saved request then
            // replays playAfterPermission with its stored arguments.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (pendingRequest != null){
                    pendingRequest.grant();
                }
            } else {
                // A denial with no rationale to show, as after the user chose not to be asked
                // again, reports the denial. A denial that still allows a rationale reports
                // nothing.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE)) {
                    target.onStoragePermissionDenied();
                }
            }
            // Cleared on every result for this code, granted or not, so a later result does not
            // replay it.
            pendingRequest = null;
            break;
        }
    }

    public static void needsPermissionWithCheck(VideoDetailActivity target,int requestCode, boolean flagOne, boolean flagTwo) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
            target.playAfterPermission(requestCode, flagOne, flagTwo);
        } else {
            // Stored before either branch, so the rationale step can call proceed() on it and the
            // result handler can grant it.
            pendingRequest = new RequestPermissionPermissionRequest(target,requestCode, flagOne, flagTwo);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE)) {
                target.showStorageRationale(pendingRequest);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            }
        }
    }

    /**
     * Carries the arguments of a deferred playAfterPermission call until the permission result
     * arrives.
     */
    public static final class RequestPermissionPermissionRequest implements GrantableRequest {
        private final WeakReference<VideoDetailActivity> activityRef;
        private final int requestCode;
        private final boolean flagOne;
        private final boolean flagTwo;

        private RequestPermissionPermissionRequest(VideoDetailActivity target,int requestCode, boolean flagOne, boolean flagTwo) {
            // Held weakly so a pending request does not keep a finished activity alive; grant()
            // and proceed() do nothing once it has been collected.
            this.activityRef = new WeakReference<VideoDetailActivity>(target);
            this.requestCode = requestCode;
            this.flagOne = flagOne;
            this.flagTwo = flagTwo;
        }

        @Override public void grant() {
            VideoDetailActivity target = activityRef.get();
            if (target == null) return;
            target.playAfterPermission(requestCode, flagOne, flagTwo);
        }
        @Override
        public void cancel() {
        }
        /**
         * Issues the system request with code 1, so the answer comes back through
         * onRequestPermissionsResult.
         */
        @Override public void proceed() {
            VideoDetailActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
        }
    }
}
