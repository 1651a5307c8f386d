// Stand-in for China Telecom's pay SDK: logs the request and answers unpaid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    /** Whether pay answers paid. Only tests set it. */
    public static boolean sPaid;

    public static void init(Activity activity) {
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.i("Telecom", "pay " + params);
        if (sPaid) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, -1);
        }
    }
}
