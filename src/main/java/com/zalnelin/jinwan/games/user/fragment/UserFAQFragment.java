/*
 * Shows three entries that open the helper, VIP level and VIP activity screens through
 * UiNavigator. The fragment is the click listener for all three. onClick picks the screen by view
 * id, then passes every click on to BaseFragment.onClick.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.umeng.analytics.MobclickAgent;

/**
 * 常见问题
 */
public class UserFAQFragment extends BaseFragment implements View.OnClickListener {

    protected static final String TAG = UserFAQFragment.class
            .getSimpleName();
    private User user;
    private LinearLayout helpLayout;
    private LinearLayout activityLayout;
    private LinearLayout rightLayout;

    private void initContent() {

    }

    @SuppressLint("InflateParams")
    private void bindViews(View view) {
        this.helpLayout = (LinearLayout) view.findViewById(R.id.ly_faq_help);
        this.helpLayout.setOnClickListener(this);

        this.rightLayout = (LinearLayout) view.findViewById(R.id.ly_faq_right);
        this.rightLayout.setOnClickListener(this);

        this.activityLayout = (LinearLayout) view.findViewById(R.id.ly_faq_activity);
        this.activityLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // An unknown id opens nothing but still reaches super.onClick.
        switch (view.getId()) {
            case R.id.ly_faq_help:
                UiNavigator.openHelper(getActivity());
                break;
            case R.id.ly_faq_right:
                UiNavigator.openVipLevel(getActivity());
                break;
            case R.id.ly_faq_activity:

                UiNavigator.openVipActive(getActivity());
                break;

            default:
                break;

        }
        // Runs for every click, after any navigation above.
        super.onClick(view);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        // When the user is not logged in, this only opens the login screen; the view is still
        // built.
        if(!AppContext.instance().isLogin()){
            UiNavigator.openLogin(getActivity());
        }

        this.user = AppContext.instance().getLoginInfo();

        this.bindViews(view);
        this.initContent();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same class-name tag.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

}
