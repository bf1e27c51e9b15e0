/*
 * Nearby-places launcher with eight fixed categories. Choosing Agences opens a web page when the
 * customization gives a link. Otherwise it opens a map of branches read from a bundled
 * semicolon-separated CSV. Every other category opens the map with a list of place type names, and
 * the map prompt is always the item's title.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvevan.R;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Item;
import com.obvevan.objects.Place;

import fr.quavero.android.api.csv.CSVFile;
import fr.quavero.android.api.csv.CSVParser;
import fr.quavero.android.api.location.QuaveroLocation;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AutourMoiActivity extends LauncherActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		List<Item> items = new ArrayList<Item>();
		items.add(new Item("Agences"));
        items.add(new Item("Parkings"));
        items.add(new Item("Postes"));
        items.add(new Item("Gares"));
        items.add(new Item("Aeroports"));
        items.add(new Item("Commerces"));
        items.add(new Item("Cafes"));
        items.add(new Item("Hotels"));

        super.setItems(items);
	}

	@Override
	public void selectItem(Item item)
	{
		JSONObject properties = Customization.getProperties(this);
		JSONObject autourMoi = properties.optJSONObject("AutourMoiController");

		// The link may be a single string, or an object keyed by lower-cased language code. A
		// language missing from that object gives an empty string, so Agences falls back to the
		// map.
		Object o = autourMoi.opt("link");

		String link = null;

		if (o instanceof String)
		{
			link = (String)o;
		}
		else if (o instanceof JSONObject)
		{
			link = ((JSONObject)o).optString(Locale.getDefault().getLanguage().toLowerCase());
		}

		// Only Agences uses the link. The null check covers a link value that is neither a string
		// nor an object.
		if (TextUtils.equals(item.getName(),"Agences") && (link != null) && !TextUtils.isEmpty(link))
		{
			Intent intent = new Intent(this,WebViewActivity.class);
			intent.putExtra("showPageTitle",true);
			intent.putExtra("url",link);
			startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(this,MapActivity.class);
			intent.putExtra("prompt",item.getTitle(this));
			if (TextUtils.equals(item.getName(),"Agences"))
			{
				InputStreamReader reader = null;
				try
				{
					// Rows are read by the column names Latitude, Longitude, Nom, Adresse and Tel.
					CSVParser parser = new CSVParser(';',true);
					reader = new InputStreamReader(getResources().openRawResource(R.raw.agences));
					CSVFile file = parser.parse(reader);
					ArrayList<Place> places = new ArrayList<Place>();
					for (int index = 0;index < file.size();index++)
					{
						// Coordinates are parsed as doubles. A malformed number throws, the catch
						// drops every place, and the map opens without the places extra.
						QuaveroLocation location = new QuaveroLocation(Double.parseDouble(file.getString("Latitude",index)),Double.parseDouble(file.getString("Longitude",index)));
						Place place = new Place(location,file.getString("Nom",index));
						place.setAddress(file.getString("Adresse",index));
						place.setPhone(file.getString("Tel",index));
						places.add(place);
					}
					intent.putExtra("places",places);
				}
				catch (Exception exception)
				{
					/* Ignore */
				}
				finally
				{
					// The reader is closed on both success and failure, and an error while closing
					// is ignored.
					if (reader != null)
					{
						try
						{
							reader.close();
						}
						catch (IOException exception)
						{
							/* Ignore */
						}
					}
				}
			}
			else if (TextUtils.equals(item.getName(),"Parkings"))
			{
				// Each remaining category passes one or more place type names. A name matching no
				// branch here opens the map with only the prompt.
				intent.putExtra("types",new String[] { "parking" });
			}
			else if (TextUtils.equals(item.getName(),"Postes"))
			{
				intent.putExtra("types",new String[] { "post_office" });
			}
			else if (TextUtils.equals(item.getName(),"Gares"))
			{
				// Gares covers three station types: bus, train and subway.
				intent.putExtra("types",new String[] { "bus_station","train_station","subway_station" });
			}
			else if (TextUtils.equals(item.getName(),"Aeroports"))
			{
				intent.putExtra("types",new String[] { "airport" });
			}
			else if (TextUtils.equals(item.getName(),"Commerces"))
			{
				intent.putExtra("types",new String[] { "shopping_mall", "grocery_or_supermarket" });
			}
			else if (TextUtils.equals(item.getName(),"Cafes"))
			{
				intent.putExtra("types",new String[] { "bar" , "cafe" , "restaurant"});
			}
			else if (TextUtils.equals(item.getName(),"Hotels"))
			{
				intent.putExtra("types",new String[] { "lodging" });
			}
			startActivity(intent);
		}
	}
}
