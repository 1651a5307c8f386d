// Stand-in for China Unicom's pay SDK: logs the request and answers unpaid.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
    /** Whether pay answers paid. Only tests set it. */
    public static boolean sPaid;
    private static final Utils INSTANCE = new Utils();

    public interface UnipayPayResultListener {
        void PayResult(String payCode, int resultCode, int subCode, String message);
    }

    public static Utils getInstances() {
        return INSTANCE;
    }

    public void initPayContext(Context context, UnipayPayResultListener listener) {
    }

    public void pay(Context context, String payCode, UnipayPayResultListener listener) {
        Log.i("Unicom", "pay " + payCode);
        listener.PayResult(payCode, sPaid ? 1 : 2, 0, null);
    }
}
