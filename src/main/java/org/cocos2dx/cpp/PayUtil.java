/*
 * Sends a purchase request to one of three carrier billing SDKs, chosen by the SIM operator code,
 * and reports the outcome back to the game. init must run first: it fills the index-to-goods-id
 * maps, captures the Cocos2dx activity and initialises each SDK. doPay stores the requested index
 * in shared static state and then, on the UI thread, dispatches to the Migu, Unicom or DianXin
 * path, each of which reads that index. Every result handler ends in onBuySuccess or onBuyFail,
 * which post the game callback to the GL thread.
 */
package org.cocos2dx.cpp;

import JNI.SDKHelper;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import org.ci.lqap;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class PayUtil
{
    /**
     * Maps the game's pay index to the Migu goods id given to doBilling; only keys 001 to 008
     * exist, so any other index yields null.
     */
    private static Map<String, String> sMiguGoodsId = new HashMap<String, String>();
    /**
     * Maps the same pay indexes to the tool alias sent to the DianXin SDK.
     */
    private static Map<String, String> sDXGoodsId = new HashMap<String, String>();
    /**
     * Used for every SDK call and every thread hop; it stays null until init runs, so doPay and
     * the result methods depend on init having been called.
     */
    private static Cocos2dxActivity sAct;
        
    public static void init()
    {
        sMiguGoodsId.put("001", "006");
        sMiguGoodsId.put("002", "007");
        sMiguGoodsId.put("003", "008");
        sMiguGoodsId.put("004", "009");
        sMiguGoodsId.put("005", "010");
        sMiguGoodsId.put("006", "011");
        sMiguGoodsId.put("007", "012");
        sMiguGoodsId.put("008", "013");
        
        sDXGoodsId.put("001", "TOOL1");
        sDXGoodsId.put("002", "TOOL2");
        sDXGoodsId.put("003", "TOOL11");
        sDXGoodsId.put("004", "TOOL5");
        sDXGoodsId.put("005", "TOOL6");
        sDXGoodsId.put("006", "TOOL7");
        sDXGoodsId.put("007", "TOOL8");
        sDXGoodsId.put("008", "TOOL9");

        // The cast fails with ClassCastException if the current activity is not a
        // Cocos2dxActivity.
        sAct = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        
        // Migu Pay Init
        String loginNo = "0123456789012345";
        // The login result is passed to initializeApp but never used.
        GameInterface.ILoginCallback loginCallback = new GameInterface.ILoginCallback() {
            @Override
            public void onResult(int resultCode, String accountId, Object object) {
            }
        };
        lqap.dm(sAct);
        GameInterface.initializeApp(sAct, loginNo, loginCallback);
        
        // Unicom Pay Init
        Utils.getInstances().initPayContext(sAct, new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String payCode, int resultCode,
                    int subCode, String message) {
            }
        });
        
        // DX Pay Init
        EgamePay.init(sAct);
        
        lqap.dm(sAct);
    }
    
    /**
     * Written by doPay and read later on the UI thread, so a second doPay before the first
     * Runnable runs overwrites it, and both dispatches then use the latest index.
     */
    private static String sPayIndex;
    public static void doPay(String payIndex)
    {
        sPayIndex = payIndex;
        sAct.runOnUiThread(new Runnable() {
            public void run()
            {
                // Checks run in this order, and a SIM matching none of the known codes falls back
                // to Migu.
                if (isCMCC()) {
                    doPayMigu();
                } else if (isUnicom()) {
                    doPayUnicom();
                } else if (isDianXin()) {
                    doPayDianXin();
                } else {
                    doPayMigu();
                }
            }
        });
    }
    
    private static void doPayMigu()
    {
        // For an index outside 001 to 008 goodId is null and is passed on to doBilling unchanged.
        String goodId = sMiguGoodsId.get(sPayIndex);
        GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
            @Override
            public void onResult(int resultCode, String billingIndex, Object obj) {
                lqap.dd(resultCode, billingIndex);
                // Only resultCode 1 can count as success, and even then an obj whose string form
                // is 10 is reported as a failure; every other code is a failure.
                switch (resultCode) {
                    case 1: 
                        //购买道具成功
                        if ("10".equals(obj.toString())) {
                            PayUtil.onBuyFail();
                        } else {
                            PayUtil.onBuySuccess();
                        }
                        break;
                    default:
                        //购买道具失败
                        PayUtil.onBuyFail();
                        break;
                }
            }
        };
        
        lqap.cc();
        GameInterface.doBilling(sAct, 2, goodId, null, payCallback);
    }
    
    private static void doPayUnicom()
    {
        lqap.cc();
        // Unlike the other two paths, the raw pay index goes straight through as the Unicom pay
        // code, with no mapping table.
        Utils.getInstances().pay(Cocos2dxHelper.getActivity(), sPayIndex, new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String payCode, int resultCode, int subCode, String message) {
                // Only resultCode 1 reports success; every other code maps to failure.
                switch (resultCode) {
                case 1:
                    //购买道具成功
                    PayUtil.onBuySuccess();
                    break;
                default:
                    //购买道具失败
                    PayUtil.onBuyFail();
                    break;
                }
            }
        });
    }
    
    private static void doPayDianXin()
    {
        // 传递的参数map
        HashMap<String,String> paymap = new HashMap<String,String>();
        // The alias comes from sDXGoodsId, so index 003 sends TOOL11 and 004 sends TOOL5; aliases
        // do not follow index order.
        paymap.put("toolsAlias", sDXGoodsId.get(sPayIndex));
        // 短信优先
        paymap.put("priority", "sms");
        
        Activity activity = Cocos2dxHelper.getActivity();
        // Cancellation is reported exactly as a failure, so the game only ever sees two outcomes.
        EgamePayListener payListener = new EgamePayListener()
        {
            @Override
            public void paySuccess(Map<String, String> params)
            {
                // 购买道具成功
                PayUtil.onBuySuccess();
            }
            
            @Override
            public void payFailed(Map<String, String> params, int errorInt)
            {
                // 购买道具失败
                PayUtil.onBuyFail();
            }
            
            @Override
            public void payCancel(Map<String, String> params)
            {
                // 取消支付
                PayUtil.onBuyFail();
            }
        };
        
        lqap.cc();
        EgamePay.pay(activity, paymap, payListener);
    }
    
    /**
     * The Runnable is posted to the GL thread so the native callback runs where the cocos2d-x game
     * logic runs; code 1 means success.
     */
    public static void onBuySuccess()
    {
        sAct.runOnGLThread(new Runnable() {
            @Override
            public void run()
            {
                SDKHelper.onPayGameCallback(1, "支付成功");
            }
        });
    }
    
    /**
     * Same hop to the GL thread as onBuySuccess, with code 0 for failure or cancel.
     */
    public static void onBuyFail()
    {
        sAct.runOnGLThread(new Runnable() {
            @Override
            public void run()
            {
                SDKHelper.onPayGameCallback(0, "支付失败");
            }
        });
    }
    
    /**
     * Despite the name, this returns the SIM operator code (MCC plus MNC, such as 46001), not the
     * IMSI.
     */
    public static String getPhoneIMSI()
    {
        TelephonyManager telManager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getSimOperator();
    }
    
    public static boolean isDianXin()
    {
        String str = getPhoneIMSI();
        if (str != null)
        {
            // The DianXin operator codes; for example 46011 gives true, and any unlisted code
            // gives false.
            return str.equals("46003") || str.equals("46005") || str.equals("46011");
        } 
        return false;
    }
    
    public static boolean isUnicom()
    {
        String str = getPhoneIMSI();
        if (str != null)
        {
            return str.equals("46001") || str.equals("46006");
        }
        return false;
    }
    
    /**
     * Repeats getPhoneIMSI's lookup inline; codes 46000, 46002, 46007 and 46020 select the Migu
     * path.
     */
    private static boolean isCMCC() {
        TelephonyManager telManager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002")|| operator.equals("46007") || operator.equals("46020")) {
                // China Mobile
                return true;
            }
        }
        return false;
    }
}
