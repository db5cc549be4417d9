/*
 * Lists a user's image paths as fixed-size thumbnails, one per row. Each path in the public _data
 * list is rewritten to a variant with an "_n" suffix before its extension. That path is then
 * handed to the shared image cache, which loads it into the row's ImageView. Rows reuse their
 * ImageHolder through the view tag, so the holder is built once per inflated view.
 */
package com.zalnelin.jinwan.games.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户动态Adapter
 * 
 */
public class DynamicAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row built or reused most recently; every getView call overwrites it.
	 */
	ImageHolder holder = null;
	public List<String> _data = new ArrayList<String>();
	/* 使用一个inflate来产生视图 */
	private LayoutInflater mInflater;

	public DynamicAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return _data.size();
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || convertView.getTag() == null) {
			convertView = mInflater.inflate(R.layout.list_cell_users_dynamics, null);
			holder = new ImageHolder(convertView);
			convertView.setTag(holder);// 绑定ViewHolder对象
		} else {
			holder = (ImageHolder) convertView.getTag();// 取出ViewHolder对象
		}
		String imgpath = _data.get(position);
		
		// Only the first matching extension in this order is rewritten, and indexOf must be above
		// 0, so a path that begins with the extension is left as is. For example "a/b.jpg" becomes
		// "a/b_n.jpg".
		if(imgpath.indexOf(".jpg")>0)
			imgpath = imgpath.replace(".jpg", "_n.jpg");
		else if(imgpath.indexOf(".jpeg")>0)
			imgpath = imgpath.replace(".jpeg", "_n.jpeg");
		else if(imgpath.indexOf(".png")>0)
			imgpath = imgpath.replace(".png", "_n.png");

		holder.image.setTag("notfind");
		AppContext.imgcache.get(imgpath, holder.image);
		return convertView;
	}

	static class ImageHolder {
		public ImageView image;

		public ImageHolder(View v) {
			image = (ImageView) v.findViewById(R.id.iv_pic);
			ViewGroup.LayoutParams lp = image.getLayoutParams();  
			// Both sides are 70 dp, converted to pixels for the device density, and the picture is
			// cropped to fill that square.
			lp.height = DensityUtils.dip2px(v.getContext(), 70); 
			lp.width = DensityUtils.dip2px(v.getContext(), 70);  
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setLayoutParams(lp);  
		}
	}
}
