/*
 * Mutable holder for a track row: name, author, link and id, plus flags for the favourite star and
 * for playing.
 */
package com.jaldano.dub.bean;

/**
 * One track row of the category and favourite lists.
 */
public class ItemBean {

	private String mName;
	private String mAuthor;
	/**
	 * Holds the track URL; the tests compare it with the favourites list and with the dub screen's
	 * url_path.
	 */
	private String mLink;
	private int mId;
	private boolean fav;
	private boolean play;

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmAuthor() {
		return mAuthor;
	}

	public void setmAuthor(String mAuthor) {
		this.mAuthor = mAuthor;
	}

	public String getmLink() {
		return mLink;
	}

	public void setmLink(String mLink) {
		this.mLink = mLink;
	}

	public void setmId(int mId) {
		this.mId = mId;
	}

	public boolean isFav() {
		return fav;
	}

	public void setFav(boolean fav) {
		this.fav = fav;
	}

	public boolean isPlay() {
		return play;
	}

	public void setPlay(boolean play) {
		this.play = play;
	}
}
