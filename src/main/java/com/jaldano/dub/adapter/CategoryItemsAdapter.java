/*
 * Binds a list of ItemBean rows to recycled list-row views, showing name, author, play state and
 * favourite state. Each bind stores the row position in view tags, and the click listeners read it
 * back at click time, so a recycled view acts on the row it currently shows. Favourite taps update
 * the bean, the shared AppConstant.favoriteList and the database together. Play taps are passed to
 * the ClickPlayInterface, and tapping the row opens VideoCaptureActvity with the item's link.
 */
package com.jaldano.dub.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldano.dub.R;
import com.jaldano.dub.VideoCaptureActvity;
import com.jaldano.dub.bean.ItemBean;
import com.jaldano.dub.database.FavTracksDB;
import com.jaldano.dub.interfaces.ClickPlayInterface;
import com.jaldano.dub.myconstant.AppConstant;

import java.util.List;

public class CategoryItemsAdapter extends BaseAdapter {
	private Context mContext;
	private List<ItemBean> mItemsList;
	private LayoutInflater mLayoutInflater;
	private FavTracksDB database;
	/**
	 * Receives play and pause taps. This adapter never changes an item's isPlay flag itself, so
	 * the button's selected state only changes when the list is updated and the adapter rebinds.
	 */
	private ClickPlayInterface IClickPlay;

	public CategoryItemsAdapter(Context context, ClickPlayInterface IClickPlay, List<ItemBean> categoryList,
			FavTracksDB favDB) {
		mItemsList = categoryList;
		mContext = context;
		this.IClickPlay = IClickPlay;
		this.database = favDB;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mItemsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Child views are looked up once per inflated row and cached in a holder. Recycled views
		// reuse the holder stored in their tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.include_item_list, parent, false);
			viewHolder = new ViewHolder(convertView, position);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvCategoryName.setText(mItemsList.get(position).getmName());
		viewHolder.tvAuthorName.setText("@" + mItemsList.get(position).getmAuthor());
		// Tags are rewritten on every bind because a recycled view may still carry a previous
		// row's position.
		viewHolder.btnPlayPause.setTag(position);
		viewHolder.btnPlayPause.setSelected(mItemsList.get(position).isPlay());

		viewHolder.ivFav.setSelected(mItemsList.get(position).isFav());
		viewHolder.ivFav.setTag(position);
		viewHolder.ivFav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				int pos = (int) view.getTag();
				// The toggle reads the bean's flag, not the view's selected state. An item that is
				// not a favourite becomes one: it is saved and its link is added to favoriteList.
				// A favourite is deleted by link, and its link is removed from the list.
				boolean isSelected = mItemsList.get(pos).isFav();
				mItemsList.get(pos).setFav(!isSelected);
				addDataInDatabase(!isSelected, mItemsList.get(pos));
				view.setSelected(!isSelected);
				if (!isSelected) {
					AppConstant.favoriteList.add(mItemsList.get(pos).getmLink());
				} else {
					AppConstant.favoriteList.remove(mItemsList.get(pos).getmLink());
				}
				// Rebinds the visible rows from the updated beans.
				notifyDataSetChanged();
			}
		});
		viewHolder.btnPlayPause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The tag was stored as an Integer, so toString and parseInt recover the same
				// position.
				int positon = Integer.parseInt(view.getTag().toString());
				if (mItemsList.get(positon).isPlay()) {
					IClickPlay.clickPauseBtn(positon);
				} else {
					IClickPlay.clickPlayBtn(positon);
				}
			}
		});

		viewHolder.mPaLayout.setTag(position);
		viewHolder.mPaLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				int positon = Integer.parseInt(view.getTag().toString());
				Intent mIntent = new Intent(mContext, VideoCaptureActvity.class);
				// The next screen receives the item's link under the key url_path.
				mIntent.putExtra("url_path", mItemsList.get(positon).getmLink());
				mContext.startActivity(mIntent);
			}
		});

		return convertView;

	}

	static class ViewHolder {

		int mPosition;
		TextView tvCategoryName, tvAuthorName;
		Button btnPlayPause;
		ImageView ivFav;
		RelativeLayout mPaLayout;

		public ViewHolder(View convertView, int position) {
			mPosition = position;
			tvCategoryName = (TextView) convertView.findViewById(R.id.tv_category_name);
			btnPlayPause = (Button) convertView.findViewById(R.id.btn_play_pause);
			tvAuthorName = (TextView) convertView.findViewById(R.id.tv_name);
			ivFav = (ImageView) convertView.findViewById(R.id.iv_fav);
			mPaLayout = (RelativeLayout) convertView.findViewById(R.id.rlParent);
		}
	}

	/**
	 * The database write runs on a new thread so the click handler returns at once. Marking a
	 * favourite saves the whole bean; unmarking deletes by the bean's link.
	 */
	private void addDataInDatabase(final boolean isFav, final ItemBean object) {
		new Thread() {
			@Override
			public void run() {
				if (isFav) {
					database.saveData(object, "");
				} else {
					database.deleteDataByURL(object.getmLink());
				}
			}
		}.start();
	}
}
