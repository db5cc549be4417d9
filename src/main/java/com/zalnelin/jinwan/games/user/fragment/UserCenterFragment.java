/*
 * Builds the "me" tab: a header with avatar, nickname, signature and sex icon, and five rows
 * (profile, account, friends, VIP and settings). Each row and its arrow share one click listener.
 * onCreateView only binds views. The header is filled in onResume, which reloads the login info
 * every time and refreshes only while the user is logged in, so coming back from another screen
 * shows current data. The title bar's left and right buttons are hidden here.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.RoundedImageView;
import com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户中心界面
 */
public class UserCenterFragment extends BaseFragment implements
        UserCenterAdapter.DisplayModeListener {

    private int count = 0;

    private int index = 0;

    private int state = 0;

    private String[] pickOptions = {"选择本地图片", "拍照"};

    private TextView pageNameText;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private User user;
    private RoundedImageView headImage;
    private ImageView userinfoArrow;
    private ImageView accountArrow;
    private ImageView friendsArrow;
    private ImageView vipArrow;
    private ImageView settingArrow;
    private RelativeLayout userinfoLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout friendsLayout;
    private RelativeLayout vipLayout;
    private RelativeLayout settingLayout;
    private TextView nameText;
    private TextView userIdText;

    /**
     * Compared through FEMALE_SEX.equals, so a null sex picks the male icon.
     */
    private static final Object FEMALE_SEX = "女";

    private void refreshUserInfo() {

        // If the first picture path contains the user id, the path at index 2 is loaded; otherwise
        // the one at index 0. For example, with user id "88" and path 0 "/img/88_a.jpg", path 2 is
        // used.
        if (this.user.getPicpath(0).contains(this.user.getUserid())) {
            AppContext.imgcache.get(this.user.getPicpath(2), headImage);
        } else {
            AppContext.imgcache.get(this.user.getPicpath(0), headImage);
        }

        this.leftButton.setVisibility(View.GONE);
        this.pageNameText.setText(getString(R.string.tab_name_me));
        this.rightButton.setVisibility(View.GONE);
        this.nameText.setText(this.user.getNickname());
        // The signature goes into the view found as tv_userid.
        this.userIdText.setText(this.user.getSign());

        Drawable drawableLeft;

        // Any value other than the female marker, including null or empty, gets the male icon.
        if (FEMALE_SEX.equals(user.getSex())) {
            drawableLeft = AppContext.resources().getDrawable(
                    R.drawable.userinfo_icon_female);
        } else {
            drawableLeft = AppContext.resources().getDrawable(
                    R.drawable.userinfo_icon_male);
        }

        // Gives the icon its minimum width and height as bounds, since a Drawable's bounds are
        // empty until they are set.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());

        this.onInfoChanged();

    }

    @SuppressLint("InflateParams")
    private void bindViews(View view) {
        this.leftButton = (ImageButton) view.findViewById(R.id.ib_button_left);
        this.pageNameText = (TextView) view.findViewById(R.id.tv_page_name);
        this.rightButton = (ImageButton) view
                .findViewById(R.id.ib_button_right);


        this.headImage = (RoundedImageView) view.findViewById(R.id.iv_head);
        this.userinfoLayout = (RelativeLayout) view.findViewById(R.id.ly_settings_userinfo);
        this.userinfoArrow = (ImageView) view.findViewById(R.id.arrow_userinfo);

        // The row and its arrow share one listener, so tapping either does the same thing.
        this.userinfoLayout.setOnClickListener(this.userInfoClickListener);
        this.userinfoArrow.setOnClickListener(this.userInfoClickListener);


        this.accountLayout = (RelativeLayout) view.findViewById(R.id.ly_settings_account);
        this.accountArrow = (ImageView) view.findViewById(R.id.arrow_account);
        this.accountLayout.setOnClickListener(this.accountClickListener);
        this.accountArrow.setOnClickListener(this.accountClickListener);


        this.friendsLayout = (RelativeLayout) view.findViewById(R.id.ly_settings_friend);
        this.friendsArrow = (ImageView) view.findViewById(R.id.arrow_friends);
        this.friendsLayout.setOnClickListener(this.friendsClickListener);

        this.friendsArrow.setOnClickListener(this.friendsClickListener);

        this.vipLayout = (RelativeLayout) view.findViewById(R.id.ly_settings_vip);
        this.vipArrow = (ImageView) view.findViewById(R.id.arrow_vip);
        this.vipLayout.setOnClickListener(this.vipClickListener);
        this.vipArrow.setOnClickListener(this.vipClickListener);

        this.settingLayout = (RelativeLayout) view.findViewById(R.id.ly_settings_setting);
        this.settingArrow = (ImageView) view.findViewById(R.id.arrow_setting);
        this.settingLayout.setOnClickListener(this.settingClickListener);
        this.settingArrow.setOnClickListener(this.settingClickListener);

        this.nameText = (TextView) view.findViewById(R.id.tv_name);
        this.userIdText = (TextView) view.findViewById(R.id.tv_userid);

    }

    /**
     * These initialisers run at construction, before bindViews attaches the listeners.
     */
    View.OnClickListener vipClickListener = new UserCenterVipClickListener(this);

    View.OnClickListener userInfoClickListener = new UserCenterProfileClickListener(this);

    View.OnClickListener accountClickListener = new UserCenterAccountClickListener(this);
    View.OnClickListener friendsClickListener = new UserCenterFriendsClickListener(this);
    View.OnClickListener settingClickListener = new UserCenterSettingsClickListener(this);

    private void onInfoChanged() {
    }

    @Override
    public void onDisplayModeChanged(UserCenterAdapter.DisplayMode displayMode) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usercenter, container,
                false);
        // When the user is not logged in, this only opens the login screen; building the view
        // continues.
        if(!AppContext.instance().isLogin()){
            UiNavigator.openLogin(getActivity());
        }
        this.user = AppContext.instance().getLoginInfo();
        this.bindViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reported under a fixed page name, paired with onPageStart in onResume.
        MobclickAgent.onPageEnd("UserCentFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserCentFragment");
        // Re-read on every resume so changes made on other screens show up; refreshUserInfo runs
        // only while logged in, since it dereferences user.
        this.user = AppContext.instance().getLoginInfo();
        if (AppContext.instance().isLogin()) {
            this.refreshUserInfo();
        }
    }

}
