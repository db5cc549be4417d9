/*
 * Shows the logged-in user's account name and balance, with a change-password entry and a VIP
 * button. onCreateView reads the login info first, then bindViews sets visibility and listeners,
 * then bindData fills the texts. Both bindViews and bindData read user, which is why it is set
 * first. The platform type decides two things together: for "0" the account name is shown and the
 * password entry is visible; for any other value a generated name is shown and the entry is
 * hidden.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.umeng.analytics.MobclickAgent;

/**
 * 账户信息（账号、余额）
 */
public class UserAccountFragment extends BaseFragment implements
        UserCenterAdapter.DisplayModeListener {

    protected static final String TAG = UserAccountFragment.class
            .getSimpleName();
    private TextView accountNameText;
    private TextView moneyText;
    private LinearLayout updatePasswordLayout;
    public Button vipButton;

    private User user;

    private void bindData() {
        if ("0".equals(user.getPlatformType())) {
            this.accountNameText.setText(this.user.getAccount());
        } else {
            // Other platforms show the fixed prefix joined directly to the user id, with no
            // separator.
            this.accountNameText.setText("KKPlayer" + this.user.getUserid());
        }
        // String.valueOf prints the balance as it is, with no currency or rounding.
        this.moneyText.setText(String.valueOf(this.user.getMoney()));
    }

    @SuppressLint("InflateParams")
    private void bindViews(View view) {
        this.accountNameText = (TextView) view
                .findViewById(R.id.tv_account_name);
        this.moneyText = (TextView) view.findViewById(R.id.tv_money);
        this.updatePasswordLayout = (LinearLayout) view
                .findViewById(R.id.ly_update_password);

        if ("0".equals(user.getPlatformType())) {
            this.updatePasswordLayout.setVisibility(View.VISIBLE);
        } else {
            this.updatePasswordLayout.setVisibility(View.GONE);
        }

        // The listener is set even when the layout is GONE; a gone view cannot be tapped.
        this.updatePasswordLayout.setOnClickListener(updatePasswordClick);

        this.vipButton = (Button) view.findViewById(R.id.btn_vip);

        this.vipButton.setOnClickListener(this.vipClick);

    }

    /**
     * Field initialisers run when the fragment is constructed, so both listeners exist before
     * onCreateView calls bindViews.
     */
    View.OnClickListener updatePasswordClick = new UserAccountPasswordClickListener(this);

    View.OnClickListener vipClick = new UserAccountDepositClickListener(this);

    @Override
    public void onDisplayModeChanged(UserCenterAdapter.DisplayMode displayMode) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        // When the user is not logged in, this only opens the login screen. The view is still
        // built with whatever getLoginInfo returns.
        if(!AppContext.instance().isLogin()){
            UiNavigator.openLogin(getActivity());
        }
        this.user = AppContext.instance().getLoginInfo();
        this.bindViews(view);
        this.bindData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UserAccountFragment.TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(UserAccountFragment.TAG);
    }

}
