/*
 * Base for stored objects, holding the local database id and a deletion flag. Subclasses chain to
 * each method here and append their own fields.
 */
package com.elvetec.android.iamhere.objects;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class IHObject {
    public long sqlID;
    public boolean beingDeleted;

    public IHObject() {
        this.sqlID = 0;
        this.beingDeleted = false;
    }

    /**
     * Reads "sqlID", the key toJson writes, while importFromJson reads "id", the key used by the
     * server and getParameters.
     */
    protected IHObject(JSONObject json) {
        this.sqlID = json.optLong("sqlID", 0);
        this.beingDeleted = false;
    }

    protected JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("sqlID", this.sqlID);
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "Exception", e);
        }
        return json;
    }

    protected void importFromJson(JSONObject json) {
        this.sqlID = json.optLong("id", 0);
        this.beingDeleted = false;
    }

    /**
     * An id of 0 marks an object not yet stored, so no "id" field is sent for it.
     */
    protected ArrayList<NameValuePair> getParameters() {
        ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
        if (this.sqlID != 0) {
            parameters.add(new BasicNameValuePair("id", "" + sqlID));
        }
        return parameters;
    }
}
