/*
 * Builds a contact editing screen on top of EditActivity. onCreate wires up to four text fields
 * and an import button. onActivityResult fills the form and the photo from a contact picked in the
 * system contacts provider. setImagePath shows the contact placeholder drawable whenever no path
 * is given. setContact loads an IHContact into the form and onSave copies the form back into a
 * Contact.
 */
package com.obvevan.activities;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvetec.android.iamhere.objects.IHContact;
import com.obvevan.R;
import com.obvevan.objects.Contact;

import fr.quavero.android.api.field.IMAField;
import fr.quavero.android.api.photo.ImagePicker;

import java.io.InputStream;

/**
 * Lookups in onCreate and onActivityResult are null-checked, so those steps work with a layout
 * that omits any field or the import button; setContact and onSave dereference all four fields
 * directly.
 */
public abstract class JeSuisLaContactEditActivity extends EditActivity {

	/**
	 * Request code passed to startActivityForResult by the import button and matched again in
	 * onActivityResult.
	 */
	protected static final int CONTACT_PICKER_RESULT = 1001;

	protected EditText mNameEditText;
	protected EditText mFirstNameEditText;
	protected EditText mPhoneEditText;
	protected EditText mMailEditText;

	protected IMAField mNameField;
	protected IMAField mFirstNameField;
	protected IMAField mPhoneField;
	protected IMAField mMailField;

	protected Button mImportButton;

	@Override
	public void onCreate(Bundle savedInstanceState, int layoutRessourceId) {
		super.onCreate(savedInstanceState, layoutRessourceId);

		// Starts every screen on the placeholder drawable with mImagePath cleared, before any
		// contact data is loaded.
		setImagePath(null);

		mNameEditText = (EditText) findViewById(R.id.contactName);
		if (mNameEditText != null) {
			// Each present field is wrapped with a pattern and registered through addField; name
			// and first name share one pattern, and phone uses the constructor without a pattern.
			mNameField = new IMAField(mNameEditText, false,
					"[a-z'. -]+");
			addField(mNameField);
		}
		
		mFirstNameEditText = (EditText) findViewById(R.id.contactFirstName);
		if (mFirstNameEditText != null) {
			mFirstNameField = new IMAField(mFirstNameEditText, false,
					"[a-z'. -]+");
			addField(mFirstNameField);
		}

		mPhoneEditText = (EditText) findViewById(R.id.contactPhone);
		if (mPhoneEditText != null) {
			mPhoneField = new IMAField(mPhoneEditText);
			addField(mPhoneField);
		}

		mMailEditText = (EditText) findViewById(R.id.contactMail);
		if (mMailEditText != null) {
			// The pattern expects a local part, an at sign, a domain and a final label of at least
			// two letters.
			mMailField = new IMAField(mMailEditText, false,
					"[a-z0-9._%+-]+@[a-z0-9.-]+\\.[a-z]{2,}");
			addField(mMailField);
		}

		mImportButton = (Button) findViewById(R.id.contactImportButton);
		if (mImportButton != null) {
			mImportButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Choose contact
					Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
							ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(contactPickerIntent,
							CONTACT_PICKER_RESULT);
				}
			});
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data); // Do not forget it
		// Cancelled picks leave the form unchanged; the outer catch swallows any failure, so a
		// partial import keeps whatever was already filled.
		if (resultCode == RESULT_OK) {
			switch (reqCode) {
			case (CONTACT_PICKER_RESULT):
				try {
					// Check URI address
					Uri result = data.getData();
					// Get the contact id
					String id = result.getLastPathSegment();
					// The last path segment is the contact id; if it does not parse, contactId
					// stays 0 for the photo lookup while the text queries below still use the raw
					// string id.
					long contactId = 0l;
					try {
						contactId = Long.parseLong(id);
					} catch (Exception e) {
					}
					// With no stored photo the stream is null and the current image is kept.
					if (mImageView != null) {
						InputStream photoDataStream = null;
						try {
							Uri uri = ContentUris.withAppendedId(
									ContactsContract.Contacts.CONTENT_URI, contactId);
							photoDataStream = ContactsContract.Contacts
									.openContactPhotoInputStream(
											getContentResolver(), uri);
							if (photoDataStream != null) {
								BitmapFactory.Options opt = null;
								Bitmap contactPhoto = BitmapFactory
										.decodeStream(photoDataStream, null,
												opt);
								// The decoded photo goes through getThumbedBitmap with 280 by 280,
								// is saved to the app media directory, and the returned path
								// becomes the image path.
								contactPhoto = ImagePicker.getThumbedBitmap(
										contactPhoto, 280, 280);
								String tmp = ImagePicker
												.saveBitmapToAppMediaDir(
														this, contactPhoto);
								setImagePath(tmp);
							}
						} catch (Exception e) {
						} finally {
							if (photoDataStream != null) {
								try {
									photoDataStream.close();
								} catch (Exception e) {
								}
							}
						}
					}
					// Query the contact details
					String cname = "";
					String pnumber = "";
					String pemail = "";
					Cursor cursor = null;
					// Name, phone and email are read by three separate queries, each in its own
					// try. A contact with no row of a kind leaves that cursor empty, the read
					// throws, and only that field is skipped. Only the first row of each query is
					// used.
					try {
						cursor = getContentResolver().query(
								ContactsContract.Data.CONTENT_URI,
								null,
								ContactsContract.Data.CONTACT_ID + " = ? AND "
										+ ContactsContract.Data.MIMETYPE + " = ?",
								new String[] {
										id,
										ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE },
								null);
						cursor.moveToFirst();

						if (mNameEditText != null) {
							cname = cursor
									.getString(cursor
											.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
							// Family names are shown upper-cased, and a null family name clears
							// the field.
							mNameEditText.setText(cname != null ? cname
									.toUpperCase() : "");
						}
						if (mFirstNameEditText != null) {
							String pfname = cursor
									.getString(cursor
											.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
							mFirstNameEditText.setText(pfname);
						}
						
					} catch (Exception e) {
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}

					try {
						cursor = getContentResolver().query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ "=?", new String[] { id }, null);
						cursor.moveToFirst();
						if (mPhoneEditText != null) {
							pnumber = cursor
									.getString(cursor
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							mPhoneEditText.setText(pnumber);
						}
					} catch (Exception e) {
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}

					try {
						cursor = getContentResolver().query(
								ContactsContract.CommonDataKinds.Email.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Email.CONTACT_ID
										+ "=?", new String[] { id },
								null);
						cursor.moveToFirst();
						if (mMailEditText != null) {
							pemail = cursor
									.getString(cursor
											.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
							mMailEditText.setText(pemail);
						}

					} catch (Exception e) {
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}

				} catch (Exception e) {

				}
				break;
			}
		}
	}

	/**
	 * A null contact only resets the photo and leaves the text fields as they are; otherwise the
	 * image and all four fields are replaced.
	 */
	public void setContact(IHContact contact) {
		if (contact != null) {
			setImagePath(contact.imagePath);
			mNameEditText.setText(contact.name);
			mFirstNameEditText.setText(contact.firstName);
			mPhoneEditText.setText(contact.phone);
			mMailEditText.setText(contact.mail);
		} else {
			setImagePath(null);
		}
	}

	/**
	 * Without an image view nothing happens, not even clearing mImagePath; a null or empty path
	 * shows the placeholder instead of delegating to EditActivity.
	 */
	@Override
	public void setImagePath(String imagePath) {
		if (mImageView != null) {
			if (!TextUtils.isEmpty(imagePath)) {
				super.setImagePath(imagePath);
			} else {
				mImagePath = null;
				mImageView.setImageResource(R.drawable.contact);
			}
		}
	}

	/**
	 * Copies the image path and the field text as typed, untrimmed, into the given Contact.
	 */
	public void onSave(Contact contact) {
		contact.imagePath = mImagePath;
		contact.name = mNameEditText.getText().toString();
		contact.firstName = mFirstNameEditText.getText().toString();
		contact.phone = mPhoneEditText.getText().toString();
		contact.mail = mMailEditText.getText().toString();
	}
}
