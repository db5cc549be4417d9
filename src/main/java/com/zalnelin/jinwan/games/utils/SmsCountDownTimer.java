/*
 * Drives the SMS code button during a countdown. Each tick disables the button and shows the whole
 * seconds left, and finishing enables it again with the resend text.
 */
package com.zalnelin.jinwan.games.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.zalnelin.jinwan.R;

/**
 * 获取短信验证码按钮的倒计时：计时中按钮不可用并显示剩余秒数，结束后恢复
 */
public class SmsCountDownTimer extends CountDownTimer {
	private final Context context;
	private final Button button;

	public SmsCountDownTimer(Context context, long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Seconds are truncated, so 59500 ms shows 59.
		button.setText(context.getString(R.string.sms_resend_countdown, millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText(R.string.sms_resend);
	}
}
