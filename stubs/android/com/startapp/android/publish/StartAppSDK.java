/*
 * Stand-in for the StartApp ad SDK, which no registry serves: the member the app calls, showing no ad.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
