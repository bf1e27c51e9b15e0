package fr.quavero.android.api.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import fr.quavero.android.api.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class IntentUtils extends Application
{	
	/**
	 * Retrieves the element within the list at the index
	 * retrieved from the input intent extra
	 * 
	 * @param intent
	 * @param list
	 * @param extraName
	 * 
	 * @return The element requested. 
	 * 	Possibly null if the extra is missing or if no valid index is found.
	 */
	public static <T> T getObjectAtIndex(Intent intent, List<T> list, String extraName)
	{		
		if (intent.hasExtra(extraName))
		{
			// The default -1 is rejected by the range check. Any index outside 0 to size-1 gives
			// null.
			int index = intent.getIntExtra(extraName, -1);
			
			if (index >= 0 && index < list.size())
				return list.get(index);
		}
		
		return null;
	}
	
	/**
	 * Retrieves the element within the map corresponding to the 
	 * key retrieved from the input intent extra
	 * 
	 * @param intent
	 * @param elements
	 * @param extraName
	 * 
	 * @return The element requested. Possibly null.
	 */
	public static <T> T getObjectForKey(Intent intent, HashMap<String, T> elements, String extraName)
	{		
		if (intent.hasExtra(extraName))
		{
			// Null if the extra is not a String. A null key is still looked up.
			String key = intent.getStringExtra(extraName);
		
			if (elements.containsKey(key))
				return elements.get(key);
		}
		
		return null;
	}
	
	/**
	 * Launches the phone application with the specified phone number.		
	 * @param context
	 * @param phoneNumber
	 */
	public static void phoneCall(Context context, String phoneNumber)
	{
		String uri = "tel:" + phoneNumber;

		// ACTION_CALL places the call directly and needs the CALL_PHONE permission. The number is
		// appended as given.
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(uri)));
	}	
	
	/**
	 * Launches a SMS application.		
	 * @param context
	 * @param phoneNumber
	 */
	public static void sendSMS(Context context, String phoneNumber)
	{
		// ACTION_VIEW on an sms: URI opens a messaging app with the recipient filled in.
		String uri = "sms:" + phoneNumber;

		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
	/**
	 * Launches the mail application to send a mail to the specified mail adress.
	 * @param context
	 * @param to_mail
	 */
	public static void sendMail(Context context,String to_mail){
		sendMail(context,to_mail,null,null);
	}
	public static void sendMail(Context context,String to_mail,String subject,String body){
		sendMail(context,to_mail,subject,body,null);
	}
	/**
	 * Null or empty fields are left out of the intent rather than set to empty. The recipient goes
	 * in a one-element array because EXTRA_EMAIL takes an array. A chooser is always shown.
	 */
	public static void sendMail(Context context,String to_mail,String subject,String body,File file){
		
		Intent intentMail = new Intent(android.content.Intent.ACTION_SEND);
		intentMail.setType("plain/text");
		if(!TextUtils.isEmpty(to_mail))intentMail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { to_mail});
		if(!TextUtils.isEmpty(subject))intentMail.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		if(!TextUtils.isEmpty(body))intentMail.putExtra(android.content.Intent.EXTRA_TEXT, body);

		if(file != null)
			intentMail.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
		context.startActivity(Intent.createChooser(intentMail, context.getString(R.string.SendMail)));
	}
	
	/**
	 * Launches the Google Maps application and try to display the shortest way from the current 
	 * location to the input location.
	 * @param context
	 * @param latitude
	 * @param longitude
	 */
	public static void viewDirections(Context context, double latitude, double longitude)
	{
		// Locale.US keeps '.' as the decimal separator, so the comma between latitude and
		// longitude stays unambiguous. For example 48.8566 becomes "48.856600".
		viewDirections(context, String.format(Locale.US, "%1$f", latitude), String.format(Locale.US, "%1$f", longitude));
	}
	
	/**
	 * Launches the Google Maps application and try to display the shortest way from the current 
	 * location to the input location.
	 * @param context
	 * @param latitude
	 * @param longitude
	 */	
	public static void viewDirections(Context context, String latitude, String longitude)
	{	
		String url = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;			
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}	
	
	/**
	 * Launches the Google Maps application and try to display the shortest way from the current 
	 * location to the input address.
	 * @param context
	 * @param address
	 */	
	public static void viewDirections(Context context, String address)
	{			
		String url = "http://maps.google.com/maps?daddr=" + Uri.encode(address);			
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
		
	/**
	 * Open a file (if found) with an appropriate application
	 * 
	 * @param context
	 * @param file
	 */
	public static void viewFile(Context context, File file)
	{
		Intent fileIntent = new Intent();
		fileIntent.setAction(Intent.ACTION_VIEW);
	
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		
		String filename = file.getName();
		String type = "*/*";		
		
		if (FileUtils.getExtension(filename) != null && !FileUtils.getExtension(filename).trim().equals(""))
			type = mime.getMimeTypeFromExtension(FileUtils.getExtension(filename).toLowerCase());		
		
		fileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try
		{						
			fileIntent.setDataAndType(Uri.fromFile(file), type);
			
			// Checking for handlers first shows a toast instead of an empty chooser. The catch
			// below covers a start that still fails.
			if (context.getPackageManager().queryIntentActivities(fileIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
				context.startActivity(Intent.createChooser(fileIntent, context.getString(R.string.OpenWith))); 
			else
				Toast.makeText(context, R.string.UnableToOpenFile, Toast.LENGTH_LONG).show();
		}
		catch(ActivityNotFoundException e)
		{
			Toast.makeText(context, R.string.UnableToOpenFile, Toast.LENGTH_LONG).show();
		}
	} 
}
