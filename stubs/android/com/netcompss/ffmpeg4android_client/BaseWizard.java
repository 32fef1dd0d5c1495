/*
 * Stand-in for the ffmpeg4android client library, which no registry serves: the base activity that
 * puts the app's asset files into the transcoder's working folder. No licence file is made here.
 */
package com.netcompss.ffmpeg4android_client;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseWizard extends Activity {

	/**
	 * Copies each file of the app's assets into the working folder on external storage, unless a
	 * file of that name is there already.
	 */
	public void copyLicenseAndDemoFilesFromAssetsToSDIfNeeded() {
		File workFolder = new File(Environment.getExternalStorageDirectory(), "ffmpeg4android");
		workFolder.mkdirs();
		try {
			for (String name : getAssets().list("")) {
				File target = new File(workFolder, name);
				if (target.exists()) {
					continue;
				}
				InputStream in;
				try {
					in = getAssets().open(name);
				} catch (IOException folder) {
					continue;
				}
				OutputStream out = new FileOutputStream(target);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
		} catch (IOException e) {
			Log.e("ffmpeg4android", "Copying the assets failed", e);
		}
	}
}
