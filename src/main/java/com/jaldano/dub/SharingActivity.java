/*
 * Passes the dub video's path to MyDubFragment's static share helpers, one per choice; the two
 * messenger choices use the same helper and differ only in the package name passed along. Any
 * click other than those three falls to the default branch.
 */
package com.jaldano.dub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jaldano.dub.myconstant.AppConstant;

/**
 * Offers to share the dub video given under the "path" extra, or to share it later.
 */
public class SharingActivity extends Activity implements View.OnClickListener {

	/**
	 * Read once in onCreate and passed unchanged to every share helper; null if the intent has no
	 * such extra.
	 */
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sharing);
		path = getIntent().getStringExtra("path");
		findViewById(R.id.tv_share_whatsapp).setOnClickListener(this);
		findViewById(R.id.tv_share_facebook).setOnClickListener(this);
		findViewById(R.id.tv_share_mail).setOnClickListener(this);
		findViewById(R.id.tv_share_later).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_share_whatsapp:
			MyDubFragment.shareOnWhatsAppFacebook(this, "Share Video", path, "com.whatsapp");
			break;
		case R.id.tv_share_facebook:
			MyDubFragment.shareOnWhatsAppFacebook(this, "Share Video", path, "com.facebook.orca");
			break;
		case R.id.tv_share_mail:
			MyDubFragment.shareByMail(this, path);
			break;
		default:
			// HomeActivity.onResume reads the flag and shows Home again.
			AppConstant.isShareLater = true;
			finish();
		}
	}
}
