/*
 * Tests the My Dub list and the sharing screen with Robolectric. Each test writes fake videos into
 * the dub folder, opens the list from the home menu, and checks rows, deletion, playback and the
 * share intents that the activities recorded. The dub folder is one fixed path for all tests, so
 * it is emptied before each test.
 */
package com.jaldano.dub;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.jaldano.dub.myconstant.AppConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyDubTest extends DubTestSupport {

	@Before
	public void emptyDubFolder() {
		File[] files = new File(AppConstant.DUBVIDEO_DIR_PATH).listFiles();
		// listFiles gives null while the folder is missing, which ends the loop at once.
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	/**
	 * A fixed size and modification time make a row's text predictable: 1536 bytes shows as 1.5
	 * kB, because 1536 / 1024 = 1.5.
	 */
	private static File video(String name, int size) throws Exception {
		File folder = new File(AppConstant.DUBVIDEO_DIR_PATH);
		folder.mkdirs();
		File file = new File(folder, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		Calendar date = Calendar.getInstance();
		date.set(2026, Calendar.MARCH, 5, 12, 0);
		file.setLastModified(date.getTimeInMillis());
		return file;
	}

	private static ListView openMyDub(final HomeActivity home) throws Exception {
		clickMenuItem(home, "My Dub");
		// The adapter is set after the menu click, not during it, so the test waits until one
		// exists.
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return list(home).getAdapter() != null;
			}
		});
		return list(home);
	}

	private static SharingActivity sharing(String path) {
		Intent intent = new Intent().putExtra("path", path);
		return Robolectric.buildActivity(SharingActivity.class, intent).setup().get();
	}

	@Test
	public void myDubListsTheDubsWithDateAndSizeButNotTheRawFilesAndATapPlaysOne() throws Exception {
		File one = video("dub_one.mp4", 1536);
		video("desidub_raw.mp4", 10);
		HomeActivity home = startHome();
		ListView dubs = openMyDub(home);
		assertEquals(1, dubs.getAdapter().getCount());
		assertEquals("dub_one", text(row(dubs, 0), R.id.tv_category_name));
		// The date is the time video() set, with the day before the month. The name drops .mp4,
		// and desidub_raw.mp4 must not be listed at all.
		assertEquals("Created At:- 5/3/2026  Size:- 1.5 kB", text(row(dubs, 0), R.id.tvSize));

		row(dubs, 0).performClick();
		// Robolectric records started activities instead of launching them.
		Intent played = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, played.getAction());
		assertEquals(Uri.fromFile(one), played.getData());
	}

	@Test
	public void deleteRemovesTheFileAndItsRowAndShareOpensSharing() throws Exception {
		File kept = video("dub_kept.mp4", 10);
		File gone = video("dub_gone.mp4", 10);
		HomeActivity home = startHome();
		ListView dubs = openMyDub(home);
		// Equal size and time leave the row order open, so the row to delete is found by its name.
		int goneRow = "dub_gone".equals(text(row(dubs, 0), R.id.tv_category_name)) ? 0 : 1;
		row(dubs, goneRow).findViewById(R.id.iv_del).performClick();
		assertFalse(gone.exists());
		assertEquals(1, dubs.getAdapter().getCount());

		row(dubs, 0).findViewById(R.id.tv_share).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SharingActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(kept.getAbsolutePath(), started.getStringExtra("path"));
	}

	@Test
	public void aShareSendsTheVideoToItsAppOrSaysItIsMissing() {
		// The file need not exist, since only its path is checked as the stream Uri.
		SharingActivity sharing = sharing("/sdcard/.dub/dub_one.mp4");
		sharing.findViewById(R.id.tv_share_whatsapp).performClick();
		Intent sent = shadowOf(sharing).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.whatsapp", sent.getPackage());
		assertEquals(Uri.fromFile(new File("/sdcard/.dub/dub_one.mp4")), sent.getParcelableExtra(Intent.EXTRA_STREAM));

		// From here Robolectric throws ActivityNotFoundException for intents that no installed
		// activity handles, and the app must answer that case with a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		sharing.findViewById(R.id.tv_share_facebook).performClick();
		assertEquals("Facebook is not installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareLaterBringsHomeBack() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		clickMenuItem(controller.get(), "Settings");
		SharingActivity sharing = sharing("/sdcard/.dub/dub_one.mp4");
		sharing.findViewById(R.id.tv_share_later).performClick();
		assertTrue(sharing.isFinishing());
		// Pausing and resuming stands for coming back to Home, and idling the main looper runs the
		// queued fragment change before the check.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof HomeFragment);
		assertFalse(AppConstant.isShareLater);
	}
}
