package com.obvevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.obvevan.activities.HomeActivity;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;

import fr.quavero.android.api.asynctask.Tls12;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper for two users of "Je suis là" in one process: this app is user A's; another user's
 * app is played by calling the local server as IamHere does (its form fields mail, name and token).
 */
public class IamHereUsers {

	public final String mail;
	private String mToken;

	/** Another user, logged in on the server. */
	public IamHereUsers(String mail) throws Exception {
		server.LocalServer.start();
		this.mail = mail;
		mToken = call("createToken").optString("token");
	}

	/** A user's app already logged in with the given token. */
	public IamHereUsers(String mail, String token) {
		this.mail = mail;
		mToken = token;
	}

	public JSONObject call(String action, String... fields) {
		FormBody.Builder form = new FormBody.Builder().add("mail", mail).add("name", mail);
		if (mToken != null) {
			form.add("token", mToken);
		}
		for (int i = 0; i < fields.length; i += 2) {
			form.add(fields[i], fields[i + 1]);
		}
		String url = RuntimeEnvironment.getApplication().getString(R.string.IAMHERE_URL, action, "fr");
		try (Response response = Tls12.newHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
			return new JSONObject(response.body().string());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * A fresh app for user A (the process keeps the app's shared objects between tests), with the
	 * given mail and réseau solidaire (each with a phone); tasks run as soon as they start, and the local server runs.
	 */
	public static Manager newUser(String mail, String... contacts) throws Exception {
		FromStart.newProcess();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server.LocalServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Manager manager = Manager.getSharedManager(app);
		manager.me.mail = mail;
		manager.me.name = "MARTIN";
		manager.me.firstName = "Anne";
		manager.me.phone = "0601020304";
		for (String contactMail : contacts) {
			Person contact = new Person();
			contact.mail = contactMail;
			contact.firstName = contactMail.substring(0, 1).toUpperCase();
			contact.phone = "0601020304";
			manager.reseauSolidaire.add(contact);
		}
		manager.save();
		return manager;
	}

	/** The start as a new user, whose granted permissions the system then keeps. */
	public static HomeActivity home() throws Exception {
		HomeActivity home = FromStart.home();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		return home;
	}

	/** FromStart.next, past the start's permission requests that the system has answered. */
	public static Activity next(Activity from) {
		while (shadowOf(from).peekNextStartedActivity().getComponent() == null) {
			shadowOf(from).getNextStartedActivity();
		}
		return FromStart.next(from);
	}

	/** Runs what is left on the main looper now: the ends of the tasks and the broadcasts. */
	public static void settle() {
		ShadowLooper.idleMainLooper();
	}

	/** Runs the intents started for the app's GCM service, as the system would. */
	public static void runStartedServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (GCMIntentService.class.getName().equals(intent.getComponent().getClassName())) {
				Robolectric.buildService(GCMIntentService.class, intent).create().get().onHandleIntent(intent);
				settle();
			}
		}
	}
}
