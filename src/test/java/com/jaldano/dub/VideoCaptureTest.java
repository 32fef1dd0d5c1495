/*
 * Tests the dub screen, opened from a track row: it fetches the track's audio before enabling
 * Begin. A stop click or the end of the track passes the new video in the dub folder to
 * SharingActivity and closes the screen.
 */
package com.jaldano.dub;

import android.content.Intent;
import android.os.Looper;

import com.jaldano.dub.myconstant.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoCaptureTest extends DubTestSupport {

	/** Opens the dub screen from the first track of the first category, once its track is in. */
	private static VideoCaptureActvity openDubScreen() throws Exception {
		HomeActivity home = startHome();
		row(CategoryTest.openCategory(home, 0), 0).findViewById(R.id.rlParent).performClick();
		// Robolectric only records the started intent, so the dub screen is built from it by hand.
		final VideoCaptureActvity dub = Robolectric
				.buildActivity(VideoCaptureActvity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Begin turns on once the track's audio is in, which happens after the click returns, so
		// the test waits for it.
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return dub.findViewById(R.id.beginBtn).isEnabled();
			}
		});
		return dub;
	}

	private static String sharedPath(VideoCaptureActvity dub) {
		Intent sharing = shadowOf(dub).getNextStartedActivity();
		assertEquals(SharingActivity.class.getName(), sharing.getComponent().getClassName());
		assertTrue(dub.isFinishing());
		return sharing.getStringExtra("path");
	}

	@Test
	public void aDownloadedTrackIsDubbedIntoTheDubFolderAndShared() throws Exception {
		VideoCaptureActvity dub = openDubScreen();
		assertTrue(new File(AppConstant.AUDIO_DIR_PATH + "laugh.wav").length() > 0);
		// After the camera toggle, Begin is expected to open camera id 1.
		dub.findViewById(R.id.iv_camera).performClick();
		dub.findViewById(R.id.beginBtn).performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(dub.findViewById(R.id.stopBtn).isEnabled());
		dub.findViewById(R.id.stopBtn).performClick();
		String path = sharedPath(dub);
		assertEquals(new File(AppConstant.DUBVIDEO_DIR_PATH), new File(path).getParentFile());
		assertTrue(path.endsWith(".mp4"));
	}

	@Test
	public void theEndOfTheTrackEndsTheRecording() throws Exception {
		VideoCaptureActvity dub = openDubScreen();
		dub.findViewById(R.id.beginBtn).performClick();
		// Advancing the main looper's clock by the track's length lets the end-of-track callback
		// run without a stop click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK_MILLIS));
		assertTrue(sharedPath(dub).startsWith(AppConstant.DUBVIDEO_DIR_PATH));
	}

	@Test
	public void aFailedDownloadLeavesBeginOff() throws Exception {
		Intent intent = new Intent().putExtra("url_path", "http://dubdata.example/audio/missing.wav");
		VideoCaptureActvity dub = Robolectric.buildActivity(VideoCaptureActvity.class, intent).setup().get();
		// Gives the download about one second, 100 rounds of 10 ms each, idling the main looper
		// every round so any posted result runs before Begin is checked.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dub.findViewById(R.id.beginBtn).isEnabled());
	}
}
