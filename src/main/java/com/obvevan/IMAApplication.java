/*
 * Application object shared by all screens. At startup it sets up crash reporting and stores the
 * installed version code in the default preferences. Once permissions are verified,
 * onPermissionsVerified hands the shared Manager's user and contacts to IMAIamHere, registers for
 * push messages and caches the last known location, resolving its address on a background thread.
 * checkLanguage picks the interface locale from the device language and the space-separated
 * LANGUAGES string, possibly asking the user, and then runs a completion routine. Static helpers
 * read model objects out of intent extras, look up per-screen customization properties, and route
 * an alert to the dialog or screen that fits its parameters.
 */
package com.obvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.elvetec.android.api.app.ElveTecApplication;
import com.obvevan.activities.AlertActivity;
import com.obvevan.activities.AssistanceActivity;
import com.obvevan.activities.ReminderActivity;
import com.obvevan.activities.WebViewActivity;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Alertable;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Doctor;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;
import com.obvevan.objects.Report;
import com.obvevan.objects.Reportable;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.location.QuaveroLocationManager;
import fr.quavero.android.api.utils.IntentUtils;
import fr.quavero.android.api.utils.LocationUtils;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import org.json.JSONObject;

public class IMAApplication extends ElveTecApplication
{
	/**
	 * Dialog ids, request codes and context-menu ids each start at 10001, so values repeat across
	 * these groups; compare a value only against constants from its own group.
	 */
	public static final int		ALERT_DIALOG_REQUEST_ASSISTANCE = 10001;
	public static final int		ALERT_DIALOG_CALL_BACK_ASSISTANCE = 10002;
	public static final int		DIALOG_SHOW_VEHICLE = 10003;
	public static final int		ALERT_DIALOG_REQUIERED_FIELDS = 10004;
	
	public static final int		REQUEST_CODE_GET_INFORMATIONS_PERSONNELLES = 10001;
	public static final int		REQUEST_CODE_CREATE_VEHICLE = 10002;
	public static final int		REQUEST_CODE_SELECT_DOCTOR = 10003;
	public static final int		REQUEST_CODE_CREATE_DOCTOR_FOR_SELECT = 10004;
	public static final int		REQUEST_CODE_SELECT_VEHICLE = 10005;
	public static final int		REQUEST_CODE_CREATE_VEHICLE_FOR_SELECT = 10006;
	public static final int		REQUEST_CODE_SELECT_PEOPLE = 10007;
	public static final int		REQUEST_CODE_CREATE_PEOPLE_FOR_SELECT = 10008;
	public static final int		REQUEST_CODE_SELECT_RESEAU_SOLIDAIRE_PERSON = 10009;
	public static final int		REQUEST_CODE_CREATE_RESEAU_SOLIDAIRE_PERSON_FOR_SELECT = 10010;
	public static final int		REQUEST_CODE_GET_EXTRA_FIELD = 10011;
	public static final int 	REQUEST_CODE_SEND_ASSISTANCE_REQUEST = 10012;
	public static final int 	REQUEST_CODE_CONFIGURE_LOCATION = 10013;
	
	public static final int		CONTEXT_MENU_DELETE_ICON = 10001;
	public static final int		CONTEXT_MENU_DELETE_COVER = 10002;
	
	/**
	 * Keys for intent extras; the static getters below read the isMe, index and alert ID keys back
	 * out of intents.
	 */
	public static final String	INTENT_EXTRA_PROMPT = "prompt";
	public static final String	INTENT_EXTRA_TITLE = "title";
	public static final String	INTENT_EXTRA_PLACE = "place";
	public static final String	INTENT_EXTRA_PLACES = "places";
	public static final String	INTENT_EXTRA_TYPES = "types";
	public static final String	INTENT_EXTRA_ALERT_ID = "alertID";
	public static final String	INTENT_EXTRA_ALERT_INDEX = "alertIndex";
	public static final String	INTENT_EXTRA_ALERT_SLIDING_DRAWER = "alertSlidingDrawer";
	public static final String	INTENT_EXTRA_IS_SELECT = "isSelect";
	public static final String	INTENT_EXTRA_IS_EDITABLE = "isEditable";
	public static final String	INTENT_EXTRA_IS_COVERFLOW = "isCoverflow";
	public static final String	INTENT_EXTRA_DOCTOR_INDEX = "doctorIndex";
	public static final String	INTENT_EXTRA_PEOPLE_INDEX = "peopleIndex";
	public static final String	INTENT_EXTRA_RESEAU_SOLIDAIRE_INDEX = "reseauSolidaireIndex";
	public static final String	INTENT_EXTRA_RESEAU_SOLIDAIRE_IS_SHOW_LOCATION = "reseauSolidaireIsShowLocation";
	public static final String	INTENT_EXTRA_RESEAU_SOLIDAIRE_FILTERED_INDEXES = "reseauSolidaireFilteredIndexes";
	public static final String	INTENT_EXTRA_VEHICLE_INDEX = "vehicleIndex";
	public static final String	INTENT_EXTRA_REPORT_INDEX = "reportIndex";
	public static final String	INTENT_EXTRA_IS_ME = "isMe";
	public static final String	INTENT_EXTRA_REASON = "reason";
	public static final String	INTENT_EXTRA_CALLBACK_CONTEXT = "callbackContext";	
	public static final String	INTENT_EXTRA_PERSON_EXTRA_FIELD_NAME = "personExtraFieldName";	
	public static final String	INTENT_EXTRA_VALIDATE_WHEN_LAST_FIELD_RETURNS = "validateWhenLastFieldReturns";
	public static final String	INTENT_EXTRA_TITLE_IF_EMPTY = "titleIfEmpty";
	
	public static final String	INTENT_ACTION_IMA_ALERT = "imaAlert";	

	
	/**
	 * Locale most recently applied by setCurrentLanguage.
	 */
	private Locale mLocale;

	/**
	 * Last known location and its geocoded address, written under this object's lock either by
	 * setLastLocationAddress or by the background thread in onPermissionsVerified.
	 */
	private Location	mLastLocation = null;
	private Address		mLastAddress = null;
	
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		
		// initialize the crash logger
		Fabric.with(this, new Crashlytics());
		
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// If the package info cannot be read, the error is ignored and any version code stored
		// earlier stays in the preferences.
		try 
		{
			final int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
			
			preferences.edit().putInt("versionCode", versionCode).commit();
		} 
		catch (Exception e) 
		{
		}
		
	}

	public void onPermissionsVerified() 
	{
		Manager manager = Manager.getSharedManager(this);
		
		IMAIamHere iamhere = IMAIamHere.getSharedInstance(this);
		
		// IMAIamHere receives the user and the contacts before push registration starts.
		iamhere.user = manager.me;

		iamhere.updateContacts(manager.reseauSolidaire);

		iamhere.registerForGCM();

		final Location location = (new QuaveroLocationManager(this)).getLastKnownBestLocation();
		// mLastLocation changes at once, but the address comes later; until then getLastAddress
		// returns whatever address was stored before, or null.
		mLastLocation = location;
		// resolve the address off the main thread
		(new Thread() 
		{
			public void run()
			{
				if (location != null)
				{
					final Address address = LocationUtils.getAddress(IMAApplication.this, location);
					synchronized (IMAApplication.this)
					{
						// The address is stored only if no newer location replaced mLastLocation
						// while geocoding ran, so a stale address is never paired with a newer
						// location.
						if (mLastLocation == location)
						{
							mLastAddress = address;
						}
					}
				}
			};
		}).start();
	}
	
	@Override
	public void onLaunchActivityCreated(Activity launchActivity, Bundle savedInstanceState) 
	{
		super.onLaunchActivityCreated(launchActivity, savedInstanceState);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}

	public void checkLanguage(final Activity activity, final Runnable completionRoutine)
	{
		Configuration config = getBaseContext().getResources().getConfiguration();
		
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		String currentLanguage = config.locale.getLanguage();

		String lang = preferences.getString("localeLanguage", "");
		
		// The device language is saved before the comparison below, so lang holds the language
		// seen on the previous call. A saved selectedLanguage is reused only when the device
		// language has not changed. Example: device language de, LANGUAGES "en fr", dialog
		// enabled, previous call also de, selectedLanguage fr: French is applied without asking.
		preferences.edit().putString("localeLanguage", currentLanguage).commit();
		
		// A supported device language is kept together with the device country.
		if (!isSupportedLanguage(currentLanguage))
		{
			String[] supportedLanguages = getSupportedLanguages();
			
			boolean languageDialog = Customization.getProperties(this).optJSONObject("App").optBoolean("languageDialog", false);
			
			// With exactly one supported language, or with the dialog disabled in the App
			// customization, the first listed language is applied instead.
			if ((supportedLanguages.length != 1) && languageDialog)
			{
				String code = preferences.getString("selectedLanguage", "");
				if (TextUtils.equals(lang, currentLanguage) && !TextUtils.isEmpty(code) && isSupportedLanguage(code))
				{
					setCurrentLanguage(activity, new Locale(code, config.locale.getCountry()));
				}
				else
				{
					// With a null activity no dialog can be shown, so no locale is set and the
					// completion routine runs straight away.
					if (activity != null)
					{
						final String[] names = new String[supportedLanguages.length];
						final Locale[] locales = new Locale[supportedLanguages.length];
						
						for (int i = 0; i < supportedLanguages.length; i++)
						{
							// Only the first two letters of each entry, lowercased, become the
							// language code, paired with the device country; for example, an entry
							// EN gives locale en.
							locales[i] = new Locale(supportedLanguages[i].substring(0, 2).toLowerCase(), config.locale.getCountry());
							names[i] = locales[i].getDisplayLanguage();
						}
			
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						
						builder.setItems(names, new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which) 
							{
								preferences.edit().putString("selectedLanguage", locales[which].getLanguage()).commit();
								
								setCurrentLanguage(activity, locales[which]);

								if (completionRoutine != null)
								{
									completionRoutine.run();
								}
							}
						});
						
						// The dialog cannot be cancelled, and the return skips the completion call
						// below. The completion routine therefore runs only after the user picks a
						// language, which is first saved and then applied.
						builder.setCancelable(false);
						
						builder.show();
						
						return;
					}
				}
			}
			else
			{
				setCurrentLanguage(activity, new Locale(supportedLanguages[0].substring(0, 2).toLowerCase(), config.locale.getCountry()));
			}
		}
		else
		{
			setCurrentLanguage(activity, new Locale(currentLanguage, config.locale.getCountry()));
		}
		
		if (completionRoutine != null)
		{
			completionRoutine.run();
		}
	}

	public boolean isSupportedLanguage(String language)
	{
		String[] supportedLanguages = getSupportedLanguages();

		for (String supportedLanguage : supportedLanguages)
		{
			// Case-insensitive prefix match in either direction, so "en" matches an entry "en_GB"
			// and "EN_us" matches an entry "en".
			if ((TextUtils.equals(supportedLanguage.toLowerCase(), language.toLowerCase()))
			|| (supportedLanguage.toLowerCase().startsWith(language.toLowerCase()))
			|| (language.toLowerCase().startsWith(supportedLanguage.toLowerCase())))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public String[] getSupportedLanguages() 
	{
		// Splits the trimmed LANGUAGES resource on spaces; for example, "en fr de" gives three
		// entries, and a single word gives an array of length 1.
		String[] supportedLanguages = getString(R.string.LANGUAGES).trim().split(" ");
		return supportedLanguages;
	}

	public void setCurrentLanguage(Activity activity, java.util.Locale locale)
	{
		mLocale = locale;
		// Sets both the JVM default locale and the base context's resource configuration, so
		// string lookups made afterwards use the new locale.
		Locale.setDefault(locale);
		
		Configuration config = getBaseContext().getResources().getConfiguration();

		config.locale = locale;
		
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}

	public static JSONObject getProperties(Context context, String controllerName)
	{
		// Returns the customization section named after a controller, or null when there is no
		// such section.
		return Customization.getProperties(context).optJSONObject(controllerName);
	}

	public static JSONObject getControlerProperties(Context context, String className)
	{
		return getProperties(context, getControlerName(className));
	}

	public static JSONObject getControlerProperties(Activity activity)
	{
		return getProperties(activity, getControlerName(activity));
	}

	public static String getControlerName(Activity activity)
	{
		return getControlerName(activity.getClass().getSimpleName());
	}

	public static String getControlerName(String className)
	{
		// Replaces every "Activity" in the class name with "Controller"; for example, HomeActivity
		// becomes HomeController, the customization key.
		return className.replace("Activity", "Controller");
	}
	
	public static Doctor getDoctor(Context context, Intent intent) 
	{
		Manager manager = Manager.getSharedManager(context);
		// Resolves the index in the doctor-index extra against the shared Manager's doctor list.
		return IntentUtils.getObjectAtIndex(intent, manager.doctors, INTENT_EXTRA_DOCTOR_INDEX);
	}

	public static Person getPerson(Context context, Intent intent) 
	{
		Person person = null;
		
		Manager manager = Manager.getSharedManager(context);

		// isMe wins over a people index; with neither extra the result is null.
		if (intent.getBooleanExtra(INTENT_EXTRA_IS_ME, false))
		{
			person = manager.me;
		}
		else if (intent.hasExtra(INTENT_EXTRA_PEOPLE_INDEX))
		{
			person = IntentUtils.getObjectAtIndex(intent, manager.people, INTENT_EXTRA_PEOPLE_INDEX);
		}
		
		return person;
	}

	public static Vehicle getVehicle(Context context, Intent intent) 
	{
		Manager manager = Manager.getSharedManager(context);
		return IntentUtils.getObjectAtIndex(intent, manager.vehicles, INTENT_EXTRA_VEHICLE_INDEX);
	}

	public static Reportable getReportable(Context context, Intent intent) 
	{
		Reportable result = null;
		
		// Persons are checked before vehicles, and an intent with none of these three extras gives
		// null; getAlertable follows the same order.
		if (intent.getBooleanExtra(INTENT_EXTRA_IS_ME, false)
		|| intent.hasExtra(INTENT_EXTRA_PEOPLE_INDEX))
		{
			result = getPerson(context, intent);
		}
		else if (intent.hasExtra(INTENT_EXTRA_VEHICLE_INDEX))
		{
			result = getVehicle(context, intent);
		}
		
		return result;
	}
	
	public static Alertable getAlertable(Context context, Intent intent)
	{
		Alertable result = null;
		
		if (intent.getBooleanExtra(INTENT_EXTRA_IS_ME, false)
		|| intent.hasExtra(INTENT_EXTRA_PEOPLE_INDEX))
		{
			result = getPerson(context, intent);
		}
		else if (intent.hasExtra(INTENT_EXTRA_VEHICLE_INDEX))
		{
			result = getVehicle(context, intent);
		}
		
		return result;
	}
		
	public static Report getReport(Reportable reportable, Intent intent) 
	{
		// The report index is resolved against the given reportable's own report list, not a
		// shared one.
		return IntentUtils.getObjectAtIndex(intent, reportable.getReports(), INTENT_EXTRA_REPORT_INDEX);
	}

	public static Alert getAlert(Context context, Intent intent) 
	{
		Manager manager = Manager.getSharedManager(context);
		// Looks the alert up by its ID in the Manager's alert map, whereas getAlert(Alertable,
		// Intent) uses an index into one alertable's list.
		return IntentUtils.getObjectForKey(intent, manager.alerts, INTENT_EXTRA_ALERT_ID);
	}

	public static Alert getAlert(Alertable alertable, Intent intent) 
	{
		return IntentUtils.getObjectAtIndex(intent, alertable.getAlerts(), INTENT_EXTRA_ALERT_INDEX);
	}

	public static void displayAlert(final Activity activity, final Alert alert) 
	{
		// The first match wins: a callback parameter shows a callback dialog, then geo shows a
		// location dialog, then URL opens a web view, then the type decides; News opens
		// AlertActivity, Vehicle or Health opens ReminderActivity. Other types, such as Contact,
		// do nothing, and so does a null alert.
		if (alert != null)
		{
			if ((alert.parameters != null) && alert.parameters.has("callback"))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(alert.getTitleResId());

				builder.setMessage(R.string.CallbackAssistance);
				
				builder.setPositiveButton(R.string.Callback, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog_, int which_) 
					{
						Intent intent = new Intent(activity, AssistanceActivity.class);
						// The callback value is passed to AssistanceActivity as its callback
						// context.
						intent.putExtra(INTENT_EXTRA_CALLBACK_CONTEXT, alert.parameters.optString("callback"));
						
						activity.startActivity(intent);
					}
				});
				
				builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog_, int which_) 
					{
					}
				});
				
				builder.show();
			}
			else if ((alert.parameters != null) && alert.parameters.has("geo"))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(alert.getTitleResId());

				builder.setMessage(alert.text);
				
				builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog_, int which_) 
					{
					}
				});


				// The Call button is added only when the geo object has a phone, and the
				// directions button only when it has both lat and lng, which are passed on as
				// strings.
				if ((alert.parameters != null) && alert.parameters.optJSONObject("geo").has("phone"))
				{
					builder.setNeutralButton(R.string.Call, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog_, int which_) 
						{
							IntentUtils.phoneCall(activity, alert.parameters.optJSONObject("geo").optString("phone"));
						}
					});
				}
				
				if ((alert.parameters != null) && alert.parameters.optJSONObject("geo").has("lat") && alert.parameters.optJSONObject("geo").has("lng"))
				{
					builder.setPositiveButton(R.string.ShowDirection, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog_, int which_) 
						{
							IntentUtils.viewDirections(activity, alert.parameters.optJSONObject("geo").optString("lat"), alert.parameters.optJSONObject("geo").optString("lng"));
						}
					});
				}

				builder.show();
			}
			else if ((alert.parameters != null) && alert.parameters.has("URL"))
			{
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("showPageTitle", true);
				intent.putExtra("url", alert.parameters.optString("URL"));
				
				activity.startActivity(intent);
			}
			else if (TextUtils.equals(alert.type, "News"))
			{
				Intent intent = new Intent(activity, AlertActivity.class);
				intent.putExtra(IMAApplication.INTENT_EXTRA_ALERT_ID, alert.ID);
					
				activity.startActivity(intent);
			}
			else if (TextUtils.equals(alert.type, "Vehicle") || TextUtils.equals(alert.type, "Health"))
			{
				Intent intent = new Intent(activity, ReminderActivity.class);
				intent.putExtra(IMAApplication.INTENT_EXTRA_TITLE, activity.getString(R.string.Alerts));
				intent.putExtra(IMAApplication.INTENT_EXTRA_VALIDATE_WHEN_LAST_FIELD_RETURNS, true);
				intent.putExtra(IMAApplication.INTENT_EXTRA_ALERT_ID, alert.ID);
				
				activity.startActivity(intent);
			}
		}
	}
	
	public Location getLastLocation() 
	{
		return mLastLocation;
	}
	
	public Address getLastAddress() 
	{
		return mLastAddress;
	}

	public void setLastLocationAddress(Location aLocation, Address anAddress) 
	{
		// Uses the same lock as the geocoding thread, so that thread's identity check sees this
		// newer location and drops its stale address.
		synchronized (this)
		{
			mLastLocation = aLocation;
			mLastAddress = anAddress;
		}
	}

	public static boolean canOpenURL(Context context, Uri uri)
	{
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		// True when an installed app can handle a VIEW intent for the URI.
		return (intent.resolveActivity(context.getPackageManager()) != null);
	}

	
}
