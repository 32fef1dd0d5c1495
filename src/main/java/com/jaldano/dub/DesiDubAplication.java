/*
 * Holds the process-wide DataBaseAdapter. It is created in onCreate after crash reporting starts,
 * handed to fragments through getDataBaseAdapter, and closed in onTerminate.
 */
package com.jaldano.dub;

import android.app.Application;

import com.jaldano.dub.database.DataBaseAdapter;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Crash reports are sent silently, without asking the user.
 */
@ReportsCrashes(formKey = "", 
mailTo = "crash.reports@dubapp.example", 
mode = ReportingInteractionMode.SILENT, 
resToastText = R.string.Acra_crash_text)
public class DesiDubAplication extends Application {

	private DataBaseAdapter adapter;

	@Override
	public void onCreate() {
		super.onCreate();
		ACRA.init(this);
		adapter = new DataBaseAdapter(getApplicationContext());
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		adapter.close();
	}

	public DataBaseAdapter getDataBaseAdapter() {
		return adapter;
	}
}
