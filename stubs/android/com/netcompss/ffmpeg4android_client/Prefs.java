/*
 * Stand-in for the ffmpeg4android client library, which no registry serves: its running flag.
 */
package com.netcompss.ffmpeg4android_client;

public class Prefs {

	public static boolean transcodingIsRunning = false;
}
