/*
 * Robolectric tests that fake the SIM operator code, call PayUtil.doPay and read the Android log.
 * The log shows which carrier stub was asked and what result the game was told. Each test gets a
 * freshly created AppActivity, so PayUtil.init has already run. Test order cannot leak paid
 * answers because the stubs' static flags are reset after each test.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {
    private AppActivity game;

    @Before
    public void createGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void answerUnpaid() {
        // These statics outlive a test, and paidAnswersReachTheGame sets all three to paid, so
        // each is reset here.
        GameInterface.sPaidObject = null;
        Utils.sPaid = false;
        EgamePay.sPaid = false;
    }

    /**
     * Returns the first message logged under the SDKHelper tag for this single payment.
     */
    private String pay(String simOperator, String payIndex) {
        shadowOf(game.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
        // Clearing the log first makes get(0) belong to this call rather than an earlier payment.
        ShadowLog.reset();
        PayUtil.doPay(payIndex);
        return ShadowLog.getLogsForTag("SDKHelper").get(0).msg;
    }

    private static String asked(String sdk) {
        return ShadowLog.getLogsForTag(sdk).get(0).msg;
    }

    @Test
    public void chinaMobileAsksMiguAndTellsTheGameItFailed() {
        assertEquals("0 支付失败", pay("46000", "001"));
        // Worked example: operator 46000 with pay index 001 reaches Migu as billing index 006.
        assertEquals("doBilling 006", asked("Migu"));
    }

    @Test
    public void simOperatorPicksTheCarrier() {
        assertEquals("0 支付失败", pay("46001", "001"));
        assertEquals("pay 001", asked("Unicom"));
        assertTrue(PayUtil.isUnicom());

        assertEquals("0 支付失败", pay("46003", "003"));
        String telecom = asked("Telecom");
        assertTrue(telecom, telecom.contains("toolsAlias=TOOL11") && telecom.contains("priority=sms"));
        assertTrue(PayUtil.isDianXin());

        // An operator code outside those the other cases use still goes to Migu, with index 002
        // sent as 007.
        pay("310260", "002");
        assertEquals("doBilling 007", asked("Migu"));
        assertFalse(PayUtil.isUnicom() || PayUtil.isDianXin());
    }

    @Test
    public void paidAnswersReachTheGame() {
        GameInterface.sPaidObject = "1";
        Utils.sPaid = true;
        EgamePay.sPaid = true;
        // All three stubs answer paid, so each of these operators should report success.
        assertEquals("1 支付成功", pay("46000", "001"));
        assertEquals("1 支付成功", pay("46006", "001"));
        assertEquals("1 支付成功", pay("46011", "001"));

        GameInterface.sPaidObject = "10";
        // The Migu stub still answers code 1, but with "10" as its object the game is told the
        // payment failed.
        assertEquals("0 支付失败", pay("46002", "001"));
    }
}
