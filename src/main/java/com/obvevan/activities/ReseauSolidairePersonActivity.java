/*
 * Person editor for reseauSolidaire entries. The first name may be empty, blood type and the
 * add-field button are hidden, and the comment row is shown only when the controller properties
 * set "comment". The person comes from the manager list by the "reseauSolidaireIndex" extra.
 * onSave creates and appends a new person when none is set, then calls the parent save.
 */
package com.obvevan.activities;

import android.os.Bundle;
import android.view.View;

import com.obvevan.R;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;

import org.json.JSONObject;

public class ReseauSolidairePersonActivity extends PersonActivity
{	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set title if not set
		if (!getIntent().hasExtra("title"))
			getIntent().putExtra("title", getString(R.string.EditReseauSolidaire));
				
		super.onCreate(savedInstanceState);
		
		// Remove unused fields
		mFirstNameField.mCanBeEmpty = true;
		JSONObject jsonObject = getControlerProperties();
		((View) mCommentEditText.getParent()).setVisibility(jsonObject.optBoolean("comment") ? View.VISIBLE : View.GONE);
		((View) mBloodTypeTextView.getParent()).setVisibility(View.GONE);
		mAddFieldButton.setVisibility(View.GONE);
		
		// Get person
		Manager manager = Manager.getSharedManager(this);
		if (getIntent().hasExtra("reseauSolidaireIndex"))
		{
			int reseauSolidaireIndex = getIntent().getIntExtra("reseauSolidaireIndex", -1);
			// The index is range-checked against the manager list before use, so an invalid value
			// does not select anyone.
			if (reseauSolidaireIndex >= 0 && reseauSolidaireIndex < manager.reseauSolidaire.size())
				mPerson = manager.reseauSolidaire.get(reseauSolidaireIndex);
		}
		else
			mPerson = null;
		
		// Set data
		if (savedInstanceState == null)
		{
			// Fields are filled only on first creation, and only for an existing person.
			if (mPerson != null)
				super.setPerson(mPerson);
		}
	}
	
	@Override
	public void onSave()
	{
		Manager manager = Manager.getSharedManager(this);
		
		if (mPerson == null)
		{
			mPerson = new Person();
			// The new person is appended to the manager list before super.onSave(mPerson) runs.
			manager.reseauSolidaire.add(mPerson);
		}
		super.onSave(mPerson);
	}
}
