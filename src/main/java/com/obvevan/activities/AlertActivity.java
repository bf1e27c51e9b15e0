/*
 * Shows one alert taken from the launching intent: an optional Base64 icon, a title, a text and a
 * link that opens in a web view. When the alert's parameters lack a title, a background task
 * registered under the key getAlertMessage fetches the full alert. onAsyncTaskEnd swaps in that
 * result and calls refresh again. While the fetch is unfinished, refresh keeps the icon and the
 * link hidden.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.asynctasks.GetAlertMessage;
import com.obvevan.objects.Alert;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;

public class AlertActivity extends BaseIMAActivity implements View.OnClickListener
{
	protected ImageView mImage;
	protected TextView mTitle;
	protected TextView mMessage;
	protected TextView mLink;
	
	protected Alert mAlert;
	private GetAlertMessage mGetAlertMessage;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.activity_alert);
		
		mImage = (ImageView)findViewById(R.id.alertImage);
		mTitle = (TextView)findViewById(R.id.alertTitle);
		mMessage = (TextView)findViewById(R.id.alertMessage);
		mLink = (TextView)findViewById(R.id.alertLink);
		mLink.setOnClickListener(this);
		
		mAlert = IMAApplication.getAlert(this,getIntent());
		if (mAlert != null)
		{
			// Any task already registered under this key that hasn't finished is cancelled and
			// dropped. A finished one stays in the field, and refresh treats it as done.
			mGetAlertMessage = (GetAlertMessage)getAsyncTask("getAlertMessage");
			if (mGetAlertMessage != null && mGetAlertMessage.getStatus() != AsyncTask.Status.FINISHED)
			{
				mGetAlertMessage.cancel(true);
				mGetAlertMessage = null;
			}
			// A title in the parameters marks the alert as complete. Otherwise the message is
			// fetched, and refresh meanwhile shows what the intent carried.
			if (!mAlert.parameters.has("title"))
			{
				mGetAlertMessage = new GetAlertMessage(this);
				addAsyncTask("getAlertMessage",mGetAlertMessage);
				mGetAlertMessage.execute(mAlert);
			}
			
			refresh();
		}
	}
	
	@Override
	public void onClick(View view)
	{
		if (view == mLink)
		{
			Intent intent = new Intent(this,WebViewActivity.class);
			intent.putExtra("showPageTitle",true);
			intent.putExtra("url",mAlert.parameters.optString("link"));
			startActivity(intent);
		}
	}

	private void refresh()
	{
		// Each field is shown only when present, not JSON null and not empty. isNull is checked
		// first so that a JSON null also counts as missing.
		if (mAlert.parameters.isNull("icon") || TextUtils.isEmpty(mAlert.parameters.optString("icon")))
		{
			mImage.setImageDrawable(null);
			mImage.setVisibility(View.GONE);
		}
		else
		{
			byte[] decodedString = Base64.decode(mAlert.parameters.optString("icon"), Base64.DEFAULT);
			// decodeByteArray returns null for bytes that aren't an image, which leaves the view
			// with no picture.
			Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
			mImage.setImageBitmap(bitmap);
			// The icon stays hidden while the fetch runs and becomes visible on the refresh that
			// follows the task's end.
			if (mGetAlertMessage != null && mGetAlertMessage.getStatus() != AsyncTask.Status.FINISHED)
			{
				mImage.setVisibility(View.GONE);
			}
			else
			{
				mImage.setVisibility(View.VISIBLE);
			}
		}
		
		if (!mAlert.parameters.isNull("title") && !TextUtils.isEmpty(mAlert.parameters.optString("title")))
		{
			mTitle.setText(mAlert.parameters.optString("title"));
			mTitle.setVisibility(View.VISIBLE);
		}
		else
		{
			mTitle.setText("");
			mTitle.setVisibility(View.GONE);
		}
		
		if (!mAlert.parameters.isNull("text") && !TextUtils.isEmpty(mAlert.parameters.optString("text")))
		{
			mMessage.setText(mAlert.parameters.optString("text"));
			mMessage.setVisibility(View.VISIBLE);
		}
		else
		{
			mMessage.setText("");
			mMessage.setVisibility(View.GONE);
		}
		
		if (mAlert.parameters.isNull("link") || TextUtils.isEmpty(mAlert.parameters.optString("link")))
		{
			mLink.setVisibility(View.GONE);
		}
		else
		{
			if (mGetAlertMessage != null && mGetAlertMessage.getStatus() != AsyncTask.Status.FINISHED)
			{
				mLink.setVisibility(View.GONE);
			}
			else
			{
				mLink.setVisibility(View.VISIBLE);
			}
		}
		// The caption is set whether or not the link is shown.
		if (mAlert.parameters.isNull("linkTitle") || TextUtils.isEmpty(mAlert.parameters.optString("linkTitle")))
		{
			mLink.setText("");
		}
		else
		{
			mLink.setText(mAlert.parameters.optString("linkTitle"));
		}
	}

	@Override
	public void onAsyncTaskStart(QuaveroAsyncTask asyncTask)
	{
		setSupportProgressBarIndeterminateVisibility(true);
	}

	@Override
	public void onAsyncTaskEnd(QuaveroAsyncTask asyncTask,int result)
	{
		// Cancelled tasks, such as one replaced in onCreate, skip both the update and the error
		// toast. The progress indicator is cleared in every case.
		if (!asyncTask.isCancelled())
		{
			// Only result code 200 counts as success. Any other result from an uncancelled task
			// shows the network error toast.
			if (result == 200)
			{
				// Only the alert fetch is acted on. Clearing the field before refresh lets refresh
				// show the icon and the link.
				if (asyncTask == mGetAlertMessage)
				{
					mAlert = mGetAlertMessage.getResult();
					mGetAlertMessage = null;
					refresh();
				}
			}
			else
			{
				Toast.makeText(this,R.string.NetworkError,Toast.LENGTH_SHORT).show();
			}
		}
		setSupportProgressBarIndeterminateVisibility(false);
	}
}
