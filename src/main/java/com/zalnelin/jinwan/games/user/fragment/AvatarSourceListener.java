/*
 * Handles the avatar-source dialog by starting an activity for a result on the fragment, chosen by
 * the tapped row. Row 0 asks for any image with request code 0, and row 1 opens the camera with
 * request code 1. The fragment's onActivityResult matches on those codes and sends both paths on
 * to cropping. Any other row index does nothing.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zalnelin.jinwan.games.utils.FileUtils;

import java.io.File;

class AvatarSourceListener implements DialogInterface.OnClickListener {
    final UserProfileFragment fragment;

    AvatarSourceListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*"); // 设置文件类型
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                fragment.startActivityForResult(intentFromGallery, 0);
                break;
            case 1:
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断存储卡是否可用，存储照片文件
                if (FileUtils.isSdCardMounted()) {
                    // When external storage is mounted, the camera is told to write faceImage.jpg
                    // at the storage root, and onActivityResult reads that same file back for
                    // cropping.
                    intentFromCapture.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "faceImage.jpg")));
                }

                fragment.startActivityForResult(intentFromCapture, 1);
                break;
        }
    }
}
