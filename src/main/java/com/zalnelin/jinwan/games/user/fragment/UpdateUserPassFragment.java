/*
 * Lets a logged-in user change the password after getting an SMS verification code, with the
 * account text used as the phone number the code goes to. Three text watchers follow the password
 * fields. The clear icons, the send-code button and the confirm button all go through onClick,
 * which switches on the view id. Sending starts a countdown on the button, asks the SMS SDK for a
 * code and shows the confirm button. Confirming validates the fields, shows a wait dialog and
 * posts the change, and UpdateUserPassResponseHandler handles the result. An SMS broadcast
 * receiver and an SDK event handler are registered while the view exists and unregistered in
 * onDestroyView.
 */
package com.zalnelin.jinwan.games.user.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseFragment;
import com.zalnelin.jinwan.games.broadcast.SmsReciver;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.user.adapter.UserCenterAdapter;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.zalnelin.jinwan.games.utils.SmsCountDownTimer;
import com.zalnelin.jinwan.games.utils.UiNavigator;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

public class UpdateUserPassFragment extends BaseFragment implements UserCenterAdapter.DisplayModeListener {

    /**
     * Page name reported to the analytics agent on resume and pause.
     */
    protected static final String TAG = UpdateUserPassFragment.class.getSimpleName();
    private TextView accountText;
    private EditText smsCodeEdit;
    /**
     * Its text is the first field validateInputs checks, and submitPasswordUpdate sends it as the
     * SMS code.
     */
    EditText origPassEdit;
    private EditText newPassEdit;
    private EditText againPassEdit;
    private LinearLayout origPassLayout;
    private LinearLayout newPassLayout;
    private LinearLayout againPassLayout;
    ImageView clearOrigPassIcon;
    ImageView clearNewPassIcon;
    ImageView clearAgainPassIcon;
    /**
     * The send button is also handed to the countdown timer when it is clicked.
     */
    public Button sendSmsButton;
    public Button confirmButton;

    private User user;
    private BroadcastReceiver smsReceiver;

    private EventHandler smsEventHandler;

    /**
     * Each watcher is built with this fragment and attached to its field in bindViews.
     */
    private TextWatcher origPassWatcher = new OldPasswordTextWatcher(this);

    private TextWatcher newPassWatcher = new NewPasswordTextWatcher(this);

    private TextWatcher againPassWatcher = new ConfirmPasswordTextWatcher(this);

    /**
     * One response handler instance is reused for every change request.
     */
    private JsonHttpResponseHandler updateResponseHandler = new UpdateUserPassResponseHandler(UpdateUserPassFragment.this);

    /**
     * Needs user to be set; onCreateView assigns it before calling this.
     */
    private void fillAccount() {
        this.accountText.setText(this.user.getAccount());
    }

    @SuppressLint("InflateParams")
    private void bindViews(View view) {
        this.accountText = (TextView) view.findViewById(R.id.tv_account);
        this.smsCodeEdit = (EditText) view.findViewById(R.id.et_sms_code);
        this.origPassEdit = (EditText) view.findViewById(R.id.et_orig_pass);
        this.newPassEdit = (EditText) view.findViewById(R.id.et_new_pass);
        this.againPassEdit = (EditText) view.findViewById(R.id.et_againpass);
        this.origPassEdit.addTextChangedListener(this.origPassWatcher);
        this.newPassEdit.addTextChangedListener(this.newPassWatcher);
        this.againPassEdit.addTextChangedListener(this.againPassWatcher);
        this.origPassLayout = (LinearLayout) view.findViewById(R.id.ll_orig_pass);
        this.newPassLayout = (LinearLayout) view.findViewById(R.id.ll_new_pass);
        this.againPassLayout = (LinearLayout) view
                .findViewById(R.id.ll_againpass);
        this.clearOrigPassIcon = (ImageView) view
                .findViewById(R.id.iv_clear_origpassword);
        this.clearNewPassIcon = (ImageView) view
                .findViewById(R.id.iv_clear_newpass);
        this.clearAgainPassIcon = (ImageView) view
                .findViewById(R.id.iv_clear_againpass);

        // These clicks go to this fragment's onClick.
        this.clearOrigPassIcon.setOnClickListener(this);
        this.clearNewPassIcon.setOnClickListener(this);
        this.clearAgainPassIcon.setOnClickListener(this);
        this.sendSmsButton = (Button) view.findViewById(R.id.btn_send_sms);
        this.sendSmsButton.setOnClickListener(this);
        this.confirmButton = (Button) view.findViewById(R.id.btn_sure_update);
        this.confirmButton.setOnClickListener(this);


        // The SMS SDK handler is registered here each time the view is bound, and unregistered
        // with the view (onDestroyView).
        this.smsEventHandler = new SmsEventHandler(this);

        SMSSDK.registerEventHandler(smsEventHandler);

    }

    /**
     * Offline, nothing is sent and no countdown starts. Online, the success toast and the confirm
     * button appear as soon as the request is made, before the SDK reports a result; the SDK's
     * answer goes to SmsSendMessageHandler.
     */
    private void sendSmsCode(View view) {
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToastShort(R.string.tip_no_internet);
        } else {
            // The clicked view is cast to Button, so this must only be called with the send
            // button.
            SmsCountDownTimer timer = new SmsCountDownTimer(getActivity(), 60000L, 1000L, (Button) view);
            timer.start();

            // The text shown in accountText is the number the code is requested for.
            SMSSDK.getVerificationCode("86", this.accountText.getText().toString(), new SmsSendMessageHandler(this));

            AppContext.showToast(R.string.sms_send_success);
            this.confirmButton.setVisibility(View.VISIBLE);
        }
    }

    private void onConfirmClicked() {
        this.submitPasswordUpdate();
    }

    /**
     * On failure, validateInputs has already shown a toast and moved focus, so nothing more
     * happens here.
     */
    private void submitPasswordUpdate() {
        if (this.validateInputs()) {
            String smsCode = this.origPassEdit.getText().toString();
            String newPass = this.newPassEdit.getText().toString();
            // The wait dialog appears before the asynchronous request is sent.
            this.showWaitDialog(R.string.progress_loding);
            UserApi.changePassword(this.user.getUserid(), this.user.getUserkey(), smsCode, newPass, this.updateResponseHandler);
        }
    }

    /**
     * Checks in a fixed order and stops at the first problem: the network, then the first field,
     * then the new password, then the confirmation. The confirmation must be non-empty and equal
     * to the new password. Each failure shows a toast and focuses that field. For example, new
     * "abc1" with confirmation "abc2" fails at the last check and focuses againPassEdit.
     */
    private boolean validateInputs() {
        boolean isValid = false;
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToastShort(R.string.tip_no_internet);
        } else {
            String smsCode = this.origPassEdit.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                AppContext.showToastShort(R.string.tip_please_input_orig_password);
                this.origPassEdit.requestFocus();
            } else {
                String newPass = this.newPassEdit.getText().toString();
                if (TextUtils.isEmpty(newPass)) {
                    AppContext.showToastShort(R.string.tip_please_input_new_password);
                    this.newPassEdit.requestFocus();
                } else {
                    String confirmPass = this.againPassEdit.getText().toString();

                    // String.equals is exact and case-sensitive, so "Abc" and "abc" do not match.
                    if (TextUtils.isEmpty(confirmPass)
                            || !newPass.equals(confirmPass)) {
                        AppContext
                                .showToastShort(R.string.tip_please_input_mobile);

                        this.againPassEdit.requestFocus();
                    } else {
                        isValid = true;
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * OK goes to LoginRedirectClickListener and Cancel to DialogDismissClickListener. It needs an
     * attached activity, because getActivity() and getResources() are used.
     */
    final void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_tip))
                .setMessage(getResources().getString(R.string.tip_change_password_success))
                .setPositiveButton(getResources().getString(R.string.ok),
                        new LoginRedirectClickListener(UpdateUserPassFragment.this)).setNegativeButton(getResources().getString(R.string.cancel), new DialogDismissClickListener(UpdateUserPassFragment.this));
        builder.create().show();
    }

    @Override
    public void onDisplayModeChanged(UserCenterAdapter.DisplayMode displayMode) {
    }

    @Override

    public void onClick(View v) {
        // An id not listed here matches no case and does nothing.
        switch (v.getId()) {
            case R.id.iv_clear_origpassword:
                this.origPassEdit.getText().clear();
                this.origPassEdit.requestFocus();
                break;
            case R.id.iv_clear_newpass:
                this.newPassEdit.getText().clear();
                this.newPassEdit.requestFocus();
                break;
            case R.id.iv_clear_againpass:
                this.againPassEdit.getText().clear();
                this.againPassEdit.requestFocus();
                break;
            case R.id.btn_sure_update:
                this.onConfirmClicked();
                break;
            case R.id.btn_send_sms:

                this.sendSmsCode(v);

                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_updatepass, container,
                false);
        // When the user is not logged in, this only opens the login screen. Building the view
        // still goes on with whatever getLoginInfo returns.
        if(!AppContext.instance().isLogin()){
            UiNavigator.openLogin(getActivity());
        }
        this.user = AppContext.instance().getLoginInfo();


        // 注册广播接收器（匹配接收的短信）
        smsReceiver = new SmsReciver();
        // The receiver listens for incoming SMS while this fragment's view is alive.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Paired with unregisterReceiver in onDestroyView; both go through getActivity().
        getActivity().registerReceiver(smsReceiver, filter);

        // Views are bound before fillAccount, because accountText is found in bindViews.
        bindViews(view);
        fillAccount();



        return view;
    }

    @Override
    public void onDestroyView() {
        SMSSDK.unregisterEventHandler(smsEventHandler);
        getActivity().unregisterReceiver(smsReceiver);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UpdateUserPassFragment.TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(UpdateUserPassFragment.TAG);
    }

}
