/*
 * Vehicle list in select mode, with a footer offering another vehicle, used by the assistance
 * flow. Defaults go into the intent before the parent's onCreate reads them, and extras already
 * supplied by the caller win. Tapping the footer returns RESULT_OK with no data.
 */
package com.obvevan.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.obvevan.R;
import com.obvevan.objects.Customization;

public class AssistanceVehiclesActivity extends VehiclesActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		if (!getIntent().hasExtra("isSelect"))
		{
			getIntent().putExtra("isSelect",true);
		}
		if (!getIntent().hasExtra("hasFooter"))
		{
			getIntent().putExtra("hasFooter",true);
		}
		if (!getIntent().hasExtra("footerType"))
		{
			getIntent().putExtra("footerType",2);
		}
		if (!getIntent().hasExtra("footerText"))
		{
			getIntent().putExtra("footerText",getString(R.string.OtherVehicle));
		}
		super.onCreate(savedInstanceState);
		
		// mutate keeps the tint off other users of the shared arrow drawable. White text leaves
		// the arrow untinted.
		Drawable drawable = getResources().getDrawable(R.drawable.arrow).mutate();
		int color = Customization.getAppColor(this,"textColor");
		if (color != Color.WHITE)
		{
			drawable.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
		}
		mFooterTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
	}
	
	@Override
	public void onFooterClick()
	{
		setResult(RESULT_OK);
		finish();
	}
}
