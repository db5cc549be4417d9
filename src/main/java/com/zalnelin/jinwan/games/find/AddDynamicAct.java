/*
 * Screen for writing a post with text and photos. init restores any pending camera target and then
 * calls initViews. initViews builds a bottom popup (camera, album, cancel) and a grid that draws
 * ImageSelector.selectedImages, a static list held outside this class. openCamera reserves a
 * MediaStore row and hands its Uri to the camera app. onActivityResult reads that row back and
 * appends the photo to the shared list, and onResume redraws the grid through GridAdapter.update.
 */
package com.zalnelin.jinwan.games.find;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.image.util.ImageItem;
import com.zalnelin.jinwan.games.image.util.ImageSelector;
import com.zalnelin.jinwan.games.ui.NoSlideGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * 添加动态
 */
public class AddDynamicAct extends BaseActivity {
	
	
	EditText contentEdit;
	
	/**
	 * Decoded again in each init from the add-picture drawable and stored statically, so any
	 * reader sees the icon decoded by the most recent instance.
	 */
	public static Bitmap addPicBitmap;//添加图片的按钮
	
	NoSlideGridView imageGrid;
	GridAdapter adapter;
	
	PopupWindow popupWindow=null;
	LinearLayout popupLayout;
	
	/**
	 * Content Uri of the MediaStore row the camera writes into; it has to last until
	 * onActivityResult, which is why it is saved with the instance state and restored in init.
	 */
	private Uri cameraUri;
	Handler handler=new AddDynamicFinishHandler(this);
	
	@Override
	protected void init(Bundle savedInstanceState) {
	 	super.init(savedInstanceState);
	 	// Null on a first launch; after the screen is recreated it brings back the Uri the camera
	 	// app was writing to, without which onActivityResult would have no Uri to read.
	 	if (savedInstanceState != null) {
	 		cameraUri = savedInstanceState.getParcelable("cameraUri");
	 	}
	 	addPicBitmap =
			    BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);

	 	initViews();
	 	
	 	//关闭按钮
	 	findViewById(R.id.action_left).setOnClickListener(new CloseAddDynamicClickListener(this));
	 	setRightTextButton(R.string.main_menu_post, new PublishDynamicClickListener(this));
	}

	/** Keeps the camera's target while the camera app is open, in case this screen is recreated. */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraUri", cameraUri);
	}

	@Override
	protected int getLayoutId() {
	 	return R.layout.activity_add_dynamic;
	}

	@Override
	protected boolean isBackEnabled() {
	 	return true;
	}

	@Override
	protected String getTitleText() {
	 	return getString(R.string.public_dynamic);
	}

	@Override
	protected boolean hasActionBar() {
	 	return true;
	}
	
	@Override
	protected boolean hasRightTextButton() {
		return true;
	}
	/**
	 * 初始化控件
	 */
	public void initViews(){
		contentEdit=(EditText)findViewById(R.id.et_dynamic_content);
		
		imageGrid=(NoSlideGridView)findViewById(R.id.img_list);
		// The popup is built once and reused; being focusable and outside-touchable with a
		// non-null background lets a tap outside it or the back key dismiss it.
		popupWindow = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		popupLayout=(LinearLayout)view.findViewById(R.id.ll_popup);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置宽度
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置高度
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
		popupWindow.setFocusable(true); 			// touch focusable
		popupWindow.setOutsideTouchable(true);		// outside touchable
		popupWindow.setContentView(view);			// 设置显示视图
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

		parent.setOnClickListener(new DismissPopupClickListener(this));
		bt1.setOnClickListener(new PopupSubmitClickListener(this));
		bt2.setOnClickListener(new OpenAlbumClickListener(this));
		bt3.setOnClickListener(new CancelPopupClickListener(this));
		
		imageGrid = (NoSlideGridView) this.findViewById(R.id.img_list);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));	// 选中的时候会有frame属性，设置透明色可以去掉，也可以自定义frame
		adapter = new GridAdapter(this);
		// update starts GridRefreshTask on a new thread; onResume repeats this every time the
		// screen comes back.
		adapter.update();
		imageGrid.setAdapter(adapter);
		imageGrid.setOnItemClickListener(new ImageGridItemClickListener(this));
	}
	
	/**
	 * 打开照相机
	 */
	public void openCamera() {
		// The camera needs storage to write its file; without mounted external storage only a
		// toast is shown and no activity is started.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ContentValues values = new ContentValues();
			// Inserting empty ContentValues reserves a new image row and returns its Uri; passing
			// it as EXTRA_OUTPUT makes the camera save the full photo there. Request code 1 is the
			// only code onActivityResult handles.
			cameraUri = this.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startActivityForResult(intent, 1);
		}else{
			Toast.makeText(this, "没有内存卡不能拍照", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 照相机返回方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap mBitmap = null;
		switch (requestCode) {
		case 1:
			// The row for cameraUri is queried whatever the result code, including a cancelled
			// capture; its value at column index 1 is used as a file path to load the bitmap.
			Cursor cursor = getContentResolver().query(cameraUri,null, null, null,null);
			if (cursor!=null&&cursor.moveToNext()) {
				String path=cursor.getString(1);
				try {
					// If loading throws, mBitmap stays null, and the item below is still added
					// with that null bitmap.
					mBitmap=ImageSelector.loadBitmap(path);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (cursor!=null) {
				cursor.close();
			}
			// A photo is appended only when resultCode is RESULT_OK (-1) and the shared list holds
			// fewer than 9 items; e.g. with 8 selected a capture makes 9, and the next capture is
			// not added.
			if(ImageSelector.selectedImages.size()<9&&resultCode==-1){
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(mBitmap);
				ImageSelector.selectedImages.add(takePhoto);
			}
		break;
		}
	}
  
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		final AddDynamicAct activity = AddDynamicAct.this;
		private LayoutInflater inflater;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Worked counts: 0 selected gives 1 cell (only the add button), 2 gives 3 cells, and 3
		 * gives 3 cells with no add button.
		 */
		@Override
		public int getCount() {
			//如果图片够3个就不能再添加图片，所以就3个,否则在已选图片后加一个添加按钮
			return (ImageSelector.selectedImages.size() == 3) ? 3 : (ImageSelector.selectedImages.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		private int selectedPosition = -1;

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		public class ViewHolder {
			public ImageView image;
			public Button deleteButton;
		}

		Handler handler = new GridAdapterRefreshHandler(this);

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are reused through the ViewHolder kept as the view tag, so the child views are
			// looked up only when a row is first inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grid_image);
				holder.deleteButton = (Button) convertView.findViewById(R.id.item_grid_image_del);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//如果position等于已选图片的个数,就是最后一个也就是添加按钮
			if (position == ImageSelector.selectedImages.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				holder.deleteButton.setVisibility(View.GONE);
				//已选图片的个数是3时不可以再添加
				if (position == 3) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				//否则就把图设置给ImageView
				holder.image.setImageBitmap(ImageSelector.selectedImages.get(position).getBitmap());
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
			// A new listener is attached on every bind because a recycled row may now stand for
			// another position; the add cell gets one as well, though its button is hidden.
			holder.deleteButton.setOnClickListener(new RemoveImageClickListener(this, position));
			return convertView;
		}
		
		public void update() {
			loading();
		}

		public void loading() {
			// Each call starts a new thread running GridRefreshTask with this adapter, so calls
			// close together, such as repeated resumes, can run at the same time.
			new Thread(new GridRefreshTask(this)).start();
		}
	}

	@Override
	protected void onResume() {
	 	super.onResume();
	 	/**
		 * umen监控
		 */
		MobclickAgent.onResume(this);
		// Redraws the grid after coming back from the camera or another screen, since the shared
		// selection may have changed in the meantime.
		adapter.update();
	}

	@Override
	protected void onPause() {
	 	super.onPause();
	 	/**
		 * umen监控
		 */
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

 
}
