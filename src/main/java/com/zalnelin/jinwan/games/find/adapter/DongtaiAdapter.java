/*
 * Binds UserKKModel feed entries to list_cell_dongtai rows. Each row shows a shortened name, the
 * message (hidden when blank), a relative time, an age badge styled by sex, like and comment
 * counts, the distance from the user's own position, and a picture grid of one to three columns.
 * Each row gets one DongtaiActionListener tied to that row's model. It routes taps on report,
 * comments, like and avatar to the report dialog, the detail screen, the like toggle and the
 * profile screen. The like toggle changes the model's count and flag at once, then sends the add
 * or delete request.
 */
package com.zalnelin.jinwan.games.find.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.adapter.GridViewAdapter;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.ListBaseAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.ui.NoSlideGridView;
import com.zalnelin.jinwan.games.ui.RoundedImageView;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.zalnelin.jinwan.games.utils.GeoDistance;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;
import com.zalnelin.jinwan.games.utils.UiNavigator;

import org.json.JSONException;
import org.json.JSONObject;

public class DongtaiAdapter extends ListBaseAdapter {

	/**
	 * Holds the picture paths of the last row bound. Every bind that has pictures overwrites it,
	 * so it is not per-row state.
	 */
	String[] imgpics;
	DongtaiViewHolder vh = null;
	Activity activity;
	
	/**
	 * Set by clickPraise from the tapped model's count before that count changes by one.
	 */
	public int likeCount = 0;
	
	public DongtaiAdapter(Activity activity) {
		this.activity = activity;
	}
	static class DongtaiViewHolder {

		public TextView nameView;
		public TextView contentView;
		public TextView timeView;
		public TextView distanceView;
		public TextView ageSexView;

		public RoundedImageView photoView;
		public Button likeButton;
		public Button commentButton;
		public NoSlideGridView imageGrid;
		private LinearLayout reportLayout;

		public DongtaiViewHolder(View view) {

			nameView = (TextView) view.findViewById(R.id.tv_user_name);
			contentView = (TextView) view.findViewById(R.id.tv_cell_content);
			timeView = (TextView) view.findViewById(R.id.tv_cell_time);
			distanceView = (TextView) view.findViewById(R.id.tv_distance);
			ageSexView = (TextView) view.findViewById(R.id.user_age_and_sex);

			photoView = (RoundedImageView) view.findViewById(R.id.iv_user_photo);
			likeButton = (Button) view.findViewById(R.id.btn_like);
			commentButton = (Button) view.findViewById(R.id.btn_comments);
			reportLayout = (LinearLayout) view.findViewById(R.id.btn_report);
			imageGrid = (NoSlideGridView) view.findViewById(R.id.image_list_content);
		}
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {

		if (convertView != null && convertView.getTag() != null) {

			vh = (DongtaiViewHolder) convertView.getTag();

		}else {

			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_dongtai, null);
			vh = new DongtaiViewHolder(convertView);
			convertView.setTag(vh);
		}

		UserKKModel movement = (UserKKModel) _data.get(position);

		String username = movement.getUserName();
		// A name longer than seven characters keeps its first six plus "..", so "Alexander"
		// becomes "Alexan..". Names of seven characters or fewer are shown as they are.
		if (movement.getUserName() != null && movement.getUserName().length() > 7) {
			username = movement.getUserName().substring(0, 6) + "..";
		}else if (movement.getUserName() != null){
			username = movement.getUserName();
		}

		// 用户昵称
		vh.nameView.setText(username);

		// 发布消息内容, 无内容则隐藏
		if (movement.getKKMsg() != null
				&& !movement.getKKMsg().trim().isEmpty()) {
			vh.contentView.setVisibility(View.VISIBLE);
			vh.contentView.setText(movement.getKKMsg());
		} else {
			vh.contentView.setVisibility(View.GONE);
		}

		// 发布时间
		vh.timeView.setText(RelativeTimeUtils.formatRelativeTime(movement.getKey()));

		if (movement.getAge() != null || !"".equals(movement.getAge())) {
			vh.ageSexView.setText(movement.getAge());
		}
		
		// Only sex "1" gets the male background and icon; any other value, null included, gets the
		// female ones.
		if ("1".equals(movement.getSex())) {
			vh.ageSexView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.dongtai_bg_male));
			Drawable drawable1 = parent.getContext().getResources().getDrawable(R.drawable.img_male);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			vh.ageSexView.setCompoundDrawables(drawable1, null, null, null);
		}else {
			vh.ageSexView.setBackground(parent.getContext().getResources().getDrawable(R.drawable.dongtai_bg_female));
			Drawable drawable1 = parent.getContext().getResources().getDrawable(R.drawable.img_female);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			vh.ageSexView.setCompoundDrawables(drawable1, null, null, null);
		}
		
		// 点赞数量
		vh.likeButton.setText(movement.getLikeCount());
		Drawable drawable = null;
		// Only the exact string "false" shows the not-liked icon, while "true", null or any other
		// value shows the liked one. clickPraise uses the same test, so the icon and the toggle
		// agree.
		if ("false".equals(movement.getIsDoLike())) {
			drawable = vh.likeButton.getContext().getResources().getDrawable(R.drawable.main_priase_n);
		}else {
			drawable = vh.likeButton.getContext().getResources().getDrawable(R.drawable.main_priase_y);
		}
		// /// 必须设置图片大小，否则不显示
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		vh.likeButton.setCompoundDrawables(drawable, null, null, null);
		vh.commentButton.setText(movement.getCommentCount());
		// A new listener holding this row's model is made on each bind and shared by the comment,
		// avatar, like and report views. A recycled row's old listener is therefore replaced, and
		// taps act on the entry now shown.
		DongtaiActionListener actionListener = new DongtaiActionListener(movement);
		vh.commentButton.setOnClickListener(actionListener);
		// 头像
		vh.photoView.setOnClickListener(actionListener);
		vh.likeButton.setOnClickListener(actionListener);
		vh.reportLayout.setOnClickListener(actionListener);
		
		// Both stay 0 unless loc parses, and the distance is then measured to 0,0.
		double neibuLng = 0;
		double neibuLad = 0;
		String loc = movement.getLoc();
		JSONObject jsonObject;
		// loc is parsed as JSON {"X": lng, "Y": lat} first; if that fails it falls back to "[a,b]"
		// text. A missing loc or one in neither form keeps 0,0.
		try {
			jsonObject = new JSONObject(loc);
			neibuLng = jsonObject.getDouble("X");
			neibuLad = jsonObject.getDouble("Y");
		} catch (JSONException e) {
			e.printStackTrace();
			loc = loc.replace("[", "");
			loc = loc.replace("]", "");
			String[] split = loc.split(",");
			try {
				// In the bracket form the second number is the longitude and the first the
				// latitude, so "[30.5,114.3]" gives lng 114.3 and lat 30.5. A missing part or a
				// non-number is caught, and any value not yet parsed stays 0.
				neibuLng = Double.parseDouble(split[1]);
				neibuLad = Double.parseDouble(split[0]);
			} catch (RuntimeException e2) {
				e2.printStackTrace();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		
		// The user's own longitude and latitude come first, then the entry's.
		String positionInfo = GeoDistance.formatDistance(
				AppContext.instance().getLongitude(),
				AppContext.instance().getLatitude(), neibuLng, neibuLad);
		vh.distanceView.setText(positionInfo);
		
		// 头像
		AppContext.imgcache.get(movement.getUserPic(), vh.photoView);
		
		// Pictures arrive as one path or as several joined by "||". A path without "||" becomes a
		// one-item array.
		if (movement.getKKPicPath() != null && !movement.getKKPicPath().isEmpty()) {
			vh.imageGrid.setVisibility(View.VISIBLE);
			if (movement.getKKPicPath().contains("||")) {
				imgpics = movement.getKKPicPath().split("\\|\\|");
			} else {
				imgpics = new String[] {movement.getKKPicPath()};
			}

			ViewGroup.LayoutParams layoutParams = vh.imageGrid.getLayoutParams();

			// The grid shape follows the picture count. One picture uses one column 180dp wide.
			// Two or four use two columns 245dp wide, so four form a square. Any other count uses
			// three columns 244dp wide, so five give rows of 3 and 2. The height always wraps the
			// content.
			if (imgpics.length == 1) {
				vh.imageGrid.setNumColumns(1);
				layoutParams.width = DensityUtils.dip2px(parent.getContext(), 180);
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				vh.imageGrid.setLayoutParams(layoutParams);
			} else if (imgpics.length == 2 || imgpics.length == 4) {
				vh.imageGrid.setNumColumns(2);
				layoutParams.width = DensityUtils.dip2px(parent.getContext(), 245);
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				vh.imageGrid.setLayoutParams(layoutParams);
			} else {
				vh.imageGrid.setNumColumns(3);
				layoutParams.width = DensityUtils.dip2px(parent.getContext(), 244);
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				vh.imageGrid.setLayoutParams(layoutParams);
			}

			// A new GridViewAdapter is built on each bind from this row's paths, and the same
			// adapter is handed to the click listener.
			GridViewAdapter adapter = new GridViewAdapter(parent.getContext(), imgpics);
			vh.imageGrid.setAdapter(adapter);
			vh.imageGrid.setOnItemClickListener(new GridImageClickListener(this, adapter));
		} else {
			// Rows without pictures hide the grid, so a recycled row does not show the previous
			// entry's images.
			vh.imageGrid.setVisibility(View.GONE);
		}
		
		
		
		return convertView;
	}

	
	@SuppressWarnings("static-access")
	private void clickPraise(UserKKModel movement, View button) {
		// A null or empty count is read as 0; a non-numeric count makes parseInt throw.
		if (movement.getLikeCount() != null && !"".equals(movement.getLikeCount())) {
			likeCount = Integer.parseInt(movement.getLikeCount());
		}else {
			likeCount = 0;
			
		}
		
		// The model changes before the request is sent. Count "3" with isDoLike "false" becomes
		// "4" and "true", and addKkLike is sent. Any other flag lowers the count by one, and
		// deleteKkLike is sent. The tapped button goes to the response handler.
		if ("false".equals(movement.getIsDoLike())) {
			movement.setLikeCount((likeCount + 1) + "");
			movement.setIsDoLike("true");
			
			UserApi.addKkLike(AppContext.instance().getLoginUid(),
					AppContext.instance().getuserKey(), movement.getUserKKId(),
					new LikeResponseHandler(DongtaiAdapter.this, button));
		}else {
			movement.setLikeCount((likeCount - 1) + "");
			movement.setIsDoLike("false");
			
			UserApi.deleteKkLike(AppContext.instance().getLoginUid(),
					AppContext.instance().getuserKey(), movement.getUserKKId(),
					new UnlikeResponseHandler(DongtaiAdapter.this, button));
		}
	}

	private void report(UserKKModel movement, View v) {
		// The dialog is built on the tapped view's context. OK hands this row's model to
		// ReportClickListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		builder.setTitle(R.string.report);
		builder.setMessage(R.string.is_report);
		builder.setPositiveButton(R.string.ok, new ReportClickListener(this, movement));
		builder.setNegativeButton(R.string.cancel, new DismissClickListener(this));
		builder.show();
	}

	class DongtaiActionListener implements View.OnClickListener {

		private UserKKModel movement;
		
		public DongtaiActionListener(UserKKModel movement){
			this.movement = movement;
		}
		@Override
		public void onClick(View v) {
			// Only these four views get this listener in getRealView; any other id does nothing.
			switch (v.getId()) {
			case R.id.btn_report:
				DongtaiAdapter.this.report(movement, v);
				break;
			case R.id.btn_comments:
				UiNavigator.openDynamicDetail(activity, movement);
				break;
			case R.id.btn_like:
				clickPraise(movement, v);
				break;
			case R.id.iv_user_photo:
				showFriendInfo(movement, v);
				break;
			}

		}
	}

	@SuppressWarnings("static-access")
	private void showFriendInfo(UserKKModel movement, View v) {
		// Opens the profile from the model's user id, name and picture, with empty strings for the
		// last two arguments.
		UiNavigator.openUserDetailInfo(v.getContext(), movement.getUserId(), movement.getUserName(), movement.getUserPic(), "", "");
	}
}
