// Stand-in for China Mobile's Migu billing SDK: logs the request and answers unpaid.
package cn.cmgame.billing.api;

import android.content.Context;
import android.util.Log;

public class GameInterface {
    /** What a paid answer hands back; null answers unpaid. Only tests set it. */
    public static Object sPaidObject;

    public interface ILoginCallback {
        void onResult(int resultCode, String accountId, Object object);
    }

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public static void initializeApp(Context context, String loginNo, ILoginCallback callback) {
    }

    public static void doBilling(Context context, int billingType, String billingIndex,
            String cpParam, IPayCallback callback) {
        Log.i("Migu", "doBilling " + billingIndex);
        callback.onResult(sPaidObject == null ? 2 : 1, billingIndex, sPaidObject);
    }
}
