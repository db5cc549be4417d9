/*
 * Shows another user's profile. init takes the user or user id from the intent and requests the
 * detail. initHeaderView fills the header's name, ID, location, signature, distance and age and
 * sex badge from the user object. initListViews places that header above a pull-to-refresh
 * dynamics list and loads the games grid and the dynamics. Network replies arrive through handler
 * classes built with this activity, which use its package-visible fields such as user, friends,
 * kkModels and the adapters. initHeaderView reads user and friends, so both must be filled before
 * initListViews runs.
 */
package com.zalnelin.jinwan.games.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.game.adapter.UserGameAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.user.adapter.UserDynamicAdapter;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.zalnelin.jinwan.games.utils.GeoDistance;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class FriendDetailActivity extends BaseActivity implements View.OnClickListener {
	protected static final String TAG = FriendDetailActivity.class
			.getSimpleName();
	GridView gameGrid;
	UserGameAdapter gameAdapter;

	PullToRefreshListView dynamicList;
	UserDynamicAdapter dynamicAdapter;
	private ListView dynamicListView;
	/**
	 * Id of the profile shown, set in init from the parcelled user or the userid extra; every
	 * request and the friend check use it.
	 */
	String userId;

	/**
	 * Avatar URL chosen in initHeaderView; onClick hands it to the image viewer.
	 */
	String headPicUrl;
	LinearLayout bottomSendLayout;
	PopupWindow actionPopup;
	protected EmptyLayout emptyLayout;
	private TextView reportButton;
	TextView addFriendButton;
	private ImageButton rightImageButton;
	User user;
	String nickname;
	/**
	 * Set true in initHeaderView when userId is found in friends; showActionPopup uses it to pick
	 * the follow button label.
	 */
	boolean isFriend;
	private String signature;
	private TextView kkIdText, nameText, signText, distanceText, ageSexText,
			locationText;
	private ImageView headImage;
	/**
	 * Holds the dis extra when one is given; while it still holds this placeholder, initHeaderView
	 * computes the distance from coordinates.
	 */
	private String distance = "未知";

	/**
	 * Friend list of the logged-in user; initHeaderView scans it to set isFriend, so it must be
	 * filled before that call.
	 */
	List<User> friends = new ArrayList<User>();
	LinearLayout dynamicBgLayout;
	Handler messageHandler = new UserListRefreshHandler(this);;
	/**
	 * Model list for the dynamics; loadDynamics empties it before each new request.
	 */
	List<UserKKModel> kkModels = new ArrayList<UserKKModel>();

	/**
	 * Fills the header views from user. It needs user to be set, and it parses the user's lon and
	 * lat strings when no distance was passed in.
	 */
	@SuppressLint("NewApi")
	private void initHeaderView(View view) {
		locationText = (TextView) view.findViewById(R.id.tv_friend_loc);
		gameGrid = (GridView) view.findViewById(R.id.user_game_list);
		nameText = (TextView) view.findViewById(R.id.tv_friendname);
		signText = (TextView) view.findViewById(R.id.tv_friend_sign);
		kkIdText = (TextView) view.findViewById(R.id.tv_kkid);
		distanceText = (TextView) view.findViewById(R.id.tv_friend_distance);
		ageSexText = (TextView) view.findViewById(R.id.tv_user_age_and_sex);
		headImage = (ImageView) view.findViewById(R.id.iv_friendhead);
		// If the index-0 picture path contains the user id, the index-3 path is used instead. For
		// example, with id 42 and a path containing 42, headPicUrl becomes picpath(3). onClick
		// repeats the same contains test for its scale flag.
		if (user.getPicpath(0).contains(user.getUserid())) {
			headPicUrl = user.getPicpath(3);
		} else {
			headPicUrl = user.getPicpath(0);
		}
		AppContext.imgcache.get(headPicUrl, headImage);
		headImage.setOnClickListener(this);
		nickname = user.getNickname();
		nameText.setText(nickname);
		kkIdText.setText("ID:" + userId);
		// 所在地址
		if (user.getProvince().isEmpty() && user.getCity().isEmpty()) {
			// The placeholder is shown only when both province and city are empty. If only one has
			// text, both are still joined with three spaces, so province A and an empty city show
			// "A   ".
			locationText.setText("未知");
		} else {
			locationText.setText(user.getProvince() + "   " + user.getCity());
		}
		// 个性签名
		signature = user.getSign();
		if (signature == null || signature.isEmpty()) {
			// A null or empty signature falls back to the no_sign string.
			signText.setText(getString(R.string.no_sign));
		} else {
			signText.setText(signature);
		}
		// 设置距离
		if (distance == null || ("未知").equals(distance) || distance.isEmpty()) {
			// Without a usable distance from the intent, the distance is computed from the
			// device's stored longitude and latitude and the user's coordinates. parseDouble
			// throws on a null or non-numeric string.
			double x2 = Double.parseDouble(user.getLon());
			double y2 = Double.parseDouble(user.getLat());
			String dis = GeoDistance.formatDistance(
					AppContext.instance().getLongitude(),
					AppContext.instance().getLatitude(), x2, y2);
			distanceText.setText(dis);
		} else {
			// A passed distance is shown as given with a km suffix; for example, dis "3.2" shows
			// "3.2km".
			distanceText.setText(distance + "km");
		}
		// 性别年龄
		if (user.getAge() != null || !("").equals(user.getAge())) {
			ageSexText.setText(user.getAge());
		}
		// Sex "1" gets the male badge background and icon. Any other value, including null, gets
		// the female ones.
		if ("1".equals(user.getSex())) {
			ageSexText.setBackground(AppContext.context().getResources()
					.getDrawable(R.drawable.dongtai_bg_male));
			Drawable drawable = AppContext.context().getResources()
					.getDrawable(R.drawable.img_male);
			// setCompoundDrawables uses the drawable's current bounds, so they are set to its
			// minimum size first or the icon would not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			ageSexText.setCompoundDrawables(drawable, null, null, null);
		} else {
			ageSexText.setBackground(AppContext.context().getResources()
					.getDrawable(R.drawable.dongtai_bg_female));
			Drawable drawable = AppContext.context().getResources()
					.getDrawable(R.drawable.img_female);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			ageSexText.setCompoundDrawables(drawable, null, null, null);
		}

		// check is friend
		for (User user : friends) {
			// The loop variable shadows the user field here. The flag is only ever set to true, so
			// an earlier true stays even without a match.
			if (userId.equals(user.getUserid())) {
				isFriend = true;
			}
		}

	}

	/**
	 * Builds the report confirmation dialog from the passed view's context. Both button listeners
	 * get this activity.
	 */
	void showReportDialog(View contextView) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				contextView.getContext());

		builder.setTitle(R.string.report);
		builder.setMessage(R.string.is_report);

		builder.setPositiveButton(R.string.ok, new FriendReportConfirmListener(this));
		builder.setNegativeButton(R.string.cancel,
				new FriendReportCancelListener(this));
		builder.show();

	}

	/**
	 * Builds the dynamics list with the user header and the float header as non-selectable
	 * headers. It then wires the empty layout, refresh and scroll listeners, loads the games grid
	 * and reloads the dynamics.
	 */
	@SuppressLint("NewApi")
	final void initListViews() {

		LayoutInflater inflater1 = getLayoutInflater();
		View header = inflater1.inflate(R.layout.userdetail_header, null,
				false);
		// This runs first because it fills the views inside header before that header is added to
		// the list.
		initHeaderView(header);
		View headerFloat = inflater1.inflate(R.layout.userdetail_float, null,
				false);

		dynamicBgLayout = (LinearLayout) findViewById(R.id.ll_bg_dynamic);
		dynamicList = (PullToRefreshListView) findViewById(R.id.user_dynamic_list);
		dynamicListView = dynamicList.getRefreshableView();
		// The headers are added before setAdapter below, because older ListView versions reject
		// addHeaderView once an adapter is set.
		dynamicListView.addHeaderView(header, null, false);
		dynamicListView.addHeaderView(headerFloat, null, false);
		rightImageButton = (ImageButton) findViewById(R.id.action_right_image);
		bottomSendLayout = (LinearLayout) findViewById(R.id.bottom_send);
		bottomSendLayout.setOnClickListener(new FriendChatClickListener(this));

		LayoutInflater inflater = getLayoutInflater();
		View dynamicListRoot = inflater.inflate(R.layout.emptylayout, null);
		emptyLayout = (EmptyLayout) dynamicListRoot
				.findViewById(R.id.empty_layout);
		emptyLayout.setOnLayoutClickListener(new RetryClickListener(this));
		dynamicList.setOnRefreshListener(new PullRefreshListener(this));
		dynamicList.setOnScrollListener(new ScrollTitleListener(this));
		// 我的游戏
		loadUserGames();

		// 加载个人动态
		if (dynamicAdapter != null) {
			// An existing adapter is reused and the empty layout hidden; otherwise a new adapter
			// starts in the loading state. In both cases loadDynamics then clears the lists and
			// fetches again.
			dynamicList.setAdapter(dynamicAdapter);
			emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		} else {
			dynamicAdapter = new UserDynamicAdapter(this);
			dynamicList.setAdapter(dynamicAdapter);
			emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		}
		loadDynamics();

	}

	/**
	 * Registers a user-info provider for the chat UI, then opens a private chat with userId and
	 * nickname. nickname is set only in initHeaderView.
	 */
	final void startPrivateChat() {
		RongUserInfoProvider provider = new RongUserInfoProvider(this);
		RongIM.setGetUserInfoProvider(provider, true);
		RongIM.getInstance().startPrivateChat(this, userId + "", nickname);
	}

	/**
	 * Requests the logged-in user's friend list; UserFollowListHandler receives the reply.
	 */
	final void loadLoginUserInfo() {
		User loginUser = AppContext.instance().getLoginInfo();
		UserApi.getFriends(loginUser.getUserid(), loginUser.getUserkey(),
				new UserFollowListHandler(this));
	}

	/**
	 * Requests the shown user's detail, signed with the login id and key; CurrentUserInfoHandler
	 * receives the reply.
	 */
	private void loadUserDetail() {
		User loginUser = AppContext.instance().getLoginInfo();
		UserApi.getFriendDetail(loginUser.getUserid(), loginUser.getUserkey(),
				userId, new CurrentUserInfoHandler(this));
	}

	/**
	 * Both lists are emptied before the request, so the earlier results are gone by the time
	 * UserKKListHandler gets the reply. The request passes the literal "1" with userId.
	 */
	final void loadDynamics() {
		kkModels.clear();
		dynamicAdapter.clear();
		User loginUser = AppContext.instance().getLoginInfo();
		UserApi.getAchievements(loginUser.getUserid(), loginUser.getUserkey(),
				"1", userId, new UserKKListHandler(this));
	}

	/**
	 * Each call makes a fresh games adapter and then asks for the user's games;
	 * UserGameGridHandler receives the reply.
	 */
	private void loadUserGames() {
		gameAdapter = new UserGameAdapter(this);
		gameGrid.setAdapter(gameAdapter);
		User loginUser = AppContext.instance().getLoginInfo();
		UserApi.getMyGames(loginUser.getUserid(), loginUser.getUserkey(),
				userId, 1, new UserGameGridHandler(this));
	}

	/**
	 * Sends an unfollow request for userId; UnfollowHandler receives the reply.
	 */
	final void deleteFriend() {
		User user1 = AppContext.instance().getLoginInfo();
		UserApi.removeFriend(user1.getUserid(), user1.getUserkey(), userId,
				new UnfollowHandler(this));
	}

	/**
	 * Sends a follow request for userId; FollowHandler receives the reply.
	 */
	final void addFriend() {
		User user1 = AppContext.instance().getLoginInfo();
		UserApi.addFriend(user1.getUserid(), user1.getUserkey(), userId,
				new FollowHandler(this));
	}

	/**
	 * Builds a new popup on each call. The follow entry shows the no_care label when isFriend is
	 * true, and otherwise keeps the text from its layout.
	 */
	@SuppressLint("NewApi")
	final void showActionPopup() {
		System.err.println("=====ismyfriend======" + isFriend);
		View view = getLayoutInflater().inflate(R.layout.pop_friend_action,
				null);
		reportButton = (TextView) view.findViewById(R.id.tv_report_user);
		addFriendButton = (TextView) view.findViewById(R.id.tv_addfriend);
		if (isFriend) {
			addFriendButton.setText(getString(R.string.no_care));

		}
		addFriendButton.setOnClickListener(new FollowToggleClickListener(this));
		reportButton.setOnClickListener(new FriendReportClickListener(this));

		// The popup is 100 by 120 dp. Being focusable and outside-touchable with a background
		// drawable lets a tap outside close it.
		actionPopup = new PopupWindow(view, DensityUtils.dip2px(this, 100),
				DensityUtils.dip2px(this, 120));
		actionPopup.setFocusable(true);
		actionPopup.setOutsideTouchable(true);
		actionPopup.setBackgroundDrawable(new BitmapDrawable());

		int xoff = 0;
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// With the x offset the popup starts 120 dp in from the right screen edge. For example, if
		// 120 dp is 360 px on a 1080 px wide screen, xoff is 720; y sits 80 dp below the top.
		xoff = width - DensityUtils.dip2px(this, 120);
		int yoff = DensityUtils.dip2px(this, 80);
		actionPopup.setAnimationStyle(R.style.popup_animation);
		actionPopup.showAtLocation(rightImageButton, Gravity.TOP, xoff, yoff);

	}

	/**
	 * Reads the profile source from the intent. A parcelled user sets user and userId directly;
	 * otherwise the userid and dis extras are used, and user stays unset until the detail reply
	 * arrives. Either way, loadUserDetail then starts the load.
	 */
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		setRightImageButton(R.drawable.bar_more, new ActionClickListener(this));
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.getExtras().getParcelable("user") != null) {
				user = (User) intent.getExtras().getParcelable("user");
				userId = user.getUserid();
				loadUserDetail();
			} else {
				Bundle bundle1 = intent.getExtras();
				userId = bundle1.getString("userid");
				// A missing dis extra leaves null, which initHeaderView treats like the
				// placeholder, so it computes the distance.
				distance = bundle1.getString("dis");
				loadUserDetail();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_friend_detail;
	}

	@Override
	protected boolean hasActionBar() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.userdetail);
	}

	@Override
	public boolean isImmersive() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_friendhead:
			boolean scale = headPicUrl.contains(user.getUserid());
			Intent intent = new Intent(FriendDetailActivity.this,
					ImageShower.class);
			intent.putExtra("pic", headPicUrl);
			intent.putExtra("scale", scale);
			startActivity(intent);
			overridePendingTransition(R.anim.image_zoom_in,
					R.anim.activity_zoom_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the soft keyboard hidden each time the screen comes back to the foreground.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

}
