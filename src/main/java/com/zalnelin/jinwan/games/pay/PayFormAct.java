/*
 * Payment form screen that shows the logged-in account, the deposit amount and its price, and lets
 * the user pick one of three payment options. In init the deposit arrives as a Parcelable extra,
 * views are bound, then a broadcast receiver is created and registered to take payment results.
 * That receiver opens ResultAct with the raw result, and onDestroy unregisters it. The helper
 * classes in this package hold a reference to this activity and reach into its package-private
 * payRadioGroup field. The helpers include the row click listeners, the pay button listener, the
 * receiver and the result handler.
 */
package com.zalnelin.jinwan.games.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.DepositPrice;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PayFormAct extends BaseActivity implements
        UserCenterAdapter.DisplayModeListener {
    private static final String TAG = PayFormAct.class.getSimpleName();
    private User user;
    private DepositPrice deposit;

    private TextView accountText, detailsText, coinsText;
    private RelativeLayout wxPayLayout, zfbPayLayout, ylPayLayout;
    /**
     * Package-private so the pay button listener and the three row listeners can read and set the
     * checked option.
     */
    RadioGroup payRadioGroup;
    public Button payButton;

    View.OnClickListener payClickListener = new PayButtonClickListener(this);

    /**
     * Created in createPayReceiver and set back to null by unregisterPayReceiver, so the null
     * check there also marks whether it is registered.
     */
    private BroadcastReceiver payReceiver;

    /**
     * A Handler built with the no-arg constructor binds to the Looper of the thread running this
     * field initializer, which is the activity's creating thread.
     */
    private Handler payHandler = new PayResultHandler(this);

    /**
     * 通讯链接
     */
    String postForm(String url, ArrayList<NameValuePair> params)
            throws UnsupportedEncodingException, IOException,
            ClientProtocolException {
        // Stays null unless the server answers with status 200, so callers must treat null as a
        // failed request; I/O and protocol exceptions propagate instead.
        String responseTxt = null;
        HttpPost httpRequest = new HttpPost(url);
        // Parameters are sent as an application/x-www-form-urlencoded body encoded in UTF-8.
        HttpEntity e = new UrlEncodedFormEntity(params, "UTF-8");
        httpRequest.setEntity(e);
        HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
        int code = httpResponse.getStatusLine().getStatusCode();
        if (code == 200) {
            HttpEntity entity = httpResponse.getEntity();
            responseTxt = EntityUtils.toString(entity);
        } else {
            Log.e("ecopay", "通讯发生异常，响应码[" + code + "]");
        }

        return responseTxt;
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        accountText = (TextView) findViewById(R.id.tv_account);
        detailsText = (TextView) findViewById(R.id.tv_pay_details);
        coinsText = (TextView) findViewById(R.id.tv_pay_coins);
        wxPayLayout = (RelativeLayout) findViewById(R.id.ly_wx_pay);
        zfbPayLayout = (RelativeLayout) findViewById(R.id.ly_zfb_pay);
        ylPayLayout = (RelativeLayout) findViewById(R.id.ly_yl_pay);
        payRadioGroup = (RadioGroup) findViewById(R.id.rg_pay);
        payButton = (Button) findViewById(R.id.btn_goto_pay);

        // Each payment row is clickable as a whole and checks its radio button. Note the mapping:
        // the wx row selects radio1, the zfb row selects radio0, and the yl row selects radio2.
        payButton.setOnClickListener(payClickListener);

        wxPayLayout.setOnClickListener(new SelectRadio1Listener(this));
        zfbPayLayout.setOnClickListener(new SelectRadio0Listener(this));
        ylPayLayout.setOnClickListener(new SelectRadio2Listener(this));
    }

    private void bindData() {
        // Platform type "0" shows the stored account name; any other value shows a generated
        // label, for example userid 42 gives "KKPlayer42".
        if ("0".equals(user.getPlatformType())) {
            accountText.setText(user.getAccount());
        } else {
            accountText.setText("KKPlayer" + user.getUserid());
        }
        // Both labels are the localized prefix followed by the raw value, so a deposit with kcount
        // 100 shows the deposit string plus "100".
        detailsText.setText(AppContext.context().getString(R.string.deposit)
                + deposit.getKcount());
        coinsText.setText(AppContext.context()
                .getString(R.string.deposit_rmb) + deposit.getPrice());
        // radio0 is preselected, so the pay button always sees a checked option right after
        // binding.
        payRadioGroup.check(R.id.radio0);
    }

    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        // Must match the action string PayResultReceiver checks in onReceive, or every broadcast
        // lands in its mismatch branch.
        filter.addAction("com.merchant.demo.broadcast");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(payReceiver, filter);
    }

    private void unregisterPayReceiver() {
        // The field is cleared after unregistering so a second call does nothing rather than
        // unregistering twice.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    private void createPayReceiver() {
        payReceiver = new PayResultReceiver(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#init(android.os.Bundle)
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Opening the login screen does not return early; the steps below still run with whatever
        // getLoginInfo returns.
        if (!AppContext.instance().isLogin()) {
            UiNavigator.openLogin(this);
        }
        user = AppContext.instance().getLoginInfo();
        // getExtras() is used without a null check, so the starting intent must carry a "deposit"
        // Parcelable extra.
        deposit = getIntent().getExtras().getParcelable("deposit");
        // Order matters: bindData writes into views found by initViews, and registerPayReceiver
        // passes the field that createPayReceiver fills.
        initViews();
        bindData();
        createPayReceiver();
        registerPayReceiver();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter.DisplayModeListener
     * #onDisplayModeChanged
     * (com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter.DisplayMode)
     */
    @Override
    public void onDisplayModeChanged(UserCenterAdapter.DisplayMode newMode) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payform;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#isBackEnabled()
     */
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#getTitleText()
     */
    @Override
    protected String getTitleText() {
        return getString(R.string.pay_form);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#isTitleBarEnabled()
     */
    @Override
    protected boolean hasActionBar() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot call back into this activity
        // after teardown begins.
        unregisterPayReceiver();
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the Umeng analytics session covers
        // exactly the time this screen is visible.
        MobclickAgent.onPause(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
