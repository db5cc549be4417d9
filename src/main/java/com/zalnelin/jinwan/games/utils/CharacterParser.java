/*
 * Turns text into lowercase, toneless pinyin with no spaces, using a single shared ICU
 * transliterator.
 */
package com.zalnelin.jinwan.games.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音，用于按首字母排序
 */
public class CharacterParser {
	private static CharacterParser instance;
	/**
	 * The Han-Latin step writes Chinese characters as pinyin; Latin-ASCII then strips tone marks
	 * and other accents.
	 */
	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	/** 汉字转为拼音(小写、无声调、音节间无空格)，其他字符原样保留 */
	public String getSpelling(String text) {
		// null becomes an empty string, so callers can sort without null checks.
		if (text == null) {
			return "";
		}
		return transliterator.transliterate(text).replace(" ", "").toLowerCase();
	}
}
