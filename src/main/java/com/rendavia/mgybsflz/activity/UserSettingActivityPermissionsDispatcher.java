/*
 * Puts UserSettingActivity's album and camera actions behind runtime storage and camera
 * permissions. Each check-and-open method runs the action at once when all of its permissions are
 * held, and otherwise asks the system under that action's request code. The activity must pass its
 * permission-result callback to handlePermissionResult, which matches the code and runs the action
 * only when the grant results are all positive. A refused request leads to no call at all.
 */
package com.rendavia.mgybsflz.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class UserSettingActivityPermissionsDispatcher {
	/**
	 * The two request codes differ so that handlePermissionResult can tell the album result from
	 * the camera result.
	 */
	private static final int REQUEST_ALBUM = 12;

	private static final int REQUEST_CAMERA = 13;

	private static final String[] ALBUM_PERMISSIONS =
		new String[]{
		"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

	/**
	 * The camera needs storage access too, so its set repeats the album permissions and adds
	 * CAMERA.
	 */
	private static final String[] CAMERA_PERMISSIONS =
		new String[]{
		"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
		"android.permission.CAMERA"};

	private UserSettingActivityPermissionsDispatcher() {}

	public static void handlePermissionResult(UserSettingActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_ALBUM:

			// For targets below API 23 the grant results are not relied on alone: the permissions
			// are checked directly, and if any is missing nothing runs.
			if (PermissionUtils.getTargetSdkVersion(target) < 23
					&& !PermissionUtils.hasSelfPermissions(target, ALBUM_PERMISSIONS)) {
				return;
			}
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.openAlbum();
			}
			break;

		case REQUEST_CAMERA:

			if (PermissionUtils.getTargetSdkVersion(target) < 23
					&& !PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
				return;
			}
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.openCamra();
			}
			break;

		// Codes from other permission requests are ignored here.
		default:
			break;
		}
	}

	public static void openAlbumWithPermissionCheck(UserSettingActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, ALBUM_PERMISSIONS)) {
			target.openAlbum();
		} else {
			ActivityCompat.requestPermissions(target, ALBUM_PERMISSIONS, REQUEST_ALBUM);
		}
	}

	public static void openCamraWithPermissionCheck(UserSettingActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
			target.openCamra();
		} else {
			ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
		}
	}
}
