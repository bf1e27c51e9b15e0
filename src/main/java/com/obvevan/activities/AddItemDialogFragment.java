/*
 * Shows a multi-choice dialog of the given items by title and, on OK, passes the names of the
 * checked ones to the hosting activity. newInstance puts a copy of the items in the arguments, so
 * onCreateDialog can rebuild the list from them. checkedItems belongs to the dialog built by one
 * onCreateDialog call.
 */
package com.obvevan.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.obvevan.R;
import com.obvevan.objects.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the hidden launcher items; the ones checked are handed to the activity to be shown again.
 */
public class AddItemDialogFragment extends DialogFragment {

	public interface AddItemDialogListener {
		public void onAddDialogPositiveClick(List<String> listItems);
	}

	public static AddItemDialogFragment newInstance(List<Item> items) {
		AddItemDialogFragment fragment = new AddItemDialogFragment();
		Bundle bundle = new Bundle();
		// Stored as a new ArrayList, so the caller's list itself is not kept in the arguments.
		bundle.putSerializable("items", new ArrayList<Item>(items));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final ArrayList<Item> items = (ArrayList<Item>) getArguments().getSerializable("items");
		// Names are added in the order the rows are checked, not in list order.
		final List<String> checkedItems = new ArrayList<String>();
		String[] titles = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			titles[i] = items.get(i).getTitle(getActivity());
		}

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.Add)
				.setMultiChoiceItems(titles, null, new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						if (isChecked) {
							checkedItems.add(items.get(which).getName());
						} else {
							checkedItems.remove(items.get(which).getName());
						}
					}
				})
				.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					// The cast fails unless the host activity implements AddItemDialogListener.
					public void onClick(DialogInterface dialog, int which) {
						((AddItemDialogListener) getActivity()).onAddDialogPositiveClick(checkedItems);
					}
				})
				.setNegativeButton(R.string.Cancel, null).create();
	}
}
