package com.jaldano.dub;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldano.dub.database.DataBaseHelper;
import com.jaldano.dub.feed.FeedServer;
import com.jaldano.dub.myconstant.AppConstant;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its launcher does, against the feed stand-in, with the app's static state
 * reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DubTestSupport {

	static final int TRACK_MILLIS = 3000;
	/** How long a track takes to buffer before it can play. */
	static final int BUFFER_MILLIS = 500;
	/** The last track that a MediaPlayer of the app was given. */
	static DataSource lastTrack;
	private static boolean feedServing;

	@BeforeClass
	public static void serveFeed() throws Exception {
		if (!feedServing) {
			FeedServer.start(new File("stubs/feed"));
			feedServing = true;
		}
	}

	@Before
	public void resetAppState() {
		// Static app state outlives a test. Clearing the helper makes the next use build one for
		// this test's application.
		AppConstant.mResponse = null;
		AppConstant.favoriteList.clear();
		AppConstant.isShareLater = false;
		DataBaseHelper.mInstance = null;
		// Every track the app plays reports 3000 ms of length and 500 ms of buffering, and is
		// recorded in lastTrack.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource track) {
				lastTrack = track;
				return new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, BUFFER_MILLIS);
			}
		});
	}

	static HomeActivity startHome() throws InterruptedException {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return AppConstant.mResponse != null;
			}
		});
		return home;
	}

	/** Lets the main looper and the app's background work run until done holds, or 5 s pass. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms make 5 s. The real sleep lets background threads run; idleFor moves
		// the looper's clock.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		// Fails the test if done still does not hold when time runs out.
		assertTrue(done.getAsBoolean());
	}

	static void clickMenuItem(HomeActivity home, String title) {
		ViewGroup menu = (ViewGroup) home.findViewById(R.id.layout_left_menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View item = menu.getChildAt(i);
			// contentEquals because getText gives a CharSequence.
			if (title.contentEquals(((TextView) item.findViewById(R.id.tv_title)).getText())) {
				item.performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(HomeActivity home) {
		return (ListView) home.findViewById(R.id.lv_list);
	}

	static View row(ListView list, int position) {
		// A null convertView builds a fresh row, so it shows the adapter's current data.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
