/*
 * Sets up a contact list screen: unless the caller already set them, it writes a footer flag and
 * footer type 1 into its own intent before super.onCreate reads them, then hands ListActivity an
 * empty ContactsAdapter.
 */
package com.obvevan.activities;

import android.os.Bundle;

import com.obvevan.adapters.ContactsAdapter;
import com.obvevan.objects.Contact;

import java.util.ArrayList;

public abstract class ContactsActivity<T extends Contact> extends ListActivity<T> {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        
        if (!getIntent().hasExtra("hasFooter")) {
            getIntent().putExtra("hasFooter",true);
        }
        
        if (!getIntent().hasExtra("footerType")) {
            getIntent().putExtra("footerType",1);
        }

        super.onCreate(savedInstanceState, new ContactsAdapter(this, new ArrayList<T>()));

    }
}
