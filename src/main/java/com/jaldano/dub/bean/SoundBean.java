/*
 * One track of a person as the feed gives it: a display name and its audio URL.
 */
package com.jaldano.dub.bean;

import java.io.Serializable;

public class SoundBean implements Serializable {

	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
