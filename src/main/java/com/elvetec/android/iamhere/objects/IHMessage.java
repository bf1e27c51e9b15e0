/*
 * Models a text or location message between two contacts, built on IHObject's id handling. Like
 * IHContact, it reads two JSON shapes: the local format written by toJson, with dates in
 * milliseconds, and the server format read by importFromJson, with dates in seconds and flat
 * latitude/longitude fields. getParameters produces the form fields sent when posting a message.
 */
package com.elvetec.android.iamhere.objects;

import android.text.TextUtils;
import android.util.Log;

import com.elvetec.android.iamhere.IamHere;

import fr.quavero.android.api.location.QuaveroLocation;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class IHMessage extends IHObject {
    public String sender = null;
    public String receiver = null;
    public String text;
    public Date date;
    public String type;
    public QuaveroLocation location;
    public boolean isNew;

    public IHMessage() {
        this(null, null, null);
    }

    public IHMessage(String text, String type, QuaveroLocation location) {
        super();
        this.text = text;
        // A new message is stamped with the current time and starts as not new.
        this.date = new Date();
        this.type = type;
        this.location = location;
        this.isNew = false;
    }

    /**
     * optString without a default returns "" for missing keys, so text fields are never null here;
     * date -1 maps to null.
     */
    public IHMessage(JSONObject json) {
        super(json);
        this.sender = json.optString("sender");
        this.receiver = json.optString("receiver");
        this.text = json.optString("text");
        this.date = json.optLong("date", -1) != -1 ? new Date(json.optLong("date")) : null;
        this.type = json.optString("type");
        this.location = json.optJSONObject("location") != null ? new QuaveroLocation(json.optJSONObject("location")) : null;
        this.isNew = json.optBoolean("isNew");
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("sender", this.sender);
            json.put("receiver", this.receiver);
            json.put("text", this.text);
            json.put("date", this.date != null ? this.date.getTime() : -1);
            json.put("type", this.type);
            json.put("location", this.location != null ? this.location.toJson() : null);
            json.put("isNew", this.isNew);
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "Exception", e);
        }
        return json;
    }

    /**
     * Server format: missing sender or receiver falls back to the current user's mail, a missing
     * date becomes now, and the location is always set, with (0,0) when coordinates are absent.
     */
    public void importFromJson(IamHere iamHere, JSONObject json) {
        super.importFromJson(json);
        this.sender = !TextUtils.isEmpty(json.optString("sender")) ? json.optString("sender") : iamHere.user.mail;
        this.receiver = !TextUtils.isEmpty(json.optString("receiver")) ? json.optString("receiver") : iamHere.user.mail;
        this.text = json.optString("text", "");
        this.date = json.optLong("date", -1) != -1 ? new Date(json.optLong("date") * 1000) : new Date();
        this.type = json.optString("type", "");
        this.location = new QuaveroLocation(
                json.optDouble("latitude", 0),
                json.optDouble("longitude", 0)
        );
        // The server's flag is named "new", not "isNew" as in local storage.
        this.isNew = json.optBoolean("new");
    }

    /**
     * Only id, text, type and coordinates are sent; sender, receiver and date are not.
     */
    @Override
    public ArrayList<NameValuePair> getParameters() {
        ArrayList<NameValuePair> parameters = super.getParameters();
        if (this.text != null) {
            parameters.add(new BasicNameValuePair("text", this.text));
        }
        if (this.type != null) {
            parameters.add(new BasicNameValuePair("type", this.type));
        }
        if (this.location != null) {
            // Locale.US forces a '.' decimal separator, and %f gives six decimals, e.g. 48.8566
            // becomes "48.856600".
            parameters.add(new BasicNameValuePair("latitude", String.format(Locale.US, "%1$f", this.location.getLatitude())));
            parameters.add(new BasicNameValuePair("longitude", String.format(Locale.US, "%1$f", this.location.getLongitude())));
        }
        return parameters;
    }
}
