/*
 * Shows a single cached image full screen with no action bar. onCreate shows a loading dialog and
 * reads an image path from the intent. When the "scale" extra is true, which is the default, it
 * rewrites the path to a "_b" variant before looking it up in AppContext.imgcache. A missing path
 * or any exception shows pic_notfound instead. The image fades in, and the dialog is dismissed
 * shortly after; a touch-down closes the screen with a zoom transition.
 */
package com.zalnelin.jinwan.games.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.global.AppContext;

public class ImageShower extends BaseActivity {
	private ImageView imageView;
	@Override
	protected boolean hasActionBar() {
		return false;
	}
	@Override
	protected String getTitleText() {
		return "";
	}
	@Override
	protected boolean isBackEnabled() {
		return false;
	}
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageshower);
		imageView = (ImageView) findViewById(R.id.iv_head);
		// The dialog cannot be closed by tapping outside it; ImageShowerDismissTask dismisses it
		// later.
		final ImageLoadingDialog imageDialog=new ImageLoadingDialog(this);
		imageDialog.setCanceledOnTouchOutside(false);
		imageDialog.show();
		try {
			// A missing or empty path goes straight to the not-found drawable, without a cache
			// lookup.
			if (getIntent().getStringExtra("")==null||getIntent().getStringExtra("").isEmpty()) {
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.pic_notfound));
			}else {
				String pic=getIntent().getStringExtra("");
				System.out.println("=====ImageShower=====pic======="+pic);
				// Suffix rewrites: "a_n.jpeg" becomes "a_b.jpeg", "a_s.jpeg" becomes "a_b.jpeg",
				// "a_s.jpg" becomes "a_b.jpg", and "a.jpg" becomes "a_b.jpg". "_s.jpg" is tested
				// before ".jpg", otherwise "a_s.jpg" would become "a_s_b.jpg". A path matching
				// none of these, such as ".png", leaves the view unset.
				if (getIntent().getBooleanExtra("scale", true)) {
					if (pic.contains("_n.jpeg")) {
						imageView.setImageBitmap(AppContext.imgcache.get(pic.replace("_n.jpeg", "_b.jpeg")).getData());
					}else if (pic.contains("_s.jpeg")) {
						imageView.setImageBitmap(AppContext.imgcache.get(pic.replace("_s.jpeg", "_b.jpeg")).getData());
					}else if (pic.contains("_s.jpg")) {
						imageView.setImageBitmap(AppContext.imgcache.get(pic.replace("_s.jpg", "_b.jpg")).getData());
					}else if (pic.contains(".jpg")) {
						imageView.setImageBitmap(AppContext.imgcache.get(pic.replace(".jpg", "_b.jpg")).getData());
					}
				}else {
					imageView.setImageBitmap(AppContext.imgcache.get(pic).getData());
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.pic_notfound));
		}
		// Fades from 10% to full opacity over 300 ms, and fillAfter keeps the image opaque
		// afterward.
		AlphaAnimation alphaAnimation=new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation.setDuration(300);
		alphaAnimation.setFillAfter(true);
		imageView.startAnimation(alphaAnimation);
		// The dialog is dismissed after 100 ms, while the 300 ms fade is still running.
		new Handler().postDelayed(new ImageShowerDismissTask(this,imageDialog), 100);
	}
		@Override
		protected void onPause() {
			super.onPause();
			com.umeng.analytics.MobclickAgent.onPause(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			com.umeng.analytics.MobclickAgent.onResume(this);
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// A touch-down closes the viewer. Other actions are forwarded to the image view, and
			// true is returned so this activity consumes every event.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ImageShower.this.finish();
				ImageShower.this.overridePendingTransition(
						R.anim.activity_zoom_in, R.anim.image_zoom_out);
				break;
			default:
				imageView.onTouchEvent(event);
				break;
			}
			return true;
		}
	}
