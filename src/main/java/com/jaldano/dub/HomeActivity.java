/*
 * Hosts the app's screens in one fragment container behind a left-side ResideMenu and fetches the
 * category JSON. Menu taps clear the back stack and swap in the chosen fragment through
 * changeFragment, which also records it in mFragment. HomeFragment calls fetchDataFromServer when
 * AppConstant.mResponse is empty. The async request reports back through run, which stores the
 * response and refreshes HomeFragment if it is current. AppConstant.isShareLater, checked on
 * resume, sends the user back to a fresh home screen.
 */
package com.jaldano.dub;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.jaldano.dub.async.ReqRespAsync;
import com.jaldano.dub.bean.ServerResponse;
import com.jaldano.dub.interfaces.CallbackInterface;
import com.jaldano.dub.menu.ResideMenu;
import com.jaldano.dub.menu.ResideMenuItem;
import com.jaldano.dub.myconstant.AppConstant;
import com.jaldano.dub.utils.NetworkStatus;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

public class HomeActivity extends FragmentActivity implements View.OnClickListener,CallbackInterface{

	private ResideMenu resideMenu;
	/**
	 * The fragment last passed to changeFragment; back navigation does not update it.
	 */
	private Fragment mFragment;
	/**
	 * Both callbacks are empty, so the registered listener reacts to nothing.
	 */
	private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {
		}

		@Override
		public void closeMenu() {
		}
	};
	private ResideMenuItem itemHome;
	private ResideMenuItem itemFav;
	private ResideMenuItem itemMyDub;
	private ResideMenuItem itemSettings;
	private StartAppAd startAppAd;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		StartAppSDK.init(this, "210561170", false);
	    startAppAd = new StartAppAd(this);
	    StartAppAd.showSplash(this, savedInstanceState, new SplashConfig()
		   .setTheme(SplashConfig.Theme.ASHEN_SKY)
		   .setOrientation(SplashConfig.Orientation.PORTRAIT));
	    startAppAd.showAd();
	    startAppAd.loadAd();
		// setUpMenu must come before changeFragment, which calls resideMenu.clearIgnoredViewList.
		setUpMenu();
		// On recreation the fragment manager restores its own fragments, so a Home fragment is
		// added only on a fresh start.
		if (savedInstanceState == null)
			changeFragment(new HomeFragment(),"HomeFragment");
	}

	private void setUpMenu() {
		resideMenu = new ResideMenu(this);
		resideMenu.setBackground(R.drawable.menu_background);
		resideMenu.attachToActivity(this);
		resideMenu.setMenuListener(menuListener);
		resideMenu.setScaleValue(0.6f);

		itemHome = new ResideMenuItem(this, R.drawable.icon_home, "Home");
		itemFav = new ResideMenuItem(this, R.drawable.ic_white_star, "Favorite");
		itemMyDub = new ResideMenuItem(this, R.drawable.abc_ic_menu_cut_mtrl_alpha, "My Dub");
		itemSettings = new ResideMenuItem(this, R.drawable.icon_settings, "Settings");

		itemHome.setOnClickListener(this);
		itemFav.setOnClickListener(this);
		itemMyDub.setOnClickListener(this);
		itemSettings.setOnClickListener(this);

		resideMenu.addMenuItem(itemHome, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemFav, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemMyDub, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemSettings, ResideMenu.DIRECTION_LEFT);

		// Only the left menu is used, so right-side swipes are turned off.
		resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

		findViewById(R.id.title_bar_left_menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Every touch is handed to resideMenu instead of the default dispatch, so the menu sees
		// swipes over any screen.
		return resideMenu.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the shared flag is set, the stack is emptied and Home is shown again. The flag is
		// then reset, so this happens once per setting.
		if(AppConstant.isShareLater){
			clearBackStack();
			changeFragment(new HomeFragment(),"HomeFragment");
			AppConstant.isShareLater = false;
		}
	}

	@Override
	public void onClick(View view) {

		if (view == itemHome) {
			clearBackStack();
			changeFragment(new HomeFragment(),"HomeFragment");
		} else if (view == itemFav) {
			clearBackStack();
			changeFragment(new FavoriteFragment(),"FavoriteFragment");
		} else if(view == itemMyDub){
			clearBackStack();
			changeFragment(new MyDubFragment(),"MyDubFragment");
		}
		else{
			clearBackStack();
			changeFragment(new SettingsFragment(),"SettingsFragment");
		}

		resideMenu.closeMenu();
	}

	public void changeFragment(Fragment targetFragment,String name){
		resideMenu.clearIgnoredViewList();
		mFragment = targetFragment;
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.main_fragment, targetFragment, name)
		.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
		.addToBackStack(name)
		.commit();
	}

	public ResideMenu getResideMenu(){
		return resideMenu;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void fetchDataFromServer(){
		// Does nothing once a response is cached. Without a connection, only a toast is shown.
		if (AppConstant.mResponse == null){
			if (NetworkStatus.isInternetOn(HomeActivity.this)) {
				ReqRespAsync<String, ServerResponse> mReqRespAsync = new ReqRespAsync<String, ServerResponse>(HomeActivity.this, HomeActivity.this,"http://dubdata.example/dun3.json","get",null,ServerResponse.class,"Please Wait...",true);
				// The thread pool executor lets this task run alongside other AsyncTasks instead
				// of queuing on the serial default. executeOnExecutor needs API 11, hence the
				// TargetApi mark.
				mReqRespAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}else{
			    Toast.makeText(getApplicationContext(),getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void run(Object result) {
		// Results of any other type are ignored.
		if(result instanceof ServerResponse){
			AppConstant.mResponse = (ServerResponse) result;
			if(mFragment instanceof HomeFragment){
				((HomeFragment)mFragment).updateData();
			}
		}
	}
	
	private void clearBackStack(){
		FragmentManager fm = getSupportFragmentManager();
		// popBackStack is asynchronous, so the count does not drop inside the loop and one pop is
		// queued per entry.
		for(int i=0;i<fm.getBackStackEntryCount();i++){
			fm.popBackStack();
		}
	}

	@Override
	public void onBackPressed() {
		try{
			FragmentManager manager = getSupportFragmentManager();
			int backStackEntryCount = manager.getBackStackEntryCount();
			// With only the first fragment left, popping would leave the container empty, so the
			// activity finishes instead.
			if (backStackEntryCount == 1) {
				finish();
				return;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for REQUEST_VIDEO_GALLERY that succeeded are passed on, and only while
		// Settings is the current fragment.
		if(resultCode == RESULT_OK && requestCode == AppConstant.REQUEST_VIDEO_GALLERY && mFragment instanceof SettingsFragment){
			((SettingsFragment)mFragment).onActivityResult(requestCode, resultCode, data);
		}
	}
	

}
