/*
 * Handles the JSON reply for a page of feed entries on DynamicAct. On success it parses a Result.
 * When pageIndex is 1 it first empties dynamicList and the adapter, and it then appends each entry
 * parsed as a UserKKModel. Only the JSONArray overload of onFailure is overridden, and it hides
 * the empty layout. Every success callback, even one whose body fails to parse, ends by posting
 * message 0 to dynamicAct.handler.
 */
package com.zalnelin.jinwan.games.find;

import android.annotation.SuppressLint;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DynamicListResponseHandler extends JsonHttpResponseHandler {
    final DynamicAct dynamicAct;

    DynamicListResponseHandler(DynamicAct dynamicAct)
    {
        this.dynamicAct = dynamicAct;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
    {
        // The error layout is hidden on any failed request.
        dynamicAct.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @SuppressLint("NewApi")
	@Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response)
    {
        try
        {
            Result result = Result.parse(response);
            // Both a success flag and a non-null data array are required; otherwise dynamicList
            // keeps its current rows.
            if (result.isIsSuccess() && result.getObjData() != null)
            {
                boolean isLoadMore = false;
                // pageIndex 1 marks a fresh first page, so after a refresh the old rows are
                // dropped, while page 2 or later appends to them.
                if (dynamicAct.pageIndex != 1)
                    isLoadMore = true;
                
                if (!isLoadMore)
                {
                	dynamicAct.dynamicList.clear();
                    dynamicAct.adapter.clear();
                }
                for (int i = 0; i < result.getObjData().length(); i++)
                {
                    JSONObject jsonData = result.getObjData().getJSONObject(i);
                    // Each entry is parsed in its own try, so a bad entry is skipped and the
                    // entries after it still load.
                    try {
                    	UserKKModel userKKModel = UserKKModel.parse(jsonData);
                    	dynamicAct.dynamicList.add(userKKModel);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    } 
                }

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (AppException e)
        {
            e.printStackTrace();
        }
        // This sits after both catches, so it also runs when the reply failed to parse.
        dynamicAct.handler.sendEmptyMessage(0);
        super.onSuccess(statusCode, headers, response);
    }
}
