// Stand-in for an outside SDK whose purpose the code does not tell: logs what it is handed.
package org.ci;

import android.content.Context;
import android.util.Log;

public class lqap {
    public static void dm(Context context) {
        Log.i("lqap", "dm " + context);
    }

    public static void cc() {
        Log.i("lqap", "cc");
    }

    public static void dd(int resultCode, String billingIndex) {
        Log.i("lqap", "dd " + resultCode + " " + billingIndex);
    }
}
