/* Stand-in for the game's native library megjb (cocos2d-x and the game's C++ code):
   tells android.util.Log what the Java side hands the game. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_JNI_SDKHelper_onPayGameCallback(JNIEnv *env, jclass cls, jint code, jstring msg)
{
    char text[256];
    const char *chars = (*env)->GetStringUTFChars(env, msg, NULL);
    snprintf(text, sizeof text, "%d %s", (int) code, chars);
    (*env)->ReleaseStringUTFChars(env, msg, chars);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "SDKHelper"), (*env)->NewStringUTF(env, text));
}
