/*
 * Walks through deposit against the test server. The price list opens a pay form for the chosen
 * price, and each pay choice checks its radio button. Result screens show the outcome from a
 * plugin broadcast, a result extra or the WeChat callback. The WeChat answer comes from the static
 * WXAPIFactory.payAnswer; one test changes it, and the @After hook sets it back to user-cancel so
 * a changed answer does not carry into later tests.
 */
package com.zalnelin.jinwan.games.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.common.SimpleBackActivity;
import com.zalnelin.jinwan.games.model.SimpleBackPage;
import com.zalnelin.jinwan.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Deposit: the price list, the pay form with its choices, and the pay results. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
    }

    @After
    public void unpaidAgain() {
        WXAPIFactory.payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    private static PayFormAct payForm() {
        // Opens the deposit page, waits for the first price row after the headers, clicks it and
        // builds the pay form from the intent that click started.
        SimpleBackActivity deposit = TestServer.open(SimpleBackPage.Deposit, null);
        ListView prices = ((PullToRefreshListView) deposit.findViewById(R.id.list_price)).getRefreshableView();
        TestServer.waitFor(() -> prices.getCount() > prices.getHeaderViewsCount()
                && prices.getItemAtPosition(prices.getHeaderViewsCount()) != null);
        int first = prices.getHeaderViewsCount();
        prices.performItemClick(prices.getAdapter().getView(first, null, prices), first, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PayFormAct.class, open).setup().get();
    }

    @Test
    public void thePriceListOpensThePayFormWithThePrice() {
        PayFormAct form = payForm();
        // The first price is expected to be 6, shown after the currency label.
        assertEquals(form.getString(R.string.deposit_rmb) + "6",
                ((TextView) form.findViewById(R.id.tv_pay_coins)).getText().toString());
        // The account field shows the logged-in phone number.
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.tv_account)).getText().toString());
    }

    @Test
    public void eachPayChoiceIsSelectedAndSubmitted() {
        PayFormAct form = payForm();
        RadioGroup choices = (RadioGroup) form.findViewById(R.id.rg_pay);
        // Rows and radios are paired by index: the first row checks radio1, the second radio0 and
        // the third radio2.
        int[] rows = { R.id.ly_wx_pay, R.id.ly_zfb_pay, R.id.ly_yl_pay };
        int[] radios = { R.id.radio1, R.id.radio0, R.id.radio2 };
        for (int i = 0; i < rows.length; i++) {
            form.findViewById(rows[i]).performClick();
            assertEquals(radios[i], choices.getCheckedRadioButtonId());
            form.findViewById(R.id.btn_goto_pay).performClick();
            // Every choice, once submitted, shows the same toast instead of starting a payment.
            assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void thePluginsUnpaidAnswerAndAFailedCallReachTheResultScreen() {
        PayFormAct form = payForm();
        // A broadcast on the merchant action with Status 01 in upPay.Rsp is the plugin's unpaid
        // answer, and the form reacts by starting the result screen.
        form.sendBroadcast(new Intent("com.merchant.demo.broadcast").putExtra("upPay.Rsp", "{\"Status\":\"01\"}"));
        TestServer.waitFor(() -> true);
        Intent result = shadowOf(form).getNextStartedActivity();
        ResultAct unpaid = Robolectric.buildActivity(ResultAct.class, result).setup().get();
        assertEquals("未支付", ((TextView) unpaid.findViewById(R.id.tv_pay_result)).getText().toString());

        // Built directly from a result extra, the screen shows respDesc when respCode reports a
        // failure.
        Intent failed = new Intent(RuntimeEnvironment.getApplication(), ResultAct.class)
                .putExtra("result", "{\"respCode\":\"E001\",\"respDesc\":\"交易失败\"}");
        ResultAct failure = Robolectric.buildActivity(ResultAct.class, failed).setup().get();
        assertEquals("交易失败", ((TextView) failure.findViewById(R.id.tv_pay_result)).getText().toString());
        // The back button closes the result screen.
        failure.findViewById(R.id.back_business).performClick();
        assertTrue(failure.isFinishing());
    }

    @Test
    public void weChatPayAnswersUnpaidUnlessATestSaysOtherwise() {
        Intent callback = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        WXPayEntryActivity unpaid = Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get();
        // The default user-cancel answer maps to the cancel text, and ERR_COMM maps to the failure
        // text.
        assertEquals(unpaid.getString(R.string.pay_result_cancle),
                ((TextView) unpaid.findViewById(R.id.tv_pay_result)).getText().toString());
        WXAPIFactory.payAnswer = BaseResp.ErrCode.ERR_COMM;
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get();
        assertEquals(failed.getString(R.string.pay_result_faile),
                ((TextView) failed.findViewById(R.id.tv_pay_result)).getText().toString());
    }
}
