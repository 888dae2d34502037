/*
 * A mutable holder for an image URL and a checked flag. imageView is not set by the constructor
 * and stays null until it is assigned.
 */
package com.other.love.bean;

import android.widget.ImageView;

public class GalleryBean {
	public ImageView imageView;
	public String url;
	public boolean isCheck;
	public GalleryBean(String url, boolean isCheck) {
		this.url = url;
		this.isCheck = isCheck;
	}
}
