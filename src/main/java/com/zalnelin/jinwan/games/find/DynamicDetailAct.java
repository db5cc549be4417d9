/*
 * Detail screen for one post. The post fields come from the launching intent's extras, and
 * bindHeader renders them into a header view above a pull-to-refresh comment list. init reads the
 * extras and the login user; initView adds and binds the header, then initData attaches a
 * CommentAdapter and calls loadData to fetch comments through GameApi. Clicks on like, comment and
 * report in the header all reach onClick, which switches on the view id. toggleLike changes the
 * local count and flag before calling the server.
 */
package com.zalnelin.jinwan.games.find;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.adapter.GridViewAdapter;
import com.zalnelin.jinwan.games.api.GameApi;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.find.adapter.CommentAdapter;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.Comment;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.NoSlideGridView;
import com.zalnelin.jinwan.games.ui.RoundedImageView;
import com.zalnelin.jinwan.games.utils.DensityUtils;
import com.zalnelin.jinwan.games.utils.GeoDistance;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.zalnelin.jinwan.games.utils.RelativeTimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetailAct extends BaseActivity {
	
	
	static final String LOG_TAG = DynamicDetailAct.class.getSimpleName();

	/***
	 * 动态ID
	 */
	String dynamicId;
	String userId;
	/**
	 * Read with Bundle.getDouble, so a missing extra gives 0.0.
	 */
	private Double dis;
	protected PullToRefreshListView listView;
	
	/**
	 * 评论adapter
	 */
	protected CommentAdapter commentAdapter;
	ArrayList<Comment> comments = new ArrayList<Comment>();
	
    Button likeButton;
    Button commentButton;
    private LinearLayout reportLayout;
    
    String userName,userPic,commentCount;
    private String time,location,likeCount,isDoLike;
  	/**
  	 * Working copy of the like count, parsed from likeCount in toggleLike.
  	 */
  	int likeNum = 0;
  	private String age,sex,content,kkPic;
  	
  	private LayoutInflater inflater;
  	/**发表的评论*/
  	String commentInput="";
  	String[] pictures;
  	
  	User loginUser;
  	
  	/**
  	 * handler passes its messages to CommentPostedCallback, a Handler.Callback given this
  	 * activity; uiHandler is a Handler subclass that is also given this activity.
  	 */
  	Handler handler = new Handler(new CommentPostedCallback(this));
  	Handler uiHandler = new CommentRefreshHandler(this);
  	

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		inflater = getLayoutInflater();
		// 读取传入的动态数据
		Intent intent = getIntent();
		// getIntent() is normally non-null, but getExtras() can be null, and every bundle read
		// below relies on it.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			dynamicId= bundle.getString("userKKId");
			userId=bundle.getString("userId");
			userName = bundle.getString("userName");
			userPic = bundle.getString("userPic");
			// The post time arrives under the "key" extra and is passed to
			// RelativeTimeUtils.formatRelativeTime in bindHeader.
			time = bundle.getString("key");
			location = bundle.getString("location");
			age=bundle.getString("age");
			sex=bundle.getString("sex");
			content = bundle.getString("content");
			kkPic=bundle.getString("kkpic");
			dis=bundle.getDouble("dis");
			likeCount=bundle.getString("likeCount");
			commentCount=bundle.getString("commentCount");
			isDoLike=bundle.getString("isDoLike");
		}
		loginUser=AppContext.instance().getLoginInfo();
		initView();
		

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_dynamic_detail;
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.dynamicinfo);
	}

	@Override
	protected boolean hasActionBar() {
		return true;
	}
	
	
	/***
	 * 绑定头部数据
	 * @param inflater
	 * @param headerView
	 */
	@SuppressLint("NewApi")
	private void bindHeader(LayoutInflater inflater, View headerView) {
		
		TextView userNameTextView = (TextView) headerView.findViewById(R.id.tv_detail_username);
		TextView contentTextView = (TextView) headerView.findViewById(R.id.tv_detail_content);
		TextView timeTextView = (TextView) headerView.findViewById(R.id.tv_detail_time);
		TextView ageSex=(TextView)headerView.findViewById(R.id.user_agesex);

		TextView distanceTextView = (TextView) headerView.findViewById(R.id.tv_detail_distance);
		RoundedImageView iconImageView = (RoundedImageView) headerView.findViewById(R.id.iv_detail_userphoto);
		likeButton = (Button) headerView.findViewById(R.id.btn_detail_like);
		commentButton = (Button) headerView.findViewById(R.id.btn_detail_comments);
		reportLayout = (LinearLayout) headerView.findViewById(R.id.btn_detail_report);
		
		// Starts from the intent values: only the text "false" for isDoLike shows the not-liked
		// icon, and any other value, null included, shows the liked one.
		likeButton.setText(likeCount);
		Drawable drawable = null;
		//判断是不是 点赞
		if("false".equals(isDoLike)){
			 drawable = likeButton.getContext().getResources().getDrawable(R.drawable.main_priase_n);
		}else{
			 drawable = likeButton.getContext().getResources().getDrawable(R.drawable.main_priase_y);
		}
		//按照原始宽高指定一个矩形框
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		//设置Button向左绘制图标
		likeButton.setCompoundDrawables(drawable, null, null, null);
		commentButton.setText(commentCount);
        // 赞一个
        likeButton.setOnClickListener(this);
        // 评论
        commentButton.setOnClickListener(this);
        // 举报
        reportLayout.setOnClickListener(this);
        
		/**图片显示*/
		NoSlideGridView gridView=(NoSlideGridView)headerView.findViewById(R.id.image_content);
		
		// 设置数据
	
		iconImageView.setOnClickListener(new DynamicShareClickListener(this));
		// The avatar is loaded into its view through the shared image cache.
		AppContext.imgcache.get(userPic, iconImageView);
		
	// Pictures come as one string joined by "||"; e.g. "a.jpg||b.jpg||c.jpg" splits into 3 entries
	// and selects the 3-column layout below.
	if(kkPic!=null&&!kkPic.isEmpty()){	
			gridView.setVisibility(View.VISIBLE);
        	if(kkPic.contains("||")){
   			 pictures = kkPic.split("\\|\\|");
   		}else{
   		    pictures = new String[] { kkPic };	
 		    
   		}
         //重设Gridview的宽&&高
   	    ViewGroup.LayoutParams params = gridView.getLayoutParams(); 
   	    // Column rule: 1 picture gives 1 column 180dp wide, 2 or 4 give 2 columns 245dp wide, and
   	    // any other count (3, 5, 6...) gives 3 columns 244dp wide; the height wraps content in all
   	    // three cases.
   	    if(pictures.length==1){
   	    	gridView.setNumColumns(1); 	
   	        params.width =DensityUtils.dip2px(headerView.getContext(),180);
   	        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
   	        gridView.setLayoutParams(params);
   	    }else if(pictures.length==2||pictures.length==4){
   	    	gridView.setNumColumns(2); 
   	    	params.width =DensityUtils.dip2px(headerView.getContext(),245);
   	    	params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
   	        gridView.setLayoutParams(params);
   	    }else{
   	    	gridView.setNumColumns(3); 
   	    	params.width =DensityUtils.dip2px(headerView.getContext(),244);
   	    	params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
   	        gridView.setLayoutParams(params);
   	    }
         gridView.setAdapter(new GridViewAdapter(this, pictures));
		}else{
			gridView.setVisibility(View.GONE);
		}
        gridView.setOnItemClickListener(new DynamicImageItemClickListener(this));
	    
		String nameString = "";
		// Names longer than 7 characters are cut to the first 6 plus "..": a 9-character name
		// shows 6 characters and the dots, while a 7-character name is kept whole.
		if (userName != null && userName.length() > 7) {
			nameString = userName.substring(0, 6) + "..";
		} else {
			nameString=userName;
		}
		userNameTextView.setText(nameString);	
		
		// Blank or whitespace-only content hides the text view instead of leaving an empty line.
		if (null == content || content.trim().isEmpty()) {
			contentTextView.setVisibility(View.GONE);
		} else {
			contentTextView.setVisibility(View.VISIBLE);
			contentTextView.setText(content);
		}
		
		timeTextView.setText(RelativeTimeUtils.formatRelativeTime(time));
		
		double cx = 0;
		double cy = 0;
		try {
			// Location is read as JSON with X and Y fields, else as "[x,y]"; a missing location or
			// one in neither form keeps 0,0.
			JSONObject jsonObject=new JSONObject(location);
			cx = jsonObject.getDouble("X");
			cy =jsonObject.getDouble("Y");
		} catch (JSONException e) {
			e.printStackTrace();
			// 不是JSON时按"[x,y]"格式解析
			location=location.replace("[", "");
			location=location.replace("]", "");
			String[] aa=location.split(",");
			try {
				cx=Double.parseDouble(aa[0]);
				cy=Double.parseDouble(aa[1]);
			} catch (RuntimeException e2) {
				e2.printStackTrace();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// The app's longitude and latitude are passed first, then the post's cx and cy in the same
		// order.
		String juli = GeoDistance
				.formatDistance(
						AppContext.instance().getLongitude(),
						AppContext.instance().getLatitude(), cx,
						cy);
		distanceTextView.setText(juli);
		ageSex.setText(age);
		// Only "1" selects male styling; any other value, null included, gets female styling.
		if("1".equals(sex)){
			ageSex.setBackground(getResources().getDrawable(R.drawable.dongtai_bg_male));
			Drawable drawable1 = getResources().getDrawable(R.drawable.img_male);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			ageSex.setCompoundDrawables(drawable1, null, null, null);
		}else{
			ageSex.setBackground(getResources().getDrawable(R.drawable.dongtai_bg_female));
			Drawable drawable1 = getResources().getDrawable(R.drawable.img_female);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			ageSex.setCompoundDrawables(drawable1, null, null, null);
		}		
	}
	
	/***
	 * 举报
	 */
	private void showReportDialog(final View view){
		// The dialog uses the clicked view's context; confirming goes to ReportConfirmListener and
		// cancelling to DynamicDetailDismissListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setTitle(R.string.report);
		builder.setMessage(R.string.is_report);
		builder.setPositiveButton(R.string.ok, new ReportConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, new DynamicDetailDismissListener(this));
		builder.show();
	}
	
	/**
	 * 赞一下方法
	 */
	private void toggleLike(final View view) {
		// The count and flag change locally before the request: "5" with isDoLike "false" becomes
		// "6" and "true" and calls addKkLike, otherwise the count drops by one and deleteKkLike is
		// called. The clicked view is handed to the response handler. A non-numeric count makes
		// parseInt throw.
		if (likeCount != null && !"".equals(likeCount)) {
			likeNum = Integer.parseInt(likeCount); 
		} else {
			likeNum = 0;
		}
		if("false".equals(isDoLike)){	
			likeCount = (likeNum + 1)+"";
			isDoLike="true";	
		    UserApi.addKkLike(AppContext.instance().getLoginUid(),AppContext.instance().getuserKey(),dynamicId, 
		    		new PraiseSuccessHandler(this, view));
		}else{
			likeCount = (likeNum - 1)+"";
			isDoLike="false";
		    UserApi.deleteKkLike(AppContext.instance().getLoginUid(), AppContext.instance().getuserKey(), dynamicId, 
			    		new CancelPraiseHandler(this, view));			
		}
	}
	
	private void initView() {
		findViewById(R.id.action_left).setOnClickListener(new FinishClickListener(this));
		
		View headerView = inflater.inflate(R.layout.dynamic_detail_header, null);
		
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Added with isSelectable false so the header is not treated as a list item; taps on it go
		// to CommentFocusListener instead.
		listView.getRefreshableView().addHeaderView(headerView, null, false);
		headerView.setOnClickListener(new CommentFocusListener(this));
		//发送事件
		findViewById(R.id.btn_sendcomment).setOnClickListener(new CommentSubmitListener(this));
		bindHeader(inflater, headerView);

		// addHeaderView above runs before initData calls setAdapter, which older ListView versions
		// require.
		initData();

	}

	private void initData() {
		LogUtils.log(LOG_TAG, "initData");
		listView.setOnItemClickListener(new CommentItemClickListener(this));

		listView.setOnRefreshListener(new CommentListRefreshListener(this));

		//初始化control
		if (commentAdapter != null) {
			listView.setAdapter(commentAdapter);
		} else {
			commentAdapter = new CommentAdapter();
			listView.setAdapter(commentAdapter);
		}

		loadData();
	}

	final void loadData() {
		LogUtils.log(LOG_TAG, "GetData");
	    // Reads the current login user here rather than the loginUser field cached in init.
	    User loginUser=AppContext.instance().getLoginInfo();
		GameApi.getNewUserKkComments(loginUser.getUserid(), loginUser.getUserkey(), dynamicId,
			   new CommentListResponseHandler(this));

	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_detail_like:
			toggleLike(view);
			break;
		case R.id.btn_detail_comments:
			// Focuses the comment box and toggles the soft keyboard so the user can start typing
			// at once.
			EditText commentEditText = (EditText) findViewById(R.id.et_comment);
			commentEditText.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.btn_detail_report:
			showReportDialog(view);
			break;
		}
	}
	

	 
		@Override
		protected void onResume() {
		 	super.onResume();
		 	/**
			 * umen监控
			 */
			MobclickAgent.onResume(this);
		}

		@Override
		protected void onPause() {
		 	super.onPause();
		 	/**
			 * umen监控
			 */
			MobclickAgent.onPause(this);
		}
 
 
}
