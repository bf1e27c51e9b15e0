/*
 * Base activity that sets up an indeterminate progress indicator in the action bar and keeps a map
 * of background tasks alive across configuration changes. It also builds simple alert and progress
 * dialogs from a Bundle, and passes activity-result and permission-result callbacks on to
 * registered listeners. Every onCreate overload ends in the three-argument one, which restores the
 * retained task map and points each task back at the new instance; onDestroy detaches them again.
 * Subclasses override the empty task, click and cancel hooks to react.
 */
package fr.quavero.android.api.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import fr.quavero.android.api.R;
import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.QuaveroAsyncTaskListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuaveroActivity extends SherlockFragmentActivity implements
		QuaveroAsyncTaskListener, DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	protected ProgressDialog mProgressDialog;

	/**
	 * Tasks are keyed by a uid the caller chooses. The map object itself is handed to the next
	 * instance on a configuration change, so tasks started here survive a rotation.
	 */
	protected HashMap<String, QuaveroAsyncTask> mAsyncTasks = new HashMap<String, QuaveroAsyncTask>();
	protected List<OnActivityResultListener> mOnActivityResultListeners = new ArrayList<QuaveroActivity.OnActivityResultListener>();
	protected List<OnRequestPermissionsResultListener> mOnRequestPermissionsResultListeners = new ArrayList<QuaveroActivity.OnRequestPermissionsResultListener>();
	/**
	 * Activity started by the home button when this one is the root of its task; null turns that
	 * off.
	 */
	protected Class<?> mParentActivity;

	@Override
	@SuppressLint("MissingSuperCall")
	protected void onCreate(Bundle savedInstanceState) {
		// Default entry point: no layout (-1) and no parent activity. The superclass call happens
		// inside the three-argument overload.
		onCreate(savedInstanceState, -1, null);
	}

	protected void onCreate(Bundle savedInstanceState, int layout) {
		onCreate(savedInstanceState, layout, null);
	}
	
	protected void onCreate(Bundle savedInstanceState, Class<?> parentActivity) {
		onCreate(savedInstanceState, -1, parentActivity);
	}

	protected void onCreate(Bundle savedInstanceState, int layout, Class<?> parentActivity) {
		// requestWindowFeature must run before super.onCreate and setContentView, because window
		// features can't be requested once content has been added.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		mParentActivity = parentActivity;

		super.onCreate(savedInstanceState);

		if (layout != -1) {
			setContentView(layout);
		}

		setSupportProgressBarIndeterminate(true);
		setSupportProgressBarIndeterminateVisibility(false);

		// Non-null only when the previous instance was destroyed for a configuration change and
		// returned its map from onRetainCustomNonConfigurationInstance.
		HashMap<String, Object> data = (HashMap<String, Object>) super.getLastCustomNonConfigurationInstance();

		if (data != null && data.containsKey("asynctasks")) {
			mAsyncTasks = (HashMap<String, QuaveroAsyncTask>)data.get("asynctasks");
		}

		// Rebinds every task, whether restored or freshly created, to this instance so that
		// results reach the live activity.
		setAsyncTasksListener(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the listeners so tasks that finish after destruction don't call back into this
		// instance; the next onCreate sets them again.
		setAsyncTasksListener(null);

		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("asynctasks", mAsyncTasks);
		return data;
	}

	@Override
	public void onAsyncTaskProgress(QuaveroAsyncTask task, int progress) {

	}

	@Override
	public void onAsyncTaskStart(QuaveroAsyncTask task) {

	}

	@Override
	public void onAsyncTaskEnd(QuaveroAsyncTask task, int resultCode) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Launched as the task root, there is no back stack, so the parent is started first.
			// Otherwise finishing alone returns to the previous screen.
			if (isTaskRoot() && mParentActivity != null) {
				startActivity(new Intent(this, mParentActivity));
			}

			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {

		// Id 0 builds an alert and id 1 a progress dialog, each read from optional args keys; any
		// other id goes to the superclass.
		switch (id) {
		case 0: // alert dialog
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			if (args != null && args.containsKey("alertDialogTitle")) {
				alertDialogBuilder
						.setTitle(args.getString("alertDialogTitle"));
			}

			if (args != null && args.containsKey("alertDialogMessage")) {
				alertDialogBuilder.setMessage(args
						.getString("alertDialogMessage"));
			}

			// A positive button is always present, labelled R.string.OK unless args supplies a
			// label. Both buttons report to onClick here.
			alertDialogBuilder
					.setPositiveButton(args != null
							&& args.containsKey("alertDialogPositiveButton") ? args
							.getString("alertDialogPositiveButton")
							: getString(R.string.OK), this);

			if (args != null && args.containsKey("alertDialogNegativeButton")) {
				alertDialogBuilder
						.setNegativeButton(args
								.getString("alertDialogNegativeButton"), this);
			}

			return alertDialogBuilder.create();
		case 1: // progress dialog
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog
					.setMessage(args != null
							&& args.containsKey("progressDialogMessage") ? args
							.getString("progressDialogMessage") : getString(R.string.Loading));
			mProgressDialog.setOnCancelListener(this);
			// Cancelable only when args holds progressDialogCancelable set to true; a cancel then
			// reaches onCancel.
			mProgressDialog.setCancelable(args != null
					&& args.getBoolean("progressDialogCancelable", false));
			return mProgressDialog;
		}

		return super.onCreateDialog(id, args);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	public boolean isGoogleAnalyticsEnabled() {
		return !TextUtils.isEmpty(getString(R.string.ga_trackingId));
	}

	public void addAsyncTask(String uid, QuaveroAsyncTask task) {
		task.setListener(this);
		// A task added under an existing uid replaces the earlier one. Its listener is set right
		// away so it reports to this activity.
		mAsyncTasks.put(uid, task);
	}

	public QuaveroAsyncTask getAsyncTask(String uid) {
		return mAsyncTasks.get(uid);
	}

	public void setAsyncTasksListener(QuaveroAsyncTaskListener listener) {
		for (QuaveroAsyncTask task : mAsyncTasks.values()) {
			task.setListener(listener);
		}
	}

	public static interface OnActivityResultListener {
		public void onActivityResult(int requestCode, int resultCode,
				Intent data);
	}

	public static interface OnRequestPermissionsResultListener {
		public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Walks from last to first, so the newest listener hears first, and a listener that
		// removes itself in its callback doesn't make the loop skip another. Null entries, which
		// add accepts, are skipped.
		for (int i = mOnActivityResultListeners.size() - 1; i >= 0; i--) {
			if (mOnActivityResultListeners.get(i) != null) {
				mOnActivityResultListeners.get(i).onActivityResult(requestCode,
						resultCode, data);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Same reverse order and null skip as onActivityResult.
		for (int i = mOnRequestPermissionsResultListeners.size() - 1; i >= 0; i--) {
			if (mOnRequestPermissionsResultListeners.get(i) != null) {
				mOnRequestPermissionsResultListeners.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	public void addOnActivityResultListener(OnActivityResultListener listener) {
		mOnActivityResultListeners.add(listener);
	}

	public void removeOnActivityResultListener(OnActivityResultListener listener) {
		mOnActivityResultListeners.remove(listener);
	}

	public void addOnRequestPermissionsResultListener(OnRequestPermissionsResultListener listener) {
		mOnRequestPermissionsResultListeners.add(listener);
	}

	public void removeOnRequestPermissionsResultListener(OnRequestPermissionsResultListener listener) {
		mOnRequestPermissionsResultListeners.remove(listener);
	}

}
