/*
 * Captures an activity's window as a bitmap without the status bar, and saves bitmaps as JPEG in
 * one of three ways. A bitmap can go to a private app file, to a games folder on external storage,
 * or to any path. The last of these also hands the path to ImageSelector and asks the media
 * scanner to index it. createTimestampName builds a name from the current time down to
 * milliseconds.
 */
package com.zalnelin.jinwan.games.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.zalnelin.jinwan.games.image.util.ImageSelector;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class ScreenshotUtils {

	static Bitmap cachedBitmap = null;

	public static Bitmap captureWindow(Activity activity) {
		Bitmap bitmap = null;
		if (activity != null) {
			try {

				View view = activity.getWindow().getDecorView();
				view.setDrawingCacheEnabled(true);
				view.buildDrawingCache();
				// The drawing cache holds the whole decor view. The crop below starts at
				// frame.top, the status bar height, and keeps the display height minus that many
				// rows.
				bitmap = view.getDrawingCache();
				Rect frame = new Rect();
				view.getWindowVisibleDisplayFrame(frame);
				int statusBarHeight = frame.top;

				bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight,
						activity.getWindowManager().getDefaultDisplay()
								.getWidth(), activity.getWindowManager()
								.getDefaultDisplay().getHeight()
								- statusBarHeight);
				view.destroyDrawingCache();
			} catch (Exception ex) {
			}

		}
		// A null activity gives null. If any step throws, the error is dropped and the result is
		// whatever bitmap held at that point: null or the uncropped cache.
		return bitmap;
	}
	
	public static String createTimestampName() {
		// SS is the millisecond field with at least two digits, so 5 ms prints "05" and 123 ms
		// prints "123".
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		return format.format(currentTime);
	}
	

	private static void scanMediaFile(Context context, String filePath) {
		// The scan-file broadcast asks the media scanner to index this one file.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File file = new File(filePath);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
			
		context.sendBroadcast(mediaScanIntent);
			
	}
	
    /**
     * Save the bitmap to file with default compress quality
     * 
     * @param fullPath The path of the file to save.
     * @param bitmap The bitmap to be saved
     */    
    public static void saveBitmap(Context context, String fullPath, Bitmap bitmap) throws IOException 
    {
        // Uses JPEG quality 50 and the private-file store.
        saveBitmapToInternal(context, fullPath, bitmap, 50);
    }
    
    /**
     * Save the bitmap to a private app file with the given compress quality
     * 
     * @param fullPath The path of the file to save.
     * @param bitmap The bitmap to be saved
     */    
    public static void saveBitmapToInternal(Context context, String fullPath, Bitmap bitmap, int quality) throws IOException         
    { 
		// If the bitmap, name or context is null, nothing is written and no error is raised.
		if (bitmap != null && fullPath != null && context != null) {

			// fullPath is used as a file name in the app's private files directory. openFileOutput
			// rejects names that contain a path separator, and MODE_PRIVATE replaces any existing
			// file.
			FileOutputStream fileOutPutStream = context.openFileOutput(fullPath,
					Context.MODE_PRIVATE);
			// The whole JPEG is built in memory first and then written in one call.
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality,
					outputStream);
			byte[] byteArray = outputStream.toByteArray();

			fileOutPutStream.write(byteArray);
			fileOutPutStream.close();
		}
		
		
    }
    
    public static void saveBitmapToGamesDir(Bitmap bmpToSave, String fileName)
    {

        // mkdir creates just this one folder; failures to open or write the file are printed, not
        // thrown.
        String gamesPath = Environment.getExternalStorageDirectory()
                + "/games/";
        File gamesDir = new File(gamesPath);
        if (!gamesDir.exists())
        {
            gamesDir.mkdir();
        }
        FileOutputStream out;
        try
        {
            out = new FileOutputStream(gamesPath + fileName);
            if (out != null)
            {
            	// This path uses quality 100, while saveBitmap uses 50.
            	bmpToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            	out.flush();  
                out.close();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    public static String saveBitmapToFile(Context context, String fullPath, Bitmap bitmap, int quality)
            throws IOException
    {
        String path = "";
        if (bitmap != null)
        {
            // fullPath must contain File.separator; without one, lastIndexOf gives -1 and
            // substring throws. mkdirs creates all missing parent folders.
            File mSaveImgDir = new File(fullPath.substring(0, fullPath.lastIndexOf(File.separator)));
            if (!mSaveImgDir.exists())
            {
                mSaveImgDir.mkdirs();
            }
            // The return value is the parent folder, not the file path, and it stays "" when the
            // bitmap is null.
            path = mSaveImgDir.getPath();
            
            
           
            BufferedOutputStream baos = new BufferedOutputStream(new FileOutputStream(fullPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            baos.flush();
            baos.close();
            
            ImageSelector.addImagePath(fullPath);
            // The path always goes to ImageSelector, but the media scan runs only with a non-null
            // context.
            if (context != null) {
                scanMediaFile(context, fullPath);
            }
        }
        return path;
    }
}
