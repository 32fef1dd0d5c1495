/*
 * Checks a category's track list on Home: its rows, the play and pause buttons, the favourite
 * star, and the tap that opens the dub screen. Each test starts Home against the local feed
 * server, opens the first category and clicks views of rows fetched straight from the adapter.
 * Favourite writes are awaited by polling the database until its row count matches.
 */
package com.jaldano.dub;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;

import com.jaldano.dub.bean.ItemBean;
import com.jaldano.dub.database.FavTracksDB;
import com.jaldano.dub.myconstant.AppConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends DubTestSupport {

	/**
	 * The first track of the first category; tests look for its URL in the database, the favourite
	 * list and the dub intent.
	 */
	static final String LAUGH = "http://dubdata.example/audio/laugh.wav";

	/** Opens the category at position on Home and gives its track list. */
	static ListView openCategory(HomeActivity home, int position) {
		ListView categories = list(home);
		// Runs the list's item-click listener as a tap would; idling the main looper lets the
		// screen change finish before the list is looked up again under the same id.
		categories.performItemClick(row(categories, position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return list(home);
	}

	static FavTracksDB favourites() {
		return ((DesiDubAplication) RuntimeEnvironment.getApplication()).getDataBaseAdapter().getFavTracksDB();
	}

	static void waitForFavourites(final int count) throws InterruptedException {
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				// Reads the whole table on each poll, so the wait ends as soon as the stored count
				// equals count.
				return favourites().fetchAllData().size() == count;
			}
		});
	}

	@Test
	public void aCategoryListsItsTracksWithTheirPersons() throws Exception {
		ListView tracks = openCategory(startHome(), 0);
		assertEquals(3, tracks.getAdapter().getCount());
		assertEquals("Laugh line", text(row(tracks, 0), R.id.tv_category_name));
		assertEquals("@Asha", text(row(tracks, 0), R.id.tv_name));
		assertEquals("@Ravi", text(row(tracks, 2), R.id.tv_name));
	}

	@Test
	public void playMarksOnlyThatRowAndPauseUnmarksIt() throws Exception {
		ListView tracks = openCategory(startHome(), 0);
		long clicked = SystemClock.uptimeMillis();
		row(tracks, 0).findViewById(R.id.btn_play_pause).performClick();
		// Buffering takes BUFFER_MILLIS in the shadow player, so a click that returns sooner shows
		// preparation did not hold the main thread.
		assertTrue("the track buffers off the main thread", SystemClock.uptimeMillis() - clicked < BUFFER_MILLIS);
		// Playing a second row must clear the first row's mark, so only one row shows as playing.
		row(tracks, 1).findViewById(R.id.btn_play_pause).performClick();
		assertFalse(row(tracks, 0).findViewById(R.id.btn_play_pause).isSelected());
		assertTrue(row(tracks, 1).findViewById(R.id.btn_play_pause).isSelected());
		assertEquals(DataSource.toDataSource("http://dubdata.example/audio/hero.wav"), lastTrack);
		row(tracks, 1).findViewById(R.id.btn_play_pause).performClick();
		assertFalse(row(tracks, 1).findViewById(R.id.btn_play_pause).isSelected());
	}

	@Test
	public void aStarIsSavedShownAgainAndRemovedBySecondTap() throws Exception {
		HomeActivity home = startHome();
		ListView tracks = openCategory(home, 0);
		row(tracks, 0).findViewById(R.id.iv_fav).performClick();
		waitForFavourites(1);
		List<ItemBean> saved = favourites().fetchAllData();
		assertEquals(LAUGH, saved.get(0).getmLink());
		assertEquals("Asha", saved.get(0).getmAuthor());
		assertTrue(AppConstant.favoriteList.contains(LAUGH));

		// Clearing the in-memory list leaves only the database, so the star seen after reopening
		// must come from it.
		AppConstant.favoriteList.clear();
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		tracks = openCategory(home, 0);
		assertTrue(row(tracks, 0).findViewById(R.id.iv_fav).isSelected());
		assertFalse(row(tracks, 1).findViewById(R.id.iv_fav).isSelected());

		row(tracks, 0).findViewById(R.id.iv_fav).performClick();
		waitForFavourites(0);
		assertFalse(AppConstant.favoriteList.contains(LAUGH));
	}

	@Test
	public void tappingATrackOpensTheDubScreenWithItsUrl() throws Exception {
		HomeActivity home = startHome();
		row(openCategory(home, 0), 0).findViewById(R.id.rlParent).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoCaptureActvity.class.getName(), started.getComponent().getClassName());
		assertEquals(LAUGH, started.getStringExtra("url_path"));
	}
}
