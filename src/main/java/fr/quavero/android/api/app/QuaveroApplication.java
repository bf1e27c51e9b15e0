/*
 * Tracks the app's activities through the platform lifecycle callbacks and turns them into
 * app-wide events for registered ApplicationListener objects. Activity creation, resume, pause and
 * destruction update a created list, a resumed list and a current activity; the first resume after
 * a paused state fires onApplicationResumed, and only the trim-memory UI_HIDDEN signal fires
 * onApplicationPaused. Runtime permission checks go through a one-at-a-time gate: while a system
 * request is pending, later checks wait in a queue and are replayed one after another. Google
 * Analytics settings are resolved lazily from resources or manifest meta-data, and the image
 * loader is set up once in onCreate.
 */
package fr.quavero.android.api.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import fr.quavero.android.api.R;
import fr.quavero.android.api.activities.QuaveroActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class QuaveroApplication extends Application {
	
	public static final int ALERT_DIALOG = 0;
	public static final String ALERT_DIALOG_TITLE = "alertDialogTitle";
	public static final String ALERT_DIALOG_MESSAGE = "alertDialogMessage";
	public static final String ALERT_DIALOG_POSITIVE_BUTTON = "alertDialogPositiveButton";
	public static final String ALERT_DIALOG_NEGATIVE_BUTTON = "alertDialogNegativeButton";
	
	public static final int PROGRESS_DIALOG_LOADING = 1;
	public static final String PROGRESS_DIALOG_MESSAGE = "progressDialogMessage";
	public static final String PROGRESS_DIALOG_IS_CANCELABLE = "progressDialogCancelable";
	
	public static final int DIALOG_PHOTO = 2;
	public static final int DIALOG_ITEMS = 3;
	public static final int DIALOG_DATE = 4;
	public static final int DIALOG_TIME = 5;
	public static final int DIALOG_ALARM = 6;
	
	public static final int CONTEXT_MENU_DELETE_LIST_ITEM = 0;
	
	public static final int REQUEST_CODE_CAPTURE_IMAGE = 1;
	public static final int REQUEST_CODE_PICK_IMAGE = 2;

	/**
	 * A HashSet, so registering the same listener twice keeps one entry; every broadcast iterates
	 * a copy so a listener may remove itself mid-callback.
	 */
	private HashSet<ApplicationListener> mListeners;
	
	/**
	 * Set by both creation and resume and not cleared on destroy, so it can still hold an activity
	 * that has finished.
	 */
	private Activity mCurrentActivity;
	
	/**
	 * Activities in creation order, removed on destroy; emptiness decides which creations count as
	 * the launch activity.
	 */
	private ArrayList<Activity> mCreatedActivities;
	private ArrayList<Activity> mResumedActivities;
	/**
	 * Last resumed activity; reset to null only once no activity remains resumed.
	 */
	private Activity mResumedActivity;
	/**
	 * Starts true, so the very first activity resume fires onApplicationResumed.
	 */
	private boolean mIsPaused;
	
	private ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
	private ComponentCallbacks2 mComponentCallbacks2;
	
	/**
	 * True while a system permission request is outstanding; later checks are queued in
	 * mWaitingPermissions instead of issuing a second request.
	 */
	boolean mIsWaitingForPermissions = false;
	List<Runnable> mWaitingPermissions;
	
	private Tracker mGoogleAnalyticsTracker;
	/**
	 * A Boolean rather than a boolean so null can mean "not computed yet".
	 */
	private Boolean mIsGoogleAnalyticsEnabled;
	
	
	/**
	 * Collections are built here so addListener works before onCreate, letting early listeners
	 * receive onApplicationCreated.
	 */
	public QuaveroApplication() {
		mListeners = new HashSet<ApplicationListener>();
		mCreatedActivities = new ArrayList<>();
		mResumedActivities = new ArrayList<>();
		mIsPaused = true;
		mWaitingPermissions = new ArrayList<>();
	}
	
	@Override
	public void onCreate() {
		
		try {
			// Class.forName initializes AsyncTask's class on the thread running onCreate; a
			// missing class is ignored.
			Class.forName("android.os.AsyncTask"); 
		} catch(ClassNotFoundException e) {};
		
		super.onCreate();
		
		mCreatedActivities = new ArrayList<>();
		mResumedActivities = new ArrayList<>();
		
		// Lifecycle callbacks need API 14; only create, resume, pause and destroy are forwarded,
		// to public methods a subclass can override.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mActivityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
				
				@Override
				public void onActivityStopped(Activity activity) {}
				
				@Override
				public void onActivityStarted(Activity activity) {}
				
				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
				
				@Override
				public void onActivityResumed(Activity activity) {
					QuaveroApplication.this.onActivityResumed(activity);
				}
				
				@Override
				public void onActivityPaused(Activity activity) {
					QuaveroApplication.this.onActivityPaused(activity);
				}
				
				@Override
				public void onActivityDestroyed(Activity activity) {
					QuaveroApplication.this.onActivityDestroyed(activity);
					
				}
				
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
					QuaveroApplication.this.onActivityCreated(activity, savedInstanceState);
				}
			};
			registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mComponentCallbacks2 = new ComponentCallbacks2() {
				
				@Override
				public void onTrimMemory (int level) {
					// TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden, and it is
					// the only place the app-level paused state is entered.
					if(level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
						onPaused();
				}
				
				@Override
				public void onLowMemory() {}
				
				@Override
				public void onConfigurationChanged(Configuration newConfig) {}
			};
			registerComponentCallbacks(mComponentCallbacks2);
		}
		
		// Listeners added before onCreate, for example in a subclass constructor, are the only
		// ones that receive onApplicationCreated.
		ArrayList<ApplicationListener> listeners = new ArrayList<ApplicationListener>(mListeners);
		for(ApplicationListener listener : listeners) {
			if(listener!=null)
				listener.onApplicationCreated();
		}
		
		// Google Analytics
		if(isGoogleAnalyticsEnabled())
			GoogleAnalytics.getInstance(this).enableAutoActivityReports(this);
		
		// Images chargées en réseau
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.diskCacheFileCount(10000)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
				.build());
		
	}
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onTerminate() {
		unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
		unregisterComponentCallbacks(mComponentCallbacks2);
		
		ArrayList<ApplicationListener> listeners = new ArrayList<ApplicationListener>(mListeners);
		for(ApplicationListener listener : listeners) {
			if(listener!=null)
				listener.onApplicationTerminated();
		}
		
		super.onTerminate();
	}
	
	/**
	 * Reached from onActivityResumed only while paused, so listeners get one onApplicationResumed
	 * per paused-to-resumed change.
	 */
	public void onResumed() {
		mIsPaused = false;
		ArrayList<ApplicationListener> listeners = new ArrayList<ApplicationListener>(mListeners);
		for(ApplicationListener listener : listeners) {
			if(listener!=null)
				listener.onApplicationResumed();
		}
	}
	
	public void onPaused() {
		mIsPaused = true;
		ArrayList<ApplicationListener> listeners = new ArrayList<ApplicationListener>(mListeners);
		for(ApplicationListener listener : listeners) {
			if(listener!=null)
				listener.onApplicationPaused();
		}
	}
	
	/**
	 * Example: activity A resumes while paused and fires onResumed; switching to B pauses A, then
	 * resumes B with mIsPaused already false, so nothing fires again.
	 */
	public void onActivityResumed(Activity activity) {
		mCurrentActivity = activity;
		mResumedActivity = activity;
		mResumedActivities.add(activity);
		if(mIsPaused)
			onResumed();
	}
	
	/**
	 * Pausing an activity never notifies listeners; app pause comes only from the trim-memory
	 * callback.
	 */
	public void onActivityPaused(Activity activity) {
		mResumedActivities.remove(activity);
		if(mResumedActivities.size() == 0)
			mResumedActivity = null;
	}
	
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		mCurrentActivity = activity;
		// Measured before adding, so true means some activity already existed.
		boolean wasLaunchActivityCreated = mCreatedActivities.size() > 0;
		mCreatedActivities.add(activity);
		
		ArrayList<ApplicationListener> listeners = new ArrayList<ApplicationListener>(mListeners);
		for(ApplicationListener listener : listeners) {
			if(listener!=null)
				listener.onActivityCreated(activity, savedInstanceState);
		}
		
		// An activity counts as a launch activity when none existed before it, or when its intent
		// carries FLAG_ACTIVITY_CLEAR_TOP; e.g. Splash on an empty list qualifies, Main started
		// normally afterwards does not. Listeners see onActivityCreated before
		// onLaunchActivityCreated.
		if(!wasLaunchActivityCreated || (activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == Intent.FLAG_ACTIVITY_CLEAR_TOP)
			onLaunchActivityCreated(activity, savedInstanceState);
		
	}
	
	public void onLaunchActivityCreated(Activity activity, Bundle savedInstanceState) {
		ArrayList<ApplicationListener> listeners = new ArrayList<ApplicationListener>(mListeners);
		for(ApplicationListener listener : listeners) {
			if(listener!=null)
				listener.onLaunchActivityCreated(activity, savedInstanceState);
		}
	}
	
	public void onActivityDestroyed(Activity activity) {
		mCreatedActivities.remove(activity);
		// The launch-destroyed hook fires when the last created activity goes, receiving that
		// activity.
		boolean launchActivityExists = mCreatedActivities.size() > 0;
		
		if(!launchActivityExists)
			onLaunchActivityDestroyed(activity);
	}
	
	/**
	 * Empty hook for subclasses.
	 */
	public void onLaunchActivityDestroyed(Activity activity) {
		
	}
	
	public void finish() {
		// Iterates a copy so list changes during the loop cannot break it; an exception from one
		// activity does not stop the rest.
		ArrayList<Activity> activities = new ArrayList<Activity>(mCreatedActivities);
		for(Activity activity : activities) {
			try {
				activity.finish();
			} catch(Exception e){}
		}
	}
	
	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}
	
	public Activity getResumedActivity() {
		return mResumedActivity;
	}
	
	public boolean isResumed() {
		return !mIsPaused;
	}
	
	public ArrayList<Activity> getCreatedActivities() {
		// Returns the live list, not a copy.
		return mCreatedActivities;
	}
	
	/**
	 * Finishes every tracked activity missing from act, then adopts act itself, so later lifecycle
	 * events modify the caller's list.
	 */
	public void setCreatedActivities(ArrayList<Activity> act) {
		for(Activity activity : mCreatedActivities) {
			if(!act.contains(activity))
				activity.finish();
		}
		
		mCreatedActivities = act;
	}
	
	public void addListener(ApplicationListener listener) {
		mListeners.add(listener);
	}
	
	public void removeListener(ApplicationListener listener) {
		mListeners.remove(listener);
	}
	
	/**
	 * Requires the current activity to be a non-null QuaveroActivity; otherwise the cast or the call
	 * throws.
	 */
	public void addOnActivityResultListener(QuaveroActivity.OnActivityResultListener listener) {
		QuaveroActivity activity = (QuaveroActivity) getCurrentActivity();
		activity.addOnActivityResultListener(listener);
	}
	
	/**
	 * Has the same non-null QuaveroActivity requirement as addOnActivityResultListener.
	 */
	public void removeOnActivityResultListener(QuaveroActivity.OnActivityResultListener listener) {
		QuaveroActivity activity = (QuaveroActivity) getCurrentActivity();
		activity.removeOnActivityResultListener(listener);
	}
	
	public boolean verifyPermission( final Runnable runnable, final String ... permissions ) {
		return verifyPermission( runnable, null, permissions );
	}
	
	/**
	 * With no current activity, the check is deferred to the next launch activity. The one-shot
	 * listener removes itself before running it. Returns false when deferred, or when an exception
	 * such as a failed QuaveroActivity cast is swallowed.
	 */
	public boolean verifyPermission( final Runnable runnable, final Runnable fallBack, final String ... permissions ) {
		try {
			// On this path the result is true only when every permission is already granted and
			// the runnable has run.
			if(getCurrentActivity() != null)
				return verifyPermission( (QuaveroActivity) getCurrentActivity(), runnable, fallBack, permissions );
			else {
				QuaveroApplication.this.addListener(new ApplicationListener() {
					
					@Override
					public void onLaunchActivityCreated(Activity activity,	Bundle savedInstanceState) {
						QuaveroApplication.this.removeListener(this);
						QuaveroApplication.this.verifyPermission( (QuaveroActivity) activity, runnable, fallBack, permissions );
					}
					
					@Override
					public void onApplicationResumed() { }
					
					@Override
					public void onApplicationPaused() { }
					
					@Override
					public void onApplicationCreated() { }
					
					@Override
					public void onApplicationTerminated() { }
					
					@Override
					public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
				});
			}
		} catch(Exception e){}
		return false;
	}
	
	public boolean verifyPermission( final QuaveroActivity activity, final Runnable runnable, final String ... permissions ) {
		return verifyPermission( activity, runnable, null, permissions );
	}
	
	/**
	 * Returns true only when nothing had to be requested; otherwise runnable or fallBack runs
	 * later, after the user answers.
	 */
	public boolean verifyPermission( final QuaveroActivity activity, final Runnable runnable, final Runnable fallBack, final String ... permissions ) {
		// An empty permissions array leaves this empty, so the runnable runs at once and true is
		// returned.
		ArrayList<String> nonGranted = new ArrayList<>();
		for(String str : permissions) {
			if(activity.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED)
				nonGranted.add(str);
		}
		
		if(nonGranted.size() > 0) {
			if(!mIsWaitingForPermissions) {
				// Set before requesting so any check made meanwhile goes to the queue instead.
				mIsWaitingForPermissions = true;
				// The listener ignores requestCode, and request code 0 is always used, so it
				// reacts to the next permission result delivered to this activity.
				activity.addOnRequestPermissionsResultListener( new QuaveroActivity.OnRequestPermissionsResultListener() {
					@Override
					public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
						activity.removeOnRequestPermissionsResultListener(this);
						
						// Any denied entry sends control to fallBack; an empty grantResults array
						// leaves allGranted true, so the runnable runs.
						boolean allGranted = true;
						for(int i=0 ; i<grantResults.length ; i++) {
							if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
								allGranted = false;
								break;
							}
						}
						
						if(allGranted) {
							if(runnable != null)
								runnable.run();
						} else {
							if(fallBack != null)
								fallBack.run();
						}
						
						// Cleared before draining so the queued check can issue its own request.
						mIsWaitingForPermissions = false;
						
						if(mWaitingPermissions.size() > 0) {
							// Only the head runs; it removes itself and re-checks, and either
							// requests (the rest then wait for that result) or finds everything
							// granted and runs the next head. Example: A asks for CAMERA while B
							// and C are queued; A's result runs B, B is granted, and B's success
							// runs C.
							mWaitingPermissions.get(0).run();
						}
					}
				} );
				// permission was not granted
	            activity.requestPermissions(
	                    nonGranted.toArray(new String[]{}),
	                    0
	            );
			} 
			// Si on attend déjà pour avoir une permission, on attend que ce soit terminé avant de faire une nouvelle demande
			else {
				// Deferred check bound to the same activity, runnable and fallBack.
				mWaitingPermissions.add(new Runnable() {
					
					@Override
					public void run() {
						// Removed before re-running so get(0) moves to the next entry.
						mWaitingPermissions.remove(this);
						verifyPermission(activity,runnable,fallBack,permissions);
					}
				});
			}
		} else {
			if(runnable != null)
				runnable.run();
			// The granted path also advances the queue, which is what lets queued checks chain.
			if(mWaitingPermissions.size() > 0) {
				mWaitingPermissions.get(0).run();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Computed once and cached; true when a tracking id string is non-empty or the manifest config
	 * resource id is positive.
	 */
	public boolean isGoogleAnalyticsEnabled() {
		if(mIsGoogleAnalyticsEnabled == null)
			mIsGoogleAnalyticsEnabled = (!TextUtils.isEmpty(getGoogleAnalyticsTrackingId()) || getGoogleAnalyticsConfigResId() > 0);
		return mIsGoogleAnalyticsEnabled;
	}
	
	public Tracker getGoogleAnalyticsTracker() {
		// The tracking id takes priority over the config resource; with neither, the tracker stays
		// null and is looked up again on each call.
		if(mGoogleAnalyticsTracker == null) {
			String trackingId = getGoogleAnalyticsTrackingId();
			if(!TextUtils.isEmpty(trackingId))
				mGoogleAnalyticsTracker = GoogleAnalytics.getInstance(this).newTracker(trackingId);
			else {
				int resId = getGoogleAnalyticsConfigResId();
				if(resId > 0)
					mGoogleAnalyticsTracker = GoogleAnalytics.getInstance(this).newTracker(resId);
			}
		}
		
		return mGoogleAnalyticsTracker;
	}
	
	public int getGoogleAnalyticsConfigResId() {
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			// Bundle.getInt yields 0 for a missing key; any exception, such as a null metaData
			// bundle, also yields 0.
			return bundle.getInt("com.google.android.gms.analytics.globalConfigResource");
		} catch(Exception e){}
		
		return 0;
	}
	
	public String getGoogleAnalyticsTrackingId() {
		// R.string.ga_trackingId is read first; only an empty value triggers the XML scan.
		String trackingId = getString(R.string.ga_trackingId);
		
		if(TextUtils.isEmpty(trackingId)) {
			
			try {
				XmlResourceParser parser = getResources().getXml(R.xml.analytics);
				
				int event = parser.getEventType();
				// Walks R.xml.analytics for a string element whose name attribute is ga_trackingId
				// and takes its text; the first match wins, and a parse failure keeps the value
				// from getString.
				while(event != XmlResourceParser.END_DOCUMENT) {
					if(event == XmlResourceParser.START_TAG && "string".equals(parser.getName())
							&& "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
						trackingId = parser.nextText();
						break;
					}
					event = parser.next();
				}
				parser.close();
				
			} catch(Exception e){}
			
		}
		
		return trackingId;
	}
	
	/**
	 * Implementers must supply all six callbacks; onLaunchActivityCreated is delivered after
	 * onActivityCreated for the same activity.
	 */
	public static interface ApplicationListener {
		public void onApplicationResumed();
		public void onApplicationPaused();
		public void onActivityCreated(Activity activity, Bundle savedInstanceState);
		public void onLaunchActivityCreated(Activity activity, Bundle savedInstanceState);
		public void onApplicationCreated();
		public void onApplicationTerminated();
	}
	
	
}
