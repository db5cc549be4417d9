package com.zalnelin.jinwan.games.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A user's round head picture; a click acts only when the picture has the user's name.
 */
public class AvatarView extends RoundedImageView {
	/**
	 * Package-private so the click listener in this package can read it; null until set.
	 */
	String name;

	public AvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new AvatarClickListener(this));
	}
}
