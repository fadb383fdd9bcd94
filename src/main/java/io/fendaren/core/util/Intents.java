package io.fendaren.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.google.common.collect.Iterators;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class Intents {
	private static final String TAG = "Intents";

	/**
	 * These packages are known to be browsers.
	 */
	private static final String[] browserPackageNames = {
			"com.android.chrome"
	};

	private Intents() {
	}

	/**
	 * Returns null when no activity is left after exclusions, or when nothing resolves by default.
	 */
	public static Intent asIntentForExternalApp(PackageManager packageManager, Intent intent, String... excludedPackageNameFragments) {
		List<Intent> intents = new LinkedList<>();
		Set<String> packageNames = new HashSet<>();
		nextActivity:
		for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
			String packageName = resolveInfo.activityInfo.packageName;
			// filter excluded package names
			for (String excludedPackageNameFragment : excludedPackageNameFragments) {
				// Substring match: "io.fendaren" excludes "io.fendaren.app" as well as "io.fendaren".
				if (packageName.contains(excludedPackageNameFragment)) {
					continue nextActivity;
				}
			}
			// add intent with package for current activity (this disables dialog)
			Intent addIntent = new Intent(intent);
			addIntent.setPackage(packageName);
			packageNames.add(packageName);
			intents.add(addIntent);
		}
		ResolveInfo defaultResolving = packageManager.resolveActivity(intent, 0);
		// If the default handler is one of the kept packages, the original intent is returned
		// without a package. Otherwise a single kept package gets its own intent, and several get
		// a chooser.
		return (defaultResolving != null && !packageNames.isEmpty()) ? // if there's an activity to handle the intent
				(packageNames.contains(defaultResolving.activityInfo.packageName) ? intent : // if some external application exists for the intent
						unionIntents(intents)) : // try to resolve the request with a known external application
				null;
	}

	public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
		try {
			packageManager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * Adds one copy of intent per resolving package not yet present in intents. The collection
	 * must support add().
	 */
	public static void mergeIntent(PackageManager packageManager, Collection<Intent> intents, Intent intent) {
		nextActivity:
		for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
			String packageName = resolveInfo.activityInfo.packageName;
			for (Intent present : intents) {
				// Copies added earlier in this loop count too, so a package with two matching
				// activities is added once.
				if (packageName.equals(present.getPackage())) {
					continue nextActivity;
				}
			}
			Intent copy = new Intent(intent);
			copy.setPackage(packageName);
			intents.add(copy);
			Log.d(TAG, "Intent " + intent.getAction() + " was resolved with package " + packageName);
		}
	}

	/**
	 * Never returns null.
	 */
	public static Intent openExternalAppOrBrowserIntent(PackageManager packageManager, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// first, attempt to find an external application on the device
		Intent external = asIntentForExternalApp(packageManager, intent, "io.fendaren");
		// Only the browser and bare fallbacks add FLAG_ACTIVITY_NEW_TASK; an intent from
		// asIntentForExternalApp is returned without it.
		if (external == null) {
			// at this point, there's no external app we can proxy the URL to
			for (String browserPackageName : browserPackageNames) {
				// The first installed package in the list wins. The original intent is modified
				// and returned.
				if (isPackageInstalled(packageManager, browserPackageName)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setPackage(browserPackageName);
					external = intent;
					break;
				}
			}
		}
		if (external == null) {
			// otherwise, we can only hope the user has a browser installed to open the URL
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			external = intent;
		}
		return external;
	}

	/**
	 * Returns false only when no activity can handle the intent.
	 */
	public static boolean startActivityForExternalAppOrBrowser(Context context, Uri uri) {
		Intent intent = openExternalAppOrBrowserIntent(context.getPackageManager(), uri);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "Failed to open external app or browser for " + uri, e);
		}
		return false;
	}

	/**
	 * Aggregates all intents together.
	 */
	public static Intent unionIntents(Collection<Intent> intents) {
		// Returns null for an empty collection.
		if (intents.isEmpty()) {
			return null;
		} else {
			Iterator<Intent> iter = intents.iterator();
			Intent intent = iter.next();
			// The first intent becomes the chooser target. The iterator has already passed it, so
			// only the rest go into EXTRA_INITIAL_INTENTS.
			return intents.size() == 1 ?
					intent :
					Intent.createChooser(intent, null)
							.putExtra(Intent.EXTRA_INITIAL_INTENTS, Iterators.toArray(iter, Intent.class));
		}
	}
}
