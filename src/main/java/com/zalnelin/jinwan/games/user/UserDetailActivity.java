/*
 * Shows another user's profile: avatar, name, age and sex badge, id, location, distance,
 * signature, a games grid and a dynamics grid, with actions to add or delete the friend, chat and
 * report. init takes either a parcelled User or a bare user id from the extras and then calls
 * requestFriendStatus. The response handlers, built with this activity, fill the package-private
 * fields user, users, isFriend and the adapters. initViews looks up the views and then runs
 * bindData, loadGames and loadDynamics. Because bindData dereferences user immediately, user must
 * be assigned before initViews is called.
 */
package com.zalnelin.jinwan.games.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.game.adapter.UserGameAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.ui.NoSlideGridView;
import com.zalnelin.jinwan.games.user.adapter.DynamicAdapter;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.zalnelin.jinwan.games.utils.GeoDistance;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料页面
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
	protected static final String TAG = UserDetailActivity.class.getSimpleName();
	UserGameAdapter gameAdapter;
	DynamicAdapter dynamicAdapter;
	private NoSlideGridView gameGrid;
	NoSlideGridView dynamicGrid;
	PopupWindow actionPopup;
	private TextView reportButton;
	TextView addFriendButton;
	User user;
	private TextView kkIdView;
	private TextView nameView;
	private TextView signView;
	private TextView distanceView;
	private TextView ageSexView;
	private TextView locationView;
	TextView noDynamicView;
	private RelativeLayout dynamicsLayout;
	private ImageView headView;
	ImageView arrowView;
	private ImageButton rightButton;
	String userId;
	private String sign;
	private String distance ="";
	/**
	 * bindData scans this list for userId to decide isFriend, so it finds a match only once the
	 * list holds data.
	 */
	List<User> users = new ArrayList<User>();
	List<UserKKModel> kkModels = new ArrayList<UserKKModel>();
	List<String> tagList = new ArrayList<String>();
	boolean isFriend = false;
	private TextView sendMsgButton;
	String nickname;
	String avatarUrl;

	/**
	 * The dialog uses the clicked view's context. Confirming goes to ReportConfirmListener, and
	 * cancelling goes to DialogDismissListener.
	 */
	void showReportDialog(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setTitle(R.string.report);
		builder.setMessage(R.string.is_report);
		builder.setPositiveButton(R.string.ok, new ReportConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
		builder.show();
	}

	/**
	 * View lookup must finish before the three calls at its end, because each of them writes into
	 * these views or their adapters.
	 */
	@SuppressLint("NewApi")
	final void initViews() {

		headView = (ImageView) findViewById(R.id.iv_friendhead);
		nameView = (TextView) findViewById(R.id.tv_friendname);
		ageSexView=(TextView) findViewById(R.id.tv_user_age_and_sex);
		kkIdView = (TextView) findViewById(R.id.tv_kkid);
		locationView = (TextView) findViewById(R.id.tv_friend_loc);
		signView = (TextView) findViewById(R.id.tv_friend_sign);
		distanceView = (TextView) findViewById(R.id.tv_friend_distance);

		
		dynamicsLayout = (RelativeLayout) findViewById(R.id.ll_user_dynamics);
		dynamicGrid = (NoSlideGridView) findViewById(R.id.user_dynamic_list);
		noDynamicView = (TextView) findViewById(R.id.tv_no_dynamic);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);

		gameGrid = (NoSlideGridView) findViewById(R.id.user_game_list);
		rightButton = (ImageButton) findViewById(R.id.action_right_image);
		addFriendButton = (TextView) findViewById(R.id.tv_addfriend);
		sendMsgButton = (TextView) findViewById(R.id.tv_sendmsg);

		bindData();
		loadGames();
		loadDynamics();
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	private void bindData() {		
		// The avatar URL is picked by a string test. If picture path 0 contains the user id, for
		// example id "1001" in ".../1001/a.jpg", path 3 is used; otherwise path 0 is used.
		if (user.getPicpath(0).contains(user.getUserid())) {
			avatarUrl = user.getPicpath(3);
		} else {
			avatarUrl = user.getPicpath(0);
		}
		AppContext.imgcache.get(avatarUrl, headView);
		headView.setOnClickListener(this);

		nickname = user.getNickname();
		nameView.setText(nickname);
		if(user.getAge()!=null || !"".equals(user.getAge())){
			ageSexView.setText(user.getAge());
		}

		// Only the sex value "1" gets the male badge. Any other value, including null, falls
		// through to the female badge.
		if ("1".equals(user.getSex())) {
			ageSexView.setBackground(AppContext.context().getResources().getDrawable(R.drawable.dongtai_bg_male));
			Drawable sexDrawable= AppContext.context().getResources().getDrawable(R.drawable.img_male);
			// setCompoundDrawables draws nothing unless bounds are set, so each drawable is given
			// its minimum size first.
			sexDrawable.setBounds(0,0,sexDrawable.getMinimumWidth(),sexDrawable.getMinimumHeight());
			ageSexView.setCompoundDrawables(sexDrawable,null,null,null);
		}else{
			ageSexView.setBackground(AppContext.context().getResources().getDrawable(R.drawable.dongtai_bg_female));
			Drawable sexDrawable= AppContext.context().getResources().getDrawable(R.drawable.img_female);
			sexDrawable.setBounds(0,0,sexDrawable.getMinimumWidth(),sexDrawable.getMinimumHeight());
			ageSexView.setCompoundDrawables(sexDrawable,null,null,null);
		}

		// Concatenation turns a null userId into the text "null" instead of throwing.
		kkIdView.setText("" + userId);

		// The location shows if either part is non-empty. Province "A" with an empty city displays
		// "A" followed by three spaces.
		if (!user.getProvince().isEmpty() || !user.getCity().isEmpty()) {
			locationView.setText(user.getProvince() + "   " + user.getCity());
		} else {
			locationView.setText("");
		}
		// A distance from the extras is shown as given. Otherwise the distance is computed from
		// the app's stored longitude and latitude and the user's own lon and lat, which must parse
		// as doubles or parseDouble throws.
		if(distance!= null&&!"".equals(distance)&&!distance.isEmpty()){
			distanceView.setText(distance +"");
		}else {
			double  lng = AppContext.instance().getLongitude();// 经度
			double lat = AppContext.instance().getLatitude();// 纬度
			double lon = Double.parseDouble(user.getLon());
			double lat2 = Double.parseDouble(user.getLat());
			String formatDistance = GeoDistance.formatDistance(lng, lat, lon,lat2);
			distanceView.setText(formatDistance);

		}

		 sign = user.getSign();
		 if (sign != null && !sign.isEmpty()) {
			signView.setText( sign);
		 } else {
			 signView.setText(getString(R.string.no_sign));
		 }

		dynamicsLayout.setOnClickListener(this);
		dynamicGrid.setOnItemClickListener(new UserItemClickListener(this));
		addFriendButton.setOnClickListener(this);
		sendMsgButton.setOnClickListener(this);
		// The loop has no break and never resets the flag, so once any entry matches, isFriend
		// stays true for later calls as well.
		for (User user : users) {
			if (userId.equals(user.getUserid())) {
				isFriend = true;
			}
		}
		// The button's look follows isFriend, and onClick reads the same flag to choose between
		// deleting and adding.
		if (isFriend) {
			addFriendButton.setBackground(getResources().getDrawable(R.drawable.gray_border_button));
			addFriendButton.setTextColor(Color.parseColor(""));
			addFriendButton.setText(R.string.del_friend);
		} else {
			addFriendButton.setBackground(getResources().getDrawable(R.drawable.blue_border_button));
			addFriendButton.setTextColor(R.color.title_page);
			addFriendButton.setTextColor(Color.parseColor(""));
			addFriendButton.setText(R.string.add_friend);
		}
		
	}


	/** 开启和好友聊天 */
	private void startChat() {
		// The user info provider is installed on RongIM before the private chat opens. A null
		// userId becomes the chat id "null".
		UserInfoProvider provider = new UserInfoProvider(this);
		RongIM.setGetUserInfoProvider(provider, true);

		RongIM.getInstance().startPrivateChat(this, userId + "", nickname);
	}

	private void confirmRemoveFriend() {
		showDeleteFriendDialog();
	}

	/**
	 * 添加好友
	 */
	private void addFriend() {
		// The login info is dereferenced directly, so this needs a logged-in user. loadDynamics
		// and loadGames depend on the same condition.
		User loginUser = AppContext.instance().getLoginInfo();
		UserApi.addFriend(loginUser.getUserid(), loginUser.getUserkey(), userId, new AddFriendResponseHandler(this));
	}

	private void requestFriendStatus() {
		User loginUser = AppContext.instance().getLoginInfo();
 		UserApi.getFriendDetail(loginUser.getUserid(), loginUser.getUserkey(), userId, new UserInfoLoadHandler(this));
	}


	/**
	 * The friends of the logged-in user are fetched asynchronously, and the reply goes to
	 * UserListLoadHandler.
	 */
	final void loadFriendList() {
		User loginUser = AppContext.instance().getLoginInfo();
		UserApi.getFriends(loginUser.getUserid(), loginUser.getUserkey(), new UserListLoadHandler(this));
	}
	
	private void loadDynamics() {
		// Any exception is caught and printed, so a failure here does not stop the rest of the
		// profile from loading.
		try {
			dynamicAdapter = new DynamicAdapter(this);
			dynamicGrid.setAdapter(dynamicAdapter);
			User user = AppContext.instance().getLoginInfo();
			UserApi.getAchievements(user.getUserid(), user.getUserkey(),"1", userId, new UserPhotoListHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadGames() {
		try {
			// The grid is fixed at 215dp wide with 4 columns, which is about 53.75dp per column
			// before spacing. Its height wraps its content.
			int width = DensityUtils.dip2px(this, 215.0F);
			ViewGroup.LayoutParams params = gameGrid.getLayoutParams();
			gameGrid.setNumColumns(4);
			params.width = width;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			gameGrid.setLayoutParams(params);
			gameAdapter = new UserGameAdapter(this);
			gameGrid.setAdapter(gameAdapter);
			User user = AppContext.instance().getLoginInfo();
					UserApi.getMyGames(user.getUserid(), user.getUserkey(),
							userId, 1, new UserGameListHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	final void showActionPopup() {
		System.err.println("=====ismyfriend======"+isFriend);
		 
		    View inflate = this.getLayoutInflater().inflate(R.layout.pop_friend_action, null);
			reportButton = (TextView) inflate.findViewById(R.id.tv_report_user);
			reportButton.setOnClickListener(new UserReportClickListener(this));
			// The popup is 150dp by 50dp, converted to pixels for the current screen density.
			actionPopup = new PopupWindow(inflate, DensityUtils.dip2px(this,150),DensityUtils.dip2px(this,50));
	 	
	 

		actionPopup.setFocusable(true);
		actionPopup.setOutsideTouchable(true);
		// The whole activity window is dimmed to half opacity while the popup is open.
		setWindowAlpha(0.5f);
		actionPopup.setOnDismissListener(new PopupDismissListener(this));
		// A background drawable lets the outside-touchable setting dismiss the popup when the user
		// taps outside it.
		actionPopup.setBackgroundDrawable(new BitmapDrawable());
		// Example: a 1080 px screen at density 3 gives x = 1080 − 510 = 570 and y = 216 px,
		// measured relative to the right image button's window with top gravity.
		int screenW = this.getWindowManager().getDefaultDisplay().getWidth();
		int centerX = screenW - DensityUtils.dip2px(this,170);
		int marginY = DensityUtils.dip2px(this,72);
		actionPopup.setAnimationStyle(R.style.popup_animation);
		actionPopup.showAtLocation(rightButton, Gravity.TOP, centerX, marginY);
	}

	private void showDeleteFriendDialog() {
		// The builder takes the friend button's context, because this dialog only opens from that
		// button.
		AlertDialog.Builder builder = new AlertDialog.Builder(addFriendButton.getContext());
		builder.setTitle(R.string.del_friend);
		builder.setMessage(R.string.is_del_friend);
		builder.setPositiveButton(R.string.ok, new DeleteFriendListener(this));
		builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
		builder.show();
	}


	/**
	 * The value is applied to the whole window's alpha, where 1 is opaque and 0.5 is half dimmed.
	 */
	public void setWindowAlpha(float f) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = f;
		getWindow().setAttributes(params);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// The right image button in the title bar opens the action popup through this listener.
		this.setRightImageButton(R.drawable.bar_more, new UserDetailActionClickListener(this));
		Intent intent = this.getIntent();
		if (intent != null) {
			// The intent carries one of two forms. A parcelled User sets both user and userId. The
			// other form sets only userId and distance, leaving user unset until something else
			// assigns it.
			if(intent.getExtras().getParcelable("user") != null){
				user = intent.getExtras().getParcelable("user");
				userId = user.getUserid();
				requestFriendStatus();
			}else{
				Bundle b = intent.getExtras();
				userId = b.getString("userid");
				distance = b.getString("");
				requestFriendStatus();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_userdetail;
	}

	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.userdetail);
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	protected boolean isOptionsMenuEnabled() {
		return true;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_friendhead) {
			// The same id-in-URL test used to pick the avatar decides the scale flag passed to
			// ImageShower.
			boolean scale = avatarUrl.contains(user.getUserid());
			Intent intent = new Intent(this, ImageShower.class);
			intent.putExtra("", avatarUrl);
			intent.putExtra("scale", scale);
			startActivity(intent);
			this.overridePendingTransition(R.anim.image_zoom_in, R.anim.activity_zoom_out);

		} else if (id == R.id.ll_user_dynamics) {
			UiNavigator.openDynamicList(this, userId);

		} else if (id == R.id.tv_addfriend) {
						// The same button deletes after a confirmation dialog when isFriend is
						// true, and sends an add-friend request otherwise.
						if (isFriend) {
							confirmRemoveFriend();
						} else {
							addFriend();
						}
				
		} else if (id == R.id.tv_sendmsg) {
			startChat();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
        // The soft keyboard is hidden again on every resume, not only when the activity first
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
