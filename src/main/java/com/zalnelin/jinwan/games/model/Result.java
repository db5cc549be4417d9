/*
 * Reads a response's IsSuccess, Msg and ObjData fields into a Result. ObjData is kept only on
 * success and only when it is not a JSON null; otherwise getObjData returns null.
 */
package com.zalnelin.jinwan.games.model;

import com.zalnelin.jinwan.games.global.AppException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Result extends Base {

	private boolean IsSuccess;
	private String Msg;
	private JSONArray ObjData;

	public static Result parse(JSONObject jsonobject) throws JSONException,
			AppException {
		Result res = new Result();
		// Going through the string form makes a JSON true or the text "true" in any letter case
		// give true; any other value gives false.
		res.IsSuccess = Boolean.parseBoolean(jsonobject.get("IsSuccess")
				.toString());
		res.Msg = jsonobject.get("Msg").toString();

		if (res.IsSuccess) {
			// A JSON null reads back as JSONObject.NULL, whose toString is "null"; skipping it
			// stops getJSONArray from throwing on a null field.
			if (!jsonobject.get("ObjData").toString().equals("null")) {
				res.ObjData = jsonobject.getJSONArray("ObjData");
			}
		}
		return res;
	}

	public boolean OK() {
		return this.IsSuccess;
	}

	public String getMsg() {
		return Msg;
	}

	public JSONArray getObjData() {
		return ObjData;
	}

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setObjData(JSONArray objData) {
		ObjData = objData;
	}

	@Override
	public String toString() {
		return String.format("RESULT: CODE:%s,MSG:%s", this.IsSuccess,
				this.Msg);
	}
}
