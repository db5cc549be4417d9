/*
 * Drives phone-number registration in two steps: the user enters a number, the server checks it,
 * SMSSDK sends a verification code, and then the code and finally the account form are submitted
 * through UserApi.register. Results come back asynchronously through helper objects built with
 * this activity: text watchers, response handlers, the SMS event handler and two Handlers. These
 * helpers read and change its package-private fields, such as nextButton, checkPassed and the
 * layouts. The SMSSDK event handler and an SMS_RECEIVED broadcast receiver are registered during
 * init and released in onDestroy, so the two steps must stay paired. finishWithResult hands the
 * username and password back to the caller with result code 1.
 */
package com.zalnelin.jinwan.games.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.api.user.UserApi;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.zalnelin.jinwan.games.broadcast.SmsReciver;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.InputValidator;
import com.zalnelin.jinwan.games.utils.NetworkUtils;
import com.zalnelin.jinwan.games.utils.SmsCountDownTimer;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    protected static final String TAG = RegisterActivity.class.getSimpleName();
    private EditText usernameEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText nicknameEdit;
    private EditText againPasswordEdit;
    View clearUsernameButton;
    View clearPasswordButton;
    View clearNicknameButton;
    View clearAgainPasswordButton;
    private Button smsButton;
    Button nextButton;
    private String username;
    private String password;
    private String nickname;
    LinearLayout usernameLayout;
    LinearLayout codeLayout;
    LinearLayout passwordLayout;
    LinearLayout againPasswordLayout;
    LinearLayout nicknameLayout;
    /**
     * Read from the launching intent, and left at 0 when there is no intent or no such extra.
     */
    private int requestCode = 0;

    boolean checkPassed = false;

    private BroadcastReceiver smsReceiver;
    /**
     * These helpers are built while the activity is constructed, when every view field is still
     * null. They can only use the views after initViews has run.
     */
    private TextWatcher usernameWatcher = new RegisterUsernameWatcher(this);
    private TextWatcher nicknameWatcher = new RegisterNicknameWatcher(this);
    private TextWatcher againPasswordWatcher  = new RegisterAgainPasswordWatcher(this);
    private TextWatcher passwordWatcher  = new RegisterPasswordTextWatcher(this);
    private JsonHttpResponseHandler registerHandler = new RegisterResponseHandler(this);
    private EventHandler eventHandler;

    Handler mainHandler = new RegisterViewHandler(this);
    Handler secondaryHandler = new RegisterMessageHandler(this);

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // A missing intent keeps requestCode at 0 instead of throwing.
        Intent intent = getIntent();
        if (intent != null) {
            this.requestCode = intent.getIntExtra("BUNDLE_KEY_REQUEST_CODE", 0);
        }

        initViews();

        // The receiver registered here is unregistered in onDestroy. Unregistering a receiver that
        // was never registered throws IllegalArgumentException, so this registration must not
        // become conditional without changing onDestroy too.
        smsReceiver = new SmsReciver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleResId() {
        return R.string.reg;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    private void initViews() {
        usernameLayout =  (LinearLayout) findViewById(R.id.ll_reg_username);
        codeLayout =  (LinearLayout) findViewById(R.id.ll_reg_code);
        passwordLayout =  (LinearLayout) findViewById(R.id.ll_reg_password);
        againPasswordLayout =  (LinearLayout) findViewById(R.id.ll_reg_againpassword);

        nicknameLayout =  (LinearLayout) findViewById(R.id.ll_nickname);
        usernameEdit = (EditText) findViewById(R.id.et_reg_username);
        // The username is the phone number later sent to SMSSDK, so the keyboard is limited to
        // digits.
        usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        usernameEdit.addTextChangedListener(usernameWatcher);

        codeEdit = (EditText) findViewById(R.id.tv_reg_code);
        passwordEdit = (EditText) findViewById(R.id.et_reg_password);
        passwordEdit.addTextChangedListener(passwordWatcher);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        nicknameEdit.addTextChangedListener(nicknameWatcher);

        againPasswordEdit = (EditText) findViewById(R.id.et_reg_againpassword);
        againPasswordEdit.addTextChangedListener(againPasswordWatcher);

        clearUsernameButton = findViewById(R.id.iv_clear_regusername);
        clearUsernameButton.setOnClickListener(this);
        clearPasswordButton = findViewById(R.id.iv_clear_regpassword);
        clearPasswordButton.setOnClickListener(this);
        clearNicknameButton = findViewById(R.id.iv_clear_nickname);
        clearNicknameButton.setOnClickListener(this);
        clearAgainPasswordButton = findViewById(R.id.iv_clear_regagainpassword);
        clearAgainPasswordButton.setOnClickListener(this);

        smsButton = (Button) findViewById(R.id.btn_reg_sms);
        smsButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_reg_next);
        nextButton.setOnClickListener(this);

        // SMSSDK keeps this handler globally until onDestroy unregisters it. It receives the
        // results of both getVerificationCode and submitVerificationCode.
        eventHandler = new SmsEventHandler(this);
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear_regusername) {
            usernameEdit.getText().clear();
            usernameEdit.requestFocus();

        } else if (id == R.id.iv_clear_regpassword) {
            passwordEdit.getText().clear();
            passwordEdit.requestFocus();

        } else if (id == R.id.iv_clear_nickname) {
            nicknameEdit.getText().clear();
            nicknameEdit.requestFocus();

        } else if (id == R.id.iv_clear_regagainpassword) {
            againPasswordEdit.getText().clear();
            againPasswordEdit.requestFocus();

        } else if (id == R.id.btn_reg_next) {
            // The label on the next button selects the phase. While it shows reg_next, a click
            // submits the SMS code, and any other label submits the full registration.
            if (this.nextButton.getText().equals(getResources().getString(R.string.reg_next))) {
                submitSmsCode();
            } else {
                submitRegistration();
            }

        } else if (id == R.id.btn_reg_sms) {
            checkUsernameAndSendSms(view);
        }
    }

    /**
     * 提交短信验证码
     */
    private void submitSmsCode() {
        // A code shorter than four characters, for example "123", only produces a toast. Otherwise
        // the phone number and code go to SMSSDK, whose verdict arrives through the registered
        // event handler and not as a return value.
        if (codeEdit.getText().toString() == null || codeEdit.getText().toString().length() < 4) {
            AppContext.showToast(R.string.tip_please_input_checkcode);
        } else {
            SMSSDK.submitVerificationCode("86", usernameEdit.getText().toString(), codeEdit.getText().toString());
        }
    }

    /**
     * 提交注册
     */
    private void submitRegistration() {
        // Nothing is stored or sent unless every check in validateInput passes.
        boolean valid = validateInput();
        if (valid) {
            // These fields are kept so finishWithResult can return the same credentials after the
            // asynchronous response.
            this.username = usernameEdit.getText().toString();
            this.password = passwordEdit.getText().toString();
            this.nickname = nicknameEdit.getText().toString();
            showWaitDialog(R.string.progress_loding);
            // The phone number is passed both as the account name and again as a later argument.
            // The reply is delivered to registerHandler.
            UserApi.register("","", username, password, nickname, username,null,null,null,registerHandler);
        }
    }

    /**
     * 验证输入是否合法
     */
    private boolean validateInput() {
        // Checks run in a fixed order: network, username, password, nickname, then confirmation.
        // The first failure shows its toast, focuses that field and leaves the result false, so at
        // most one message appears per attempt.
        boolean valid = false;
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToastShort(R.string.tip_no_internet);
        } else if (!InputValidator.isValidUsername(usernameEdit.getText().toString())) {
            AppContext.showToastShort(R.string.tip_please_input_username);
            usernameEdit.requestFocus();
        } else {
            String password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password)) {
                AppContext.showToastShort(R.string.tip_please_input_password);
                passwordEdit.requestFocus();
            }else if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                AppContext.showToastShort(R.string.tip_please_input_nickname);
                nicknameEdit.requestFocus();
            } else {
                //验证确认密码
                String mobilePassWord =againPasswordEdit.getText().toString();
                // The confirmation must be non-empty and match exactly. For example, "abc" against
                // "abd" fails and focuses the confirmation field.
                if(!TextUtils.isEmpty(mobilePassWord)&&password.equals(mobilePassWord)){
                    valid=true;
                }else {
                    AppContext.showToastShort(R.string.tip_please_input_mobile);
                    againPasswordEdit.requestFocus();
                }

            }
        }
        return valid;
    }

    /**
     * Only after the network and number checks pass is the account checked on the server. The
     * clicked view travels with the handler because sendVerificationSms casts that same view to
     * the Button it counts down.
     */
    private void checkUsernameAndSendSms(final View view) {
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToastShort(R.string.tip_no_internet);
        } else {
            final String username = this.usernameEdit.getText().toString();
            if (!InputValidator.isValidUsername(username)) {
                AppContext.showToastShort(R.string.tip_please_input_username);
                usernameEdit.requestFocus();
            } else {
                UserApi.checkAccount(username, "0", new RegisterAccountCheckHandler(this, view));
            }
        }
    }

    void sendVerificationSms(final View view) {
        System.out.println("===prepareForSendSms======true==");
        // The timer runs for 60000 ms with 1000 ms ticks, which gives 60 ticks on the button. The
        // cast requires the view to be a Button.
        new SmsCountDownTimer(this, 60000, 1000, (Button) view).start();
        SMSSDK.getVerificationCode("86", usernameEdit.getText().toString(), new SmsSendMessageHandler(this));
        AppContext.showToast(R.string.sms_send_success);
        // The next button only becomes visible once a code has been requested, so the
        // code-submission phase cannot start earlier.
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * username and password are only set in submitRegistration, so calling this before that point
     * returns null extras.
     */
    final void finishWithResult() {
        Intent retIntent = new Intent();
        retIntent.putExtra("username", this.username);
        retIntent.putExtra("userpwd", this.password);
        setResult(1, retIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both registrations made during init are released before super.onDestroy. Otherwise
        // SMSSDK and the system would still hold this finished activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are kept paired across the activity lifecycle.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
