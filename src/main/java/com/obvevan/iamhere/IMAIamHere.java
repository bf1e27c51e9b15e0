/*
 * Adapts the IamHere base to the app's Person contacts. It keeps one lazily created shared
 * instance whose user is Manager.me and whose contacts are Manager's reseauSolidaire. It supplies
 * the base's two hooks: the intent that opens a contact's screen, and creating a contact from a
 * mail address, which also saves the manager.
 */
package com.obvevan.iamhere;

import android.content.Context;
import android.content.Intent;

import com.elvetec.android.iamhere.IamHere;
import com.obvevan.activities.JeSuisLaContactActivity;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;

public class IMAIamHere extends IamHere<Person> {

	// ----- Variables statiques

	private static IMAIamHere sharedInstance;

	// ----- Accesseurs

	public static IMAIamHere getSharedInstance(Context context) {
		// Only the first caller's context builds the instance; later calls reuse it.
		if (sharedInstance == null) {
			sharedInstance = new IMAIamHere(context);
		}

		return sharedInstance;
	}

	// ----- Constructeurs

	public IMAIamHere(Context context) {
		super(context);

		Manager manager = Manager.getSharedManager(context);
		// With no user set in Manager, an empty Person is used.
		user = (manager.me != null) ? manager.me : new Person();
		updateContacts(Manager.getSharedManager(context).reseauSolidaire);
	}

	// ----- Méthodes abstraites

	@Override
	public Intent getContactIntent(Person contact) {
		Intent intent = new Intent(mContext, JeSuisLaContactActivity.class);
		intent.putExtra("contactMail", contact.mail);

		return intent;
	}

	@Override
	public Person createTemporaryContactWithMail(String mail) {
		Person contact = new Person();
		contact.mail = mail;

		// The new contact joins reseauSolidaire and is saved, so it persists after this call.
		Manager.getSharedManager(mContext).reseauSolidaire.add(contact);
		Manager.getSharedManager(mContext).save();

		return contact;
	}
}
