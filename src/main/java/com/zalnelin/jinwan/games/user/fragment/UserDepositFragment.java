/*
 * Lists the deposit products a logged-in user can buy, in a pull-to-refresh list. bindViews
 * attaches the retry, item-click and refresh listeners, makes sure an adapter exists, and starts
 * loadPrices. Every load empties the adapter and depositPrices before it asks the server, and
 * UserDepositResponseHandler receives the reply.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.DepositPrice;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.ui.EmptyLayout;
import com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter;
import com.zalnelin.jinwan.games.user.adapter.UserDepositAdapter;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 储值价格列表
 */
public class UserDepositFragment extends BaseFragment implements
        UserCenterAdapter.DisplayModeListener {

    protected static final String TAG = UserDepositFragment.class
            .getSimpleName();
    /**
     * Shows the loading state and takes retry taps through UserDepositRetryClickListener.
     */
    protected EmptyLayout priceErrorLayout;
    PullToRefreshListView priceListView = null;
    private User user;
    UserDepositAdapter depositAdapter;
    /**
     * Cleared together with the adapter at the start of every load.
     */
    List<DepositPrice> depositPrices = new ArrayList<DepositPrice>();

    /**
     * Both lists are emptied before the request, so the list is blank while it is in flight, and a
     * retry or refresh never shows old rows beside new ones.
     */
    final void loadPrices() {
        this.depositAdapter.clear();
        this.depositPrices.clear();
        UserApi.getProductItems(this.user.getUserid(),
                this.user.getUserkey(), "1",
                new UserDepositResponseHandler(UserDepositFragment.this));
    }

    @SuppressLint("InflateParams")
    private void bindViews(View view) {
        this.priceErrorLayout = (EmptyLayout) view
                .findViewById(R.id.price_error_layout);

        this.priceErrorLayout.setOnLayoutClickListener(new UserDepositRetryClickListener(this));

        this.priceListView = (PullToRefreshListView) view
                .findViewById(R.id.list_price);

        // Item taps and pull-to-refresh each get a listener built with this fragment.
        this.priceListView.setOnItemClickListener(new UserDepositItemClickListener(this));

        this.priceListView.setOnRefreshListener(new UserDepositRefreshListener(this));

        // A kept adapter is reattached and the error layout hidden; a new one starts in loading
        // state. Both branches still fetch again.
        if (this.depositAdapter != null) {
            this.priceListView.setAdapter(this.depositAdapter);
            this.priceErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            this.depositAdapter = new UserDepositAdapter();
            this.priceListView.setAdapter(this.depositAdapter);

            this.priceErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        }

        loadPrices();
    }

    @Override
    public void onDisplayModeChanged(UserCenterAdapter.DisplayMode displayMode) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit, container,
                false);
        // When the user is not logged in, this only opens the login screen. The view is still
        // built, and loadPrices uses whatever getLoginInfo returns.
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
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

}
