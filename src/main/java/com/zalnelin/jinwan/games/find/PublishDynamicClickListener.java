/*
 * Publish button of the add-post screen. Empty text with no images only shows a toast. Text alone
 * is sent as a post with an empty picture field. With images, each bitmap is saved under a unique
 * name in a games folder on external storage and an upload is started for it. The URLs of all
 * images are then joined into one field and sent with the text. A wait dialog stays up until the
 * matching response handler hides it.
 */
package com.zalnelin.jinwan.games.find;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.image.util.ImageSelector;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.FileUtils;
import com.zalnelin.jinwan.games.utils.ScreenshotUtils;

class PublishDynamicClickListener implements View.OnClickListener {

	final AddDynamicAct activity;

	PublishDynamicClickListener(AddDynamicAct activity) {
		this.activity = activity;
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Because of trim(), text made only of whitespace counts as empty.
		if (activity.contentEdit.getText().toString().trim().isEmpty()
				&& ImageSelector.selectedImages.size() == 0) {
			Toast.makeText(activity, "内容不能为空", Toast.LENGTH_LONG).show();

		} else {
			// This branch is text with no images; any selected image, with or without text, takes
			// the else branch.
			if (ImageSelector.selectedImages.size() == 0
					&& activity.contentEdit.getText().toString() != null
					&& activity.contentEdit.getText().toString().trim()
							.length() != 0) {
				User user = AppContext.instance().getLoginInfo();
				activity.showWaitDialog(R.string.progress_loding);
				UserApi.addKk(user.getUserid(), user.getUserkey(), "",activity.contentEdit.getText().toString() ,
						new PublishDynamicTextResponseHandler(this));
			} else {
				User user = AppContext.instance().getLoginInfo();
				activity.showWaitDialog(R.string.progress_loding);
				StringBuilder picname = new StringBuilder();
				String dir = Environment.getExternalStorageDirectory() + "/"
						+ "games/"; // 保存的位置
				for (int i = 0; i < ImageSelector.selectedImages.size(); i++) {
					String tempPicname = FileUtils.generateUniqueName();
					ImageSelector.selectedImages.get(i).setImagePath(
							dir + tempPicname + ".jpg"); // 图片的完整路径
					ScreenshotUtils.saveBitmapToGamesDir(
							ImageSelector.selectedImages.get(i).getBitmap(), tempPicname
									+ ".jpg");

					String url = ApiClient.picUrl + "uploadimg" + "/"
							+ user.getUserid() + "/" + "pic_" + tempPicname
							+ ".jpg";
					// The last URL gets no separator, so two images give "url1||url2".
					if(i==ImageSelector.selectedImages.size()-1)
						picname.append(url);
					else
						picname.append(url + "||");
					UserApi.uploadGamePic(user.getUserid(), user.getUserkey(),
							tempPicname, new ImageUploadResponseHandler(this));
				}
				// The post request is sent in the same click, right after every upload has been
				// started; nothing here waits for the upload replies.
				UserApi.addKk(user.getUserid(), user.getUserkey(),
						picname.toString(), activity.contentEdit.getText().toString(),
						new PublishDynamicImagesResponseHandler(this));
			}
		}
	}
}
