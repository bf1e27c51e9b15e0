/*
 * Robolectric tests for alerts, each run from a fresh start via FromStart.home. One test checks
 * the sliding drawer: its tabs list alerts by type, a click opens the page for an alert's type,
 * and a long-click menu deletes an alert. Another checks that an alarm set before an alert's date
 * posts a notification; the notification opens home on the alert and is removed when the alert is
 * deleted. The last two check when an alarm is set at all, and how IMAApplication.displayAlert
 * chooses between a dialog and an activity from an alert's parameters.
 */
package com.obvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevan.activities.AlertActivity;
import com.obvevan.activities.AssistanceActivity;
import com.obvevan.activities.HomeActivity;
import com.obvevan.activities.ReminderActivity;
import com.obvevan.activities.WebViewActivity;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Manager;
import com.obvevan.views.AlertsSlidingDrawer;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

	/**
	 * One hour in milliseconds (3,600,000). Alert dates and offsets below are built from it.
	 */
	static final long HOUR = 3600 * 1000;

	@Before
	public void newUser() {
		// Clears the static shared Manager and IamHere, so alerts added by an earlier test are not
		// in this test's drawer.
		FromStart.newProcess();
	}

	/**
	 * Sets the fields directly, with no scheduling. The date is milliseconds since the epoch, so
	 * HOUR alone is a date long past.
	 */
	static Alert alert(String type, String text, long date) {
		Alert alert = new Alert();
		alert.type = type;
		alert.text = text;
		alert.date = new Date(date);
		return alert;
	}

	/**
	 * Each call takes one entry off the activity's queue of started intents. Calls must therefore
	 * follow the order in which the activities were started.
	 */
	static Intent started(Activity from, Class<?> activity) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Reads the page at that position from the adapter's instantiated items. The drawer must
	 * already be open and the looper idled, or the page may not exist yet.
	 */
	static ListView tab(AlertsSlidingDrawer drawer, int position) {
		return drawer.mPagerAdapter.getInstantiatedItems().get(position).getListView();
	}

	static String row(ListView list, int position) {
		View row = list.getChildAt(position);
		// Joins the shown title and text with a space, for example "Véhicule Contrôle technique".
		return ((TextView) row.findViewById(R.id.alertTitle)).getText() + " " + ((TextView) row.findViewById(R.id.alertText)).getText();
	}

	@Test
	public void theDrawerListsAlertsByTypeOpensAndDeletesThem() {
		HomeActivity home = FromStart.home();
		Manager manager = Manager.getSharedManager(home);
		// News is added first but has the later date. The asserts below expect the vehicle alert,
		// the earlier one, in row 0, so the list does not follow insertion order.
		Alert news = alert("News", "Nouvelle agence", 2 * HOUR);
		Alert vehicle = alert("Vehicle", "Contrôle technique", HOUR);
		manager.addAlert(news);
		manager.addAlert(vehicle);
		AlertsSlidingDrawer drawer = (AlertsSlidingDrawer) home.findViewById(R.id.alertsSlidingDrawer);
		drawer.open();
		// Runs the posted work that opens the drawer and builds its pages before anything is read.
		ShadowLooper.idleMainLooper();
		assertFalse(home.getSupportActionBar().isShowing());
		assertEquals("TOUTES", drawer.mPagerAdapter.getPageTitle(0));

		ListView all = tab(drawer, 0);
		assertEquals(2, all.getCount());
		// The stored types "Vehicle" and "News" are shown as "Véhicule" and "Actualité".
		assertEquals("Véhicule Contrôle technique", row(all, 0));
		assertEquals("Actualité Nouvelle agence", row(all, 1));
		// Tab 3 is the news tab, so it holds only the news alert.
		drawer.mViewPager.setCurrentItem(3);
		ShadowLooper.idleMainLooper();
		assertEquals("ACTUALITÉS", drawer.mPagerAdapter.getPageTitle(3));
		assertEquals(1, tab(drawer, 3).getCount());
		assertEquals("Actualité Nouvelle agence", row(tab(drawer, 3), 0));
		// Returns to tab 0, because `all` is that tab's list and the clicks below go to it.
		drawer.mViewPager.setCurrentItem(0);
		ShadowLooper.idleMainLooper();

		// The target follows the type: Vehicle starts ReminderActivity and News starts
		// AlertActivity. Each gets the alert's ID as "alertID".
		shadowOf(all).performItemClick(0);
		assertEquals(vehicle.ID, started(home, ReminderActivity.class).getStringExtra("alertID"));
		shadowOf(all).performItemClick(1);
		assertEquals(news.ID, started(home, AlertActivity.class).getStringExtra("alertID"));

		// The long-click shows an AlertDialog menu whose first item deletes. The list goes from 2
		// rows to 1, and the manager drops the vehicle's ID.
		assertTrue(all.getChildAt(0).performLongClick());
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(menu.getListView()).performItemClick(0);
		ShadowLooper.idleMainLooper();
		assertEquals(1, all.getCount());
		assertFalse(manager.alerts.containsKey(vehicle.ID));
	}

	@Test
	public void anAlarmPostsANotificationThatOpensItsAlertAndGoesWithIt() {
		HomeActivity home = FromStart.home();
		// The date is two hours ahead and the offset is one hour, so the trigger falls one hour
		// from now, still in the future.
		Alert health = alert("Health", "Vaccin", System.currentTimeMillis() + 2 * HOUR);
		health.alarmHours = 1;
		Manager.getSharedManager(home).addAlert(health);
		health.scheduleAlarm(home);

		AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
		// The trigger time is exactly the alert's date minus alarmHours hours.
		assertEquals(health.date.getTime() - HOUR, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		ShadowLooper.idleMainLooper();

		NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		// Firing the alarm posted one notification on the "default" channel, with the alert's text
		// after " : ".
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("default", notification.getChannelId());
		assertTrue(shadowOf(notification).getContentText().toString().endsWith(" : Vaccin"));
		// The notification's pending intent opens HomeActivity. HomeActivity in turn starts
		// ReminderActivity for this Health alert.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
		assertEquals(health.ID, started(opened, ReminderActivity.class).getStringExtra("alertID"));

		// Deletes the alert through the drawer of the first home. The assert runs with no idling
		// after the click, so the notification must be gone by the time the click returns.
		AlertsSlidingDrawer drawer = (AlertsSlidingDrawer) home.findViewById(R.id.alertsSlidingDrawer);
		drawer.open();
		ShadowLooper.idleMainLooper();
		assertTrue(tab(drawer, 0).getChildAt(0).performLongClick());
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void anAlarmIsSetOnlyBeforeAFutureDate() {
		HomeActivity home = FromStart.home();
		AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
		// alarmHours is left as constructed.
		Alert noOffset = alert("Task", "Sans alarme", System.currentTimeMillis() + 2 * HOUR);
		noOffset.scheduleAlarm(home);
		// One hour ahead with a two-hour offset puts the trigger one hour in the past. Neither
		// alert may schedule an alarm, so none is scheduled.
		Alert past = alert("Task", "Passée", System.currentTimeMillis() + HOUR);
		past.alarmHours = 2;
		past.scheduleAlarm(home);
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
	}

	@Test
	public void alertsRouteByTheirParametersThenTheirType() throws Exception {
		HomeActivity home = FromStart.home();
		// The "callback" parameter leads to a confirmation dialog. Its positive button starts
		// AssistanceActivity with the value as "callbackContext".
		Alert callback = alert("Contact", null, HOUR);
		callback.parameters.put("callback", "REPRISE");
		IMAApplication.displayAlert(home, callback);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("REPRISE", started(home, AssistanceActivity.class).getStringExtra("callbackContext"));

		Alert geo = alert("News", "Agence", HOUR);
		// A News alert with "geo" shows a dialog with a call button and a directions button
		// instead of the News page. Parameters are checked before the type.
		geo.parameters.put("geo", new JSONObject().put("phone", "0102030405").put("lat", "46.3").put("lng", "-0.46"));
		IMAApplication.displayAlert(home, geo);
		AlertDialog directions = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Appeler", directions.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Itinéraire", directions.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		Alert url = alert("News", null, HOUR);
		// With "URL", WebViewActivity starts directly with the address, with no dialog.
		url.parameters.put("URL", "http://localhost:8090/page");
		IMAApplication.displayAlert(home, url);
		assertEquals("http://localhost:8090/page", started(home, WebViewActivity.class).getStringExtra("url"));
	}
}
