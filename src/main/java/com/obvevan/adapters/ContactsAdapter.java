/*
 * Array adapter that builds contact rows from list_item_contact and binds each item with a
 * ContactListItemHolder. Each holder is kept in its row's tag, so a recycled view is re-bound
 * rather than inflated again. New rows get the list's row background once, when they are inflated.
 */
package com.obvevan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obvevan.R;
import com.obvevan.activities.ListActivity;
import com.obvevan.objects.Contact;

import java.util.ArrayList;

public class ContactsAdapter<U extends Contact> extends ArrayAdapter<U> {

	private LayoutInflater mInflater;

	public ContactsAdapter(Context context, ArrayList<U> items) {
		super(context, R.layout.list_item_contact, items);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ContactListItemHolder holder;

		// Inflation, background and holder creation happen only for a fresh row; a recycled row
		// just reuses its holder.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.list_item_contact, null);
			ListActivity.applyRowBackground(getContext(), view);

			holder = new ContactListItemHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ContactListItemHolder) view.getTag();
		}

		holder.setContact(getContext(), getItem(position));

		return view;
	}
}
