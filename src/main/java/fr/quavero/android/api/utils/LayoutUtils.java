package fr.quavero.android.api.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutUtils 
{
	/**
	 * The listener runs once, on the next global layout of the view, and is then removed.
	 */
	public static void addOnFirstGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener)
	{
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
		{
			@Override
			public void onGlobalLayout() 
			{
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				listener.onGlobalLayout();
			}
		});
	}
}
