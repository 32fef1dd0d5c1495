/*
 * Shows the tracks of one category as playable rows and streams the tapped row's audio. onCreate
 * fills the shared AppConstant.favoriteList from the favorites table before onCreateView flattens
 * the "data" argument into mItemBeanList, so rows can be marked as favorites while they are built.
 * The adapter calls back clickPlayBtn and clickPauseBtn with a row position. These flip the rows'
 * play flags, refresh the list and drive a single MediaPlayer, which onDestroy releases.
 */
package com.jaldano.dub;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaldano.dub.adapter.CategoryItemsAdapter;
import com.jaldano.dub.bean.ItemBean;
import com.jaldano.dub.bean.ItemList;
import com.jaldano.dub.bean.SoundBean;
import com.jaldano.dub.database.DataBaseAdapter;
import com.jaldano.dub.database.FavTracksDB;
import com.jaldano.dub.interfaces.ClickPlayInterface;
import com.jaldano.dub.myconstant.AppConstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CategoryTypeFragment extends Fragment implements AdapterView.OnItemClickListener, ClickPlayInterface {

	private View parentView;
	private List<ItemList> mList = new ArrayList<ItemList>();
	private ListView lvList;
	private CategoryItemsAdapter mCategoryAdapter;
	private MediaPlayer mPlayer;
	protected List<ItemBean> mItemBeanList = new ArrayList<ItemBean>();
	/**
	 * Position of the row last played or paused; -1 until the first play tap.
	 */
	private int lastPlayedPos = -1;
	protected FavTracksDB dbFavTracks;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final DesiDubAplication app = (DesiDubAplication) getActivity().getApplication();
		DataBaseAdapter adapter = app.getDataBaseAdapter();
		dbFavTracks = adapter.getFavTracksDB();
		// Must run before onCreateView, since setItemsData checks favoriteList to set each row's
		// favorite flag.
		fetchFavTracks();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_home, container, false);
		setItemsData();
		setUpViews();
		return parentView;
	}

	private void setUpViews() {
		lvList = (ListView) parentView.findViewById(R.id.lv_list);
		mCategoryAdapter = new CategoryItemsAdapter(getActivity(), this,mItemBeanList,dbFavTracks);
		lvList.setAdapter(mCategoryAdapter);
		lvList.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void updateData() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	protected void setItemsData() {
		// Reads the per-person lists that HomeFragment put under "data". Each person's sounds
		// become one row apiece, so two people with 3 and 2 sounds give 5 rows, each carrying its
		// person as author.
		mList =  (List<ItemList>) getArguments().getSerializable("data");
		for (int i = 0; i < mList.size(); i++) {
			String name = mList.get(i).getPerson();
			List<SoundBean> mTrackList = mList.get(i).getSound();
			
			for (int j = 0; j < mTrackList.size(); j++) {
				ItemBean object = new ItemBean();
				object.setmAuthor(name);
				String link = mTrackList.get(j).getUrl();
				object.setmLink(link);
				// A row is a favorite when its URL is among the links loaded by fetchFavTracks.
				if(AppConstant.favoriteList.contains(link)){
					object.setFav(true);
				}
				object.setmName(mTrackList.get(j).getName());
				mItemBeanList.add(object);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPlayer != null) {
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public void clickPlayBtn(Object result) {
		int pos = (Integer) result;
		// Example: a first tap on row 3 just marks it and stores 3. A later tap on row 5 clears
		// row 3's flag, marks row 5 and stores 5.
		if (lastPlayedPos == -1) {
			lastPlayedPos = pos;
			mItemBeanList.get(pos).setPlay(true);
		} else {
			mItemBeanList.get(lastPlayedPos).setPlay(false);
			mItemBeanList.get(pos).setPlay(true);
			lastPlayedPos = pos;
		}
		mCategoryAdapter.notifyDataSetChanged();
		playMusic(pos);
	}

	@Override
	public void clickPauseBtn(Object result) {
		int pos = (Integer) result;
		mItemBeanList.get(pos).setPlay(false);
		// The paused position becomes lastPlayedPos, so the next play tap clears this row's flag,
		// which is already false.
		lastPlayedPos = pos;
		if (mPlayer != null) {
			mPlayer.pause();
		}
		mCategoryAdapter.notifyDataSetChanged();
	}
	
	private void playMusic(final int pos) {
		try {

			// Each play starts from a fresh player, and the old one is reset and released first so
			// only one track streams at a time.
			if (mPlayer != null) {
				mPlayer.reset();
				mPlayer.release();
				mPlayer = null;
			}

			mPlayer = new MediaPlayer();
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			mPlayer.setDataSource(mItemBeanList.get(pos).getmLink());
			// The remote link buffers off the UI thread; the track starts once it is prepared,
			// unless its row was paused meanwhile.
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					if (mItemBeanList.get(pos).isPlay()) {
						mediaPlayer.start();
					}
				}
			});
			mPlayer.prepareAsync();
			// When the track ends, its row flag is cleared so the list shows it as stopped.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					mItemBeanList.get(pos).setPlay(false);
					mCategoryAdapter.notifyDataSetChanged();
				}
			});

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void fetchFavTracks(){
		// A null result leaves the existing favoriteList untouched; otherwise the list is replaced
		// by the stored links.
		List<ItemBean> mList = dbFavTracks.fetchAllData();
		if(mList !=null){
			AppConstant.favoriteList.clear();
			for(int i =0;i<mList.size();i++){
				AppConstant.favoriteList.add(mList.get(i).getmLink());
			}
		}
	}
	
	
}
