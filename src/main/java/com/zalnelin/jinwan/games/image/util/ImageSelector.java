package com.zalnelin.jinwan.games.image.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发动态时选中的图片(相册、拍照)，以及保存过的图片路径
 */
public class ImageSelector {
	/** 一边最多的像素，超过的按2的倍数缩小 */
	private static final int MAX_SIDE = 1000;

	/**
	 * Shared by every caller and kept across activities; nothing here clears it.
	 */
	public static final List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	public static final List<String> imagePaths = new ArrayList<String>();
	/** 发布页网格已显示的图片数 */
	public static int loadedCount = 0;

	public static void addImagePath(String path) {
		imagePaths.add(path);
	}

	/**
	 * 读入图片，大图按2的倍数缩小
	 */
	public static Bitmap loadBitmap(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// outWidth stays non-positive when the file can't be decoded.
		if (options.outWidth <= 0) {
			throw new IOException("not an image: " + path);
		}
		int sample = 1;
		// Uses integer division. For 4000x3000: 4000/2=2000 is still too big, 4000/4=1000 fits, so
		// sample is 4 and the result is about 1000x750.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("can't read " + path);
		}
		return bitmap;
	}
}
