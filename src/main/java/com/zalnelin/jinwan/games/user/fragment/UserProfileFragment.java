/*
 * Shows and edits the logged-in user's profile. onCreateView binds the views, then loadProfile
 * either asks the server for the profile or reads the cached one, which fills the views. Gender,
 * age and location are picked in wheel dialogs whose confirm listeners write into the
 * package-visible text fields. saveProfile copies the edits into both the login info and the
 * loaded user, caches the login info under cacheKey and sends it to the server. A new avatar comes
 * from the gallery or camera, goes through a crop (request codes 0, 1 and 2), and reaches
 * saveCroppedAvatar, which updates its path and uploads it.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.adapter.AbstractWheelAdapter;
import com.zalnelin.jinwan.games.adapter.ArrayWheelAdapter;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.cache.CacheLoader;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.CityData;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.ui.RoundedImageView;
import com.zalnelin.jinwan.games.ui.dialog.PickerDialogBuilder;
import com.zalnelin.jinwan.games.ui.dialog.WheelView;
import com.zalnelin.jinwan.games.user.ImageShower;
import com.zalnelin.jinwan.games.utils.FileUtils;
import com.zalnelin.jinwan.games.utils.InputValidator;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.zalnelin.jinwan.games.utils.ScreenshotUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;

public class UserProfileFragment  extends BaseFragment{

	protected static final String TAG = UserProfileFragment.class.getSimpleName();
	private RelativeLayout avatarLayout;
	private RoundedImageView avatarView;
	/**
	 * loadProfile sets this to the loading state right away, so bindViews must assign it first.
	 */
	EmptyLayout errorLayout;
	/**
	 * The gender, age and location fields are package-visible because their picker confirm
	 * listeners write to them directly.
	 */
	TextView genderView;
	TextView ageView;
	TextView locationView;
	private EditText nameEdit;
	private TextView kkidView;
	private EditText signEdit;
	/**
	 * The profile on screen; it is null until UserLoadTask delivers a cached one, and fillViews,
	 * saveProfile and the avatar click all dereference it.
	 */
	User user;

	/**
	 * Only one cache read is kept; loadUser cancels the previous task before starting a new one.
	 */
	private AsyncTask<String, Void, User> loadTask;

	/**
	 * Order matters: AvatarSourceListener treats row 0 as a gallery pick and row 1 as a camera
	 * capture.
	 */
	private String[] avatarSourceItems = { "选择本地图片", "拍照" };
	/**
	 * Written by CityChangeListener as "country | city | district" and read by
	 * LocationConfirmListener and saveProfile; it stays null until that listener first fires.
	 */
	String selectedLocation;
	/**
	 * The gender and age wheels and their arrays are rebuilt each time their picker opens, and the
	 * confirm listeners index the arrays with the wheel's current position.
	 */
	String[] genderItems;
	WheelView genderWheel;
	WheelView ageWheel;
	String[] ageItems;

	/**
	 * Handler for the profile fetch in requestUserInfo; this single instance is reused for every
	 * fetch.
	 */
	private JsonHttpResponseHandler saveHandler = new UserProfileResponseHandler(this);

	private class UserLoadTask extends AsyncTask<String, Void, User> {
		/**
		 * The context is held weakly, so get() returns null once it has been collected.
		 */
		private WeakReference<Context> contextRef;

		private UserLoadTask(Context context) {
			this.contextRef = new WeakReference<Context>(context);
		}

		@Override
		protected User doInBackground(String... params) {
			// The key is the cacheKey() value passed by loadUser, and any non-null object read is
			// cast to User.
			Serializable seri = CacheLoader.readObject(contextRef.get(), params[0]);
			if (seri == null)
				return null;
			else
				return (User) seri;
		}

		@Override
		protected void onPostExecute(User user) {
			super.onPostExecute(user);

			// A null result (no cache entry) shows the network error; a loaded user fills the views
			// and hides the error layout.
			UserProfileFragment.this.user = user;
			if (UserProfileFragment.this.user != null) {
				fillViews();
				errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			} else {
				errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		}

	}

	/**
	 * Feeds the country wheel from CityData.countries and shows each name in the country cell's
	 * name view; the count is the array length, so positions run from 0 to length minus one.
	 */
	private class CountryWheelAdapter extends AbstractWheelAdapter {

		private String[] items;

		protected CountryWheelAdapter(Context context) {
			super(context, R.layout.list_cell_country, 0);
			this.items = CityData.countries;
			setItemTextResource(R.id.wheelcity_country_name);
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items[index];
		}
	}
	
	/**
	 * Works like the country adapter but over any string array; the gender and age wheels use it
	 * with the plain wheel cell layout.
	 */
	private class StringWheelAdapter extends AbstractWheelAdapter {

		private String[] items;

		protected StringWheelAdapter(Context context, String[] items) {
			super(context, R.layout.list_cell_wheel, 0);
			this.items = items;
			setItemTextResource(R.id.wheel_name);
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items[index];
		}
	}

	/**
	 * Writes a serializable object to the cache under key, off the main thread; it has no
	 * completion step, so nothing waits for the write or reports on it.
	 */
	class SaveProfileTask extends AsyncTask<Void, Void, Void> {
		private WeakReference<Context> contextRef;
		private Serializable user;
		private String key;

		SaveProfileTask(Context context, Serializable user, String key) {
			this.contextRef = new WeakReference<Context>(context);
			this.user = user;
			this.key = key;
		}

		@Override
		protected Void doInBackground(Void... params) {
			CacheLoader.saveObject(contextRef.get(), this.user, this.key);
			return null;
		}

	}

	/**
	 * Gives wv the row items[index] as its choices, e.g. items[2] when the parent wheel is at
	 * position 2. It uses 16-size text and moves the wheel back to its first entry, so the old
	 * position is not carried into a different list.
	 */
	final void setupWheel(WheelView wv, String[][] items, int index) {
		ArrayWheelAdapter<String> wAdapter = new ArrayWheelAdapter<String>(
				getActivity(), items[index]);
		wAdapter.setTextSize(16);

		wv.setViewAdapter(wAdapter);
		wv.setCurrentItem(0);
	}

	/**
	 * Builds fresh gender picker content: two visible rows over the two entries, starting on the
	 * first. It replaces genderWheel and genderItems, which GenderConfirmListener reads on
	 * confirm.
	 */
	private View createGenderView() {
		View genderView = LayoutInflater.from(getActivity()).inflate(
				R.layout.list_cell_gender, null);
		genderWheel = (WheelView) genderView.findViewById(R.id.wheel_gender);
		genderWheel.setVisibleItems(2);
		genderItems = new String[]{"男", "女"};
		
		StringWheelAdapter wheelViewAdapter  = new StringWheelAdapter(getActivity(), genderItems);
		genderWheel.setViewAdapter(wheelViewAdapter);
		genderWheel.setCurrentItem(0);

		return genderView;
	}
	
	private View createAgeView() {
		View ageView = LayoutInflater.from(getActivity()).inflate(R.layout.list_cell_age, null);
		ageWheel = (WheelView) ageView.findViewById(R.id.wheel_age);
		ageWheel.setVisibleItems(5);
		// Holds 151 entries, the strings "0" through "150", so the wheel position equals the age.
		ageItems = new String[151];
		for(int i=0;i<151;i++){
			ageItems[i] = i+"";
		}
		StringWheelAdapter wheelViewAdapter  = new StringWheelAdapter(getActivity(), ageItems);
		ageWheel.setViewAdapter(wheelViewAdapter);
		// Starts on position 10, which shows "10".
		ageWheel.setCurrentItem(10);
		return ageView;
	}

	/**
	 * Builds the three linked location wheels. The country and city wheels get listeners that hold
	 * the next wheel and its data table, cities or districts. The district wheel's
	 * CityChangeListener rebuilds selectedLocation.
	 */
	private View createCityView() {
		View cityView = LayoutInflater.from(getActivity()).inflate(
				R.layout.list_cell_cities, null);
		WheelView wvCountry = (WheelView) cityView
				.findViewById(R.id.wheelcity_country);
		wvCountry.setVisibleItems(3);
		CountryWheelAdapter wheelViewAdapter = new CountryWheelAdapter(
				getActivity());
		wvCountry.setViewAdapter(wheelViewAdapter);

		String[][] cities = CityData.cities;
		String[][][] ccities = CityData.districts;

		final WheelView wvCity = (WheelView) cityView
				.findViewById(R.id.wheelcity_city);
		wvCity.setVisibleItems(0);

		final WheelView wvDistrict = (WheelView) cityView
				.findViewById(R.id.wheelcity_ccity);
		wvDistrict.setVisibleItems(0);

		wvCountry.addChangingListener(new UserProfileCityWheelListener(this, wvCity, cities, wvCountry, wvDistrict));
		wvCity.addChangingListener(new UserProfileDistrictWheelListener(this, wvDistrict, ccities, wvCountry, wvCity));
		wvDistrict.addChangingListener(new CityChangeListener(this, wvCountry, wvCity, wvDistrict));

		// The listeners are registered above, before these positions are set, so any change
		// notification from these calls reaches them.
		wvCountry.setCurrentItem(1);
		wvCity.setCurrentItem(1);
		wvDistrict.setCurrentItem(1);

		return cityView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile, container,
				false);
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// bindViews must run before loadProfile, which immediately sets errorLayout to loading.
		bindViews(view);
		loadProfile(false);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page start and end are paired on TAG across onResume and onPause.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	/**
	 * Looks up every field view and routes clicks on the avatar row, the avatar image, gender,
	 * age, location and the save button to this fragment's onClick, which tells them apart by id.
	 * The user id field gets no listener.
	 */
	private void bindViews(View profileView) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		errorLayout = (EmptyLayout) profileView.findViewById(R.id.error_layout);
		errorLayout.setOnLayoutClickListener(new RetryClickListener(this));

		avatarLayout = (RelativeLayout) profileView.findViewById(R.id.ll_profile_avatar);
		avatarView = (RoundedImageView) profileView.findViewById(R.id.iv_avatar);

		avatarLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);

		nameEdit = (EditText) profileView.findViewById(R.id.et_name);
		// Both edit fields drop focus and have the keyboard hidden, so the screen opens without
		// typing.
		nameEdit.clearFocus();
		imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);

		genderView = (TextView) profileView.findViewById(R.id.et_gender);
		genderView.setOnClickListener(this);

		ageView = (TextView) profileView.findViewById(R.id.et_age);
		ageView.setOnClickListener(this);

		kkidView = (TextView) profileView.findViewById(R.id.et_kkid);

		locationView = (TextView) profileView.findViewById(R.id.et_location);

		signEdit = (EditText) profileView.findViewById(R.id.et_sign);
		signEdit.clearFocus();
		imm.hideSoftInputFromWindow(signEdit.getWindowToken(), 0);

		locationView.setOnClickListener(this);

		profileView.findViewById(R.id.btn_save).setOnClickListener(this);
	}

	/**
	 * When offline, or online with a cached entry and no force, the code falls through to the
	 * cache read; for example online, cached and forceFetch false takes that path.
	 */
	void loadProfile(boolean forceFetch) {
		errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		String key = cacheKey();
		// fetch from the server when online and the cache is missing or a refresh is forced
		if (NetworkUtils.isNetworkAvailable()
				&& (!CacheLoader.exists(getActivity(), key) || forceFetch))
			requestUserInfo();
		else
			loadUser(key);
	}

	/**
	 * Requires user to be set. When the main picture path contains the user id, the avatar loads
	 * picpath 2 instead of 0. Sex "1" shows male and any other value, null included, shows female.
	 * Province and city are joined with no separator.
	 */
	void fillViews() {
		if (user.getPicpath(0).contains(user.getUserid()))
			AppContext.imgcache.get(user.getPicpath(2), avatarView);
		else 
			AppContext.imgcache.get(user.getPicpath(0), avatarView);

		nameEdit.setText(user.getNickname());
		genderView.setText(("1").equals(user.getSex())? getString(R.string.male)
				:getString(R.string.female));
		ageView.setText(String.valueOf(user.getAge()));
		// The user id goes in as a hint, not as text, on a field that has no listener.
		kkidView.setHint(String.valueOf(user.getUserid()));
		locationView.setText(user.getProvince()+user.getCity());

		signEdit.setText(user.getSign());
	}

	/**
	 * Asks a crop activity for a square 1:1, 320 by 320 JPEG of uri. Through return-data it also
	 * asks for the bitmap in the result extras, which saveCroppedAvatar reads under request code
	 * 2.
	 */
	public void startCrop(Uri uri){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);// 输出图片大小
		intent.putExtra("outputY", 320);
		intent.putExtra("scale", true);
		// The crop goes to the app's own temp picture, never over the picked original.
		intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/faceImage.jpg")));

		intent.putExtra("return-data", true);// 返回剪裁之后的数据  

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 2);
	}

	/**
	 * The nickname is required: an empty one shows a toast, focuses the field and returns before
	 * any field, the cache or a request changes.
	 */
	private void saveProfile() {
		User loginInfo = AppContext.instance().getLoginInfo();
		if (InputValidator.isEmpty(nameEdit.getText().toString())) {
			AppContext.showToastShort(R.string.hint_nickname);
			nameEdit.requestFocus();
			return;
		} else {
			loginInfo.setNickname(nameEdit.getText().toString());
			user.setNickname(nameEdit.getText().toString());
		}
		// The other fields are copied only when non-empty, into both the login info and the
		// on-screen user.
		if (!InputValidator.isEmpty(ageView.getText().toString())) {
			loginInfo.setAge(ageView.getText().toString());
			user.setAge(ageView.getText().toString());
		}
		if (!InputValidator.isEmpty(locationView.getText().toString())) {

			// Province and city come from parts 0 and 1 of selectedLocation, not from the
			// displayed text.
			if (selectedLocation != null && selectedLocation.split("\\|").length>0) {
				loginInfo.setProvince(selectedLocation.split("\\|")[0]);
				loginInfo.setCity(selectedLocation.split("\\|")[1]);
				user.setProvince(selectedLocation.split("\\|")[0]);
				user.setCity(selectedLocation.split("\\|")[1]);
			}
		}
		if (!InputValidator.isEmpty(signEdit.getText().toString())) {
			// The sign is copied only when it differs from the one already in the login info.
			if (!signEdit.getText().toString().equals(loginInfo.getSign())) {
				loginInfo.setSign(signEdit.getText().toString());
				user.setSign(signEdit.getText().toString());
			}
		}
		if (!InputValidator.isBlank(genderView.getText().toString())){
			// Gender text equal to the male string is stored as "1"; anything else is stored as
			// "0".
			loginInfo.setSex(getString(R.string.male).equals(genderView.getText().toString())? "1":"0");
			user.setSex(getString(R.string.male).equals(genderView.getText().toString())? "1":"0");
		}
		// The cache write and the server request start together, so the cache gets the edits
		// without waiting for the reply. SaveProfileResponseHandler later hides this dialog.
		showWaitDialog();
		SaveProfileTask task = new SaveProfileTask(getActivity(), loginInfo,
				cacheKey());
		task.execute();
		UserApi.updateUserInfo(loginInfo, "", new SaveProfileResponseHandler(this, loginInfo));
	}

	/**
	 * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so an earlier read that has
	 * not finished cannot overwrite user.
	 */
	private void loadUser(String key) {
		this.cancelLoadTask();
		this.loadTask = new UserLoadTask(getActivity());

		this.loadTask.execute(key);
	}

	/**
	 * Fetches the profile for the logged-in uid and user key; the reply goes to the shared
	 * saveHandler.
	 */
	private void requestUserInfo() {
		UserApi.getUserInfo(AppContext
				.instance().getLoginUid(), AppContext
				.instance().getuserKey(), this.saveHandler);
	}

	private void cancelLoadTask() {
		if (this.loadTask != null) {
			this.loadTask.cancel(true);
			this.loadTask = null;
		}
	}

	/**
	 * The cache read in loadProfile and the cache write in saveProfile share this key; uid 42, for
	 * example, gives "user_profile_42".
	 */
	final String cacheKey() {
		return "user_profile_" + AppContext.instance().getLoginUid();
	}

	/**
	 * Works like setupWheel one level deeper: it gives wv the list items[indexCountry][indexCity],
	 * e.g. districts[1][1], and resets it to the first entry.
	 */
	final void setupCityWheel(WheelView wv, String[][][] items, int indexCountry, int indexCity) {
		ArrayWheelAdapter<String> wAdapter = new ArrayWheelAdapter<String>(
				getActivity(), items[indexCountry][indexCity]);
		wAdapter.setTextSize(16);

		wv.setViewAdapter(wAdapter);
		wv.setCurrentItem(0);
	}
	
	/**
	 * Dispatches by view id; each picker builds fresh wheel content and anchors its dialog to the
	 * tapped view.
	 */
	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		if (viewId == R.id.et_location) {
			final View cityContent = createCityView();
			PickerDialogBuilder pickerDialogBuilder = new PickerDialogBuilder(
					getActivity(), v).create();

			pickerDialogBuilder.addContent(cityContent).setTitle("地区选择")
					.setOnConfirmListener(new LocationConfirmListener(this)).show();
		} else if (viewId == R.id.iv_avatar) {
			// The full-size viewer gets the main picture path, with scale true when that path
			// contains the user id, the same test fillViews uses to pick the avatar path.
			Intent intent = new Intent(getActivity(), ImageShower.class);
			String url = user.getPicpath(0);
			boolean scale = false; 
			if (url.contains(user.getUserid())) {
				scale = true;
			} else {
				scale = false;
			}
			intent.putExtra("pic", url);
			intent.putExtra("scale", scale);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.image_zoom_in,
					R.anim.activity_zoom_out);
		} else if (viewId == R.id.ll_profile_avatar) {
			showAvatarDialog();
		} else if (viewId == R.id.btn_save) {
			saveProfile();
		} else if (viewId == R.id.et_gender){
			final View genderView = createGenderView();
			PickerDialogBuilder pickerDialogBuilder;
			// Only the gender picker catches errors from building or showing its dialog; it prints
			// them and leaves the field unchanged.
			try {
				pickerDialogBuilder = new PickerDialogBuilder(
						getActivity(), v).create();

				pickerDialogBuilder.addContent(genderView).setTitle("性别选择")
						.setOnConfirmListener(new GenderConfirmListener(this)).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (viewId == R.id.et_age){
			final View ageView = createAgeView();
			PickerDialogBuilder pickerDialogBuilder = new PickerDialogBuilder(
					getActivity(), v).create();

			pickerDialogBuilder.addContent(ageView).setTitle("年龄选择")
					.setOnConfirmListener(new AgeConfirmListener(this)).show();
		}
	}

	/**
	 * Request codes: 0 is a gallery pick, 1 is a camera capture, 2 is the crop result. Only an
	 * OK result is handled; a cancelled one skips all handling.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				// A null data intent throws on getData, and the catch ends this case without
				// cropping.
				try {
					// 获取到用户所选图片的Uri
					Uri uri = data.getData();
					startCrop(uri);
				} catch (Exception e) {
					break;
				}
				break;
			case 1:
				try {
					// AvatarSourceListener told the camera to write faceImage.jpg at the storage
					// root, so that file is read back here and sent to cropping.
					if (FileUtils.isSdCardMounted()) {
						File tempFile = new File(
								Environment.getExternalStorageDirectory()
										+ "/faceImage.jpg");
						startCrop(Uri.fromFile(tempFile));
					} else {
						AppContext.showToast("未找到存储卡，无法存储照片！");
					}

				} catch (Exception e) {
					break;
				}
				break;
			case 2:
				// The crop result is read from the intent's extras, so a null intent is skipped.
				if (data != null) {
					saveCroppedAvatar(data);
				}
				break;
			default:
				break;
			}
		}

		// The parent handler runs for every result, whether OK or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("NewApi")
	private void saveCroppedAvatar(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap bitmap = bundle.getParcelable("data");
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, output);
			String timestamp = FileUtils.getTimestamp();
			ScreenshotUtils.saveBitmapToGamesDir(bitmap, timestamp+".jpg");
			avatarView.setImageBitmap(bitmap);
			User innerUser = AppContext.instance().getLoginInfo();
			innerUser.setPicpath(ApiClient.picUrl + "uploadimg/"
					+ innerUser.getUserid() + "/" + "pic_" + timestamp + ".jpg");
			user.setPicpath(ApiClient.picUrl + "uploadimg/"
					+ innerUser.getUserid() + "/" + "pic_" + timestamp + ".jpg");

			// The new path is stored in the login info before the upload reply arrives, and
			// UploadResponseHandler does not act on that reply.
			AppContext.instance().saveLoginInfo(innerUser);
			UserApi.uploadGamePic(innerUser.getUserid(), innerUser.getUserkey(), timestamp, new UploadResponseHandler(this));

		}

	}

	/**
	 * The row order of avatarSourceItems decides the which index that AvatarSourceListener
	 * receives; the cancel button only dismisses the dialog.
	 */
	private void showAvatarDialog() {
		new AlertDialog.Builder(getActivity()).setTitle("设置头像")
				.setItems(avatarSourceItems, new AvatarSourceListener(this))
				.setNegativeButton("取消", new DialogDismissListener(this)).show();
	}


}
