package com.jaldano.dub.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One person of a category with the tracks they voiced; goes into a Bundle, hence Serializable.
 */
public class ItemList implements Serializable {

	private String person;
	/**
	 * SoundBean is Serializable too. Otherwise serializing this list would fail.
	 */
	private List<SoundBean> sound;

	public String getPerson() {
		return person;
	}

	public List<SoundBean> getSound() {
		return sound;
	}
}
