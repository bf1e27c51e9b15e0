/*
 * Binds one contact to a row's views for any Contact subtype V. The constructor finds the views
 * and makes the phone and mail buttons non-focusable and independent of the row's pressed state,
 * so a tap on the row still reaches the list's item click. setContact runs on every bind and sets
 * the photo, name, first name and comment. The phone and mail buttons are shown only when that
 * contact has a value, each with a listener bound to that contact. setArrowVisible lets a caller
 * hide the trailing arrow.
 */
package com.obvevan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Contact;

import fr.quavero.android.api.photo.ImagePicker;
import fr.quavero.android.api.utils.IntentUtils;

public class ContactListItemHolder<V extends Contact> {

	protected ImageView mPhotoImageView;
	protected TextView mNameTextView;
	protected TextView mFirstNameTextView;
	protected TextView mCommentTextView;
	protected ImageButton mPhoneButton;
	protected ImageButton mMailButton;
	protected ImageView mArrowImageView;

	public ContactListItemHolder(View view) {
		mPhotoImageView = (ImageView) view.findViewById(R.id.contactPhoto);
		mNameTextView = (TextView) view.findViewById(R.id.contactName);
		mFirstNameTextView = (TextView) view.findViewById(R.id.contactFirstName);
		mCommentTextView = (TextView) view.findViewById(R.id.contactComment);
		mPhoneButton = (ImageButton) view.findViewById(R.id.contactPhoneButton);
		mPhoneButton.setFocusable(false);
		mPhoneButton.setDuplicateParentStateEnabled(false);
		mMailButton = (ImageButton) view.findViewById(R.id.contactMailButton);
		mMailButton.setFocusable(false);
		mMailButton.setDuplicateParentStateEnabled(false);
		mArrowImageView = (ImageView) view.findViewById(R.id.contactArrowImage);
	}

	public void setContact(final Context context, final V contact) {
		// The photo is touched only when the layout has the view and it is visible. An empty
		// imagePath falls back to the default contact drawable.
		if (mPhotoImageView != null
				&& mPhotoImageView.getVisibility() == View.VISIBLE) {
			if (!TextUtils.isEmpty(contact.imagePath)) {
				ImagePicker.setImagePath(mPhotoImageView, contact.imagePath);
			} else {
				mPhotoImageView.setImageResource(R.drawable.contact);
			}
		}
		mNameTextView.setText(contact.name);
		mFirstNameTextView.setText(contact.firstName);
		mCommentTextView.setText(contact.getComment());
		// The listener is set again on each bind so that a recycled row calls the current contact.
		// The button is hidden when the phone is empty, so a previous contact's button does not
		// stay visible.
		if (!TextUtils.isEmpty(contact.phone)) {
			mPhoneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentUtils.phoneCall(context, contact.phone);
				}
			});
			mPhoneButton.setVisibility(View.VISIBLE);
		} else {
			mPhoneButton.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(contact.mail)) {
			mMailButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentUtils.sendMail(context, contact.mail);
				}
			});
			mMailButton.setVisibility(View.VISIBLE);
		} else {
			mMailButton.setVisibility(View.GONE);
		}
	}

	public void setArrowVisible(boolean visible) {
		mArrowImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
