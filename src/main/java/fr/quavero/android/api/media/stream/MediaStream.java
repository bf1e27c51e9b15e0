package fr.quavero.android.api.media.stream;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A model used to manage a playable stream in a list.
 */
public class MediaStream implements Serializable {

	/**
	 * The stream's label.
	 */
	private String mLabel;

	/**
	 * The stream's URL.
	 */
	private String mUrl;

	/**
	 * Label of the JSON object representing the label of this playable stream.
	 */
	private static final String LABEL_KEY = "label";

	/**
	 * Label of the JSON object representing the URL of this playable stream.
	 */
	private static final String URL_KEY = "url";

	/**
	 * Simple constructor with all the required fields.
	 * 
	 * @param label
	 *            The label of this playable stream.
	 * @param url
	 *            The URL of this playable stream.
	 */
	public MediaStream(String label, String url) {
		// No checks are made here; either field may be null, unlike a stream built from JSON.
		mLabel = label;
		mUrl = url;
	}

	/**
	 * Simple constructor with all the required fields.
	 * 
	 * @param obj
	 *            The JSON object containing the fields.
	 */
	public MediaStream(JSONObject obj) {
		// optString yields an empty string instead of null when a key is missing, so a stream
		// built from JSON never has null fields. Non-string values are turned into their string
		// form.
		mLabel = obj.optString(LABEL_KEY);
		mUrl = obj.optString(URL_KEY);
	}

	/**
	 * @return The label used to describe the playable stream.
	 */
	public String getLabel() {
		return mLabel;
	}

	/**
	 * Set the label used to describe the playable stream.
	 * 
	 * @param label
	 *            The label of this playable stream.
	 */
	public void setLabel(String label) {
		mLabel = label;
	}

	/**
	 * @return The URL of the playable stream.
	 */
	public String getUrl() {
		return mUrl;
	}

	/**
	 * Set the URL of the playable stream.
	 * 
	 * @param url
	 *            The URL of this playable stream.
	 */
	public void setUrl(String url) {
		mUrl = url;
	}
	
	/**
	 * @return This MediaStream into a JSON object.
	 */
	public JSONObject toJSONObject() {
		JSONObject obj = new JSONObject();
		
		try {
			// JSONObject.put with a null value removes the key, so a null label or URL is left out
			// of the output rather than written as null.
			obj.put(LABEL_KEY, mLabel);
			obj.put(URL_KEY, mUrl);
		} catch (Exception e) {
			// Nothing to do
		}
		
		return obj;
	}
}
