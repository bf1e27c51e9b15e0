/*
 * Lists the people in the shared manager's reseauSolidaire list, narrowed to the indexes passed in
 * the intent when given, with a footer for adding a person. In select mode, a tapped or newly
 * created person is returned to the caller as an index into the full list. Otherwise a tap opens
 * the location contact screen or the person editor. Deleting removes the person's messages first,
 * then the person, then saves.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvevan.R;
import com.obvevan.adapters.ReseauSolidaireAdapter;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;

import java.util.ArrayList;
import java.util.List;

public class ReseauSolidaireActivity extends ListActivity<Person>
{	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set options
		if (!getIntent().hasExtra("hasFooter"))
			getIntent().putExtra("hasFooter", true);
		// Defaults are written only when the caller has not supplied the option, so callers can
		// override each footer setting.
		if (!getIntent().hasExtra("footerType"))
			getIntent().putExtra("footerType", 1);
		if (!getIntent().hasExtra("footerText"))
			getIntent().putExtra("footerText", getString(R.string.ReseauSolidaireControllers_TyS_be_phM_normalTitle));
		
		// Call super
		super.onCreate(savedInstanceState, new ReseauSolidaireAdapter(this, new ArrayList<Person>()));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{		
		super.onActivityResult(requestCode, resultCode, data);
		
		// 10010 is the request code used by onFooterClick in select mode. ReseauSolidairePersonActivity
		// gives the new person's index, taken after the save has sorted the list.
		if (resultCode == RESULT_OK && requestCode == 10010)
		{
			// A cancelled result or another request code leaves this screen open.
			setResult(RESULT_OK, new Intent().putExtra("reseauSolidaireIndex", data.getIntExtra("reseauSolidaireIndex", -1)));
			finish();
		}
	}
	
	@Override
	public List<Person> getItems()
	{
		// Filtered mode maps each given index into the full list and keeps the given order;
		// indexes [2, 0] yield person 2 then person 0.
		if (getIntent().hasExtra("reseauSolidaireFilteredIndexes"))
		{
			ArrayList<Integer> indexes = getIntent().getIntegerArrayListExtra("reseauSolidaireFilteredIndexes");
			ArrayList<Person> persons = new ArrayList<Person>();
			for (int i = 0; i < indexes.size(); i++)
				persons.add(Manager.getSharedManager(this).reseauSolidaire.get(indexes.get(i)));
			return persons;
		}
		else
			return Manager.getSharedManager(this).reseauSolidaire;
	}
	
	@Override
	public void onItemClick(Person person)
	{
		// The index refers to the full manager list even when the list shown is filtered, so
		// indexes passed on stay valid for the manager.
		int index = Manager.getSharedManager(this).reseauSolidaire.indexOf(person);
		
		if (getIntent().getBooleanExtra("isSelect", false))
		{		
			setResult(RESULT_OK, new Intent().putExtra("reseauSolidaireIndex", index));
			finish();
		}
		else if (getIntent().getBooleanExtra("reseauSolidaireIsShowLocation", false))
		{
			// In location mode a person without a mail address does nothing when tapped.
			if (!TextUtils.isEmpty(person.mail))
			{
				Intent intent = new Intent(this, JeSuisLaContactActivity.class);
				intent.putExtra("contactMail", person.mail);
				startActivity(intent);
			}
		}
		else
		{
			Intent intent = new Intent(this, ReseauSolidairePersonActivity.class);
			intent.putExtra("reseauSolidaireIndex", index);
			startActivity(intent);
		}
	}
	
	@Override
	public void onFooterClick()
	{
		// Only select mode waits for a result, and its request code 10010 has to match the check
		// in onActivityResult.
		Intent intent = new Intent(this, ReseauSolidairePersonActivity.class);
		if (getIntent().getBooleanExtra("isSelect", false))
		{
			intent.putExtra("isSelect", true);
			startActivityForResult(intent, 10010);
		}
		else
			startActivity(intent);
	}
	
	@Override
	public void onDeleteItem(Person person)
	{	
		// Delete messages
		IMAIamHere.getSharedInstance(this).deleteMessages(person.messages);
		
		// Delete person
		Manager manager = Manager.getSharedManager(this);
		manager.reseauSolidaire.remove(person);
		manager.save();
	}
	
	@Override
	public boolean canDeleteItem(Person item)
	{
		// Every person in the list may be deleted.
		return true;
	}
}
