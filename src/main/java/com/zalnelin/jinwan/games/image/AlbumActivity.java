package com.zalnelin.jinwan.games.image;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.image.util.ImageItem;
import com.zalnelin.jinwan.games.image.util.ImageSelector;
import com.zalnelin.jinwan.games.utils.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出手机里的图片，点选(和已选的合起来最多3张)后按确定加入发动态的已选图片
 */
public class AlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Counts images already in ImageSelector.selectedImages plus those checked here. With 2
	 * already chosen, only 1 more can be checked.
	 */
	static final int MAX_IMAGES = 3;
	final List<String> paths = new ArrayList<String>();
	final List<String> checked = new ArrayList<String>();
	private BaseAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_album;
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected int getTitleResId() {
		return R.string.select_images;
	}

	@Override
	protected boolean hasRightTextButton() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// Only the file path column is fetched, newest first, so grid position 0 is the latest
		// image.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the grid empty rather than failing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		GridView grid = (GridView) findViewById(R.id.album_grid);
		adapter = new AlbumAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		setRightTextButton(R.string.ok, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = paths.get(position);
		// Tapping a checked image always unchecks it, even when the limit is reached.
		if (checked.contains(path)) {
			checked.remove(path);
		} else if (ImageSelector.selectedImages.size() + checked.size() < MAX_IMAGES) {
			checked.add(path);
		} else {
			AppContext.showToastShort(getString(R.string.too_many_images, MAX_IMAGES));
		}
		adapter.notifyDataSetChanged();
	}

	/** 确定：把选中的图片读入已选图片 */
	@Override
	public void onClick(View v) {
		// Images are added in the order they were checked. One that fails to decode is skipped
		// with a toast, and the rest still go in.
		for (String path : checked) {
			try {
				ImageItem item = new ImageItem();
				item.setBitmap(ImageSelector.loadBitmap(path));
				item.setImagePath(path);
				ImageSelector.selectedImages.add(item);
			} catch (IOException e) {
				AppContext.showToastShort(R.string.dataerror);
			}
		}
		// RESULT_OK is returned even if some images failed to load.
		setResult(RESULT_OK);
		finish();
	}

	private class AlbumAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells already have their size, scale type and padding. Only the bitmap and
			// selection state are set on each bind.
			ImageView view = (ImageView) convertView;
			if (view == null) {
				view = new ImageView(AlbumActivity.this);
				int size = DensityUtils.dip2px(AlbumActivity.this, 100);
				view.setLayoutParams(new AbsListView.LayoutParams(size, size));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setPadding(6, 6, 6, 6);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Thumbnails decode at a quarter of each side, so 4000x3000 becomes 1000x750. They are
			// decoded again on every bind.
			options.inSampleSize = 4;
			view.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
			// Selection is looked up by path on each bind, so notifyDataSetChanged refreshes the
			// highlights.
			boolean selected = checked.contains(paths.get(position));
			view.setBackgroundColor(selected ? 0xff2e86de : 0x00000000);
			view.setSelected(selected);
			return view;
		}
	}
}
