/*
 * Serializable data for one image folder, holding its first image's path and the folder name.
 */
package com.other.love.imgsel.bean;

import java.io.Serializable;

public class ImageFolderBean implements Serializable{
	/**
	 * 文件夹的第一张图片的路径
	 */
	public String path;
	/**
	 * 图片对应的文件夹名称
	 */
	public String fileName;

	public int position;

	public int _id;

	public int selectPosition;

	public int pisNum= 0;

	/**
	 * @return 获取文件夹的路径
	 */
	public String getFolderPath() {
		// Drops everything from the last slash onward, so "/sdcard/DCIM/a.jpg" gives
		// "/sdcard/DCIM"; a path without a slash throws.
		return path.substring(0,path.lastIndexOf("/"));
	}

	private String folderPath;

}
