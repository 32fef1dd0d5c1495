/*
 * Lists the categories from the cached server response and opens a CategoryTypeFragment for the
 * tapped one. If no response is cached yet, it shows an empty list and asks HomeActivity to fetch
 * one. HomeActivity then calls updateData, which refills the list the adapter already holds.
 */
package com.jaldano.dub;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaldano.dub.adapter.CategoryAdapter;
import com.jaldano.dub.bean.CategoryList;
import com.jaldano.dub.myconstant.AppConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {

	private View parentView;
	private List<CategoryList> mList = new ArrayList<CategoryList>();
	private ListView lvList;
	private CategoryAdapter mCategoryAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_home, container, false);
		setUpViews();
		return parentView;
	}

	private void setUpViews() {
		lvList = (ListView) parentView.findViewById(R.id.lv_list);
		// mList then refers to the response's own category list.
		if(AppConstant.mResponse != null){
			mList = AppConstant.mResponse.getData();
		}else{
			((HomeActivity)getActivity()).fetchDataFromServer();
		}
		mCategoryAdapter = new CategoryAdapter(getActivity(), mList);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CategoryTypeFragment mCategoryTypeFragment = new CategoryTypeFragment();
		Bundle mBundle = new Bundle();
		// The category's nested list goes in as "data" and its name as "title". Positions index
		// AppConstant.mResponse directly, so the response must already be cached when a row is
		// tapped.
		mBundle.putSerializable("data", (Serializable)AppConstant.mResponse.getData().get(position).getData());
		mBundle.putString("title",AppConstant.mResponse.getData().get(position).getCategory());
		mCategoryTypeFragment.setArguments(mBundle);
		((HomeActivity)getActivity()).changeFragment(mCategoryTypeFragment,"CategoryTypeFragment");
	}

	public void updateData() {
		// The list is cleared and refilled in place because the adapter keeps a reference to this
		// same list.
		mList.clear();
		mList.addAll(AppConstant.mResponse.getData());
		mCategoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
