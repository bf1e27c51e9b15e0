/*
 * Turns the I-am-here component's broadcasts into feedback for the user. getIntentFilter lists the
 * four actions to register for. onReceive shows a dialog or a long toast, depending on the action
 * and on which message extra is present. Every dialog and toast is built on the context given to
 * the constructor, not the one passed to onReceive, so that context must be able to host a dialog,
 * such as an Activity. Accepting the token error dialog calls back into the stored IamHere object
 * to create a token.
 */
package com.elvetec.android.iamhere.receivers;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.elvetec.android.iamhere.IamHere;
import com.elvetec.android.iamhere.R;

public class IamHereBroadcastReceiver extends BroadcastReceiver 
{
	/**
	 * Object whose createToken is called when the user accepts the token error dialog.
	 */
	public IamHere			mIAmHere;
	/**
	 * Context used for every dialog and toast; onReceive never uses its own context argument.
	 */
	public Context			mContext;
	
	
	public IamHereBroadcastReceiver(IamHere iamhere, Context context)
	{
		super();
		mIAmHere = iamhere;
		mContext = context;
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if (intent != null)
		{
			// For the token action, an error message takes precedence over an info message when
			// both extras are present; with neither extra, nothing is shown.
			if ("fr.quavero.android.iamhere.action.token".equals(intent.getAction()))
			{
				if (intent.hasExtra("fr.quavero.android.iamhere.extra.errormessage"))
				{
					AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				
					dialog.setTitle(R.string.Info);
					dialog.setMessage(intent.getStringExtra("fr.quavero.android.iamhere.extra.errormessage"));
					// Yes retries token creation through the stored IamHere object; No only
					// dismisses the dialog.
					dialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which) 
						{
							mIAmHere.createToken();
						}
					});
					
					dialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
					
					dialog.show();
				}
				else if (intent.hasExtra("fr.quavero.android.iamhere.extra.infomessage"))
				{
					AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				
					dialog.setMessage(intent.getStringExtra("fr.quavero.android.iamhere.extra.infomessage"));
					
					dialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
					
					dialog.show();
				}
			}
			else if ("fr.quavero.android.iamhere.action.error".equals(intent.getAction()))
			{
				// Each of the remaining three actions shows a toast only when its expected extra
				// is present; the error action reads the error extra, while the info and
				// message-sent actions both read the info extra.
				if (intent.hasExtra("fr.quavero.android.iamhere.extra.errormessage"))
				{
					Toast.makeText(mContext, intent.getStringExtra("fr.quavero.android.iamhere.extra.errormessage"), Toast.LENGTH_LONG).show();
				}
			}
			else if ("fr.quavero.android.iamhere.action.info".equals(intent.getAction()))
			{
				if (intent.hasExtra("fr.quavero.android.iamhere.extra.infomessage"))
				{
					Toast.makeText(mContext, intent.getStringExtra("fr.quavero.android.iamhere.extra.infomessage"), Toast.LENGTH_LONG).show();
				}
			}
			else if ("fr.quavero.android.iamhere.action.messagesent".equals(intent.getAction()))
			{
				if (intent.hasExtra("fr.quavero.android.iamhere.extra.infomessage"))
				{
					Toast.makeText(mContext, intent.getStringExtra("fr.quavero.android.iamhere.extra.infomessage"), Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * The actions here must match the ones tested in onReceive, because a receiver registered with
	 * this filter is delivered only these four.
	 */
	public static IntentFilter getIntentFilter() 
	{
		IntentFilter intentFilter = new IntentFilter(); 
		
		intentFilter.addAction("fr.quavero.android.iamhere.action.token");
	
		intentFilter.addAction("fr.quavero.android.iamhere.action.error");
	
		intentFilter.addAction("fr.quavero.android.iamhere.action.info");
	
		intentFilter.addAction("fr.quavero.android.iamhere.action.messagesent");
	
		return intentFilter;
	}

}
