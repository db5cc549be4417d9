/*
 * Handles the JSON reply for a page of feed entries and also tracks lastKey on DynamicAct. On a
 * first page (pageIndex 1) it empties dynamicList and the adapter, then appends each non-null
 * parsed UserKKModel. Any exception stops the loop, but the entries already added stay in the
 * list. Message 0 is posted to dynamicAct.handler after every success callback, whatever the
 * outcome.
 */
package com.zalnelin.jinwan.games.find;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DynamicPagedResponseHandler extends JsonHttpResponseHandler {
    final DynamicAct dynamicAct;

    DynamicPagedResponseHandler(DynamicAct dynamicAct) {
        this.dynamicAct = dynamicAct;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
    {
        dynamicAct.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
    	LogUtils.log(DynamicAct.LOG_TAG, statusCode + " respstr " + response.toString());
        try
        {
            Result result = Result.parse(response);
            if (result.isIsSuccess())
            {
            	boolean isLoadMore = dynamicAct.pageIndex != 1;
            	
                if (!isLoadMore)
                {
                	dynamicAct.dynamicList.clear();
                    dynamicAct.adapter.clear();
                }
                // If getObjData() returns null, length() throws and the general Exception catch
                // takes it. Any rows already cleared above stay cleared, and message 0 is still
                // sent.
                for (int i = 0; i < result.getObjData().length(); i++)
                {
                    JSONObject jsonData = result.getObjData().getJSONObject(i);
                    UserKKModel userKKModel = UserKKModel.parse(jsonData);
                    // A null parse result is skipped rather than added.
                    if (userKKModel != null)
                    {
                    	dynamicAct.dynamicList.add(userKKModel);
                        if (!isLoadMore)
                        {
                        	// On a first page lastKey is overwritten for each entry, so it ends as
                        	// the key of the last entry added; keys k1, k2, k3 give k3. Later
                        	// pages leave it unchanged.
                        	dynamicAct.lastKey = userKKModel.getKey();
                        }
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
        } catch (Exception e) {
        	e.printStackTrace();
        }
        dynamicAct.handler.sendEmptyMessage(0);
        super.onSuccess(statusCode, headers, response);
    }
}
