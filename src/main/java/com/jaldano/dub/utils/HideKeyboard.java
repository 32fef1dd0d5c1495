/*
 * Hides the soft keyboard for the focused view of an activity.
 */
package com.jaldano.dub.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboard {

	/**
	 * method is used to hide soft key board
	 * 
	 */
	public static void keyboardHide(Context mCtx) {
		// A non-activity context or no focused view throws here, and the catch turns the call into
		// a silent no-op.
		try {
			InputMethodManager methodManager = (InputMethodManager) mCtx
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			methodManager.hideSoftInputFromWindow(((Activity) mCtx)
					.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
	}
}
