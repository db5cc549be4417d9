/*
 * Receives the JSON reply to a comment list request for the post detail page. If the parsed Result
 * reports success, it replaces the activity's comments with the parsed items. Whatever the
 * outcome, it then posts empty message 0 to the activity's UI handler, so the screen can act on
 * the current list.
 */
package com.zalnelin.jinwan.games.find;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Comment;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListResponseHandler extends JsonHttpResponseHandler {

	final DynamicDetailAct activity;

	CommentListResponseHandler(DynamicDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject response) {
		// The comments already shown stay, and the pull ends.
		activity.uiHandler.sendEmptyMessage(0);
		super.onFailure(statusCode, headers, throwable,response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.log(DynamicDetailAct.LOG_TAG, statusCode + " respstr " + response.toString());
		try {
			Result result = Result.parse(response);
			// When the Result flags failure, the comments already held stay untouched.
			if (result.isIsSuccess()) {
				// Both lists are cleared before refilling, so a reply with 4 items leaves exactly
				// 4 comments rather than the old ones plus 4.
				activity.comments.clear();
		        activity.commentAdapter.clear();
				for (int j = 0; j < result.getObjData().length(); j++)
				{
					Comment comment=Comment.parse(result.getObjData().getJSONObject(j));
					activity.comments.add(comment);
				}
			}
		} catch (JSONException e) {
			// A parse error partway through keeps the comments parsed before it, and the UI
			// message below is still sent.
			e.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
		}
		
		activity.uiHandler.sendEmptyMessage(0);
		
		super.onSuccess(statusCode, headers, response);
	}

}
