/*
 * Downloads the file at the link given to the constructor into AppConstant.AUDIO_DIR_PATH,
 * publishing percentage progress as it goes. It then reports success or failure to
 * VideoCaptureActvity. The arguments passed to execute are ignored.
 */
package com.jaldano.dub.async;

import android.content.Context;
import android.os.AsyncTask;

import com.jaldano.dub.VideoCaptureActvity;
import com.jaldano.dub.myconstant.AppConstant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileAsync extends AsyncTask<String, Integer, String> {

	private String mFilePath;
	private Context mContext;

	public DownloadFileAsync(Context context, String mLink) {
		this.mFilePath = mLink;
		this.mContext = context;
	}

	@Override
	protected String doInBackground(String... urls) {
		int count;
		// The local name is the text after the last slash. For example, a link ending in /clip.mp3
		// is saved as clip.mp3.
		String filePath = mFilePath.substring(mFilePath.lastIndexOf("/") + 1);
		InputStream input = null;
		OutputStream output = null;
		try {
			URL url = new URL(mFilePath);
			URLConnection conexion = url.openConnection();
			conexion.connect();
			// getting file length
			int lenghtOfFile = conexion.getContentLength();

			input = new BufferedInputStream(url.openStream());
			output = new FileOutputStream(AppConstant.AUDIO_DIR_PATH + filePath);
			byte data[] = new byte[1024];
			long total = 0;
			while ((count = input.read(data)) != -1) {
				total += count;
				// Progress is a percentage of the reported content length: after 512 of 2048 bytes
				// it publishes 25.
				publishProgress((int) (total * 100 / lenghtOfFile));
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A partly written file is removed.
			if (output != null) {
				new File(AppConstant.AUDIO_DIR_PATH + filePath).delete();
			}
			// The string fail marks failure; otherwise the saved file name is returned.
			return "fail";
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return filePath;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		((VideoCaptureActvity) mContext).audioFileDownloaded(!result.equals("fail"));
	}
}
