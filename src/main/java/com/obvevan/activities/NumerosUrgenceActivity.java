/*
 * Shows emergency phone numbers for one country at a time, read from a semicolon-separated raw CSV
 * resource in the device language (falling back to English). onCreate parses the CSV into
 * mContent, keyed by upper-case ISO country code, then builds a name-sorted code list that backs
 * an action-bar dropdown through CountriesAdapter. The starting country comes from the saved
 * state, or else from the application's last address, the default locale and a background reverse
 * geocode. getItems hands the selected country's rows to NumeroUrgencesListAdapter, whose call
 * button dials the number.
 */
package com.obvevan.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.obvevan.IMAApplication;
import com.obvevan.R;

import fr.quavero.android.api.csv.CSVFile;
import fr.quavero.android.api.csv.CSVParser;
import fr.quavero.android.api.location.QuaveroLocationManager;
import fr.quavero.android.api.utils.IntentUtils;
import fr.quavero.android.api.utils.LocationUtils;
import fr.quavero.android.api.utils.ResourcesUtils;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class NumerosUrgenceActivity extends ListActivity<HashMap<String, String>> implements ActionBar.OnNavigationListener {

    /*
     ******************************
     * Member Variables
     ******************************
     */
    private LinkedHashMap<String, LinkedHashMap<String, Object>> mContent;
    /**
     * Country codes sorted by display name; an index here is also the dropdown position and the
     * CountriesAdapter item index, because both are built from this list in this order.
     */
    private ArrayList<CharSequence> mCountries;
    private Handler mHandler;
    private CountriesAdapter mCountriesAdapter;
    /**
     * Code of the country being shown; null until one is chosen, and getItems then returns null.
     */
    private CharSequence mCurrentCountry;
    /**
     * When true, the next onNavigationItemSelected call is used up only to clear the flag, so that
     * call neither changes mCurrentCountry nor calls refresh.
     */
    private boolean mIsPreventLoaderRestart;


    /*
     ******************************
     * Methods
     ******************************
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Defaults
        if (!getIntent().hasExtra("hasFooter")) {
            // Each default is written only when the launching intent lacks that extra, and all are
            // in place before the superclass onCreate call below.
            getIntent().putExtra("hasFooter", true);
        }
        if (!getIntent().hasExtra("footerType")) {
            getIntent().putExtra("footerType", 0);
        }
        if (!getIntent().hasExtra("footerText")) {
            getIntent().putExtra("footerText", getString(R.string.NumerosUrgenceControllers_763_normalTitle));
        }

        // Views
        super.onCreate(savedInstanceState, new NumeroUrgencesListAdapter(NumerosUrgenceActivity.this, new ArrayList<HashMap<String, String>>()));

        // Set Navigation Mode Dropdown
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        setSupportProgressBarIndeterminate(true);
        setSupportProgressBarIndeterminateVisibility(true);

        // Handler
        mHandler = new Handler();


        // Get Current Lang setting
        String lang = Locale.getDefault().getLanguage().toUpperCase();
        // Only these six languages have columns in the CSV; any other is replaced by English. For
        // example "pt" becomes "PT", is not listed, and falls back to "EN", while "de" becomes
        // "DE" and selects the "(DE)Pays" and "(DE)Nom" columns.
        final List<String> sAvailableLangs = Arrays.asList("FR", "EN", "DE", "ES", "IT", "NL");
        if (!sAvailableLangs.contains(lang)) {
            lang = "EN";
        }

        // Parse csv
        LinkedHashMap<String, LinkedHashMap<String, Object>> content = new LinkedHashMap<String, LinkedHashMap<String, Object>>();
        InputStreamReader reader = null;
        try {
            CSVParser parser = new CSVParser(';', true);
            reader = new InputStreamReader(getResources().openRawResource(R.raw.numerosurgencecontroller));
            CSVFile csv = parser.parse(reader);

            // Columns are found by header name; the code and number columns are shared, and the
            // other four carry the "(XX)" language prefix chosen above.
            int countrySubIndex = csv.getColIndex("Pays");
            int countryNameSubIndex = csv.getColIndex("(" + lang + ")" + "Pays");
            int numberSubIndex = csv.getColIndex("Numéro");
            int nameSubIndex = csv.getColIndex("(" + lang + ")" + "Nom");
            int commentSubIndex = csv.getColIndex("(" + lang + ")" + "Description Rapide");
            int descSubIndex = csv.getColIndex("(" + lang + ")" + "Description Longue");

            for (int i = 0; i < csv.size(); i++) {
                // Get Country
                String countryIso = csv.getString(countrySubIndex, i);
                // Rows without a country code are skipped, so blank lines never make an empty key.
                if (TextUtils.isEmpty(countryIso)) {
                    continue;
                }

                LinkedHashMap<String, Object> country = content.get(countryIso);
                // The first row seen for a code creates its entry and fixes its display name;
                // later rows with the same code only append to that entry's numbers list.
                if (country == null) {
                    country = new LinkedHashMap<String, Object>();
                    country.put("name", csv.getString(countryNameSubIndex, i));
                    country.put("numbers", new ArrayList<HashMap<String, String>>());
                    content.put(countryIso, country);
                }

                // Add number to country
                HashMap<String, String> number = new HashMap<String, String>();
                number.put("country", csv.getString(countrySubIndex, i));
                number.put("number", csv.getString(numberSubIndex, i));
                number.put("name", csv.getString(nameSubIndex, i));
                number.put("comment", csv.getString(commentSubIndex, i));
                number.put("description", csv.getString(descSubIndex, i));

                ArrayList<HashMap<String, String>> numbers = (ArrayList<HashMap<String, String>>) country.get("numbers");
                numbers.add(number);
            }

        } catch (Exception e) { }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) { }
            }
        }
        // Any exception during parsing leaves whatever rows were added before it, so mContent can
        // be partial or empty.
        mContent = content;
        mCountries = new ArrayList<CharSequence>(mContent.keySet());
        Collections.sort(mCountries, new Comparator<CharSequence>() {
            @Override
            public int compare(CharSequence object1, CharSequence object2) {
                String name1 = (String) mContent.get(object1).get("name");
                String name2 = (String) mContent.get(object2).get("name");
                // Plain String.compareTo compares UTF-16 code units and is case-sensitive, so a
                // name starting with "É" sorts after one starting with "Z".
                return name1.compareTo(name2);
            }
        });


        // The adapter holds the same mCountries list and mContent map, not copies, and adds
        // display names in mCountries order to keep positions aligned.
        mCountriesAdapter = new CountriesAdapter(this, mCountries, mContent);
        mCountriesAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
        getSupportActionBar().setListNavigationCallbacks(mCountriesAdapter, this);

        // Load current country if fresh else from bundle
        if (savedInstanceState == null) {
            String countryCode = null;
            Address address = ((IMAApplication) getApplication()).getLastAddress();
            // The code is upper-cased to match the CSV keys; for example a stored "fr" becomes
            // "FR".
            if (address != null && address.getCountryCode() != null) {
                countryCode = address.getCountryCode().toUpperCase();
            }
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().getCountry().toUpperCase();
            }

            setSupportProgressBarIndeterminateVisibility(false);
            // A code with no CSV rows is ignored, leaving no country selected until the user or
            // the geocode picks one.
            if (mCountries.contains(countryCode)) {
                setCurrentCountry(countryCode);
            }
            // Set after the initial selection so that the next navigation callback is ignored
            // instead of calling refresh.
            mIsPreventLoaderRestart = true;

            // Geolocalize
            final Location location = new QuaveroLocationManager(this).getLastKnownBestLocation();
            // Reverse geocoding runs on a separate thread; the result is applied through mHandler,
            // which was created in onCreate on the main thread, so the action bar is only touched
            // there.
            new Thread() {
                @Override
                public void run() {
                    if (location != null) {
                        // Get address
                        Address address = LocationUtils.getAddress(NumerosUrgenceActivity.this, location);
                        if (address != null && address.getCountryCode() != null) {
                            final String countryCode = address.getCountryCode().toUpperCase();
                            if (!TextUtils.isEmpty(countryCode)) {
                                // Save address in application
                                ((IMAApplication) getApplication()).setLastLocationAddress(location, address);

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCountries.contains(countryCode)) {
                                            // Unlike the startup paths this does not set
                                            // mIsPreventLoaderRestart, so a navigation callback
                                            // that follows it is handled normally.
                                            setCurrentCountry(countryCode);
                                        }
                                        setSupportProgressBarIndeterminateVisibility(false);
                                    }
                                });
                            }
                        }
                    }


                }
            }.start();

        }
        else {
            // A null or unknown saved code fails the contains check and leaves nothing selected.
            CharSequence savedCountry = savedInstanceState.getCharSequence("currentCountry");
            if (mCountries.contains(savedCountry)) {
                setCurrentCountry(savedCountry);
            }
            mIsPreventLoaderRestart = true;
        }
    }

    public void setCurrentCountry(CharSequence countryCode) {
        mCurrentCountry = countryCode;
        // Callers check mCountries.contains first, because mContent.get would return null for an
        // unknown code and the cast-and-get would then fail.
        getSupportActionBar().setSubtitle((String) mContent.get(mCurrentCountry).get("name"));
        getSupportActionBar().setSelectedNavigationItem(mCountries.indexOf(mCurrentCountry));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the code is saved; the CSV is parsed again on re-creation and the code is looked up
        // in the new mCountries.
        savedInstanceState.putCharSequence("currentCountry", mCurrentCountry);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        if (mIsPreventLoaderRestart) {
            mIsPreventLoaderRestart = false;
        }
        else {
            // The position indexes mCountries directly; the adapter's item at the same position is
            // the display name used as subtitle.
            if (itemPosition >= 0 && itemPosition < mCountries.size()) {
                mCurrentCountry = mCountries.get(itemPosition);
                getSupportActionBar().setSubtitle(mCountriesAdapter.getItem(itemPosition));
                super.refresh();
            }
        }

        return true;
    }

    @Override
    public ArrayList<HashMap<String, String>> getItems() {
        if (mContent != null) {
            if (mContent.get(mCurrentCountry) != null) {
                // Returns the list held inside mContent itself, so the rows shown are the parsed
                // rows.
                return (ArrayList<HashMap<String, String>>) mContent.get(mCurrentCountry).get("numbers");
            }
        }

        return null;
    }

    @Override
    public void onItemClick(final HashMap<String, String> item) {
        Intent intent = new Intent(this, NumeroUrgenceActivity.class);
        // The whole row map, with keys country, number, name, comment and description, goes to the
        // detail screen; HashMap is Serializable, so it fits in an extra.
        intent.putExtra("dictionary", item);
        startActivity(intent);
    }

    @Override
    public void onFooterClick() {
        Intent intent = new Intent(NumerosUrgenceActivity.this, BonsGestesActivity.class);
        intent.putExtra("title", getString(R.string.BonsGestes));
        intent.putExtra("url", "BonsGestesAlerter.html");
        startActivity(intent);
    }

    @Override
    public boolean canDeleteItem(HashMap<String, String> item) {
        // Rows are read-only; with this returning false, onDeleteItem below is left empty.
        return false;
    }

    @Override
    public void onDeleteItem(HashMap<String, String> item) {}

    private class NumeroUrgencesListAdapter extends ArrayAdapter<HashMap<String, String>> {

        private LayoutInflater mInflater;


        public NumeroUrgencesListAdapter(Context context, ArrayList<HashMap<String, String>> objects) {
            super(context, R.layout.list_item_numero_urgence, objects);

            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        class NumeroUrgenceListItemHolder {
            private Button mNumberButton;
            private TextView mNameTextView;
            private TextView mCommentTextView;

            public NumeroUrgenceListItemHolder(View rowView) {
                mNumberButton = (Button) rowView.findViewById(R.id.numeroUrgenceNumber);
                // A focusable button inside a list row would take the row's clicks; turning focus
                // off keeps onItemClick working alongside the button, and the row's pressed state
                // is not copied to the button.
                mNumberButton.setFocusable(false);
                mNumberButton.setDuplicateParentStateEnabled(false);

                mNameTextView = (TextView) rowView.findViewById(R.id.numeroUrgenceName);

                mCommentTextView = (TextView) rowView.findViewById(R.id.numeroUrgenceComment);
            }

            public void setNumber(final Context context, final HashMap<String, String> number) {
                mNumberButton.setText(number.get("number"));

                // The listener is replaced or cleared on every bind because holders are reused;
                // without the null branch a recycled row with no number would still dial the
                // previous row's number.
                if (!TextUtils.isEmpty(number.get("number"))) {
                    mNumberButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.phoneCall(context, number.get("number"));
                        }
                    });
                } else {
                    mNumberButton.setOnClickListener(null);
                }

                mNameTextView.setText(number.get("name"));
                mCommentTextView.setText(number.get("comment"));
            }
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NumeroUrgenceListItemHolder item = null;

            View rowView = convertView;
            // A row is inflated and its holder created only when no recycled view is given;
            // recycled rows get their holder back from the view tag.
            if (rowView == null) {
                rowView = mInflater.inflate(R.layout.list_item_numero_urgence, null);
                ListActivity.applyRowBackground(getContext(), rowView);
                item = new NumeroUrgenceListItemHolder(rowView);
                rowView.setTag(item);
            } else {
                item = (NumeroUrgenceListItemHolder) rowView.getTag();
            }

            // Populate fields with the number data
            item.setNumber(getContext(), getItem(position));

            return rowView;
        }
    }

    /**
     * Backs the action-bar dropdown: the closed spinner shows only the selected country's flag,
     * while the open list shows flag and name for each country.
     */
    public static class CountriesAdapter extends ArrayAdapter<CharSequence> implements SpinnerAdapter {

        private LayoutInflater mInflater;
        private LinkedHashMap<String, LinkedHashMap<String, Object>> mContent;
        private ArrayList<CharSequence> mCountries;

        public CountriesAdapter(Context context, ArrayList<CharSequence> countries, LinkedHashMap<String, LinkedHashMap<String, Object>> content) {
            super(context, R.layout.sherlock_spinner_item);

            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContent = content;
            mCountries = countries;

            for (int i = 0; i < countries.size(); i++) {
                // Each item is the display name looked up from mContent, added in the order of
                // countries, so position i always means countries.get(i).
                super.add((String) mContent.get(countries.get(i)).get("name"));
            }

            notifyDataSetChanged();
        }

        // used to show the selected item flag
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = new ImageView(getContext());
            }

            ((ImageView) view).setImageDrawable(ResourcesUtils.getDrawable(getContext(), ("countries_" + mCountries.get(position)).toLowerCase()));

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = mInflater.inflate(R.layout.sherlock_spinner_dropdown_item, null);
            }

            TextView text = (TextView) view;
            text.setGravity(Gravity.CENTER_VERTICAL);
            // Converts 10 dp to pixels, truncated by the int cast; at density 1.5 this is 15 px,
            // used for padding and for the gap between flag and text.
            int padding = (int) (10 * getContext().getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setCompoundDrawablePadding(padding);
            text.setCompoundDrawablesWithIntrinsicBounds(ResourcesUtils.getDrawable(getContext(), ("countries_" + mCountries.get(position)).toLowerCase()), null, null, null);
            text.setText((String) mContent.get(mCountries.get(position)).get("name"));


            return view;
        }
    }
}
