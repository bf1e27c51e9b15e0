/*
 * Turns the whole screen into a light: a steady white background, or one that flips between white
 * and black when launched with the periodic extra. The screen is kept awake while shown, and a tap
 * anywhere closes it. onResume starts the light and onPause stops it; the Handler drives the
 * blinking.
 */
package com.obvevan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.obvevan.R;

public class ScreenLightActivity extends Activity 
{
	public static final String INTENT_EXTRA_IS_PERIODIC = "isPeriodic";

	private Handler mHandler;
	private boolean mIsOn;
	private RelativeLayout mRootLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Added before the content view is set so the flag is in place for the whole time the
		// window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_light);
		
		mHandler = new Handler();
		mIsOn = false;
		mRootLayout = (RelativeLayout) findViewById(R.id.screenLightRootLayout);
		mRootLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
	}

	@Override 
	protected void onResume()
	{
		super.onResume();
		Intent intent = getIntent();
		if (intent.getBooleanExtra(ScreenLightActivity.INTENT_EXTRA_IS_PERIODIC, false))
		{
			// Since onPause always leaves mIsOn false, the first run flips to white and then
			// repeats every 1000 ms: white, black, white, and so on.
			mPeriodicRunnable.run();
		}
		else
		{
			setOn(true);
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Removing the pending toggle before forcing black keeps a queued run from turning the
		// screen back on after the pause.
		mHandler.removeCallbacks(mPeriodicRunnable);
		setOn(false);
	}

	public void setOn(boolean on) 
	{
		mIsOn = on;
		mRootLayout.setBackgroundColor(getResources().getColor(mIsOn ? android.R.color.white : android.R.color.black));
	}

	private Runnable mPeriodicRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			setOn(!mIsOn);
			mHandler.postDelayed(mPeriodicRunnable, 1000);
		}
	};
}
