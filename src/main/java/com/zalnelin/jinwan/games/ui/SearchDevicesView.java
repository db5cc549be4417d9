/*
 * Radar-style layout that spins one child image around its centre and loads the logged-in user's
 * picture into a rounded centre image. initRadar looks up both children and builds the rotation.
 * It runs from each constructor and again after inflation, so the child fields are only usable
 * after onFinishInflate. startPointerAnimation and stopPointerAnimation drive the spin and keep
 * animationRunning in step with it.
 */
package com.zalnelin.jinwan.games.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;

public class SearchDevicesView extends RelativeLayout {

	public static final String TAG = "SearchDevicesView";

	private long TIME_DIFF = 1500;

	private Context context;
	private ImageView kkradar;
	private Bitmap bitmap;
	private Bitmap bitmap2;
	private RoundedImageView center_img;
	int[] lineColor = new int[] { 123, 123, 123 };
	int[] innerCircle0 = new int[] { 185, 255, 255 };
	int[] innerCircle1 = new int[] { 223, 255, 255 };
	int[] innerCircle2 = new int[] { 236, 255, 255 };
	int[] argColor = new int[] { 243, 243, 250 };

	public SearchDevicesView(Context context) {
		super(context);
		this.context = context;
		initRadar();
	}

	public SearchDevicesView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		initRadar();
	}

	public SearchDevicesView(Context context, AttributeSet attr, int defaultStyle) {
		super(context, attr, defaultStyle);
		this.context = context;
		initRadar();
	}

	/**
	 * Runs from every constructor, before any children are inflated or added, so both lookups can
	 * return null there; it runs again once the layout's children are in (onFinishInflate).
	 */
	private void initRadar() {
		kkradar = (ImageView) findViewById(R.id.iv_kkradar);
		center_img = (RoundedImageView) findViewById(R.id.centerImage);
		 User loginInfo = AppContext.instance().getLoginInfo();
		 // The user's picture at index 0 is loaded into the centre image through the shared image
		 // cache.
		 AppContext.imgcache.get(loginInfo.getPicpath(0), center_img);
		// Full turn about the image's own centre (0.5, 0.5 relative to itself). With 3000 ms per
		// turn, infinite repeat and a linear interpolator, it spins at a steady 120 degrees per
		// second.
		operatingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		operatingAnim.setDuration(3 * 1000);
		operatingAnim.setRepeatCount(Animation.INFINITE);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initRadar();
	}

	private RotateAnimation operatingAnim;
	private boolean animationRunning = false;

	public boolean isPointerAnimationRunning() {
		return animationRunning;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public void startPointerAnimation() {
		// Needs kkradar, which is only found once inflation has finished; calling this again
		// replaces the running animation and starts it over.
		kkradar.startAnimation(operatingAnim);
		animationRunning = true;
	}

	public void stopPointerAnimation() {
		// The guard makes a stop without a prior start do nothing.
		if (isPointerAnimationRunning()) {
			kkradar.clearAnimation();
			animationRunning = false;
		}
	}

}
