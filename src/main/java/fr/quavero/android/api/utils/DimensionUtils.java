package fr.quavero.android.api.utils;

import android.content.Context;

public class DimensionUtils 
{
	/**
	 * Return the transposition in pixels of any dp (density independent pixels, 1/160 of an inch) 
	 * 
	 * @param context
	 * @param dp
	 * 
	 * @return The number of pixels corresponding to dp pixels
	 */
	public static int getDensityPixels(Context context, int dp) 	
	{
		float scale = context.getResources().getDisplayMetrics().density;

		// The cast truncates. 10 dp at density 1.5 gives 15 px, and 3 dp gives 4 px, not 4.5.
		return (int)(dp*scale);
	}
}
