package com.jaldano.dub.bean;

import java.util.List;

/**
 * The feed's JSON body: one entry per category.
 */
public class ServerResponse {

	/**
	 * Null when the body has no data field.
	 */
	private List<CategoryList> data;

	public List<CategoryList> getData() {
		return data;
	}
}
