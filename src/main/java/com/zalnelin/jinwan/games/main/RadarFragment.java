/*
 * Fragment form of the radar screen. It inflates the same layout, spins a radar image around the
 * logged-in user's picture, and on each resume asks GameApi for nearby users using the stored
 * longitude, latitude and searchType. Results reach addRadarCell through cellHandler, and each
 * cell goes to a random spot that isPositionFree accepts; tapping a cell opens a detail popup.
 * onStop and onDestroy stop the spin, clear the cells and cancel timer, but only while
 * radarRunning is true. No Bluetooth scan runs here, and cell placement errors are caught rather
 * than thrown.
 */
package com.zalnelin.jinwan.games.main;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.base.BaseFragment;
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

public class RadarFragment extends BaseFragment {

	private static final String TAG = RadarFragment.class.getSimpleName();

	/**
	 * Kept from onCreateView; addRadarCell and showPopup inflate with it, so they need
	 * onCreateView to have run.
	 */
	private LayoutInflater inflater;
	Timer timer;
	private int screenWidth;
	private int screenHeight;

	private RotateAnimation radarAnimation;
	/**
	 * Guards the teardown in onStop and onDestroy; once stopRadar clears it, later teardowns do
	 * nothing.
	 */
	boolean radarRunning = false;
	private ImageView radarImage;
	private RoundedImageView centerImage;

	private View rootView;
	private FrameLayout centerFrame;

	RelativeLayout radarLayout;
	private Button startButton;

	List<KKRoundModel> nearbyUsers = new ArrayList<KKRoundModel>();

	PopupWindow playPopup;
	private View popupView;

	int roundIndex = 0;
	/**
	 * Passed unchanged to getAroundUsers on every load.
	 */
	private int searchType = 1;

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.activity_find, null);
		bindViews(rootView);
		try {
			// getActionBar returns null when the activity has no action bar; the resulting
			// exception is printed and ignored.
			getActivity().getActionBar().hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Screen width sets the outer ring radius and the horizontal range for cell placement.
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		
		return rootView;
	}

	private void bindViews(View view) {
		centerFrame = (FrameLayout) view.findViewById(R.id.fram_center);
		radarLayout = (RelativeLayout) view.findViewById(R.id.search_device_view);
		// Must run before onResume calls startRadar, which uses the radarImage and radarAnimation
		// built here.
		initRadarViews(view);
		startButton = (Button) view.findViewById(R.id.bt_ten);
		startButton.setOnClickListener(new RadarFragmentStartClickListener(this));
		ImageButton backBtn = (ImageButton) view.findViewById(R.id.bt_back);
		backBtn.setOnClickListener(new RadarFragmentStopClickListener(this));
	}

	@SuppressLint("NewApi")
	void addRadarCell(KKRoundModel user) {
		try {
			// Cells are a fixed 60 dp square, matching the 60 dp diameter that isPositionFree
			// keeps between cell corners.
			RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 60),
					DensityUtils.dip2px(getActivity(), 60));
			int top;
			int left;
			Random random = new Random();
			System.err.println("=====screenwidth=====" + screenWidth);
			do {
				top = random.nextInt(DensityUtils.dip2px(getActivity(), 440));
				// left is random in [0, screenWidth - 60 dp), shifted by 200 dp minus half the
				// width, and the loop repeats until a spot is accepted.
				left = (random.nextInt(screenWidth - DensityUtils.dip2px(getActivity(), 60)) + DensityUtils.dip2px(getActivity(), 200))
						- screenWidth / 2;
			} while (!isPositionFree(top, left));
			rllp.topMargin = top;
			rllp.leftMargin = left;
			View cell = inflater.inflate(R.layout.list_cell_radar, null);
			RoundedImageView iv = (RoundedImageView) cell.findViewById(R.id.iv);
			if (user.getPicpath(0).contains(user.getUserId())) {
				AppContext.imgcache.get(user.getPicpath(2), iv);
			} else {
				AppContext.imgcache.get(user.getPicpath(0), iv);
			}
			radarLayout.addView(cell, rllp);
			// Above 10 cells, one of the first nine children is faded and removed.
			if (radarLayout.getChildCount() > 10) {
				View removeCell = radarLayout.getChildAt(random.nextInt(9));
				AlphaAnimation anim = new AlphaAnimation(1f, 0f);
				anim.setDuration(1500);
				anim.setFillAfter(true);
				removeCell.startAnimation(anim);
				radarLayout.removeView(removeCell);
			}
			iv.setOnClickListener(new RadarFragmentRoundClickListener(this, user));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initRadarViews(View rv) {
		centerImage = (RoundedImageView) rv.findViewById(R.id.centerImage);
		User currentUser = AppContext.instance().getLoginInfo();
		// Picture path 2 is used when path 0 contains the user id, otherwise path 0; cells and
		// popups make the same choice.
		if (currentUser.getPicpath(0).contains(currentUser.getUserid())) {
			AppContext.imgcache.get(currentUser.getPicpath(2), centerImage);
		} else {
			AppContext.imgcache.get(currentUser.getPicpath(0), centerImage);
		}
		radarImage = (ImageView) rv.findViewById(R.id.iv_kkradar);
		radarImage.setBackgroundResource(R.drawable.shibu_radar);
		// A 0 to 359 degree turn about the view's centre every 4000 ms, repeated forever at
		// constant speed.
		radarAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		radarAnimation.setDuration(4000);
		radarAnimation.setRepeatCount(Animation.INFINITE);
		LinearInterpolator lir = new LinearInterpolator();
		radarAnimation.setInterpolator(lir);
	}

	void showPopup(final KKRoundModel user) {
		popupView = inflater.inflate(R.layout.pop_play_together, null);
		RoundedImageView photoView = (RoundedImageView) popupView.findViewById(R.id.iv_userphoto);
		if (user.getPicpath(0).contains(user.getUserId())) {
			AppContext.imgcache.get(user.getPicpath(2), photoView);
		} else {
			AppContext.imgcache.get(user.getPicpath(0), photoView);
		}
		TextView nickNameView = (TextView) popupView.findViewById(R.id.tv_nickname);
		nickNameView.setText(user.getNickName());
		TextView disTxt = (TextView) popupView.findViewById(R.id.tv_dis);
		disTxt.setText(user.getDis() + "km");
		ImageView gameImg = (ImageView) popupView.findViewById(R.id.img_game);
		gameImg.setTag("game");
		AppContext.imgcache.get(user.getGamePic(), gameImg);
		TextView gameName = (TextView) popupView.findViewById(R.id.tv_game_play);
		gameName.setText(RelativeTimeUtils.formatRelativeTime(user.getGameDate()) + user.getNickName()
				+ getString(R.string.enter_game) + user.getGameTitle());
		photoView.setOnClickListener(new RadarFragmentUserClickListener(this, user));
		popupView.findViewById(R.id.ib_close).setOnClickListener(new RadarFragmentDismissClickListener(this));
		popupView.findViewById(R.id.bt_play_together).setOnClickListener(new RadarFragmentJoinClickListener(this, user));
		// A 200 × 300 dp window; with a background drawable set and outside touches enabled,
		// tapping outside dismisses it.
		playPopup = new PopupWindow(popupView, DensityUtils.dip2px(getActivity(), 200), DensityUtils.dip2px(getActivity(), 300));
		playPopup.setFocusable(true);
		playPopup.setOutsideTouchable(true);
		playPopup.setBackgroundDrawable(new BitmapDrawable());
		playPopup.setAnimationStyle(R.style.popup_scale_animation);

		playPopup.showAtLocation(popupView.getRootView(), Gravity.CENTER, 0, 0);
	}

	private void loadNearbyUsers() {
		nearbyUsers.clear();
		User currentUser = AppContext.instance().getLoginInfo();
		// The old list is cleared first; coordinates come from AppContext and the reply goes to
		// RadarFragmentRoundsResponseHandler.
		GameApi.getAroundUsers(currentUser.getUserid(), currentUser.getUserkey(), AppContext.instance().getLongitude(), AppContext.instance().getLatitude(), searchType, new RadarFragmentRoundsResponseHandler(this));
	}

	/**
	 * Built on the thread that creates the fragment, so messages are handled on that looper; each
	 * becomes one cell.
	 */
	Handler cellHandler = new RadarFragmentMessageHandler(this) ;

	Handler timerHandler = new RadarFragmentTimerHandler(this) ;

	public void startRadar() {
		radarImage.startAnimation(radarAnimation);
		radarRunning = true;
	}

	/**
	 * Here the ring test runs first: a candidate whose centre's squared distance from (250 dp
	 * down, 200 dp across) lies outside [radarMin², radarMax²] is refused before any child is
	 * checked. Inside the ring, j reaches getChildCount()-1 only if no child corner is closer than
	 * 60 dp. With no children j stays -1 and the spot is accepted.
	 */
	public boolean isPositionFree(int top, int left) {
		boolean position = false;
		int j = -1;
		int left_padding = DensityUtils.dip2px(getActivity(), 30);
		int diameter = left_padding * 2;
		int radarMin = DensityUtils.dip2px(getActivity(), 74);
		int radarMax = screenWidth / 2 - left_padding;
		int centerTop = DensityUtils.dip2px(getActivity(), 250);
		int centerLeft = DensityUtils.dip2px(getActivity(), 200);
		int comparison = ((top + left_padding) - centerTop) * ((top + left_padding) - centerTop)
				+ ((left + left_padding) - centerLeft) * ((left + left_padding) - centerLeft);
		if(comparison >= radarMin * radarMin && comparison <= radarMax * radarMax) {
			for (int i = 0; i < radarLayout.getChildCount(); i++) {
				View child = radarLayout.getChildAt(i);

				int distance = ((top + left_padding) - (child.getTop() + left_padding))
						* ((top + left_padding) - (child.getTop() + left_padding)) + ((left + left_padding) - (child.getLeft() + left_padding))
						* ((left + left_padding) - (child.getLeft() + left_padding));
				if (distance < diameter * diameter) {
					break;
				}
				j++;
			}
			if (j == radarLayout.getChildCount() - 1) {
				position = true;
			}
		}
		return position;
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
	public void onResume() {
		super.onResume();
		// Each resume sends a new request and restarts the spin.
		loadNearbyUsers();
		startRadar();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// onStop runs the same teardown; it is skipped entirely once radarRunning is false.
		if (radarRunning) {
			stopRadar();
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
			nearbyUsers.clear();
			radarLayout.removeAllViews();
			roundIndex = 0;
			timer.cancel();
		}
	}
}
