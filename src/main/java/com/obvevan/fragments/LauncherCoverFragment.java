package com.obvevan.fragments;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragment;
import com.obvevan.R;
import com.obvevan.activities.LauncherActivity;
import com.obvevan.objects.Item;

/**
 * One coverflow page: the cover of an Item, from the "item" argument. A tap selects the item like
 * its icon would, and an editable launcher offers to delete it.
 */
public class LauncherCoverFragment extends SherlockFragment {

	public static LauncherCoverFragment newInstance(Item item) {
		LauncherCoverFragment fragment = new LauncherCoverFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", item);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_launcher_cover, container, false);
		final Item item = (Item) getArguments().getSerializable("item");

		((ImageView) view.findViewById(R.id.launcherCoverImage)).setImageDrawable(item.getCover(getActivity()));

		View layout = view.findViewById(R.id.launcherCoverLayout);
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((LauncherActivity) getActivity()).checkRequiredFieldsAndSelectItem(item);
			}
		});
		layout.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// 10002 deletes the item the coverflow shows, as LauncherActivity reads it.
				if (getActivity().getIntent().getBooleanExtra("isEditable", false) && item.canDelete()) {
					menu.add(0, 10002, 0, R.string.Delete);
				}
			}
		});
		return view;
	}
}
