package com.zalnelin.jinwan.games.speech.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音听写结果(json)：取每个词的第一个候选，连成一句话
 */
public class SpeechResultParser {

	public static String parse(String json) {
		StringBuilder text = new StringBuilder();
		try {
			// The expected shape {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} gives 你好; only the
			// first candidate of each word is used.
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
