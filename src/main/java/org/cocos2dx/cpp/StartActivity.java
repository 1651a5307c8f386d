/*
 * Splash screen that shows the start_layout1 layout, then after three seconds opens AppActivity
 * and finishes itself.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import org.ci.lqap;

public class StartActivity extends Activity {
	private static StartActivity mActivity = null;

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		lqap.dm(this);

		// Looked up by name at runtime; if the layout is missing the id is 0 and setContentView
		// throws.
		int start_layout = getResources().getIdentifier("start_layout1", "layout", getPackageName());
		setContentView(start_layout);
		mActivity = this;

		gameInit();
	}

	private void gameInit()
	{
		Handler mhandler = new Handler();
		// The delay is not cancelled if the user leaves, so AppActivity still starts after 3000
		// ms.
		mhandler.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				Intent inte = new Intent();
				inte.setClass(mActivity, AppActivity.class);
				startActivity(inte);
				mActivity.finish();
			}
		}, 3 * 1000);
	}
}
