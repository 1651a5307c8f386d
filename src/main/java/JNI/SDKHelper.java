/*
 * Declares one native method, implemented outside Java, that receives a pay result code and
 * message.
 */
package JNI;

public class SDKHelper
{
    public static native void onPayGameCallback(int code, String msg);
}
