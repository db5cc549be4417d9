/*
 * Full-screen activity that pages through an array of image URLs passed in its intent, one image
 * per swipe. showImage picks a valid index, loads the bitmap, fades it in and appends it to a
 * ViewFlipper; showPrevious and showNext call it, then set slide animations and flip. Every touch
 * goes to a GestureDetector: a horizontal fling pages and a single tap closes the screen.
 * currentIndex carries the shown position between these calls.
 */
package com.zalnelin.jinwan.games.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.umeng.analytics.MobclickAgent;

/**
 * Full-screen image viewer, paged by swiping.
 */
public class ImagesShower extends BaseActivity implements GestureDetector.OnGestureListener {
	
	/**
	 * Written on each onCreate with the default display size, so it holds the values from the most
	 * recently created viewer.
	 */
	public static int screenWidth;
	public static int screenHeight;
	
	@Override
	protected boolean isBackEnabled() {
		return false;
	}

	@Override
	protected String getTitleText() {
		return "图片";
	}

	protected boolean isSwipeEnabled() {
		return false;
	}
	
	private GestureDetector gestureDetector;
	private ViewFlipper viewFlipper = null;
	private LayoutInflater layoutInflater = null;
	private TextView pageCounter;
	private String[] imageUrls;
	private int startPosition = 0;
	private ImageView currentImageView;
	private int currentIndex = 0;
	private boolean scaleEnabled;
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagessshower);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The intent must carry extras: "imgs" is the URL array, "pos" is the start index (default
		// 0) and "scale" chooses the large variants (default true).
		imageUrls = getIntent().getExtras().getStringArray("imgs");
		startPosition = getIntent().getExtras().getInt("pos", 0);
		scaleEnabled = getIntent().getExtras().getBoolean("scale", true);
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		pageCounter = (TextView)findViewById(R.id.tv_page);
		// Passing startPosition-1 as the old position makes showImage accept startPosition
		// whenever it lies within the array.
		showImage(startPosition-1, startPosition);
		gestureDetector = new GestureDetector(this);
	
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	private void showImage(int oldPosition, int newPosition) {

		View currentView = layoutInflater.inflate(R.layout.item_scale_gallery, null);
		currentImageView = (ImageView) currentView.findViewById(R.id.iv_scale);
		// The new position is taken only when it stays within bounds; otherwise the old one is
		// kept. For example, showImage(-1, 0) shows index 0, while showImage(2, 3) on a three-item
		// array keeps 2.
		if (((oldPosition < newPosition) && (newPosition <= imageUrls.length - 1))
				|| ((oldPosition > newPosition) && (newPosition >= 0))) {
			oldPosition = newPosition;
		}
		
		String imageUrl = imageUrls[oldPosition];
		System.out.println("====setView======pic=====" + imageUrl);
		Bitmap bitmap2Use = null;
		try {
			if (imageUrl != null && !imageUrl.isEmpty()) {
				// With scaling on, "x_n.jpeg" becomes "x_b.jpeg", and "x.jpg" or "x_120.jpg" gains
				// "_b" before ".jpg"; URLs that already hold a _b variant are left alone.
				if (scaleEnabled) {
					// switch to the large variant of the picture (..._b.jpg / ..._b.jpeg)
					if (imageUrl.contains("_n.jpeg"))
						imageUrl = imageUrl.replace("_n.jpeg", "_b.jpeg");
					else if (!imageUrl.contains("_b.jpeg") && !imageUrl.contains("_b.jpg")) {
						if (imageUrl.contains(".jpg"))
							imageUrl = imageUrl.replace(".jpg", "_b.jpg");
					}
				}
				
				//CE20F98413563BB6493A3F41AAEDCB3A.jpg		
				//CE20F98413563BB6493A3F41AAEDCB3A_b.jpg
				//CE20F98413563BB6493A3F41AAEDCB3A_120.jpg
				bitmap2Use = AppContext.GetImageCache(imageUrl);
			}else {
				// A null or empty URL shows the pic_notfound drawable, and the catch below does
				// the same for any exception while loading.
				bitmap2Use = BitmapFactory.decodeResource(getResources(), R.drawable.pic_notfound);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			bitmap2Use = BitmapFactory.decodeResource(getResources(), R.drawable.pic_notfound);
		}
		currentImageView.setImageBitmap(bitmap2Use);
		startFadeIn(currentImageView);

		// Removing the oldest child before adding keeps the flipper at no more than two children.
		if (viewFlipper.getChildCount() > 1)
			viewFlipper.removeViewAt(0);
		viewFlipper.addView(currentView, viewFlipper.getChildCount());
		// oldPosition now holds the index actually shown, and the counter is 1-based, e.g. index 0
		// of 5 reads "1/5".
		currentIndex = oldPosition;
		pageCounter.setText((currentIndex+1) + "/" + imageUrls.length);
	}
	
	private void startFadeIn(View view) {
		final AlphaAnimation animation = new AlphaAnimation(0.1f, 1f);
		animation.setDuration(300);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}


	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A positive distance means the finger moved right, which pages back; the edge checks stop
		// paging past the first or last image.
		int distance = (int) (e2.getX() - e1.getX());
		if (distance > 0) {
			if (currentIndex != 0)
				showPrevious();
		} else {
			if (currentIndex != imageUrls.length - 1) 
				showNext();
		}
		return false;
	}

	private void showPrevious() {
		showImage(currentIndex, currentIndex - 1);
		viewFlipper.setInAnimation(ImagesShower.this, R.anim.in_leftright);
		viewFlipper.setOutAnimation(ImagesShower.this, R.anim.out_leftright);
		viewFlipper.showPrevious();
	}

	private void showNext() {
		showImage(currentIndex, currentIndex + 1);
		viewFlipper.setInAnimation(ImagesShower.this, R.anim.in_rightleft);
		viewFlipper.setOutAnimation(ImagesShower.this, R.anim.out_rightleft);
		viewFlipper.showNext();
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to the Umeng analytics agent, paired with the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A single tap closes the viewer with a zoom transition.
		finish();
		overridePendingTransition(R.anim.activity_zoom_in, R.anim.image_zoom_out);
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes to the detector, which calls back the gesture methods
		// above.
		return this.gestureDetector.onTouchEvent(event);
	}
}
