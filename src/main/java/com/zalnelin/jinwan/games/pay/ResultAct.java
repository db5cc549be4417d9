/*
 * Screen that turns the JSON payment result passed in the "result" extra into a status line. A
 * respCode of "W101" closes the screen immediately. Any other respCode except "0000" shows
 * respDesc. Otherwise, a Status field from "01" to "12" is mapped to a Chinese description. The
 * JSON is parsed once in init, after the views are bound.
 */
package com.zalnelin.jinwan.games.pay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultAct extends BaseActivity {

    /**
     * Raw JSON text from the intent; it may be null if the extra is absent, in which case the
     * JSONObject constructor throws and the catch below absorbs it.
     */
    private String resultJson;

    private TextView statusText;
    private Button backButton;

    private void initViews() {
        statusText = (TextView) findViewById(R.id.tv_pay_result);
        backButton = (Button) findViewById(R.id.back_business);
        backButton.setOnClickListener(new FinishClickListener(this));
    }

    private void showResult() {
        try {
            JSONObject json = new JSONObject(resultJson);
            // A missing respCode is treated like "0000", so parsing continues to the Status check.
            if (json.has("respCode")) {
                String code = json.getString("respCode");
                if ("W101".equals(code)) {
                    finish();
                    return;
                }
                // getString throws JSONException if respDesc is absent, and the catch then leaves
                // statusText with its layout text.
                if (!"0000".equals(code)) {
                    String desc = json.getString("respDesc");
                    statusText.setText(desc);
                    return;
                }
            }
            // Without a Status key and with respCode "0000", nothing is written to statusText.
            if (json.has("Status")) {
                String desc = "";
                // Every line re-reads Status and keeps the previous text unless this code matches,
                // so exactly one match sticks. For example, "02" sets the completed-payment text,
                // and the later checks leave it alone. An unknown code such as "13" leaves the
                // empty string.
                desc = "01".equals(json.getString("Status")) ? "未支付" : desc;
                desc = "02".equals(json.getString("Status")) ? "支付完成" : desc;
                desc = "03".equals(json.getString("Status")) ? "已退款(全额撤销/冲正)"
                        : desc;
                desc = "04".equals(json.getString("Status")) ? "已过期" : desc;
                desc = "05".equals(json.getString("Status")) ? "已作废" : desc;
                desc = "06".equals(json.getString("Status")) ? "支付中" : desc;
                desc = "07".equals(json.getString("Status")) ? "退款中" : desc;
                desc = "08".equals(json.getString("Status")) ? "已被商户撤销" : desc;
                desc = "09".equals(json.getString("Status")) ? "已被持卡人撤销" : desc;
                desc = "10".equals(json.getString("Status")) ? "调账-支付成功"
                        : desc;
                desc = "11".equals(json.getString("Status")) ? "调账-退款成功"
                        : desc;
                desc = "12".equals(json.getString("Status")) ? "已退货" : desc;
                statusText.setText(desc);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#init(android.os.Bundle)
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getExtras() is not null-checked, so ResultAct must be started with extras such as those
        // set by PayResultReceiver.
        resultJson = getIntent().getExtras().getString("result");
        // Views are bound before showResult because it writes into statusText.
        initViews();
        showResult();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalnelin.jinwan.games.base.BaseActivity#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.pay_result;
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
        return getString(R.string.pay_result);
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
     * @see com.zalnelin.jinwan.games.base.BaseActivity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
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
