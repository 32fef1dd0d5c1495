/*
 * Checks the Favorite screen opened from the side menu: it lists the starred tracks of a category
 * in order with their stars shown, and is empty when nothing was starred.
 */
package com.jaldano.dub;

import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FavoriteTest extends DubTestSupport {

	@Test
	public void favoriteListsTheStarredTracks() throws Exception {
		HomeActivity home = startHome();
		ListView tracks = CategoryTest.openCategory(home, 0);
		row(tracks, 0).findViewById(R.id.iv_fav).performClick();
		row(tracks, 2).findViewById(R.id.iv_fav).performClick();
		// Both stars, rows 0 and 2, must reach the database before the menu opens, since
		// FavoriteFragment reads the table when its items are set.
		CategoryTest.waitForFavourites(2);

		clickMenuItem(home, "Favorite");
		ListView favourites = list(home);
		assertEquals(2, favourites.getAdapter().getCount());
		assertEquals("Laugh line", text(row(favourites, 0), R.id.tv_category_name));
		assertEquals("@Ravi", text(row(favourites, 1), R.id.tv_name));
		assertTrue(row(favourites, 1).findViewById(R.id.iv_fav).isSelected());
	}

	@Test
	public void withNoStarFavoriteIsEmpty() throws Exception {
		HomeActivity home = startHome();
		clickMenuItem(home, "Favorite");
		assertTrue(list(home).getAdapter().isEmpty());
	}
}
