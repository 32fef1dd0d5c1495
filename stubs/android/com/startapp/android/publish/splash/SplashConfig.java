/*
 * Stand-in for the StartApp ad SDK, which no registry serves: the splash settings the app passes.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme { ASHEN_SKY }

	public enum Orientation { PORTRAIT }

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setOrientation(Orientation orientation) {
		return this;
	}
}
