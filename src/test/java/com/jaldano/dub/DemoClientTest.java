/*
 * Checks that DemoClient opens normally and is finishing right after setup while the shared
 * transcoding flag is set; the flag is static, so it is reset after each test to keep it from
 * reaching later ones.
 */
package com.jaldano.dub;

import com.example.DemoClient;
import com.netcompss.ffmpeg4android_client.Prefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DemoClientTest extends DubTestSupport {

	@After
	public void noTranscoding() {
		Prefs.transcodingIsRunning = false;
	}

	@Test
	public void demoClientStaysOpenUnlessTranscodingRuns() {
		assertFalse(Robolectric.buildActivity(DemoClient.class).setup().get().isFinishing());
		Prefs.transcodingIsRunning = true;
		assertTrue(Robolectric.buildActivity(DemoClient.class).setup().get().isFinishing());
	}
}
