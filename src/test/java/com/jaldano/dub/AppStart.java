package com.jaldano.dub;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldano.dub.feed.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here: the application and the launcher activity that the
 * manifest names, with the feed stand-in serving. Prints the categories that Home lists.
 * Not part of the test run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The feed must be serving before the launcher activity starts, since Home asks for it on
		// start.
		FeedServer.start(new File("stubs/feed"));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher is resolved from the manifest, so this run follows whichever activity it
		// names.
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
				.setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_list);
		// Up to 1000 rounds of 10 ms, about 10 s, let the feed load and post to the main looper.
		// If the list is still empty, nothing is printed.
		for (int i = 0; i < 1000 && list.getAdapter().isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started "
				+ activity.getClass().getSimpleName() + "; Home lists:");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Assumes a row's root view is the TextView.
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			System.out.println("  " + row.getText());
		}
	}
}
