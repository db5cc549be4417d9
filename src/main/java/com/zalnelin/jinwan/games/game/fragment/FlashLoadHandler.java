/*
 * Handles the JSON reply for the top banner. The reply is parsed into a Result, and if that
 * reports success, each entry of its data array becomes a FlashModel appended to the fragment's
 * flashes list. One placeholder ImageView per entry in flashes is then added to bannerImages, and
 * a new BannerPagerAdapter is set on the fragment's view pager.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.widget.ImageView;

import com.zalnelin.jinwan.games.global.AppException;
import com.zalnelin.jinwan.games.model.FlashModel;
import com.zalnelin.jinwan.games.model.Result;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// 顶部轮播图数据
class FlashLoadHandler extends JsonHttpResponseHandler {

	final GameViewPagerFragment fragment;

	FlashLoadHandler(GameViewPagerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		Result res = null;

		try {
			res = Result.parse(response);
		} catch (JSONException e2) {
			e2.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
		}

		if (res != null && res.isIsSuccess()) {
			for (int i = 0; i < res.getObjData().length(); i++) {
				// An entry that fails to parse is logged and skipped, so flashes can end up
				// shorter than the data array.
				try {
					FlashModel model = FlashModel.parse(res.getObjData()
							.getJSONObject(i));
					fragment.flashes.add(model);
				} catch (JSONException e1) {
					e1.printStackTrace();
				} catch (AppException e) {
					e.printStackTrace();
				}
			}
			// Runs over the whole flashes list, not only the entries just added. Each entry gets
			// an ImageView showing the first bannerDrawables image stretched to fill, and
			// placeholderImage is left holding the last one.
			for (int i = 0; i < fragment.flashes.size(); i++) {
				fragment.placeholderImage = new ImageView(fragment.getActivity());
				fragment.placeholderImage.setImageResource(fragment.bannerDrawables[0]);
				fragment.placeholderImage.setScaleType(ImageView.ScaleType.FIT_XY);
				fragment.bannerImages.add(fragment.placeholderImage);
			}
			fragment.viewPager.setAdapter(fragment.new BannerPagerAdapter());
		}

		// Reached after the fragment is updated, and also when parsing failed.
		super.onSuccess(statusCode, headers, response);
	}


}
