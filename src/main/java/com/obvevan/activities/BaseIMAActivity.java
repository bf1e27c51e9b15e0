/*
 * Base activity that sets up the ActionBarSherlock bar and the alerts sliding drawer. It shows the
 * title with home as up, and applies title and tint colors from the customization "App"
 * properties. Title and subtitle come from intent extras, and the action bar is hidden while the
 * drawer is open. It also offers a callback dialog (10002) and a startActivity that shows a toast
 * instead of failing.
 */
package com.obvevan.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Customization;
import com.obvevan.views.AlertsSlidingDrawer;

import fr.quavero.android.api.activities.QuaveroActivity;

import org.json.JSONObject;

public abstract class BaseIMAActivity extends QuaveroActivity implements SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener {
	
	protected AlertsSlidingDrawer mSlidingDrawer;

	@Override
	public void onCreate(Bundle savedInstanceState, int layoutId) {
		super.onCreate(savedInstanceState, layoutId);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	    JSONObject configurationAll =  Customization.getProperties(BaseIMAActivity.this);
		// Native action bar view ids are looked up by name; 0 means the platform lacks them, so
		// the ActionBarSherlock ids are used instead.
		if (configurationAll.optJSONObject("App").has("navigationBarTitleColor")) {
			String navigationBarTitleColor = configurationAll.optJSONObject("App").optString("navigationBarTitleColor");
			int id = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
			TextView title = (TextView) findViewById(id == 0 ? R.id.abs__action_bar_title : id);
			if (title != null) {
				title.setTextColor(Customization.parseColor(navigationBarTitleColor));
			}
		}

		// The tint color applies to both the subtitle and the up arrow.
		if (configurationAll.optJSONObject("App").has("navigationBarTintColor")) {
			int navigationBarTintColor = Customization.parseColor(configurationAll.optJSONObject("App").optString("navigationBarTintColor"));
			int id = Resources.getSystem().getIdentifier("action_bar_subtitle", "id", "android");
			TextView subtitle = (TextView) findViewById(id == 0 ? R.id.abs__action_bar_subtitle : id);
			if (subtitle != null) {
				subtitle.setTextColor(navigationBarTintColor);
			}
			
			id = Resources.getSystem().getIdentifier("up", "id", "android");
			if (id == 0) {
				id = R.id.abs__up;
			}
			ImageView up = (ImageView) findViewById(id);
			if (up != null) {
				Drawable upDrawable = up.getDrawable();
				// MULTIPLY scales the arrow's colors by the tint, so white areas take the tint
				// color.
				upDrawable.setColorFilter(navigationBarTintColor, PorterDuff.Mode.MULTIPLY);
				up.setImageDrawable(upDrawable);
			}
		}

	    // "title" takes precedence over "titleIfEmpty"; with neither, the default title stays.
	    if (getIntent().hasExtra("title")) {
	    	getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
	    } else if (getIntent().hasExtra("titleIfEmpty")) {
	    	getSupportActionBar().setTitle(getIntent().getStringExtra("titleIfEmpty"));
	    }
	    	
	    String subtitle = getIntent().getStringExtra("prompt");
	    if (!TextUtils.isEmpty(subtitle)) {
	    	getSupportActionBar().setSubtitle(subtitle);
	    } else {
	    	// The subtitle is cleared explicitly when "prompt" is missing or empty.
	    	getSupportActionBar().setSubtitle(null);
	    }
	    
		mSlidingDrawer = (AlertsSlidingDrawer) findViewById(R.id.alertsSlidingDrawer);
		if (mSlidingDrawer != null) {
			// The drawer is wired by default; passing false for "alertSlidingDrawer" hides it.
			if (getIntent().getBooleanExtra("alertSlidingDrawer", true)) {
				mSlidingDrawer.setActivity(this);
				mSlidingDrawer.setOnDrawerOpenListener(this);
				mSlidingDrawer.setOnDrawerCloseListener(this);
			} else {
				setSlidingDrawerVisible(false);
			}
		}
	}
	
	/**
	 * Requires mSlidingDrawer to be non-null. The content's bottom margin is the action bar
	 * default height when visible and 0 when hidden.
	 */
	public void setSlidingDrawerVisible(boolean visible) {
		mSlidingDrawer.setVisibility(visible ? View.VISIBLE : View.GONE);
		View containerLayout = findViewById(R.id.containerLayout);
		if (containerLayout != null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
			layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, visible ? (int) getResources().getDimension(R.dimen.abs__action_bar_default_height) : 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A hidden drawer is not refreshed.
		if ((mSlidingDrawer != null) && (mSlidingDrawer.getVisibility() == View.VISIBLE)) {
			mSlidingDrawer.refreshAll();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// When this is the only activity in the task, up opens HomeActivity first instead of
			// leaving the app.
			if (isTaskRoot()) {
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
			}
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Android reuses a managed dialog after its first creation and nothing here updates 10002.
		// Its title and captured callbackContext therefore stay those of the first showDialog call
		// until removeDialog(10002).
		if (id == 10002) {
			final String callbackContext = args.getString("callbackContext");
			return new AlertDialog.Builder(this).setTitle(args.getString("title")).setMessage(R.string.CallbackAssistance)
												.setPositiveButton(R.string.Callback, new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														Intent intent = new Intent(BaseIMAActivity.this, AssistanceActivity.class);
														intent.putExtra("callbackContext", callbackContext);
														startActivity(intent);
													}
												}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {}
												}).create();
		}
		return super.onCreateDialog(id, args);
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open drawer before leaving the activity.
		if ((mSlidingDrawer != null) && (mSlidingDrawer.isOpened())) {
			mSlidingDrawer.animateClose();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDrawerClosed() {
		getSupportActionBar().show();
		mSlidingDrawer.mHandle.setBackgroundResource(R.drawable.bottom_alerts_bar_background);
	}

	@Override
	public void onDrawerOpened() {
		// The action bar is hidden while the drawer is open and shown again in onDrawerClosed,
		// with the handle background swapped in both.
		getSupportActionBar().hide();
		mSlidingDrawer.mHandle.setBackgroundResource(R.drawable.top_alerts_bar_background);
		mSlidingDrawer.refreshAll();
	}
	
	protected JSONObject getControlerProperties() {
		return IMAApplication.getControlerProperties(this);
	}
	
	protected String getControlerName() {
		return IMAApplication.getControlerName(this);
	}
	
	@Override
	public void startActivity(Intent intent) {
		// Any launch failure, e.g. no activity handling the intent, becomes a FeatureNotAvailable
		// toast; startActivityForResult does not pass through here.
		try {
			super.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this, R.string.FeatureNotAvailable, Toast.LENGTH_SHORT).show();
		}
	}
}
