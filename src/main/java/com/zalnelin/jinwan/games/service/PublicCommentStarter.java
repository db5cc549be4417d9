/*
 * Starts whichever service handles the public-comment action, passing the task as a parcelable
 * extra under a fixed key. The action and key strings are the contract with that service.
 */
package com.zalnelin.jinwan.games.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PublicCommentStarter {
	public static void startPublicComment(Context context,
			PublicCommentTask task) {
		Intent intent = new Intent("com.zone.v2.ACTION_PUBLIC_COMMENT");
		Bundle bundle = new Bundle();
		bundle.putParcelable("BUNDLE_PUBLIC_COMMENT_TASK", task);
		intent.putExtras(bundle);
		context.startService(intent);
	}
}
