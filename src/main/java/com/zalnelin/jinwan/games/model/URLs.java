package com.zalnelin.jinwan.games.model;

import android.net.Uri;

import java.io.Serializable;

/**
 * 站内链接的解析：game://类型/编号?key=值 之类的地址
 */
public class URLs implements Serializable {

	private int objType;
	private int objId;
	private String objKey;

	/** 不是站内地址时返回null */
	public static URLs parseURL(String url) {
		if (url == null) {
			return null;
		}
		Uri uri = Uri.parse(url);
		if (uri.getScheme() == null || uri.getHost() == null || uri.getPathSegments().isEmpty()) {
			return null;
		}
		URLs urls = new URLs();
		try {
			// Host and first path segment must both be integers, or the whole URL is rejected with
			// null.
			urls.objType = Integer.parseInt(uri.getHost());
			urls.objId = Integer.parseInt(uri.getPathSegments().get(0));
		} catch (NumberFormatException e) {
			return null;
		}
		// The key is null when the query has no key parameter.
		urls.objKey = uri.getQueryParameter("key");
		return urls;
	}

	public int getObjType() {
		return objType;
	}

	public int getObjId() {
		return objId;
	}

	public String getObjKey() {
		return objKey;
	}
}
