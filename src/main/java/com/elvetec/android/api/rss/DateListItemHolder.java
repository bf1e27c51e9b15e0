/*
 * Caches the date header TextView of an inflated row, so the adapter can keep it as the row's tag
 * and reset only its text on reuse.
 */
package com.elvetec.android.api.rss;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvetec.android.api.R;

class DateListItemHolder {
	
	// Widget
	protected TextView mDateTextView;
	
	public DateListItemHolder(View view){
		mDateTextView = (TextView) view.findViewById(R.id.listItemHeaderText);
	}
	
	public void setValues(Context context, String date){		
		mDateTextView.setText(date);
	}
}
