/*
 * Checks Home: the categories from the feed, the offline path, switching screens from the side
 * menu, and opening and closing that menu by swipe. The menu and swipe tests drive ResideMenu
 * through clicks and raw touch events on the activity, then read the visibility of the left and
 * right menu layouts.
 */
package com.jaldano.dub;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jaldano.dub.myconstant.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends DubTestSupport {

	@Test
	public void homeListsTheFeedCategories() throws Exception {
		ListView list = list(startHome());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Comedy", text(row(list, 0), R.id.tv_category_name));
		assertEquals("Songs", text(row(list, 2), R.id.tv_category_name));
	}

	@Test
	public void offlineShowsTheErrorAndAsksNothing() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, Home is expected to show the connection error as a toast, open
		// no dialog and leave the list empty.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(app.getString(R.string.error_internet_connection), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(list(home).getAdapter().isEmpty());
	}

	@Test
	public void menuItemsChangeTheScreen() throws Exception {
		HomeActivity home = startHome();
		String[][] items = {{"Favorite", "FavoriteFragment"}, {"My Dub", "MyDubFragment"},
				{"Settings", "SettingsFragment"}, {"Home", "HomeFragment"}};
		for (String[] item : items) {
			home.findViewById(R.id.title_bar_left_menu).performClick();
			assertEquals(View.VISIBLE, home.findViewById(R.id.layout_left_menu).getVisibility());
			clickMenuItem(home, item[0]);
			Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
			assertEquals(item[1], shown.getClass().getSimpleName());
			// Each switch must leave exactly one back-stack entry, so screens replace each other
			// rather than piling up.
			assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
			assertEquals(View.GONE, home.findViewById(R.id.layout_left_menu).getVisibility());
		}
	}

	@Test
	public void swipesOpenAndCloseTheMenuButNotFromTheDisabledSide() throws Exception {
		HomeActivity home = startHome();
		View leftMenu = home.findViewById(R.id.layout_left_menu);
		int width = home.getWindow().getDecorView().getWidth();
		// A swipe from the left edge to the right covers far more than a fifth of the width, and a
		// rightward move opens the left menu.
		swipe(home, 10, width - 10);
		assertEquals(View.VISIBLE, leftMenu.getVisibility());
		ViewGroup menu = (ViewGroup) leftMenu.getParent();
		// After attachToActivity the activity's content is the menu's last child; its scale must
		// equal the value Home set for an open menu.
		assertEquals(0.6f, menu.getChildAt(menu.getChildCount() - 1).getScaleX(), 0f);
		swipe(home, width - 10, 10);
		assertEquals(View.GONE, leftMenu.getVisibility());
		// From closed, a right-to-left swipe would open the right menu, so both staying hidden
		// shows that direction is disabled.
		swipe(home, width - 10, 10);
		assertEquals(View.GONE, leftMenu.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layout_right_menu).getVisibility());
	}

	private static void swipe(HomeActivity home, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// A down, one move past the threshold and an up make the smallest swipe; the looper is
		// idled afterwards so posted work runs before the asserts.
		home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX, 300, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
