/*
 * Runs the launch sequence: a language check, then a permission request, then a 2000 ms pause
 * before choosing the first real screen. Each step runs as a Runnable that the step before it
 * passes on. If the stored agreement flag is not set, the user goes to the info screen; otherwise
 * they go to the home screen. The Handler's queue is cleared on destroy so the delayed launch
 * cannot run after the splash is gone.
 */
package com.obvevan.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.obvevan.IMAApplication;
import com.obvevan.R;

import fr.quavero.android.api.activities.QuaveroActivity;

public class SplashActivity extends QuaveroActivity
{
	private final Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		((IMAApplication) getApplication()).checkLanguage(SplashActivity.this, new Runnable()
		{
			@Override
			public void run()
			{
				((IMAApplication) getApplication()).verifyPermission(SplashActivity.this, new Runnable()
				{
					@Override
					public void run()
					{
						mHandler.postDelayed(new Runnable()
						{
							@Override
							public void run() 
							{
								// A missing preference reads as false, so on a fresh install the
								// info screen opens.
								if ( PreferenceManager.getDefaultSharedPreferences(SplashActivity.this).getBoolean("AgreementValidated", false) == false)
								{
									Intent mainIntent = new Intent(SplashActivity.this, InfosActivity.class);
									SplashActivity.this.startActivity(mainIntent);
								}
								else
								{
									Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
									SplashActivity.this.startActivity(mainIntent);
								}
								// Finishing the splash keeps Back from returning to it.
								SplashActivity.this.finish();
							}
						}, 2000);
					}
				}, new String[] { 
						Manifest.permission.ACCESS_COARSE_LOCATION, 
						Manifest.permission.ACCESS_FINE_LOCATION, 
						Manifest.permission.ACCESS_NETWORK_STATE,
						Manifest.permission.CALL_PHONE,
						Manifest.permission.CAMERA,
						Manifest.permission.GET_ACCOUNTS,
						Manifest.permission.INTERNET,
						Manifest.permission.READ_CONTACTS,
						Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.VIBRATE,
						Manifest.permission.WAKE_LOCK,
						Manifest.permission.WRITE_EXTERNAL_STORAGE });
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Passing null removes every pending callback, which drops the delayed navigation if the
		// splash is destroyed within the 2000 ms wait.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
