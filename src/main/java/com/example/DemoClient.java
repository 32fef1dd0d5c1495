package com.example;

import android.os.Bundle;
import android.util.Log;

import com.netcompss.ffmpeg4android_client.BaseWizard;
import com.netcompss.ffmpeg4android_client.Prefs;

public class DemoClient extends BaseWizard {
	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		copyLicenseAndDemoFilesFromAssetsToSDIfNeeded();
		// The license and demo files are copied before the running check, so they are in place
		// even when this activity closes itself straight away.
		if (Prefs.transcodingIsRunning) {//If transcoding is already running, close this activity
			Log.i("ffmpeg4android", "Currently transcoding is running, not running.");
			finish();
		} 

	}

	
}
