package com.zalnelin.jinwan.games.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.global.AppContext;

/**
 * 关于：应用名和版本号
 */
public class AboutFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The version line is the app name, a space, then this package's versionName. It is read
		// each time the view is created.
		View view = inflater.inflate(R.layout.fragment_about, container, false);
		((TextView) view.findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " "
				+ AppContext.instance().getPackageInfo().versionName);
		return view;
	}
}
