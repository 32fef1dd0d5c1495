package com.jaldano.dub.bean;

/**
 * One dub video of My Dub: its name, the date and size text, and the file's path.
 */
public class Option {

	private String name;
	/**
	 * data is display text for the date and size, not the file contents.
	 */
	private String data;
	private String path;

	public Option(String name, String data, String path) {
		this.name = name;
		this.data = data;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public String getData() {
		return data;
	}

	public String getPath() {
		return path;
	}
}
