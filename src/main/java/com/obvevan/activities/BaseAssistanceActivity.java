/*
 * Runs the assistance request screen. On creation it optionally adds a footer, starts location
 * updates, starts a background configuration download, and, when launched with a non-empty
 * "callbackContext", begins the request flow at once. The flow goes
 * verifyGPSAndPrepareToSendRequest, then prepareToSendRequest, then sendRequest (right away or
 * after 10 s). The SendAssistanceRequest task then reports to onAsyncTaskEnd, which runs call() 2
 * s later to record a "Contact" alert and dial. Dialog id 1 is one progress dialog reused for
 * every stage, with its message passed in the args bundle. The parsed configuration is cached in
 * mConfiguration and reset when the download task ends with HTTP 200 and a true result.
 */
package com.obvevan.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvevan.R;
import com.obvevan.asynctasks.GetAssistanceConfiguration;
import com.obvevan.asynctasks.SendAssistanceRequest;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Item;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.location.QuaveroLocationManager;
import fr.quavero.android.api.utils.FileUtils;
import fr.quavero.android.api.utils.IntentUtils;
import fr.quavero.android.api.utils.ResourcesUtils;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseAssistanceActivity extends LauncherActivity {
	
	/**
	 * Appended to the context key and shown in the alert text; it is only read here.
	 */
	protected String mKind;
	protected String mReason;
	protected Vehicle mVehicle;
	
	protected QuaveroLocationManager mLocationManager;
	
	private ProgressDialog mProgressAssistanceDialog;
	/**
	 * When non-empty, used as the context key as it stands and selects the last phone number of
	 * the list instead of the first.
	 */
	private String mCallbackContext;
	/**
	 * Locale- and environment-specific configuration, built lazily by getConfiguration(); null
	 * means reload on next access.
	 */
	private JSONObject mConfiguration;
	/**
	 * Posts the delayed send and call runnables; onDestroy and the progress dialog's cancel
	 * listener remove them.
	 */
	private Handler mHandler;
	
	/**
	 * Subclasses pass their launcher items and whether the footer opening the alerts drawer is
	 * wanted.
	 */
	public void onCreate(Bundle savedInstanceState, List<Item> items, boolean hasFooter) {
		super.onCreate(savedInstanceState);
		
		mHandler = new Handler();
		
		if (hasFooter) {
			LinearLayout footerContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_footer, null);
			footerContainer.setId(99);
			
			((TextView) footerContainer.findViewById(R.id.footer)).setText(R.string.AssistanceControllers_745_normalTitle);
			((TextView) footerContainer.findViewById(R.id.footer)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BaseAssistanceActivity.this.onFooterClick(view);
				}
			});
			
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Pins the footer to the bottom of the RelativeLayout container.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			footerContainer.setLayoutParams(layoutParams);
			
			if ((mCoverflowViewPager == null) && (mIconsViewPager != null)){
				View view = findViewById(R.id.iconsViewPagerIndicator);
				view.setVisibility(View.INVISIBLE);
			}
			
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.containerLayout);
			rl.addView(footerContainer);
		}
		
		super.setItems(items);
		
		mLocationManager = new QuaveroLocationManager(this);
		mLocationManager.startListeningForLocationUpdates();
		
		GetAssistanceConfiguration getAssistanceConfigurationAsyncTask = (GetAssistanceConfiguration) getAsyncTask("getAssistanceConfiguration");
		// Reuses a registered download that is still pending or running instead of starting a
		// second one.
		if ((getAssistanceConfigurationAsyncTask == null) || (getAssistanceConfigurationAsyncTask.getStatus() == AsyncTask.Status.FINISHED)) {
			getAssistanceConfigurationAsyncTask = new GetAssistanceConfiguration(this);
			addAsyncTask("getAssistanceConfiguration", getAssistanceConfigurationAsyncTask);
			// The date and app sent come from getConfiguration(), so this may already load and
			// cache the stored or bundled configuration.
			getAssistanceConfigurationAsyncTask.execute(getConfiguration().optString("date"), getConfiguration().optString("app"));
		}
		
		if(getIntent().hasExtra("reason")){
			this.mReason = getIntent().getStringExtra("reason");
		}
		
		this.mCallbackContext = getIntent().getStringExtra("callbackContext");
		
		// A caller-supplied callback context skips the 10001 confirmation dialog.
		if (!TextUtils.isEmpty(this.mCallbackContext)) {
			verifyGPSAndPrepareToSendRequest();
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the runnables stops a delayed send or call from firing after the activity is
		// gone.
		mLocationManager.stopListeningForLocationsUpdates();
		mHandler.removeCallbacks(mSendRequestRunnable);
		mHandler.removeCallbacks(mCallRunnable);
		super.onDestroy();
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
		case 1:
			// Kept in a field because Android builds a managed dialog once and reuses it;
			// onPrepareDialog updates its message on each later showDialog(1).
			mProgressAssistanceDialog = new ProgressDialog(this);
			mProgressAssistanceDialog.setIndeterminate(true);
			mProgressAssistanceDialog.setMessage(args.getString("message"));
			mProgressAssistanceDialog.setCancelable(true);
			mProgressAssistanceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling aborts the whole flow: the pending send, a running request
					// (cancelled tasks are ignored in onAsyncTaskEnd) and the pending call. The
					// dialog is then removed so the next showDialog(1) builds a new one.
					mHandler.removeCallbacks(mSendRequestRunnable);
					SendAssistanceRequest sendAssistanceRequest = (SendAssistanceRequest) getAsyncTask("sendAssistanceRequest");
					if ((sendAssistanceRequest != null) && (sendAssistanceRequest.getStatus() != AsyncTask.Status.FINISHED)) {
						sendAssistanceRequest.cancel(true);
					}
					mHandler.removeCallbacks(mCallRunnable);
					removeDialog(1);
				}
			});
			return mProgressAssistanceDialog;
		// Confirmation dialog: OK starts the GPS check and send flow, Cancel does nothing.
		case 10001:
			return new AlertDialog.Builder(this).setMessage(getString(R.string.SendAssistanceRequest)).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					verifyGPSAndPrepareToSendRequest();
				}
			}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			}).create();
		default:
			return super.onCreateDialog(id, args);
		}
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		if (id == 1) {
			mProgressAssistanceDialog.setMessage(args.getString("message"));
		}
		super.onPrepareDialog(id, dialog, args);
	}
	
	public void onFooterClick(View view) {
		if (mSlidingDrawer != null) {
			// Opens the alerts drawer directly on its "Contact" tab.
			int position = mSlidingDrawer.mPagerAdapter.getAlertTypePosition("Contact");
			mSlidingDrawer.mViewPager.setCurrentItem(position, false);
			mSlidingDrawer.mPageTabStrip.invalidate();
			mSlidingDrawer.animateOpen();
		}
	}

	@Override
	public void onAsyncTaskStart(QuaveroAsyncTask asyncTask) {
		if (asyncTask instanceof SendAssistanceRequest) {
			Bundle args = new Bundle();
			// The message depends on whether any location fix exists at the moment the request
			// starts.
			args.putString("message", getString(mLocationManager.getLastKnownBestLocation() != null ? R.string.SendingRequestWithoutError : R.string.SendingRequestWithError));
			showDialog(1, args);
		}
	}
	
	@Override
	public void onAsyncTaskProgress(QuaveroAsyncTask asyncTask, int progress) {}
	
	@Override
	public void onAsyncTaskEnd(QuaveroAsyncTask asyncTask, int statusCode) {
		// Cancelled tasks end silently, so a user-cancelled request never reaches call().
		if (!asyncTask.isCancelled()) {
			if (asyncTask instanceof GetAssistanceConfiguration) {
				if ((statusCode == HttpURLConnection.HTTP_OK) && ((GetAssistanceConfiguration) asyncTask).getResult()) {
					// Forces the next getConfiguration() to re-read the downloaded file.
					mConfiguration = null;
				}
			} else if (asyncTask instanceof SendAssistanceRequest) {
				// A request counts as failed if the status is not 200 or the body result is not
				// exactly "OK". In both cases the phone call still follows 2 s later, with a
				// different message.
				boolean hasError = statusCode != HttpURLConnection.HTTP_OK;
				if (!hasError) {
					SendAssistanceRequest sendAssistanceRequest = (SendAssistanceRequest) asyncTask;
					hasError = !TextUtils.equals(sendAssistanceRequest.getResult(), "OK");
					if (hasError) {
						Log.i(getControlerName(), sendAssistanceRequest.getResult());
					}
				}
				Bundle args = new Bundle();
				args.putString("message", getString(hasError ? R.string.CallingWithError : R.string.CallingWithoutError));
				showDialog(1, args);
				mHandler.postDelayed(mCallRunnable, 2000);
			}
		}
	}
	
	/**
	 * Prefers the downloaded file unless it is missing or its "date" string sorts before the
	 * bundled raw file's, so dates must compare correctly as plain strings. It then tries keys in
	 * order, e.g. for fr-FR: "fr_FR", "fr", then the value of "default". It takes the sub-object
	 * named by the ENVIRONMENT string and copies "app" and "date" into it. If no key matches,
	 * mConfiguration stays null and null is returned.
	 */
	private JSONObject getConfiguration() {
		if (mConfiguration == null) {
			JSONObject downloaded = FileUtils.getJSONObject(GetAssistanceConfiguration.getConfigurationPath(this));
			JSONObject local = ResourcesUtils.getJSONObject(this, R.raw.assistance);
			
			if ((downloaded == null) || (downloaded.optString("date").compareTo(local.optString("date")) < 0)) {
				downloaded = local;
			}
			
			Locale locale = getResources().getConfiguration().locale;
			String language = locale.getLanguage().toLowerCase();
			String country = locale.getCountry().toUpperCase();
			
			String[] countries = new String[] {String.format("%1$s_%2$s", language, country), language, downloaded.optString("default")};
			for (String iso : countries) {
				if (downloaded.has(iso)) {
					JSONObject localized = downloaded.optJSONObject(iso);
					mConfiguration = localized.optJSONObject(getString(R.string.ENVIRONMENT));
					try {
						mConfiguration.put("app", downloaded.opt("app"));
						mConfiguration.put("date", downloaded.opt("date"));
					} catch (JSONException e) {}
					break;
				}
			}
		}
		return mConfiguration;
	}
	
	/**
	 * A callback context wins as it stands. Otherwise the result is reason plus "_"+kind, e.g.
	 * "BREAKDOWN_TOW". With no kind it becomes "BREAKDOWN_GEN", except that "GENERAL" is kept
	 * unchanged.
	 */
	private String getContext() {
		String context = mCallbackContext;
		if (TextUtils.isEmpty(context)) {
			context = mReason;
			if (!TextUtils.isEmpty(mKind)) {
				context += "_" + mKind;
			} else if (!TextUtils.equals(context, "GENERAL")) {
				context += "_GEN";
			}
		}
		return context;
	}
	
	private void verifyGPSAndPrepareToSendRequest() {
		// With GPS off, Yes opens location settings and returning (request 10013) resumes at
		// prepareToSendRequest; No continues without GPS.
		if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			new AlertDialog.Builder(this).setMessage(R.string.ConfigureGPS).setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10013);
				}
			}).setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					prepareToSendRequest();
				}
			}).create().show();
		} else {
			prepareToSendRequest();
		}
	}
	
	private void prepareToSendRequest() {
		Location location = mLocationManager.getLastKnownBestLocation();
		// A fix better than 10 m sends now. Otherwise the request is sent after 10 s with whatever
		// best fix exists then, which may still be null.
		if ((location != null) && (location.getAccuracy() < 10)) {
			sendRequest();
		} else {
			Bundle args = new Bundle();
			args.putString("message", getString(R.string.FindingLocation));
			showDialog(1, args);
			mHandler.postDelayed(mSendRequestRunnable, 10000);
		}
	}
	
	private void sendRequest() {
		SendAssistanceRequest sendAssistanceRequest = (SendAssistanceRequest) getAsyncTask("sendAssistanceRequest");
		// Only one request task may run at a time; repeated calls while one is active do nothing.
		if ((sendAssistanceRequest == null) || (sendAssistanceRequest.getStatus() == AsyncTask.Status.FINISHED)) {
			sendAssistanceRequest = new SendAssistanceRequest(this);
			addAsyncTask("sendAssistanceRequest", sendAssistanceRequest);
			String context = getContext();
			// The third argument is the configuration value stored under the context key. The
			// location is read at this moment, not when the request was first prepared.
			sendAssistanceRequest.execute(getConfiguration().optString("CODE_CENTRE_EMETTEUR"), getConfiguration().optString("CODE_GRAND_COMPTE"), getConfiguration().optString(context),
									      mCallbackContext, context, mVehicle, mLocationManager.getLastKnownBestLocation(), getConfiguration().optString("app"));
		}
	}
	
	private void call() {
		// The number lookup has two levels: the context key names another configuration key whose
		// value is the phone number array.
		removeDialog(1);
		
		JSONObject configuration = getConfiguration();
		JSONArray numbers = configuration.optJSONArray(configuration.optString(getContext()));
		// Example: with numbers ["A","B"], a callback flow dials "B" and a normal flow dials "A".
		// A missing array or empty entry shows PhonesNotFound.
		String number = (numbers == null) ? null : numbers.optString(!TextUtils.isEmpty(mCallbackContext) ? numbers.length() - 1 : 0);
		if (!TextUtils.isEmpty(number)) {
			Alert alert = new Alert();
			alert.type = "Contact";
			if (!TextUtils.isEmpty(mReason)) {
				alert.subtitle = ResourcesUtils.getString(this, mReason);
			}
			if (mVehicle != null) {
				if (!TextUtils.isEmpty(mKind)) {
					alert.text = ResourcesUtils.getString(this, mKind) + " / " + mVehicle.getTitle();
				}
			}
			alert.date = new Date();
			alert.parameters = new JSONObject();
			try {
				alert.parameters.put("callback", getContext());
			} catch (Exception e) {}
			// The alert is stored before dialing, so it is kept even if the call fails to start.
			Manager.getSharedManager(this).addAlert(alert);
			try {
				// On success the result is OK and the activity finishes; if dialing throws, the
				// screen stays open with no message.
				IntentUtils.phoneCall(this, number);
				setResult(RESULT_OK);
				finish();
			} catch (Exception e) {}
		} else {
			Toast.makeText(this, R.string.PhonesNotFound, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Returning OK from request 10005 chains to the kind picker, forwarding the returned
		// extras plus title and reason.
		case 10005:
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(this, AssistanceKindActivity.class);
				if (data != null) {
					intent.putExtras(data);
				}
				intent.putExtra("title", getString(R.string.Kind));
				intent.putExtra("reason", mReason);
				startActivityForResult(intent, 10012);
			}
			break;
		case 10012:
			// Finishing here too returns the user past this screen once the kind picker reports
			// OK.
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		case 10013:
			// Coming back from location settings continues whatever the result code, even if GPS
			// is still off.
			prepareToSendRequest();
			break;
		}
	}

	private Runnable mCallRunnable = new Runnable() {
		@Override
		public void run() {
			call();
		}
	};
	
	private Runnable mSendRequestRunnable = new Runnable() {
		@Override
		public void run() {
			sendRequest();
		}
	};
}
