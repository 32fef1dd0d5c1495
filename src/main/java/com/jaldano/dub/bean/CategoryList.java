/*
 * Gson-filled feed entry: a category's name and its persons with their tracks.
 */
package com.jaldano.dub.bean;

import java.util.List;

public class CategoryList {

	private String category;
	private List<ItemList> data;

	public String getCategory() {
		return category;
	}

	public List<ItemList> getData() {
		return data;
	}
}
