/*
 * Flashlight screen with four mutually exclusive modes. Mode 1 keeps the camera torch on, mode 2
 * blinks it by toggling once a second through a self-reposting Runnable on mHandler, and modes 3
 * and 4 open ScreenLightActivity with isPeriodic false or true. Each click first cancels the blink
 * and turns the torch off; onDestroy does the same and releases any Camera held. setFlashEnable
 * uses CameraManager torch mode on Android M and later, and the older Camera API before that.
 */
package com.obvevan.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvevan.R;

public class EclairerActivity extends BaseIMAActivity implements View.OnClickListener {

	private TextView mFlashNotAvailableTextView;


	/**
	 * Current torch state; each mode 2 tick flips it.
	 */
	private boolean mIsFlashEnable = false;

	/**
	 * Opened only before Android M, kept across toggles and released in onDestroy.
	 */
	private Camera mCamera;
	private Handler mHandler;
	
	private ImageButton mMode1ToggleButton;
	private ImageButton mMode2ToggleButton;
	private ImageButton mMode3ToggleButton;
	private ImageButton mMode4ToggleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_eclairer);
		mHandler = new Handler();
		mMode1ToggleButton  = (ImageButton)findViewById(R.id.eclairerMode1ToggleButton);
		mMode1ToggleButton.setOnClickListener(this);
		mMode2ToggleButton = (ImageButton)findViewById(R.id.eclairerMode2ToggleButton);
		mMode2ToggleButton.setOnClickListener(this);
		mMode3ToggleButton = (ImageButton)findViewById(R.id.eclairerMode3ToggleButton);
		mMode3ToggleButton.setOnClickListener(this);
		mMode4ToggleButton = (ImageButton)findViewById(R.id.eclairerMode4ToggleButton);
		mMode4ToggleButton.setOnClickListener(this);
		mFlashNotAvailableTextView = (TextView)findViewById(R.id.eclairerFlashNotAvailable);
		
		// Without a flash, modes 1 and 2 become unclickable and the notice shows; the screen-light
		// modes stay usable.
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			mFlashNotAvailableTextView.setVisibility(View.GONE);
			mMode1ToggleButton.setClickable(true);
			mMode2ToggleButton.setClickable(true);
		}
		else {
			mFlashNotAvailableTextView.setVisibility(View.VISIBLE);
			mMode1ToggleButton.setClickable(false);
			mMode2ToggleButton.setClickable(false);
		}
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mMode2Runnable);
		setFlashEnable(false);
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		// Because of this reset, a tap on an already selected button works as off: the light is
		// already off and only the selection is cleared.
		mHandler.removeCallbacks(mMode2Runnable);
		setFlashEnable(false);
		if (v == mMode1ToggleButton) {
			if (!mMode1ToggleButton.isSelected()) {
				mMode1ToggleButton.setSelected(true);
				mMode2ToggleButton.setSelected(false);
				mMode3ToggleButton.setSelected(false);
				mMode4ToggleButton.setSelected(false);
				setFlashEnable(true);
			}
			else {
				mMode1ToggleButton.setSelected(false);
			}
		}
		else if (v == mMode2ToggleButton) {
			if (!mMode2ToggleButton.isSelected()) {
				mMode1ToggleButton.setSelected(false);
				mMode2ToggleButton.setSelected(true);
				mMode3ToggleButton.setSelected(false);
				mMode4ToggleButton.setSelected(false);
				// Runs the first tick now, turning the torch on, and schedules the next toggle one
				// second later.
				mMode2Runnable.run();
			}
			else {
				mMode2ToggleButton.setSelected(false);
			}
		}
		else if (v == mMode3ToggleButton) {
			if (!mMode3ToggleButton.isSelected()) {
				mMode1ToggleButton.setSelected(false);
				mMode2ToggleButton.setSelected(false);
				mMode3ToggleButton.setSelected(true);
				mMode4ToggleButton.setSelected(false);
				Intent intent = new Intent(this, ScreenLightActivity.class);	
				intent.putExtra("isPeriodic", false);
				startActivity(intent);
				// The light runs in the other activity, so mode 3, like mode 4, is deselected
				// right after launch and never stays selected here.
				mMode3ToggleButton.setSelected(false);
			}
		}
		else if (v == mMode4ToggleButton) {
			if (!mMode4ToggleButton.isSelected()) {
				mMode1ToggleButton.setSelected(false);
				mMode2ToggleButton.setSelected(false);
				mMode3ToggleButton.setSelected(false);
				mMode4ToggleButton.setSelected(true);
				Intent intent = new Intent(this, ScreenLightActivity.class);
				intent.putExtra("isPeriodic", true);
				startActivity(intent);
				mMode4ToggleButton.setSelected(false);
			}
		}
	}

	public void setFlashEnable(boolean isEnable) {
		mIsFlashEnable = isEnable;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
				// The torch is driven on the first camera id; an empty id list throws here and the
				// catch shows the notice.
				String id = cameraManager.getCameraIdList()[0];
				cameraManager.setTorchMode(id, mIsFlashEnable);
			}
			else {
				if(mCamera == null) {
					mCamera = Camera.open();
				}
				Camera.Parameters parameters = mCamera.getParameters();
				
				if(mIsFlashEnable) {
					
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					mCamera.setParameters(parameters);
					// On this API the torch mode is applied with the preview running, so preview
					// starts here and stops when turning off.
					mCamera.startPreview();
				} else { 
					//turn off Flash
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					mCamera.setParameters(parameters);
					mCamera.stopPreview();
				}
			}
		}

		catch(Exception e) {
			
			// Any failure shows the not-available notice, while the mode button stays selected.
			mFlashNotAvailableTextView.setVisibility(View.VISIBLE);

		}
	}
	
	private Runnable mMode2Runnable = new Runnable() {
		public void run() {
			// Example: starting with the torch off, ticks at 0 s, 1 s and 2 s give on, off, on;
			// reposting goes on until onClick or onDestroy removes the callback.
			setFlashEnable(!mIsFlashEnable);
			mHandler.postDelayed(mMode2Runnable,1000);			
		}
	};
}
