/*
 * Checks the Settings send row: it asks the gallery for a video with REQUEST_VIDEO_GALLERY and
 * starts nothing when the pick is cancelled. For a picked video it starts a chooser around an
 * ACTION_SEND of that video's Uri.
 */
package com.jaldano.dub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jaldano.dub.myconstant.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends DubTestSupport {

	@Test
	public void theSendRowAsksTheGalleryAndSendsThePickedVideo() throws Exception {
		HomeActivity home = startHome();
		clickMenuItem(home, "Settings");
		home.findViewById(R.id.tv_send_sound).performClick();
		ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(AppConstant.REQUEST_VIDEO_GALLERY, request.requestCode);
		assertEquals(Intent.ACTION_PICK, shadowOf(home).getNextStartedActivity().getAction());

		// A cancelled pick must start nothing.
		shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(home).getNextStartedActivity());

		Uri video = Uri.parse("content://media/external/video/media/7");
		// The result is matched to the request by its intent. The chooser carries the send intent
		// as EXTRA_INTENT and the heading string as its title.
		shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(video));
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(home.getString(R.string.txt_sending_file_heading), chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(video, sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
