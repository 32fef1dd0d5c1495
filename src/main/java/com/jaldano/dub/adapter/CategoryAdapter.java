package com.jaldano.dub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldano.dub.R;
import com.jaldano.dub.bean.CategoryList;

import java.util.List;

/**
 * List adapter for the Home screen: one row per category, showing its name. It holds the caller's
 * list itself, so notifyDataSetChanged shows changes made to that list.
 */
public class CategoryAdapter extends ArrayAdapter<CategoryList> {

	public CategoryAdapter(Context context, List<CategoryList> categoryList) {
		super(context, R.layout.include_category_list_item, R.id.tv_category_name, categoryList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super fills tv_category_name with the item's toString; the next line replaces that text
		// with the category name.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.tv_category_name)).setText(getItem(position).getCategory());
		return view;
	}
}
