/*
 * Shows one game's details as a header above a pull-to-refresh list of its comments, with an input
 * bar for sending a new comment. onCreate sets the layout, and initViews then builds the header
 * from gameModel, wires the send, refresh and load-more listeners, and starts loadComments, whose
 * CommentFetchHandler receives the page named by pageNumber. The helper classes reach the
 * package-visible views, adapter, comment list, page number and login user directly, and the two
 * Handlers wrap CommentSendCallback and CommentListHandler.
 */
package com.zalnelin.jinwan.games.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.game.adapter.GalleryAdapter;
import com.zalnelin.jinwan.games.game.adapter.GameCommentAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.GameComment;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;

public class GameDetailActivity extends BaseActivity {

	protected PullToRefreshListView commentListView;
	protected GameCommentAdapter commentAdapter;

	RelativeLayout bottomLayout;
	EditText commentInput;
	TextView commentCountView;
	InputMethodManager inputMethodManager;
	/**
	 * Filled by splitting the descimg field on the literal "||", so "a.jpg||b.jpg" gives two
	 * entries for GalleryAdapter to show in the scroll view.
	 */
	public String[] descImages;

	GameModel gameModel;

	private TextView titleView;
	private TextView nameView;
	private TextView recommendView;
	private TextView summaryView;
	private ImageView headImageView;
	private Button sendButton;
	private RelativeLayout bottomBar;

	private MyHorizontalScrollView imageScrollView;
	private GalleryAdapter imageAdapter;

	public HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	ArrayList<GameComment> comments = new ArrayList<GameComment>();
	/**
	 * Starts at 1 and is sent with each loadComments call.
	 */
	int pageNumber = 1;

	private ListView listView;
	private View headerView;
	User loginUser;

	Handler uiHandler = new Handler(new CommentSendCallback(this));
	Handler loadHandler = new CommentListHandler(this);

	@SuppressLint("NewApi")
	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		loginUser = AppContext.instance().getLoginInfo();
		commentListView = (PullToRefreshListView) findViewById(R.id.game_detail_list);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_game_bottom);
		sendButton = (Button) findViewById(R.id.btn_game_sendcomment);
		commentInput = (EditText) findViewById(R.id.et_game_comment);
		headerView = getLayoutInflater().inflate(R.layout.game_detail_header, null);
		listView = commentListView.getRefreshableView();
		// Passing false makes the header unselectable; it still sits above the comment rows and
		// counts as a list position.
		listView.addHeaderView(headerView, null, false);
		initHeader(headerView);
		sendButton.setOnClickListener(new CommentSubmitListener(this));
		commentListView.setOnRefreshListener(new CommentRefreshListener(this));
		commentListView.setOnLastItemVisibleListener(new CommentLoadMoreListener(this));
		// Reuses an existing adapter so that comments already loaded stay when the views are built
		// again.
		if (commentAdapter != null) {
			commentListView.setAdapter(commentAdapter);
		} else {
			commentAdapter = new GameCommentAdapter();
			commentListView.setAdapter(commentAdapter);
		}
		loadComments();
	}

	final void loadComments() {
		// Adding an empty string turns the numeric content page id into the String that the API
		// call takes.
		GameApi.getGameComments(gameModel.getContentpageid() + "", pageNumber, new CommentFetchHandler(this));
	}

	private void initHeader(View headerView) {
		// Both bars are escaped because an unescaped | in a regex means alternation, which would
		// match the empty string and split between every character.
		descImages = gameModel.getDescimg().split("\\|\\|");
		imageScrollView = (MyHorizontalScrollView) headerView.findViewById(R.id.horizontalScrollView);
		imageAdapter = new GalleryAdapter(this, descImages);
		imageScrollView.setOnItemClickListener(new ScrollItemSelectListener(this));
		imageScrollView.initDatas(imageAdapter);
		titleView = (TextView) headerView.findViewById(R.id.tv_content);
		nameView = (TextView) headerView.findViewById(R.id.tv_name);
		recommendView = (TextView) headerView.findViewById(R.id.tv_recommond);
		summaryView = (TextView) headerView.findViewById(R.id.game_summery);
		commentCountView = (TextView) headerView.findViewById(R.id.tv_game_comments);
		headImageView = (ImageView) headerView.findViewById(R.id.iv_head);
		this.bottomBar = (RelativeLayout) headerView.findViewById(R.id.bottom);
		this.bottomBar.setOnClickListener(new StartGameClickListener(this));
		nameView.setText(gameModel.getTitle());
		// Integer division gives whole ten-thousands, so a view count of 123456 is formatted as
		// 12.
		String downloadedText = String.format(AppContext.context().getResources()
				.getString(R.string.game_downloaded_num), (gameModel.getViewcount() / 10000) + "");
		recommendView.setText(gameModel.getCategoryTitle() + " | " + downloadedText);
		// A summary holding the text "null" shows the placeholder 暂无描述 instead.
		if (gameModel.getSummary() == "null" || "null".equals(gameModel.getSummary())) {
			summaryView.setText("暂无描述");
		} else {
			summaryView.setText(gameModel.getSummary());
		}
		titleView.setText(gameModel.getBody());
		AppContext.imgcache.get(gameModel.getLogo(), headImageView);
	}

	@Override
	protected int getTitleResId() {
		return 0;
	}

	@Override
	protected String getTitleText() {
		Intent intent = getIntent();
		if (intent != null) {
			// gameModel is assigned only here; initHeader reads it, so this method must have run
			// before initViews.
			gameModel = (GameModel) intent.getExtras().getParcelable("game");
		}
		return gameModel.getTitle();
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.activity_game_detail);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent session tracking is paused and resumed together with the activity.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
