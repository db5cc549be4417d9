/*
 * Runs the phone-based password reset screen. Tapping the SMS button checks the network and the
 * account format, then sends the account to UserApi.checkAccount, and AccountCheckHandler receives
 * the button. sendSmsCode starts a 60 second countdown and requests a code through SMSSDK. The
 * next button accepts a code of four or more characters, revalidates the form and calls
 * UserApi.findPassword, whose reply goes to ForgetPassResponseHandler. returnResult hands the new
 * credentials back with result code 1. init registers an SMSSDK event handler and an SMS broadcast
 * receiver, and onDestroy unregisters both.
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

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = ForgetPassActivity.class.getSimpleName();
    private LinearLayout usernameLayout;
    private LinearLayout codeLayout;
    private LinearLayout passwordLayout;
    private LinearLayout confirmPasswordLayout;
    private EditText usernameEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button smsButton;
    private Button nextButton;
    private String username, password;
    /**
     * Read from the launching intent's "BUNDLE_KEY_REQUEST_CODE" extra in init, and 0 when the
     * extra is absent.
     */
    private int requestCode = 0;
    boolean enabled = true;
    /**
     * Package-visible, so helper classes in this package that hold a reference to the activity,
     * such as the watchers below, can reach these views.
     */
    View clearUsernameView, clearPasswordView, clearConfirmView, clearAgainView;

    /**
     * Each watcher is built during field initialization with this activity, so it can read and
     * change the activity's views once initViews has assigned them.
     */
    private TextWatcher usernameWatcher = new ForgetPassUsernameWatcher(this);
    private TextWatcher codeWatcher = new ClearButtonTextWatcher(this);
    private TextWatcher confirmWatcher = new ForgetPassConfirmWatcher(this);
    private TextWatcher passwordWatcher = new ForgetPassPasswordWatcher(this);

    private EventHandler smsEventHandler;

    /**
     * The countdown runs for 60 * 1000 ms with 1000 ms ticks, about 60 ticks on the pressed
     * button. The code goes to the number in usernameEdit with country code "86". The success
     * toast and the next button appear right after the request is issued, without waiting for
     * ForgetPassSendMessageHandler.
     */
    void sendSmsCode(View view) {
        new SmsCountDownTimer(this, 60 * 1000, 1000, (Button) view).start();
        SMSSDK.getVerificationCode("86", usernameEdit.getText().toString(),
                new ForgetPassSendMessageHandler(this));
        AppContext.showToast(R.string.sms_send_success);
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * The check order is network first, then username format; either failure shows a toast and
     * stops before any request. A valid account goes to an asynchronous account check, and the
     * tapped view is handed to AccountCheckHandler with it.
     */
    private void checkUserAndSendCode(View view) {
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToastShort(R.string.tip_no_internet);
        } else {
            String account = usernameEdit.getText().toString();
            if (!InputValidator.isValidUsername(account)) {
                AppContext.showToastShort(R.string.tip_please_input_username);
                usernameEdit.requestFocus();
            } else {
                UserApi.checkAccount(account, "0", new AccountCheckHandler(this, view));
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
        codeLayout = (LinearLayout) findViewById(R.id.ll_code);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_password);
        confirmPasswordLayout = (LinearLayout) findViewById(R.id.ll_againpassword);
        usernameEdit = (EditText) findViewById(R.id.et_getusername);
        // Numeric input, because the account doubles as the phone number that receives the SMS
        // code.
        usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        usernameEdit.addTextChangedListener(usernameWatcher);
        codeEdit = (EditText) findViewById(R.id.tv_code);

        passwordEdit = (EditText) findViewById(R.id.et_getpassword);
        passwordEdit.addTextChangedListener(passwordWatcher);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_againpassword);
        confirmPasswordEdit.addTextChangedListener(confirmWatcher);
        clearUsernameView = findViewById(R.id.iv_clear_getusername);
        clearUsernameView.setOnClickListener(this);
        clearPasswordView = findViewById(R.id.iv_clear_getpassword);
        clearPasswordView.setOnClickListener(this);
        clearAgainView = findViewById(R.id.iv_clear_getagainpassword);
        clearAgainView.setOnClickListener(this);
        smsButton = (Button) findViewById(R.id.btn_sms);
        smsButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // Must be registered before any code request so SMSSDK events reach this screen; onDestroy
        // removes the same instance.
        smsEventHandler = new ForgetPassSmsEventHandler(this);
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    private void verifyCodeAndProceed() {
        // Only the length is checked here: "123" is refused and "1234" goes on. The code itself is
        // only passed along to findPassword.
        if (codeEdit.getText().toString() != null && codeEdit.getText().toString().length() >= 4) {
            submitReset();
        } else {
            AppContext.showToast(R.string.tip_please_input_checkcode);
        }
    }

    /**
     * 提交用户信息
     */
    final void submitReset() {
        // On success, username and password are copied into fields before the request, so
        // returnResult can later pass them back unchanged.
        if (validateInputs()) {
            username = usernameEdit.getText().toString();
            password = passwordEdit.getText().toString();
            showWaitDialog(R.string.progress_loding);
            // The arguments are the account, the new password, an empty string and the typed code,
            // and the reply is handled by resetResponseHandler.
            UserApi.findPassword(username, password, "", codeEdit.getText().toString(),
                    resetResponseHandler);
        }
    }

    /**
     * 用户提交表单内容验证
     * 
     * @return 内容合法返回true
     */
    private boolean validateInputs() {
        // Checks run in a fixed order: network, then username format, then a non-empty password,
        // then a non-empty, matching confirmation. The first failure shows its toast, focuses that
        // field where there is one, and returns false.
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToastShort(R.string.tip_no_internet);
            return false;
        }

        if (!InputValidator.isValidUsername(usernameEdit.getText().toString())) {
            AppContext.showToastShort(R.string.tip_please_input_username);
            usernameEdit.requestFocus();
            return false;
        }

        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            AppContext.showToastShort(R.string.tip_please_input_password);
            passwordEdit.requestFocus();
            return false;
        }

        String confirmPassword = confirmPasswordEdit.getText().toString();
        // An exact string comparison: "abc123" against "abc12" fails, and so does a blank
        // confirmation.
        if (TextUtils.isEmpty(confirmPassword) || !password.equals(confirmPassword)) {
            AppContext.showToastShort(R.string.tip_please_input_mobile);
            confirmPasswordEdit.requestFocus();
            return false;
        }

        return true;
    }


    /**
     * Created with this activity during field initialization, before init runs.
     */
    private JsonHttpResponseHandler resetResponseHandler = new ForgetPassResponseHandler(this);

    /**
     * Result code 1 is the value LoginActivity.onActivityResult checks before filling in these
     * credentials and logging in automatically.
     */
    final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("username", username);
        intent.putExtra("userpwd", password);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The base init runs first. The views must exist before the receiver is registered, and
        // the SMSSDK handler is registered inside initViews.
        super.init(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            requestCode = intent.getIntExtra("BUNDLE_KEY_REQUEST_CODE", 0);
        }

        initViews();
        // Listens for incoming SMS broadcasts for as long as the activity lives; onDestroy
        // unregisters it.
        smsReceiver = new SmsReciver();
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
    }

    private BroadcastReceiver smsReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getpass;
    }

    @Override
    protected int getTitleResId() {
        return R.string.getpass;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    /**
     * 所有控件的点击事件都在这里
     */
    @Override
    public void onClick(View v) {
        // Click dispatch by view id: the clear icons empty their field and focus it, the next
        // button starts submission, and the SMS button starts the account check.
        int id = v.getId();
        if (id == R.id.iv_clear_getusername) {
            usernameEdit.getText().clear();
            usernameEdit.requestFocus();
        }

        else if (id == R.id.iv_clear_getpassword) {
            passwordEdit.getText().clear();
            passwordEdit.requestFocus();
        }

        else if (id == R.id.iv_clear_getagainpassword) {
            confirmPasswordEdit.getText().clear();
            confirmPasswordEdit.requestFocus();
        }

        else if (id == R.id.btn_next) {
            verifyCodeAndProceed();
        }

        else if (id == R.id.btn_sms) {
            checkUserAndSendCode(v);
        }

    }

    /**
     * Package-visible handlers built with this activity, for use by other classes in this package.
     */
    Handler handler = new ForgetPassMessageHandler(this);

    Handler delayHandler = new ForgetPassDelayHandler(this);

    @Override
    protected void onDestroy() {
        // Both registrations from init are released before the base teardown, so SMSSDK and the
        // system no longer call into a destroyed activity.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics library can measure time spent on this
        // screen.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
