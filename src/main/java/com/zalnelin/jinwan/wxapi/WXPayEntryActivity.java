/*
 * Shows the outcome of a WeChat payment on the pay_result layout. onCreate binds the views before
 * handing the intent to wxApi, and onNewIntent re-handles any intent delivered to the running
 * instance.
 */
package com.zalnelin.jinwan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.global.AppContext;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private TextView resultText;

	private Button backButton;

	/**
	 * Must run after setContentView, because findViewById looks in the layout set there.
	 */
	private void bindViews() {

		resultText = (TextView) findViewById(R.id.tv_pay_result);
		backButton = (Button) findViewById(R.id.back_business);
		backButton.setOnClickListener(new PayResultBackListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		bindViews();

		// handleIntent dispatches to onResp, which writes to resultText, so the views must already
		// be bound.
		AppContext.wxApi.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent instead of the one that
		// started the activity.
		setIntent(intent);
		AppContext.wxApi.handleIntent(intent, this);

	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		// Logged for every response type, not only for payment responses.
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// Only payment responses change the text: errCode 0 shows success, -2 shows cancelled, and
		// any other value, e.g. -1, shows failure.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			if (resp.errCode == 0) {

				resultText.setText(getString(R.string.pay_result_success));

			} else if (resp.errCode == -2) {

				resultText.setText(getString(R.string.pay_result_cancle));

			} else {

				resultText.setText(getString(R.string.pay_result_faile));

			}
		}
	}

}
