/*
 * Edits or creates a vehicle record. The form's fields are registered with the parent edit screen
 * in a fixed order. Rows for the identification number, first registration date and contract
 * number appear only when the controller properties JSON turns them on. The same JSON says whether
 * each of those may be empty and gives the contract number pattern. An existing vehicle is loaded
 * into the fields on first creation, and onSave copies every field back into it, or into a new
 * vehicle added to the manager, then saves and closes.
 */
package com.obvevan.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.field.IMADateField;
import fr.quavero.android.api.field.IMAField;
import fr.quavero.android.api.field.IMAItemsField;
import fr.quavero.android.api.utils.ResourcesUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class VehicleActivity extends EditActivity {

    private Vehicle mVehicle;

    private EditText mBrandEditText;
    private EditText mModeleEditText;
    private EditText mColorEditText;
    private EditText mRegistrationEditText;

    private IMADateField mFirstRegistrationDateField;
    private EditText mIdentificationNumberEditText;
    private EditText mContractNumberEditText;

    private TextView mEnergyTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent().hasExtra("title") == false) {
            // Written into the intent before super.onCreate, which runs after this and reads the
            // title.
            getIntent().putExtra("title", getString(R.string.EditVehicle));
        }

        super.onCreate(savedInstanceState, R.layout.activity_vehicle);
        // Called with null so a new vehicle shows the placeholder vehicle drawable until an image
        // is set.
        setImagePath(null);

        mBrandEditText = (EditText) findViewById(R.id.vehicleBrand);
        addField(new IMAField(mBrandEditText));

        mModeleEditText = (EditText) findViewById(R.id.vehicleModele);
        addField(new IMAField(mModeleEditText));

        mColorEditText = (EditText) findViewById(R.id.vehicleColor);
        addField(new IMAField(mColorEditText));

        mEnergyTextView = (TextView) findViewById(R.id.vehicleEnergy);
        LinkedHashMap<String, String> energies = Vehicle.getPossibleEnergies(this);
        // The labels are the map's values and the keys are its keys, both in the map's insertion
        // order, so a choice's label and key share an index.
        addField(new IMAItemsField(mEnergyTextView, energies.values().toArray(new String[0]), energies.keySet().toArray(new String[0])));

        mRegistrationEditText = (EditText) findViewById(R.id.vehicleRegistration);
        addField(new IMAField(mRegistrationEditText, false));


        JSONObject jsonObject = getControlerProperties();

        // optBoolean gives false for a missing key, so each optional row is hidden unless the JSON
        // turns it on.
        boolean hasVehicleIdentificationNumber = jsonObject.optBoolean("vehicleIdentificationNumber");
        mIdentificationNumberEditText = (EditText) findViewById(R.id.vehicleIdentificationNumber);
        ((View) mIdentificationNumberEditText.getParent()).setVisibility(hasVehicleIdentificationNumber ? View.VISIBLE : View.GONE);
        addField(new IMAField(mIdentificationNumberEditText, jsonObject.optBoolean("vehicleIdentificationNumberCanBeEmpty")));

        TextView firstRegistrationDateTextView = (TextView) findViewById(R.id.vehicleFirstRegistrationDate);
        boolean hasFirstRegistrationDate = jsonObject.optBoolean("firstRegistrationDate");
        ((View) firstRegistrationDateTextView.getParent()).setVisibility(hasFirstRegistrationDate ? View.VISIBLE : View.GONE);
        mFirstRegistrationDateField = new IMADateField(this, firstRegistrationDateTextView, jsonObject.optBoolean("firstRegistrationDateCanBeEmpty"));
        addField(mFirstRegistrationDateField);

        mContractNumberEditText = (EditText) findViewById(R.id.vehicleContractNumber);
        boolean hasContractNumber = jsonObject.optBoolean("contractNumber");
        ((View) mContractNumberEditText.getParent()).setVisibility(hasContractNumber ? View.VISIBLE : View.GONE);
        String contractNumberTitle = ResourcesUtils.getString(this, "ContractNumber");
        ((TextView) findViewById(R.id.vehicleContractNumberLabel)).setText(contractNumberTitle);
        // optString gives "" for a missing key, so when no pattern is configured an empty string
        // is passed.
        addField(new IMAField(mContractNumberEditText, jsonObject.optBoolean("contractNumberCanBeEmpty"), jsonObject.optString("contractNumberPattern")));

        // The last visible field closes the keyboard
        if (hasContractNumber) {
            mContractNumberEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mContractNumberEditText.setOnEditorActionListener(this);
        } else if (hasFirstRegistrationDate) {
            firstRegistrationDateTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            firstRegistrationDateTextView.setOnEditorActionListener(this);
        } else if (hasVehicleIdentificationNumber) {
            mIdentificationNumberEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mIdentificationNumberEditText.setOnEditorActionListener(this);
        } else {
            mRegistrationEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mRegistrationEditText.setOnEditorActionListener(this);
        }

        mVehicle = IMAApplication.getVehicle(this, getIntent());
        // Fields are filled only on first creation, so after a configuration change the restored
        // input is not overwritten by the stored vehicle.
        if (savedInstanceState == null && mVehicle != null) {
            setImagePath(mVehicle.imagePath);
            mBrandEditText.setText(mVehicle.brand);
            mModeleEditText.setText(mVehicle.model);
            mColorEditText.setText(mVehicle.color);
            // The visible text is the label for the stored energy key, while the tag keeps the key
            // itself, which onSave reads back.
            mEnergyTextView.setText(Vehicle.getPossibleEnergies(this).get(mVehicle.energy));
            mEnergyTextView.setTag(mVehicle.energy);
            mRegistrationEditText.setText(mVehicle.registration);
            mIdentificationNumberEditText.setText(mVehicle.vehicleIdentificationNumber);
            mFirstRegistrationDateField.setDate(mVehicle.firstRegistrationDate);
            mContractNumberEditText.setText(mVehicle.contractNumber);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Save
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onSave() {
        Manager manager = Manager.getSharedManager(this);
        // A new vehicle goes into the manager list before its fields are set, so the single save
        // below stores it with its values.
        if (mVehicle == null) {
            mVehicle = new Vehicle();
            manager.vehicles.add(mVehicle);
        }
        mVehicle.imagePath = mImagePath;
        mVehicle.brand = mBrandEditText.getText().toString();
        mVehicle.model = mModeleEditText.getText().toString();
        mVehicle.color = mColorEditText.getText().toString();
        // Energy comes from the tag, not the text, so the stored value is the key and not the
        // label shown on screen.
        mVehicle.energy = (String) mEnergyTextView.getTag();
        mVehicle.registration = mRegistrationEditText.getText().toString();

        // Hidden optional rows are saved too, holding whatever text their inputs have.
        mVehicle.vehicleIdentificationNumber = mIdentificationNumberEditText.getText().toString();
        mVehicle.firstRegistrationDate = mFirstRegistrationDateField.getDate();
        mVehicle.contractNumber = mContractNumberEditText.getText().toString();

        manager.save();

        finish();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Image view
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void setImagePath(String path) {
        // With no image view nothing changes, including mImagePath.
        if (mImageView != null) {
            if (TextUtils.isEmpty(path) == false) {
                super.setImagePath(path);
            } else {
                // An empty or null path clears the stored path and shows the built-in vehicle
                // picture instead of passing the path to the parent.
                mImagePath = null;
                mImageView.setImageResource(R.drawable.vehicle);
            }
        }
    }
}
