package com.jaldano.dub.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with an HTTP GET and parses its JSON body with Gson.
 */
public class NetworkCall {

	private static NetworkCall mInstance;
	private final Gson gson = new Gson();

	/**
	 * One shared instance, made on the first call; synchronized so two threads get the same one.
	 */
	public static synchronized NetworkCall getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new NetworkCall();
		}
		return mInstance;
	}

	/**
	 * @return the parsed body, or null when the request or the parsing fails
	 */
	public <Req, Resp> Resp exec(Context context, String url, Req req, Class<Resp> responseClass) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// HttpURLConnection throws here for an error status, which ends in the null return.
			// The body is read as UTF-8 whatever charset the response declares.
			Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
			try {
				return gson.fromJson(reader, responseClass);
			} finally {
				// The reader is closed before the connection is let go.
				reader.close();
			}
		} catch (Exception e) {
			Log.e("NetworkCall", "Request to " + url + " failed", e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
