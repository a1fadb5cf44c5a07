package com.quanebex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Various utility function to help with runtime permissions inside activity fragments etc.
 */

public class RuntimePermissionUtils {

	/**
	 * Utility function to check if all permissions in a result array are granted.
	 * @param grantResults the result array from an activity permission result callback.
	 * @return true if all permissions have been granted.
	 */
	public static boolean allPermissionsGranted(@Nullable int[] grantResults) {
		// A null or empty array returns false, so an empty result is never read as a full grant.
		if(grantResults != null && grantResults.length > 0) {
			for(int result : grantResults) {
				if(result != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Function to call {@link ActivityCompat#requestPermissions(Activity, String[], int)}
	 * only for Permissions that have not yet been granted. If all permissions are already granted, no request is issued,
	 * therefore saving a call
	 * @param activity the activity to request the permissions on.
	 * @param requestCode the value to be passed to the {@link ActivityCompat#requestPermissions(Activity, String[], int)}
	 * @param permissions the permissions to request. Those that have already been granted will be filtered out.
	 * @return true if all permissions have already been granted so no request is made.
	 *
	 * @see PackageManager#PERMISSION_GRANTED
	 */
	public static boolean requestPermissionsIfMissing(Activity activity, int requestCode, String... permissions) {
		// Only the missing permissions are requested. If none are missing, no request is made,
		// true comes back at once and no result callback follows.
		String[] missing = getDeniedPermissions(activity, permissions);

		if(missing.length > 0) {
			// The result arrives in the activity's permission callback with this requestCode,
			// covering only the missing permissions.
			ActivityCompat.requestPermissions(activity, missing, requestCode);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * See {@link #requestPermissionsIfMissing(Activity, int, String...)}
	 * Except this performs this request on a {@link Fragment} instead of an {@link Activity}
	 *
	 * @return whether all permissions have been granted and no request is required.
	 */
	public static boolean requestFragmentPermissionsIfMissing(Fragment fragment, int requestCode, String... permissions) {
		// Permission state is read through the host activity, so the fragment must be attached
		// while getActivity() is non-null.
		String[] missing = getDeniedPermissions(fragment.getActivity(), permissions);

		if(missing.length > 0) {
			// Requesting through the fragment sends the result to the fragment's own callback
			// rather than the activity's.
			fragment.requestPermissions(missing, requestCode);
			return false;
		}
		else {
			return true;
		}
	}

	/*
		Utility method to extract out from the specified set of permissions all those that have not been granted.
	 */
	public static String[] getDeniedPermissions(Context context, String... permissions) {
		List<String> deniedPermissions = new ArrayList<>();
		// Input order is kept and duplicates are kept. An empty input gives an empty array.
		for(String permission : permissions) {
			if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.add(permission);
			}
		}
		return deniedPermissions.toArray(new String[deniedPermissions.size()]);
	}

}
