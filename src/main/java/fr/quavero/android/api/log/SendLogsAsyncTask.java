/*
 * Collects the device log in the background, saves it to a file in the external cache directory
 * and hands it to a mail intent along with build details. The activity shows dialog 1 for the life
 * of the task.
 */
package fr.quavero.android.api.log;

import android.os.Build;
import android.util.Log;

import fr.quavero.android.api.activities.QuaveroActivity;
import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.utils.FileUtils;
import fr.quavero.android.api.utils.IntentUtils;
import fr.quavero.android.api.utils.LogUtils;

import java.io.File;

public class SendLogsAsyncTask extends QuaveroAsyncTask<String, Void> {
	
	private QuaveroActivity mActivity;
	
	public SendLogsAsyncTask(QuaveroActivity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	public Void doInBackground(String... params) {
		// Get the recipient email address
		String mail = params.length > 0 ? params[0] : null;
		try {
			// Get the device log
			Process process = Runtime.getRuntime().exec("logcat -d");
			
			File log = new File(getContext().getExternalCacheDir(), "android.log");
			FileUtils.saveToFile(process.getInputStream(), log);
			
			// Build log message
			String sender = String.format("Carrier:%s\nDevice:%s\nBoard:%s\nDisplay:%s\nModel:%s\nProduct:%s\nFirmware:%s\n", 
					Build.BRAND, 
					Build.DEVICE, 
					Build.BOARD, 
					Build.DISPLAY, 
					Build.MODEL, 
					Build.PRODUCT, 
					Build.VERSION.RELEASE);
			// Send mail intent
			IntentUtils.sendMail(getContext(), mail, "Android Logs for " + getContext().getPackageName(), sender, log);	
		} catch (final Exception e) {
			// Any failure is logged and the task still completes normally, so onPostExecute still
			// removes the dialog.
			Log.e(LogUtils.class.getName(), "Exception", e);
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(mActivity != null) {
			mActivity.showDialog(1);
		}
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if(mActivity != null) {
			// Cancellation removes the same dialog id that onPreExecute showed, so the dialog does
			// not stay open.
			mActivity.removeDialog(1);
		}
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if(mActivity != null) {
			mActivity.removeDialog(1);
		}
	}
}
