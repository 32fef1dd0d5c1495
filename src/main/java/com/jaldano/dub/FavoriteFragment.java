package com.jaldano.dub;

/**
 * Lists the starred tracks of the favourites table, with the category screen's play, favourite
 * and dub handling.
 */
public class FavoriteFragment extends CategoryTypeFragment {

	/**
	 * Shows the favourites table in place of a category, with the same row handling.
	 */
	@Override
	protected void setItemsData() {
		// Every saved row, in the order fetchAllData returns them.
		mItemBeanList.addAll(dbFavTracks.fetchAllData());
	}
}
