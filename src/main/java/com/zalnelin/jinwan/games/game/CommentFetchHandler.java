/*
 * Handles the JSON reply to a comment request for GameDetailActivity. On a successful result it
 * rebuilds the activity's comments list from the objData array. It then signals loadHandler so the
 * list view is updated on the handler side.
 */
package com.zalnelin.jinwan.games.game;

import android.util.Log;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.GameComment;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentFetchHandler extends JsonHttpResponseHandler {
  final GameDetailActivity activity;

    CommentFetchHandler(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            Result result = Result.parse(response);
            if (result.isIsSuccess()) {
                // Both the backing list and the adapter are emptied first, so each reply replaces
                // the shown comments instead of appending to them; CommentListHandler later adds
                // the whole list back.
                this.activity.comments.clear();
                this.activity.commentAdapter.clear();
                Log.i("--->", "--getcomment---response------" + result.getObjData());
                for (int i = 0; i < result.getObjData().length(); i++) {
                    GameComment comment = GameComment.parse(result.getObjData().getJSONObject(i));
                    this.activity.comments.add(comment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e2) {
            e2.printStackTrace();
        }
        Log.i("--->", "--data---size------" + this.activity.comments.size());
        // Sent whether or not parsing succeeded, so the footer state and refresh spinner are still
        // updated after a JSON or AppException error.
        this.activity.loadHandler.sendEmptyMessage(0);
        super.onSuccess(statusCode, headers, response);
    }
}
