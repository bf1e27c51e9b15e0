/*
 * Reads device identity and system facts from platform build constants and services. getDeviceId
 * tries three sources in order: the telephony device id, then the build serial, then the secure
 * ANDROID_ID setting. It moves on whenever the previous source is empty or threw, and returns "0"
 * if all of them come up empty, so it never returns null or an empty string.
 */
package fr.quavero.android.api.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceUtils 
{
	@SuppressLint("NewApi")
	public static String getDeviceId(Context context)
	{
		String deviceId = null;
		
		// Use GSM device Id
		try 
		{		
			deviceId = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();	
		} 
		catch (Exception e) 
		{		
		}
				
		// Use device serial number
		if (TextUtils.isEmpty(deviceId))
		{
			try 
			{		
				deviceId = android.os.Build.SERIAL;	
				// The platform's UNKNOWN marker counts as no serial, so the ANDROID_ID step still
				// runs.
				if (android.os.Build.UNKNOWN.equals(deviceId))
					deviceId = null;
			} 
			catch (Exception e) 
			{		
			}
		}		

		// Use ANDROID_ID settings setting 
		if (TextUtils.isEmpty(deviceId))
		{
			try 
			{		
				deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);	
			} 
			catch (Exception e) 
			{		
			}
		}		

		if (TextUtils.isEmpty(deviceId))
			deviceId = "0";
				
		return deviceId;
	}
	
	public static int getSystemVersionCode()
	{
		return android.os.Build.VERSION.SDK_INT;
	}

	public static String getSystemVersionName()
	{
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getCompleteDeviceName()
	{
		return getDeviceManufacturer() +  " " + getCompleteDeviceModel();
	}

	public static String getDeviceManufacturer()
	{
		return android.os.Build.MANUFACTURER;
	}
	
	public static String getCompleteDeviceModel()
	{
		String product = getDeviceProduct();
		String model = getDeviceModel();
		
		// Product and model are joined only when both are set and differ; equal values give one
		// copy rather than a repeat.
		if (!TextUtils.isEmpty(product) && !TextUtils.isEmpty(model) && !TextUtils.equals(product, model))
			return product +  " " + model;
		else if (!TextUtils.isEmpty(product))
			return product;
		else if (!TextUtils.isEmpty(model))
			return model;
		else
			return "";
	}
	
	public static String getDeviceProduct()
	{
		return android.os.Build.PRODUCT;
	}
	
	public static String getDeviceModel()
	{
		return android.os.Build.MODEL;
	}

	public static String getSystemName()
	{
		return "Android";
	}
}
