/*
 * Receives play and pause button clicks, each with an untyped object.
 */
package com.jaldano.dub.interfaces;

public interface ClickPlayInterface {

	public void clickPlayBtn(Object mObj);
	public void clickPauseBtn(Object mObj);
}
