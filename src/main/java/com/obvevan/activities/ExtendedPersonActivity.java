/*
 * Lets the user pick either a doctor or one person extra field name, and hands the pick back as
 * this activity's result. Each extra field name becomes a tappable row whose tag holds the raw
 * name and whose text is the looked-up string. A row tap returns the name under
 * personExtraFieldName. A doctor tap starts DoctorsActivity in select mode and forwards its OK
 * result unchanged.
 */
package com.obvevan.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Person;

import fr.quavero.android.api.utils.ResourcesUtils;

import java.util.List;

public class ExtendedPersonActivity extends BaseIMAActivity implements View.OnClickListener {
	protected TextView mDoctorTextView;
	protected LinearLayout mExtraFieldsLayout;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_extended_person);
		
		
		mDoctorTextView = (TextView) findViewById(R.id.extendedPersonDoctor);
		// The selector is optional. Without it, the view keeps its layout background.
		StateListDrawable selector = Customization.getRowBackgroundColorClickable(this);
		if (selector != null) {
			mDoctorTextView.setBackgroundDrawable(selector);
		}

		Customization.applyAppColor(this, "textColor", mDoctorTextView);
		
		mDoctorTextView.setOnClickListener(this);

		
		mExtraFieldsLayout = (LinearLayout) findViewById(R.id.extendedPersonExtraFields);

		LayoutInflater layoutInflater = getLayoutInflater();
		List<String> names = Person.PersonExtraField.getNames();
		for (int i = 0; i < names.size(); i++) {
			TextView text = (TextView) layoutInflater.inflate(R.layout.list_item_person_extra_field_name, null);
			text.setText(ResourcesUtils.getString(this, names.get(i)));
			text.setTag(names.get(i));
			selector = Customization.getRowBackgroundColorClickable(this);
			if (selector != null) {
				text.setBackgroundDrawable(selector);
			}
			
			Customization.applyAppColor(this, "textColor", text);
			
			// 10 dp converted to pixels, e.g. 20 px at density 2.0.
			int padding = (int) (10 * getResources().getDisplayMetrics().density);
			text.setPadding(padding, padding, padding, padding);
			text.setOnClickListener(this);
			mExtraFieldsLayout.addView(text);
		}

	}

	
	@Override
	public void onClick(View view) {
		// The doctor row is tested first. Any other view counts only when its tag is a String, and
		// here only the extra field rows are given one.
		if (view == mDoctorTextView) {
			Intent intent = new Intent(this, DoctorsActivity.class);
			intent.putExtra("isSelect", true);
			intent.putExtra("title", getString(R.string.SelectDoctor));
			startActivityForResult(intent, 10003);
		} else if (view.getTag() instanceof String) {
			setResult(Activity.RESULT_OK, new Intent().putExtra("personExtraFieldName", (String) view.getTag()));
			finish();
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10003 is the doctor pick, and its data becomes this activity's result. A
		// cancelled pick keeps this screen open.
		if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

}
