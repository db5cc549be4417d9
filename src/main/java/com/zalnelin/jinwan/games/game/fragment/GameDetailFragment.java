/*
 * Detail page built in onCreateView. The game comes from the activity's intent extra "game", and a
 * WebView with an EmptyLayout over it shows the content. The toolbar and comment input fragments
 * are placed into the activity's containers. requestData(false) then goes through
 * BaseDetailFragment, which either fetches cms/AjaxGetContent or falls back to the cache under
 * getCacheKey, and ends in onLoadDataSuccess. Favorite and share do nothing until that success
 * sets detail.
 */
package com.zalnelin.jinwan.games.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Entity;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.Result;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * A game's content in DetailActivity, with the tool bar (add to my games, share, write a comment)
 * and the comment input under it.
 */
public class GameDetailFragment extends BaseDetailFragment {
	/**
	 * The loaded content, null until onLoadDataSuccess; CommentInputFragment reads it to find the
	 * content page id.
	 */
	GameModel detail;
	CommentInputFragment inputFragment;
	private GameModel game;
	private WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The extra must be present, because getCacheKey and sendRequestData read its content page
		// id.
		game = (GameModel) getActivity().getIntent().getParcelableExtra("game");
		FrameLayout view = new FrameLayout(inflater.getContext());
		webView = new WebView(inflater.getContext());
		webView.setWebViewClient(new DetailWebViewClient(this));
		emptyLayout = new EmptyLayout(inflater.getContext(), null);
		emptyLayout.setOnLayoutClickListener(new DetailRetryClickListener(this));
		view.addView(webView);
		view.addView(emptyLayout);
		ToolbarFragment toolbar = new ToolbarFragment();
		toolbar.setToolActionListener(new ToolbarActionHandler(this));
		inputFragment = new CommentInputFragment();
		inputFragment.detail = this;
		// These are replaced through the activity's fragment manager, so the bars sit in the
		// activity's toolbar_container and emoji_container, outside this fragment's own view.
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.toolbar_container, toolbar)
				.replace(R.id.emoji_container, inputFragment).commit();
		// state is 1 while loading; onLoadDataSuccess or onLoadDataError sets it back to 0.
		state = 1;
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		// With false, a request goes out only if the network is up and no cached copy exists.
		// Otherwise the cached entity is shown, or the network error layer when there is none.
		requestData(false);
		return view;
	}

	@Override
	protected String getCacheKey() {
		// Example: content page id 42 gives the key game_detail_42, a file of that name in the
		// app's cache directory.
		return "game_detail_" + game.getContentpageid();
	}

	@Override
	protected void sendRequestData(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pageId", String.valueOf(game.getContentpageid()));
		ApiClient.post("cms/AjaxGetContent", params, handler);
	}

	@Override
	protected Entity parseData(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		Result result = Result.parse(new JSONObject(out.toString("UTF-8")));
		// A result that isn't OK gives null; otherwise the first object of objData is parsed.
		return result.OK() ? GameModel.parse(result.getObjData().getJSONObject(0)) : null;
	}

	@Override
	protected void onLoadDataSuccess(Entity entity) {
		detail = (GameModel) entity;
		webView.loadDataWithBaseURL(null, "<h3>" + detail.getTitle() + "</h3>" + detail.getBody(), "text/html",
				"UTF-8", null);
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		state = 0;
	}

	/** Adds the game to the user's games. */
	void handleFavorite() {
		if (detail != null) {
			User user = AppContext.instance().getLoginInfo();
			RequestParams params = new RequestParams();
			params.put("version", AppContext.localVersion);
			params.put("UserId", user.getUserid());
			params.put("UserKey", user.getUserkey());
			params.put("GameId", detail.getContentpageid());
			// Posts the app version, the login id and key, and the game's content page id.
			ApiClient.post("KKUser/AddGame", params, new AddFavoriteResponseHandler(this));
		}
	}

	/** Shares the game's page to WeChat. */
	void handleShare() {
		if (detail != null) {
			WXWebpageObject page = new WXWebpageObject();
			page.webpageUrl = detail.getUrl();
			WXMediaMessage message = new WXMediaMessage(page);
			message.title = detail.getTitle();
			message.description = detail.getSummary();
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = message;
			// A false return from sendReq gives the askwxfail toast; the transaction tag is the
			// current time in milliseconds.
			if (!AppContext.wxApi.sendReq(req)) {
				AppContext.showToast(R.string.askwxfail);
			}
		}
	}
}
