/*
 * Rewrites each underscore followed by one to three digits to "_100", so a_120.jpg becomes
 * a_100.jpg; null stays null.
 */
package com.zalnelin.jinwan.games.utils;

/**
 * 
 * 用于缩略图的url标准化，把尺寸后缀统一为_100。
 *
 */
public class ImageUrlNormalizer {
	
	public static String normalizeImageUrl(String imageUrl){
		if(imageUrl == null)
			return null;
		return imageUrl.replaceAll("_[0-9]{1,3}", "_100");
	}
}
