/*
 * Single-method callback taking one untyped argument that implementers must cast.
 */
package com.jaldano.dub.interfaces;

public interface CallbackInterface {
	public void run(Object arg);
}
