/*
 * Builds the photo preview on the user detail screen from a posts reply. Each data entry is parsed
 * into a UserKKModel and added to kkModels. Its picture path, which may hold several paths joined
 * by "||", is split, and the first three paths across all posts go into tagList. If kkModels is
 * empty the grid is hidden and the no-posts view shown; otherwise the grid gets one to three 70 dp
 * columns to match the tag count, and tagList becomes the adapter's data.
 */
package com.zalnelin.jinwan.games.user;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserPhotoListHandler extends JsonHttpResponseHandler {
    final UserDetailActivity activity;

    UserPhotoListHandler(UserDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        try {
            Result result = Result.parse(object);
            if (result.isIsSuccess()&&result.getObjData()!=null) {
                for (int m = 0; m < result.getObjData().length(); m++) {
                    JSONObject data = result.getObjData().getJSONObject(m);
                    // The inner try lets one bad entry be skipped while the rest are still read.
                    // The model is added before its path is checked, so a post with no picture
                    // still counts toward kkModels.
                    try {
                        UserKKModel userKKModel = UserKKModel.parse(data);
                        activity.kkModels.add(userKKModel);
                        if (userKKModel.getKKPicPath() != null) {
                            if(!userKKModel.getKKPicPath().trim().isEmpty()){
                                String[] photos;
                                // split takes a regex, so the bars are escaped: "a.jpg||b.jpg"
                                // gives two paths, while a path without "||" is used whole as a
                                // single entry.
                                if (userKKModel.getKKPicPath().contains("||")) {
                                    photos = userKKModel.getKKPicPath().split("\\|\\|");
                                } else {
                                    photos = new String[1];
                                    photos[0] = userKKModel.getKKPicPath();
                                }
                                for (String s : photos) {
                                    // tagList is capped at three across all posts. With two posts
                                    // holding 2 paths each, both paths of the first post and the
                                    // first path of the second are kept.
                                    if (activity.tagList.size() < 3) {
                                        activity.tagList.add(s);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (activity.kkModels.size() == 0) {
                    activity.dynamicGrid.setVisibility(View.GONE);
                    activity.arrowView.setVisibility(View.GONE);
                    activity.noDynamicView.setVisibility(View.VISIBLE);
                } else {
                    activity.dynamicGrid.setVisibility(View.VISIBLE);
                    activity.arrowView.setVisibility(View.VISIBLE);
                    activity.noDynamicView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = activity.dynamicGrid
                            .getLayoutParams();
                    // Widths allow 70 dp per column plus 5 dp per gap, giving 70, 145 and 220 dp
                    // for one to three tags, converted to pixels. When kkModels is non-empty but
                    // tagList is empty or already held more than three, no branch runs and the
                    // grid keeps its previous size and column count.
                    if (activity.tagList.size() == 1) {
                        activity.dynamicGrid.setNumColumns(1);
                        params.width = DensityUtils.dip2px(
                                AppContext.context(), 70);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        activity.dynamicGrid.setLayoutParams(params);
                    } else if (activity.tagList.size() == 2) {
                        activity.dynamicGrid.setNumColumns(2);
                        params.width = DensityUtils.dip2px(
                                AppContext.context(), 70 * 2 + 5);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        activity.dynamicGrid.setLayoutParams(params);
                    } else if (activity.tagList.size() == 3) {
                        activity.dynamicGrid.setNumColumns(3);
                        params.width = DensityUtils.dip2px(
                                AppContext.context(), 70 * 3 + 10);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        activity.dynamicGrid.setLayoutParams(params);
                    }
                    activity.dynamicAdapter._data = activity.tagList;
                    activity.dynamicAdapter.notifyDataSetChanged();
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        } catch (AppException e) {
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, object);
    }
}
