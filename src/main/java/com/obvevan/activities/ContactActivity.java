/*
 * Adds a postal address to the contact edit screen: street, second street, postal code, city and
 * country inputs, each wrapped in an IMAField and registered with addField. Each input is looked
 * up by id and only wrapped when the layout has that view, so a layout may leave any of them out.
 * Data comes in through setContact or through a system contact picked with request code 1001 in
 * onActivityResult, and goes back out through onSave. validateFields combines the five address
 * checks into the street field's state.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Contact;

import fr.quavero.android.api.field.IMAField;

public abstract class ContactActivity extends JeSuisLaContactEditActivity {

    /**
     * Shared label passed to all five address IMAFields.
     */
    protected TextView mAddressTextView;

    protected IMAField mStreetField;
	protected EditText mStreetEditText;

    protected IMAField mStreet2Field;
    protected EditText mStreet2EditText;

    protected IMAField mPostalCodeField;
	protected EditText mPostalCodeEditText;

    protected IMAField mCityField;
	protected EditText mCityEditText;

    protected IMAField mCountryField;
	protected EditText mCountryEditText;



    @Override
    public void onCreate(Bundle savedInstanceState, int layoutResID) {
        
        super.onCreate(savedInstanceState, layoutResID);
        
        // First name and mail may be left empty on this screen; the null checks let a layout omit
        // those inputs.
        if (mFirstNameField != null) {
			mFirstNameField.mCanBeEmpty = true;
		}
        
        if (mMailField != null) {
			mMailField.mCanBeEmpty = true;
		}
        
		mAddressTextView = (TextView) findViewById(R.id.contactAddressLabel);
		
		mStreetEditText = (EditText) findViewById(R.id.contactStreet);
		if (mStreetEditText != null) {	
			// The pattern lists only lower-case letters, digits, quotes, period, comma, slash,
			// hash, space and hyphen; the second street line uses the same set.
			mStreetField = new IMAField(mStreetEditText, mAddressTextView, "[a-z0-9'\".,/# -]+");
			addField(mStreetField);
		}

        mStreet2EditText = (EditText) findViewById(R.id.contactStreet2);
        if (mStreet2EditText != null) {
            mStreet2Field = new IMAField(mStreet2EditText, mAddressTextView, "[a-z0-9'\".,/# -]+");
            addField(mStreet2Field);
        }

		mPostalCodeEditText = (EditText) findViewById(R.id.contactPostalCode);
		if (mPostalCodeEditText != null) {
			// Postal codes take letters as well as digits, plus space and hyphen.
			mPostalCodeField = new IMAField(mPostalCodeEditText, mAddressTextView, "[a-z0-9 -]+");
			addField(mPostalCodeField);
		}

		mCityEditText = (EditText) findViewById(R.id.contactCity);
		if (mCityEditText != null) {
			// City and country take letters, apostrophe, space and hyphen, with no digits.
			mCityField = new IMAField(mCityEditText, mAddressTextView, "[a-z' -]+");
			addField(mCityField);
		}

		mCountryEditText = (EditText) findViewById(R.id.contactCountry);
		if (mCountryEditText != null) {
			mCountryField = new IMAField(mCountryEditText, mAddressTextView, "[a-z' -]+");
			addField(mCountryField);
		}
    }


    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A cancelled pick leaves every input as it was.
		if (resultCode != RESULT_OK) return;
		
		Cursor cursor = null;
		// 1001 is the contact-pick request; the returned data URI ends with the contact id.
		if (requestCode == 1001) {
			String contactId;
			try {
				contactId = intent.getData().getLastPathSegment();
			} catch (Exception e) {
				// A null intent or URI throws here and ends the method with nothing filled.
				return;
			}
			try {
				/*
				 * We load mail of the contact
				 */								
				cursor = getContentResolver().query(Email.CONTENT_URI, null, Email.CONTACT_ID + "=?", new String[]{contactId}, null);
				cursor.moveToFirst();

				if (mMailEditText != null) {
					String mail = cursor.getString(cursor.getColumnIndex(Email.DATA1));
					mMailEditText.setText(mail);
				}
			} catch (Exception e) {}
			finally {				
				// The address lookup sits in finally so it runs even when the mail lookup failed;
				// the first cursor is closed before the variable is reused.
				try {
					if (cursor != null) {
						cursor.close();
					}
					/*
					 * We load the address of the contact
					 */
					cursor = getContentResolver().query(Data.CONTENT_URI, null,Data.CONTACT_ID + "=? AND mimetype = ?", new String[]{contactId,StructuredPostal.CONTENT_ITEM_TYPE}, null);
					cursor.moveToFirst();

					if (mStreetEditText != null) {
						// DATA4, DATA9, DATA7 and DATA10 are the street, postcode, city and
						// country columns of StructuredPostal; the second street input is not
						// filled from the picker.
						String streetAddress = cursor.getString(cursor.getColumnIndex(StructuredPostal.DATA4));
						mStreetEditText.setText(streetAddress);
					}

					if (mPostalCodeEditText != null) {
						String postalCode = cursor.getString(cursor.getColumnIndex(StructuredPostal.DATA9));
						mPostalCodeEditText.setText(postalCode);
					}

					if (mCityEditText != null) {
						String city = cursor.getString(cursor.getColumnIndex(StructuredPostal.DATA7));
						mCityEditText.setText(city);
					}

					if (mCountryEditText != null) {
						String country = cursor.getString(cursor.getColumnIndex(StructuredPostal.DATA10));
						mCountryEditText.setText(country);
					}
				} catch (Exception e1) {	}
				finally {					
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
	}

	/**
	 * The base class fills the other fields first; a null contact leaves the address inputs
	 * unchanged.
	 */
	public void setContact(Contact contact) {

		super.setContact(contact);
		
		if (contact != null) {
			mStreetEditText.setText(contact.street);

            mStreet2EditText.setText(contact.street2);

            mPostalCodeEditText.setText(contact.postalCode);

			mCityEditText.setText(contact.city);

			mCountryEditText.setText(contact.country);
		}
	}

	@Override
	public boolean validateFields() {
		// The returned value is the base result; the block below only sets the street field's
		// state to the AND of all five address checks, so one bad part marks the whole address.
		boolean isValid = super.validateFields();		
		if (mStreetField != null) {
			mStreetField.setValid(this, mStreetField.isValid() && mStreet2Field.isValid() && mPostalCodeField.isValid() && mCityField.isValid() && mCountryField.isValid());
		}
		return isValid;
	}

    @Override
	public void onSave(Contact contact) {
		super.onSave(contact);
		// Copies all five address inputs into the contact after the base class saves its own
		// fields.
		contact.street = mStreetEditText.getText().toString();
        contact.street2 = mStreet2EditText.getText().toString();
		contact.postalCode = mPostalCodeEditText.getText().toString();
		contact.city = mCityEditText.getText().toString();
		contact.country = mCountryEditText.getText().toString();
	}

}
