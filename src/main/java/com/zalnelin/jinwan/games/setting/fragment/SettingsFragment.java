package com.zalnelin.jinwan.games.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.SimpleBackPage;
import com.zalnelin.jinwan.games.utils.UiNavigator;

/**
 * 设置：清除缓存、关于、注销登录、退出
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		view.findViewById(R.id.rl_clean_cache).setOnClickListener(this);
		view.findViewById(R.id.rl_about).setOnClickListener(this);
		view.findViewById(R.id.rl_logout).setOnClickListener(this);
		view.findViewById(R.id.rl_exit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_clean_cache) {
			UiNavigator.clearCache(getActivity());
		} else if (id == R.id.rl_about) {
			UiNavigator.openSimpleBack(getActivity(), SimpleBackPage.ABOUT);
		} else if (id == R.id.rl_logout) {
			// Logout runs before exitApp and openLoginAgain, so login state is already cleared
			// when the login page opens.
			AppContext.instance().logout();
			UiNavigator.exitApp(getActivity());
			UiNavigator.openLoginAgain(getActivity());
		} else if (id == R.id.rl_exit) {
			// Exiting leaves login state as it is; only the logout branch clears it.
			UiNavigator.exitApp(getActivity());
		}
	}
}
