/*
 * Lists the finished dub videos saved in AppConstant.DUBVIDEO_DIR_PATH and lets the user play or
 * share them. onCreateView posts fill with a 200 ms delay. fill scans the folder on a worker
 * thread, builds one Option per listed file and messages mHandler, which builds the
 * FileArrayAdapter on the main thread. The adapter receives this fragment so its rows can call
 * setCallOnClick or openShareDialog with a file path. The static share helpers take any Activity
 * and use no fragment state.
 */
package com.jaldano.dub;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.dub.adapter.FileArrayAdapter;
import com.jaldano.dub.bean.Option;
import com.jaldano.dub.myconstant.AppConstant;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyDubFragment extends Fragment{

	private View parentView;
	/**
	 * Written by the worker thread in fill and read by mHandler once the scan finishes.
	 */
	private List<Option> fls;
	private ListView lvList;
	private FileArrayAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_home, container, false);
		setUpViews();
		// The scan starts about 200 ms after the view is created, from a runnable on the main
		// thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				fill(new File(AppConstant.DUBVIDEO_DIR_PATH));
			}
		}, 200);
		return parentView;
	}

	private void setUpViews() {
		lvList = (ListView) parentView.findViewById(R.id.lv_list);
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	
	private void fill(final File f){
		new Thread(){
			public void run(){
				// listFiles returns null when the folder does not exist or cannot be read. The
				// loop then throws, the catch logs it and no list is shown.
				File[] dirs = f.listFiles();
				fls = new ArrayList<Option>();
				Calendar mCalendar = Calendar.getInstance();
				try{
					for(File ff: dirs){
						// visible directories are not listed
						if(ff.isDirectory() && !ff.isHidden()){
							continue;
						}
						if(!ff.isHidden()){
							mCalendar.clear();
						}
						// Files whose names start with either prefix are left out of the list.
						if(ff.getName().startsWith("_desidub_") || ff.getName().startsWith("desidub_")){
							continue;
						}
						mCalendar.setTimeInMillis(ff.lastModified());
						// The title is the name with ".mp4" removed. The subtitle gives the
						// modified date as day/month/year, with the zero-based month raised by
						// one, followed by the size. The absolute path is kept for play and share.
						fls.add(new Option(ff.getName().replace(".mp4",""),"Created At:- "+mCalendar.get(Calendar.DATE)+"/"+(mCalendar.get(Calendar.MONTH)+1) +"/"+mCalendar.get(Calendar.YEAR)  +"  Size:- "+  fileSize(ff.length()),ff.getAbsolutePath()));
					}
					// Views may only be touched on the main thread, so the worker only signals and
					// the adapter is built in handleMessage.
					mHandler.sendEmptyMessage(0);
			    }catch(Exception e) {
			    	e.printStackTrace();
			    }
			}
		}.start();
	}
	
	/**
	 * Created with the fragment, so it binds to the looper of the thread that constructs it.
	 * HomeActivity builds this fragment in a click handler on the main thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			adapter = new FileArrayAdapter(getActivity(), R.layout.include_mydub_list_item, fls,MyDubFragment.this);
			lvList.setAdapter(adapter);
		}

	};
	
	public void setCallOnClick(String path){
		// ACTION_VIEW with the video/mp4 type lets the system pick a player for the file.
		Uri intentUri = Uri.fromFile(new File(path));
	    Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_VIEW);
	    intent.setDataAndType(intentUri, "video/mp4");
	    startActivity(intent);
	}
	
	public void openShareDialog(String path){
		Intent mIntent = new Intent(getActivity(),SharingActivity.class);
		// SharingActivity receives the file location under the "path" extra.
		mIntent.putExtra("path",path);
		startActivity(mIntent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private String fileSize(long size) {
	    if(size <= 0) return "0";
	    final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
	    // The number of 1024 steps in the size, taken from the log ratio. For 1,500,000 bytes,
	    // 6.18 / 3.01 = 2.05 truncates to 2, the value is divided by 1024² to 1.43, and it shows
	    // as "1.4 MB". For 500 bytes the ratio gives 0 and "500 B".
	    int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
	    return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}
	
	
	/**
	 * Shares the video with the app of the given package.
	 */
	static void shareOnWhatsAppFacebook(Activity activity,String title,String path,String packageName){
		Uri imageUri = Uri.fromFile(new File(path));
	    Intent shareIntent = new Intent();
	    shareIntent.setAction(Intent.ACTION_SEND);
	    // Lets the receiving app read the file URI passed in EXTRA_STREAM.
	    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    shareIntent.setType("video/*");
	    // Restricts the intent to the given package. If that app is not installed, startActivity
	    // throws ActivityNotFoundException and a toast is shown.
	    shareIntent.setPackage(packageName);
	    // Only this branch adds the title as text. The other branch attaches just the video and
	    // starts for a result with request code 1, which comes back to the activity's
	    // onActivityResult.
	    if(packageName.contains("whatsapp")){
	        shareIntent.putExtra(Intent.EXTRA_TEXT, title);
	 	    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
	 	    try{
	 			activity.startActivity(shareIntent);
	 		}catch(ActivityNotFoundException ex){
	 			ex.printStackTrace();
	 			Toast.makeText(activity, "Whatsapp is not installed.", Toast.LENGTH_SHORT).show();
	 		}
	    }else{
	 	    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
	 	    try{
	 			activity.startActivityForResult(shareIntent, 1);
	 		}catch(ActivityNotFoundException ex){
	 			ex.printStackTrace();
	 			Toast.makeText(activity, "Facebook is not installed.", Toast.LENGTH_SHORT).show();
	 		}
	    }
	}
	
	/**
	 * Showing the share options dialog.
	 * @param path
	 */
	private void showDialogForSaveAsDraft(final String path) {
		// Each of the three choices hands the path to a share helper and then dismisses the
		// dialog.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_server_response);
		TextView tvFacebook = (TextView) dialog.findViewById(R.id.tv_share_facebook);
		TextView tvWhatsapp = (TextView) dialog.findViewById(R.id.tv_share_whatsapp);
	    TextView tvEmail = (TextView) dialog.findViewById(R.id.tv_share_mail);
	    tvFacebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			   shareOnWhatsAppFacebook(getActivity(),"Share Video",path,"com.facebook.orca");
			   dialog.dismiss();
			}
		});
	    tvWhatsapp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 shareOnWhatsAppFacebook(getActivity(),"Share Video",path,"com.whatsapp");
				 dialog.dismiss();
			}
		});
	    tvEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareByMail(getActivity(),path);
				dialog.dismiss();
			}
		});
	    dialog.show();
	}

	static void shareByMail(Activity activity,String path){
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		// A mailto: URI with ACTION_SENDTO limits the choice to apps that handle email addresses.
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share Video");
		// Without a path, the mail opens with only the subject.
		if(path!=null){
		    intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(path)));
		}

		activity.startActivity(Intent.createChooser(intent, "Send mail..."));
	}
}
