package com.jaldano.dub.myconstant;

import android.os.Environment;

import com.jaldano.dub.bean.ServerResponse;

import java.util.ArrayList;
import java.util.List;

public class AppConstant {

	/**
	 * This is the JSON feed endpoint, and it is fetched over plain HTTP.
	 */
	public static final String URL_PATH = "http://service.example/dun3.json";
	public static ServerResponse mResponse;
	/**
	 * This is mutable shared state with no synchronization.
	 */
	public static List<String> favoriteList = new ArrayList<String>();
	
	// Parent directory path for the app's files
	public static final String PARENT_DIR_PATH = Environment
			.getExternalStorageDirectory() + "/.dubfolder";
	// Directory path for storing our audio files
	public static final String AUDIO_DIR_PATH = Environment
			.getExternalStorageDirectory() + "/.dubfolder/AudioFile/";
	
	// Directory path for storing our dub video files
	public static final String DUBVIDEO_DIR_PATH = Environment
			.getExternalStorageDirectory() + "/.dub";
	
	// Directory path for storing our old dub video files
	public static final String DUBVIDEO_OLD_DIR_PATH = Environment
			.getExternalStorageDirectory() + "/dub";

	/**
	 * These image paths sit inside PARENT_DIR_PATH, so that folder must exist before they are
	 * written.
	 */
	public static final String OVERLAY_FRONT_IMG_PATH = Environment
			.getExternalStorageDirectory() + "/.dubfolder/front_cam_imsg.png";
	public static final String OVERLAY_BACK_IMG_PATH = Environment
			.getExternalStorageDirectory() + "/.dubfolder/back_cam_ismg.png";

	/**
	 * This is the request code that distinguishes the gallery result in onActivityResult.
	 */
	public static final int REQUEST_VIDEO_GALLERY = 123;
	
	public static final String MOBILCORE_DEV_ID = "YOUR_MOBILCORE_DEV_ID";
	
	/**
	 * This is a global flag, and it lasts until the process ends.
	 */
	public static boolean isShareLater = false;
}
