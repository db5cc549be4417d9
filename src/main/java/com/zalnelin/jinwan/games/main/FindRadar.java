/*
 * Activity that spins a radar image around the logged-in user's picture and runs a Bluetooth LE
 * scan filtered to one service UUID. It scatters nearby users' pictures around the centre as
 * tappable cells that open a detail popup. Scanning and the spin start in onResume; onStop and
 * onDestroy undo both and clear the cells, but only while radarRunning is true. Cells arrive
 * through cellHandler, which calls addRadarCell, and each is placed by retrying random spots until
 * isPositionFree accepts one. timerHandler starts the periodic Timer that the teardown cancels.
 */
package com.zalnelin.jinwan.games.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.KKRoundModel;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.RoundedImageView;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.UUID;

public class FindRadar extends BaseActivity {

	private BluetoothAdapter bluetoothAdapter;
	private RotateAnimation radarAnimation;
	/**
	 * Set by startRadar and cleared by stopRadar; teardown runs only while it is true, so once
	 * onStop has torn down, onDestroy does nothing.
	 */
	boolean radarRunning = false;

	private RoundedImageView centerImage;
	private ImageView radarImage;

	Timer timer;
	private int screenWidth;
	private int screenHeight;
	PopupWindow playPopup;
	private View popupView;

	RelativeLayout radarLayout;
	private Button startButton;

	/**
	 * Passed to startLeScan so only devices advertising this service are reported.
	 */
	UUID[] serviceUuids = { UUID.fromString("DDDD4D86-502A-4F58-B747-347B186F6812") };

	List<KKRoundModel> nearbyUsers = new ArrayList<KKRoundModel>();
	int roundIndex = 0;


	@Override
	@SuppressLint("NewApi")
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		radarLayout = (RelativeLayout) findViewById(R.id.search_device_view);
		// Screen width later sets the outer ring radius and the horizontal range for cell
		// placement.
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		setupRadar();
		startButton = (Button) findViewById(R.id.bt_ten);
		Drawable btnDrawable = getResources().getDrawable(R.drawable.radar);
		startButton.setBackground(btnDrawable);
		findViewById(R.id.bt_back).setVisibility(View.GONE);
		bluetoothAdapter = AppContext.instance().getmBluetoothAdapter();
		startButton.setOnClickListener(new FindRadarResetClickListener(this));
	}

	@Override
	protected boolean hasActionBar() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_find;
	}

	public void startRadar() {
		radarImage.startAnimation(radarAnimation);
		radarRunning = true;
	}

	public void stopRadar() {
		if (isRadarRunning()) {
			radarImage.clearAnimation();
			radarRunning = false;
		}
	}

	public boolean isRadarRunning() {
		return radarRunning;
	}

	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		// The adapter's local name becomes the logged-in user id before scanning;
		// setScanning(true) already starts the spin, so the next call restarts it.
		bluetoothAdapter.setName(AppContext.instance().getLoginInfo().getUserid());
		setScanning(true);
		startRadar();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (radarRunning) {
			stopRadar();
			setScanning(false);
			nearbyUsers.clear();
			radarLayout.removeAllViews();
			roundIndex = 0;
			timer.cancel();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (radarRunning) {
			stopRadar();
			setScanning(false);
			nearbyUsers.clear();
			radarLayout.removeAllViews();
			roundIndex = 0;
			timer.cancel();
		}
	}

	private void setupRadar() {
		radarImage = (ImageView) findViewById(R.id.iv_kkradar);
		radarImage.setBackgroundResource(R.drawable.kkradar);
		centerImage = (RoundedImageView) findViewById(R.id.centerImage);
		User currentUser = AppContext.instance().getLoginInfo();
		// Picture path 2 is shown when path 0 contains the user id, otherwise path 0; every avatar
		// in this class uses the same choice.
		if (currentUser.getPicpath(0).contains(currentUser.getUserid())) {
			AppContext.imgcache.get(currentUser.getPicpath(2), centerImage);
		} else {
			AppContext.imgcache.get(currentUser.getPicpath(0), centerImage);
		}
		// One full 0 to 359 degree turn about the view's own centre every 4000 ms, repeated
		// forever at constant speed.
		radarAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		radarAnimation.setDuration(4000);
		radarAnimation.setRepeatCount(Animation.INFINITE);
		LinearInterpolator lir = new LinearInterpolator();
		radarAnimation.setInterpolator(lir);
	}

	/**
	 * Squared distances avoid square roots. comparison is the candidate centre's squared distance
	 * from a fixed centre (250 dp down, 200 dp across), and any child closer than diameter squared
	 * ends the loop early. j reaches getChildCount()-1 only if every child passes; with no
	 * children the loop never runs, j stays -1 and the spot is accepted with no ring test.
	 */
	public boolean isPositionFree(int top, int left) {
		boolean position = false;
		int j = -1;
		int left_padding = DensityUtils.dip2px(this, 30);
		int diameter = left_padding * 2;
		int radarMin = DensityUtils.dip2px(this, 74);
		int radarMax = screenWidth / 2 - left_padding;
		int centerTop = DensityUtils.dip2px(this, 250);
		int centerLeft = DensityUtils.dip2px(this, 200);
		// Example, if dip2px doubles its input: padding is 60 and radarMin is 148. A candidate at
		// top 300, left 300 has centre (360, 360), giving 140² + 40² = 21200, below 148² = 21904,
		// so it falls inside the inner ring and is refused.
		int comparison = ((top + left_padding) - centerTop) * ((top + left_padding) - centerTop)
				+ ((left + left_padding) - centerLeft) * ((left + left_padding) - centerLeft);
		for (int i = 0; i < radarLayout.getChildCount(); i++) {
			View child = radarLayout.getChildAt(i);

			// Both points get the same padding offset, so this is just the squared distance
			// between the two top-left corners.
			int distance = ((top + left_padding) - (child.getTop() + left_padding))
					* ((top + left_padding) - (child.getTop() + left_padding)) + ((left + left_padding) - (child.getLeft() + left_padding))
					* ((left + left_padding) - (child.getLeft() + left_padding));
			if (distance < diameter * diameter) {
				break;
			}
			// The ring test sits inside the loop, so it only applies once a child exists; setting
			// j to -1 then forces a false result.
			if (comparison < radarMin * radarMin || comparison > radarMax * radarMax) {
				j = -1;
				break;
			}
			j++;
		}
		if (j == radarLayout.getChildCount() - 1) {
			position = true;
		}
		return position;
	}

	@SuppressLint("NewApi")
	private BluetoothAdapter.LeScanCallback scanCallback = new FindRadarScanCallback(this);

	@SuppressLint("NewApi")
	void setScanning(boolean isScanning) {
		if (isScanning) {
			// stopLeScan is given the same callback instance that startLeScan registered.
			bluetoothAdapter.startLeScan(serviceUuids, scanCallback);
			startRadar();
		} else {
			bluetoothAdapter.stopLeScan(scanCallback);
			stopRadar();
		}
	}

	void loadNearbyUsers(String loc) {
		nearbyUsers.clear();
		User currentUser = AppContext.instance().getLoginInfo();
		UserApi.getFriendList(currentUser.getUserid(), currentUser.getUserkey(), loc, new FindRadarRoundResponseHandler(this));
	}

	@SuppressLint("NewApi")
	void addRadarCell(int indexOf, KKRoundModel user) {
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int top;
		int left;
		Random random = new Random();
		do {
			// top falls in [0, 440 dp). left is random in [0, screenWidth - 60 dp), shifted by 200
			// dp minus half the width; at 1080 px wide and double density that is [-140, 820). The
			// loop repeats until a spot is accepted.
			top = random.nextInt(DensityUtils.dip2px(this, 440));
			left = (random.nextInt(screenWidth - DensityUtils.dip2px(this, 60)) + DensityUtils.dip2px(this, 200)) - screenWidth / 2;
		} while (!isPositionFree(top, left));
		rllp.topMargin = top;
		rllp.leftMargin = left;
		View cell = getLayoutInflater().inflate(R.layout.list_cell_radar, null);
		RoundedImageView iv = (RoundedImageView) cell.findViewById(R.id.iv);
		if (user.getPicpath(0).contains(user.getUserId())) {
			AppContext.imgcache.get(user.getPicpath(2), iv);
		} else {
			AppContext.imgcache.get(user.getPicpath(0), iv);
		}
		radarLayout.addView(cell, rllp);
		// Above 10 cells, one of the first nine children (index 0 to 8) is faded and removed.
		if (radarLayout.getChildCount() > 10) {
			View removeCell = radarLayout.getChildAt(random.nextInt(9));
			AlphaAnimation anim = new AlphaAnimation(1f, 0f);
			anim.setDuration(1500);
			anim.setFillAfter(true);
			removeCell.startAnimation(anim);
			radarLayout.removeView(removeCell);
		}
		iv.setOnClickListener(new FindRadarRoundClickListener(this, user));
	}

	void showPopup(final KKRoundModel user) {
		popupView = getLayoutInflater().inflate(R.layout.pop_play_together, null);
		RoundedImageView photoView = (RoundedImageView) popupView.findViewById(R.id.iv_userphoto);
		if (user.getPicpath(0).contains(user.getUserId())) {
			AppContext.imgcache.get(user.getPicpath(2), photoView);
		} else {
			AppContext.imgcache.get(user.getPicpath(0), photoView);
		}
		TextView nickNameView = (TextView) popupView.findViewById(R.id.tv_nickname);
		nickNameView.setText(user.getNickName());
		TextView disTxt = (TextView) popupView.findViewById(R.id.tv_dis);
		// The caption joins relative game time, nickname, a string resource and the game title.
		disTxt.setText(user.getDis() + "km");
		ImageView gameImg = (ImageView) popupView.findViewById(R.id.img_game);
		AppContext.imgcache.get(user.getGamePic(), gameImg);
		TextView gameName = (TextView) popupView.findViewById(R.id.tv_game_play);
		gameName.setText(RelativeTimeUtils.formatRelativeTime(user.getGameDate()) + user.getNickName()
				+ getString(R.string.enter_game) + user.getGameTitle());
		gameImg.setOnClickListener(new FindRadarUserClickListener(this, user));
		popupView.findViewById(R.id.ib_close).setOnClickListener(new FindRadarDismissClickListener(this));
		popupView.findViewById(R.id.bt_play_together).setOnClickListener(new FindRadarJoinClickListener(this, user));
		// A 200 × 300 dp window; with a background drawable set and outside touches enabled, a tap
		// outside dismisses it.
		playPopup = new PopupWindow(popupView, DensityUtils.dip2px(this, 200), DensityUtils.dip2px(this, 300));
		playPopup.setFocusable(true);
		playPopup.setOutsideTouchable(true);
		playPopup.setBackgroundDrawable(new BitmapDrawable());
		playPopup.setAnimationStyle(R.style.popup_scale_animation);

		playPopup.showAtLocation(popupView.getRootView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Created with the activity, so it handles messages on the creating thread's looper; each
	 * message becomes one cell.
	 */
	Handler cellHandler = new RadarCellHandler(this);

	/**
	 * Each message makes FindRadarFeeder replace timer with a new Timer.
	 */
	Handler timerHandler = new FindRadarFeeder(this);

}
