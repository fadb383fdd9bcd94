/*
 * Hides the on-screen keyboard for the focused view of the activity; it does nothing when no view
 * has focus or the input method service is unavailable.
 */
package io.fendaren.core.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Keyboards {
	/**
	 * Hides the soft keyboard.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
