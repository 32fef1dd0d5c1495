/*
 * Lets the user pick a video from the device gallery and then offers it to any app that accepts a
 * shared video. A tap on the send entry starts the pick through the host activity; when the result
 * comes back to this fragment, a send chooser is built around the picked video's content URI.
 */
package com.jaldano.dub;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldano.dub.myconstant.AppConstant;

public class SettingsFragment extends Fragment implements View.OnClickListener {

	private View parentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_settings, container, false);
		// Only the send entry is wired, and the fragment itself listens, so onClick needs no id
		// check.
		parentView.findViewById(R.id.tv_send_sound).setOnClickListener(this);
		return parentView;
	}

	@Override
	public void onClick(View view) {
		// The activity asks for the video, so its onActivityResult receives the gallery's answer
		// under REQUEST_VIDEO_GALLERY and hands it on here.
		Intent mIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		getActivity().startActivityForResult(mIntent, AppConstant.REQUEST_VIDEO_GALLERY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chooser lists the apps that take a video of any subtype through ACTION_SEND, with
		// the picked URI as the stream.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("video/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, data.getData());
		startActivity(Intent.createChooser(shareIntent, getString(R.string.txt_sending_file_heading)));
	}
}
