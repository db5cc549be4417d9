package com.zalnelin.jinwan.games.image.util;

import android.graphics.Bitmap;

/**
 * 一张选中的图片：图片本身和它保存的路径
 */
public class ImageItem {
	/**
	 * Both fields stay null until set; AlbumActivity sets the bitmap before the path.
	 */
	private Bitmap bitmap;
	private String imagePath;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
