/*
 * Shows video files as rows with a thumbnail, name and size text, and lets the user delete, share
 * or open each file. Row positions are stored in view tags on every bind and read back on click.
 * Share and open are passed to the hosting fragment, which must be a MyDubFragment for the casts
 * to succeed.
 */
package com.jaldano.dub.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video.Thumbnails;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldano.dub.MyDubFragment;
import com.jaldano.dub.R;
import com.jaldano.dub.bean.Option;

import java.io.File;
import java.util.List;

public class FileArrayAdapter extends ArrayAdapter<Option> {

	private Context c;
	private int id;
	private List<Option> items;
	private Fragment mFragment;

	public FileArrayAdapter(Context context, int textViewResourceId, List<Option> objects, Fragment mFragment) {
		super(context, textViewResourceId, objects);
		c = context;
		id = textViewResourceId;
		items = objects;
		this.mFragment = mFragment;
	}

	@Override
	public Option getItem(int i) {
		return items.get(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is the resource id given to the constructor, inflated without a parent.
			v = vi.inflate(id, null);
		}

		final Option o = items.get(position);
		ImageView im = (ImageView) v.findViewById(R.id.iv_image);
		TextView tvFileName = (TextView) v.findViewById(R.id.tv_category_name);
		TextView tvSize = (TextView) v.findViewById(R.id.tvSize);
		ImageView ivImageView = (ImageView) v.findViewById(R.id.iv_del);
		TextView tvShare = (TextView) v.findViewById(R.id.tv_share);

		// The thumbnail is decoded from the file on every bind, on the thread calling getView. A
		// null result sets resource 0, which clears any image left from a recycled row.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(o.getPath(), Thumbnails.MICRO_KIND);
		if (bitmap != null) {
			im.setImageBitmap(bitmap);
		} else {
			im.setImageResource(0);
		}
		tvFileName.setText(o.getName());
		tvSize.setText(o.getData());
		ivImageView.setTag(position);
		ivImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (int)v.getTag();
				File mFile = new File(items.get(pos).getPath());
				// The row is removed only when the path is a regular file and the delete succeeds.
				// Otherwise the list stays unchanged.
				if (mFile.isFile()) {
					boolean isDel = mFile.delete();
					if (isDel) {
						items.remove(pos);
						notifyDataSetChanged();
					}
				}
			}
		});
		tvShare.setTag(position);
		tvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (int)v.getTag();
				((MyDubFragment) mFragment).openShareDialog(items.get(pos).getPath());
			}
		});
		// Tapping anywhere on the row opens the file through the fragment, using the position
		// tagged on the row.
		v.setTag(position);
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int posi = (int)v.getTag();
				((MyDubFragment) mFragment).setCallOnClick(items.get(posi).getPath());
			}
		});
		return v;
	}

}
