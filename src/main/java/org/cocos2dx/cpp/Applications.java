/*
 * Application class that loads the native library megjb after the wrapper's own startup.
 */
package org.cocos2dx.cpp;

import com.unicom.shield.UnicomApplicationWrapper;

public class Applications extends UnicomApplicationWrapper
{
    @Override
    public void onCreate() {
        super.onCreate();
        System.loadLibrary("megjb");
    }
}
