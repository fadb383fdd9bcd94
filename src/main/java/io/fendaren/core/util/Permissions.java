/*
 * Checks runtime permissions for a context by comparing the result of a_2.a with PackageManager's
 * granted and denied codes. It also asks an activity, through c_2.a, for only those permissions
 * that are not yet granted.
 */
package io.fendaren.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.c_2;
import androidx.core.content.a_2;

import com.google.common.collect.Collections2;

import java.util.Arrays;
import java.util.Collection;

/**
 * Runtime permission utility methods.
 */
public class Permissions {
	private Permissions() {}

	public static boolean isGranted(Context context, String permission) {
		return a_2.a(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isUnknown(Context context, String permission) {
		int result = a_2.a(context, permission);
		// Any result other than the granted and denied codes counts as unknown.
		return result != PackageManager.PERMISSION_GRANTED && result != PackageManager.PERMISSION_DENIED;
	}

	public static boolean requestMissingPermissions(Activity activity, int requestCode, String... permissions) {
		// Collections2.filter returns a lazy view, so the grant test runs again when isEmpty and
		// toArray read it.
		Collection<String> missingPermissions = Collections2.filter(Arrays.asList(permissions), s -> !isGranted(activity, s));
		if (missingPermissions.isEmpty()) {
			// Returns false without making a request when every permission is already granted.
			return false;
		} else {
			c_2.a(activity, missingPermissions.toArray(new String[0]), requestCode);
		}
		return true;
	}
}
