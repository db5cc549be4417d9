/*
 * Sends payment parameters to a server as a form on a background thread, then shows the reply as a
 * toast on the UI thread. The constructor takes a JSON object string. doInBackground turns its
 * top-level keys into name/value pairs for the receiver activity's postForm. onPostExecute parses
 * the returned text as JSON to choose the toast. Any background failure leaves the result null,
 * and the UI step only logs it.
 */
package com.zalnelin.jinwan.games.pay;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class EcoPayTask extends AsyncTask<Void, Void, String> {
	final PayResultReceiver payForm;
	private final String paramsJson;

	EcoPayTask(PayResultReceiver act, String params) {
		payForm = act;
		paramsJson = params;
	}

	/**
	 * Values are read with getString, which gives their string form. A malformed JSON string and
	 * an exception from postForm both end with null being returned.
	 */
	protected String postParams(Void... voids) {
		String msgResult = null;
		try {
			JSONObject jsonParams = new JSONObject(paramsJson);
			ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
			@SuppressWarnings("unchecked")
			Iterator<String> keys = jsonParams.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				String value = jsonParams.getString(key);
				nvps.add(new BasicNameValuePair(key, value));
			}
			Log.i("ecopay", "");
			msgResult = payForm.activity.postForm("", nvps);
		} catch (JSONException e) {
			Log.e("ecopay", "", e);
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("ecopay", "\u901a\u77e5\u5931\u8d25\uff0c\u901a\u8baf\u53d1\u751f\u5f02\u5e38", e);
			e.printStackTrace();
		}
		return msgResult;
	}

	/**
	 * A reply that is not valid JSON is only logged. Valid JSON without the expected key is shown
	 * raw in a toast and logged.
	 */
	protected void showPayResult(String payResult) {
		super.onPostExecute(payResult);
		if (payResult == null) {
			Log.e("ecopay", "");
		} else {
			Log.i("ecopay", "" + payResult);
			try {
				JSONObject payObj = new JSONObject(payResult);
				if (payObj.has("")) {
					Toast.makeText(payForm.activity, payObj.getString(""),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(payForm.activity, "\u8fd4\u56de\u6570\u636e\u6709\u8bef:" + payResult,
							Toast.LENGTH_LONG).show();
					Log.e("ecopay", "\u8fd4\u56de\u6570\u636e\u6709\u8bef:" + payResult);
				}
			} catch (JSONException e) {
				Log.e("ecopay", "", e);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected String doInBackground(Void... voids) {
		return postParams(voids);
	}

	@Override
	protected void onPostExecute(String payResult) {
		showPayResult(payResult);
	}
}
