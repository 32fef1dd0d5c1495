/*
 * Records a dub video while the chosen audio track plays. The track is downloaded first and the
 * begin button stays disabled until that succeeds; starting opens the selected camera, feeds it
 * and the microphone into a MediaRecorder writing an MP4, and plays the track. The stop button or
 * the end of the track stops the recorder, releases camera, recorder and player, and passes the
 * video path to SharingActivity.
 */
package com.jaldano.dub;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.jaldano.dub.async.DownloadFileAsync;
import com.jaldano.dub.myconstant.AppConstant;

import java.io.File;

/**
 * Records a dub video: the track given under "url_path" is downloaded, then played while the
 * camera and microphone record into DUBVIDEO_DIR_PATH.
 */
public class VideoCaptureActvity extends Activity implements View.OnClickListener {

	private String mAudioPath;
	private String mVideoPath;
	/**
	 * Flipped by the camera icon and read only when recording starts, so a switch applies to the
	 * next start.
	 */
	private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
	private Camera mCamera;
	private MediaRecorder mRecorder;
	private MediaPlayer mPlayer;
	private SurfaceView mSurfaceView;
	private View ivCamera, beginBtn, stopBtn, progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_recording);
		mSurfaceView = (SurfaceView) findViewById(R.id.videoView);
		ivCamera = findViewById(R.id.iv_camera);
		beginBtn = findViewById(R.id.beginBtn);
		stopBtn = findViewById(R.id.stopBtn);
		progressBar = findViewById(R.id.progressBar1);
		ivCamera.setOnClickListener(this);
		beginBtn.setOnClickListener(this);
		stopBtn.setOnClickListener(this);
		// Begin waits for audioFileDownloaded to report success; stop waits for a running
		// recording.
		beginBtn.setEnabled(false);
		stopBtn.setEnabled(false);

		new File(AppConstant.AUDIO_DIR_PATH).mkdirs();
		new File(AppConstant.DUBVIDEO_DIR_PATH).mkdirs();
		// DownloadFileAsync saves the track under the last segment of its link.
		String link = getIntent().getStringExtra("url_path");
		// For a link ending in /audio/laugh.wav, the local path is AUDIO_DIR_PATH followed by
		// laugh.wav.
		mAudioPath = AppConstant.AUDIO_DIR_PATH + link.substring(link.lastIndexOf("/") + 1);
		new DownloadFileAsync(this, link).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Called by DownloadFileAsync once the track is saved in AUDIO_DIR_PATH, or with false when
	 * the download failed.
	 */
	public void audioFileDownloaded(boolean isDownloaded) {
		progressBar.setVisibility(View.GONE);
		beginBtn.setEnabled(isDownloaded);
	}

	@Override
	public void onClick(View view) {
		if (view == ivCamera) {
			mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
					? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
			ivCamera.setSelected(mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT);
		} else if (view == beginBtn) {
			startRecording();
		} else {
			// Only three views have this listener, so the remaining one is the stop button.
			stopRecording();
		}
	}

	private void startRecording() {
		try {
			mCamera = Camera.open(mCameraId);
			mCamera.setPreviewDisplay(mSurfaceView.getHolder());
			mCamera.startPreview();
			// unlock hands the camera to MediaRecorder, which setCamera requires; the preview is
			// started before that on the same surface.
			mCamera.unlock();

			mVideoPath = AppConstant.DUBVIDEO_DIR_PATH + "/dub_" + System.currentTimeMillis() + ".mp4";
			mRecorder = new MediaRecorder();
			mRecorder.setCamera(mCamera);
			// MediaRecorder needs its sources before the output format, and the encoders and
			// output file after it; prepare comes last.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mRecorder.setOutputFile(mVideoPath);
			mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
			mRecorder.prepare();

			mPlayer = new MediaPlayer();
			mPlayer.setDataSource(mAudioPath);
			mPlayer.prepare();
			// The recording ends with the track.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					stopRecording();
				}
			});
			mRecorder.start();
			mPlayer.start();
			ivCamera.setEnabled(false);
			beginBtn.setEnabled(false);
			stopBtn.setEnabled(true);
		} catch (Exception e) {
			Log.e("VideoCaptureActvity", "Recording could not start", e);
			releaseAll();
			Toast.makeText(this, "Recording could not start.", Toast.LENGTH_SHORT).show();
		}
	}

	private void stopRecording() {
		// stop finalises the MP4 at mVideoPath before everything is released and its path is
		// handed to SharingActivity.
		mRecorder.stop();
		releaseAll();
		Intent mIntent = new Intent(this, SharingActivity.class);
		mIntent.putExtra("path", mVideoPath);
		startActivity(mIntent);
		finish();
	}

	/**
	 * Each field is nulled after release, so a second call, as from onDestroy after stopRecording,
	 * does nothing.
	 */
	private void releaseAll() {
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseAll();
	}
}
