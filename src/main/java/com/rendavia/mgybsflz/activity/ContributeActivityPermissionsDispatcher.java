/*
 * Gates the contribute screen's album and camera actions behind Android runtime permissions. Each
 * WithPermissionCheck method runs its action at once if every permission in its set is held;
 * otherwise it requests that set under its own request code. The activity must forward its
 * permission callback to onRequestPermissionsResult, which maps the code back to the same action.
 * The camera set is the album set plus CAMERA.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class ContributeActivityPermissionsDispatcher {
    /**
     * Codes 7 and 8 are the only ones onRequestPermissionsResult acts on; any other code reaches
     * default and does nothing.
     */
    private static final int REQUEST_ALBUM = 7;
    private static final String[] PERMISSIONS_ALBUM = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_CAMERA = 8;
    private static final String[] PERMISSIONS_CAMERA = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private ContributeActivityPermissionsDispatcher() {
    }

    public static void onRequestPermissionsResult(ContributeActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_ALBUM:
                // With a target SDK below 23 the held permissions are checked directly, and the
                // action is skipped if any of them is missing.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_ALBUM))) {
                    return;
                }

                // The album opens only when verifyPermissions accepts grantResults.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openAlbum();
                }
            default:
                break;
            case REQUEST_CAMERA:
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_CAMERA))) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamra();
                }
        }

    }

    public static void openAlbumWithPermissionCheck(ContributeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_ALBUM)) {
            target.openAlbum();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_ALBUM, REQUEST_ALBUM);
        }

    }

    public static void openCamraWithPermissionCheck(ContributeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_CAMERA)) {
            target.openCamra();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_CAMERA, REQUEST_CAMERA);
        }

    }
}
