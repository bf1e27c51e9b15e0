/*
 * Models an address-book contact that can be saved locally as JSON, loaded from a server reply,
 * and sent back as form parameters, all built on IHObject's id handling. Its messages, last known
 * position and its time are kept alongside the name and contact details. It also draws bitmaps
 * from drawable resources: a masked round-style default icon cached per process and a map marker
 * showing the contact's photo over a marker background.
 */
package com.elvetec.android.iamhere.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elvetec.android.iamhere.R;

import fr.quavero.android.api.location.QuaveroLocation;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class IHContact extends IHObject {
    // Images path
    public String imagePath = null;

    // Contact names
    public String name = null; // last name
    public String firstName = null;

    public String phone = null;
    public String mail = null;

    public boolean registered = false;

    public QuaveroLocation lastLocation = null;
    public Date lastLocationDate = null;

    public boolean hasUnreadMessages;

    public ArrayList<IHMessage> messages = new ArrayList<IHMessage>();

    /**
     * Shared across all instances and built lazily on first request; later calls reuse it whatever
     * Context they pass.
     */
    private static Bitmap defaultContactIcon = null;
    private static Bitmap defaultUnknownContactIcon = null;

    public IHContact() {
        super();
    }

    /**
     * Reads the local storage format written by toJson, including messages and the last location.
     */
    public IHContact(JSONObject json) {
        super(json);
        this.imagePath = json.optString("imagePath", null);
        this.name = json.optString("name", null);
        this.firstName = json.optString("firstName", null);
        this.phone = json.optString("phone", null);
        this.mail = json.optString("mail", null);
        this.registered = json.optBoolean("registered", false);
        // optJSONObject is called twice; a missing or non-object value leaves the location null.
        this.lastLocation = json.optJSONObject("lastLocation") != null ? new QuaveroLocation(json.optJSONObject("lastLocation")) : null;
        // -1 is the sentinel toJson writes for "no date", so it maps back to null; values are
        // milliseconds.
        this.lastLocationDate = json.optLong("lastLocationDate", -1) != -1 ? (new Date(json.optLong("lastLocationDate"))) : null;
        // Messages
        this.messages = new ArrayList<IHMessage>();
        JSONArray messagesArray = json.optJSONArray("messages");

        for (int i = 0; i < messagesArray.length(); i++) {
            this.messages.add(new IHMessage(messagesArray.optJSONObject(i)));
        }
    }

    /**
     * Mirrors the constructor: a null date is stored as -1 and each message is nested via its own
     * toJson.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("imagePath", this.imagePath);
            json.put("name", this.name);
            json.put("firstName", this.firstName);
            json.put("phone", this.phone);
            json.put("mail", this.mail);
            json.put("registered", this.registered);
            json.put("lastLocation", this.lastLocation != null ? this.lastLocation.toJson() : null);
            json.put("lastLocationDate", this.lastLocationDate != null ? this.lastLocationDate.getTime() : -1);

            JSONArray messagesArray = new JSONArray();

            for (IHMessage message : this.messages) {
                messagesArray.put(message.toJson());
            }
            json.put("messages", messagesArray);
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "Exception", e);
        }
        return json;
    }

    /**
     * Loads the server format, so fields the server does not send (image, location, messages) are
     * cleared rather than kept from before.
     */
    @Override
    public void importFromJson(JSONObject json) {
        super.importFromJson(json);

        this.imagePath = null;
        this.name = json.optString("name", null);
        this.firstName = json.optString("firstName", null);
        this.phone = json.optString("phone", null);
        this.mail = json.optString("mail", null);
        this.registered = json.optBoolean("registered", false);
        this.lastLocation = null;
        this.lastLocationDate = null;
        this.messages = new ArrayList<>();
    }

    /**
     * Null text fields are omitted, but registered is always sent, as "1" or "0".
     */
    @Override
    public ArrayList<NameValuePair> getParameters() {
        ArrayList<NameValuePair> parameters = super.getParameters();
        try {
            if (this.name != null) {
                parameters.add(new BasicNameValuePair("name", this.name));
            }
            if (this.firstName != null) {
                parameters.add(new BasicNameValuePair("firstName", this.firstName));
            }
            if (this.phone != null) {
                parameters.add(new BasicNameValuePair("phone", this.phone));
            }
            if (this.mail != null) {
                parameters.add(new BasicNameValuePair("mail", this.mail));
            }
            if (this.registered) {
                parameters.add(new BasicNameValuePair("registered", "1"));
            } else {
                parameters.add(new BasicNameValuePair("registered", "0"));
            }
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "Exception", e);
        }
        return parameters;
    }

    /**
     * Joins non-empty parts with one space: firstName "Ann" and name "Lee" give "Ann Lee", only
     * "Ann" gives "Ann", neither gives "".
     */
    public String getFullName() {
        String fullName = "";
        if (!TextUtils.isEmpty(firstName)) {
            fullName += this.firstName;
        }
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(fullName)) {
                fullName += " ";
            }
            fullName += this.name;
        }
        return fullName;
    }

    public String getDisplayName() {
        String displayName = getFullName();
        if (TextUtils.isEmpty(displayName)) {
            // May still be null when mail is not set.
            displayName = this.mail;
        }
        return displayName;
    }


    /**
     * Missing coordinates default to 0; "date" is in seconds, so 90 becomes 90000 ms.
     */
    public void updateLastLocation(JSONObject json) {
        this.lastLocation = new QuaveroLocation(
                json.optDouble("latitude", 0),
                json.optDouble("longitude", 0)
        );
        this.lastLocationDate = new Date(json.optLong("date") * 1000);
    }

    public Bitmap getDefaultContactIcon(Context context) {
        if (IHContact.defaultContactIcon == null) {
            IHContact.defaultContactIcon = (Bitmap) getCompositingImage(context, R.drawable.ihcontact, R.drawable.ihcontactmask, R.drawable.ihcontactbackground);
        }
        return IHContact.defaultContactIcon;
    }

    public Bitmap getDefaultUnknownContactIcon(Context context) {
        if (IHContact.defaultUnknownContactIcon == null) {
            IHContact.defaultUnknownContactIcon = (Bitmap) getCompositingImage(context, R.drawable.ihunknowncontact, R.drawable.ihcontactmask, R.drawable.ihcontactbackground);
        }
        return IHContact.defaultUnknownContactIcon;
    }

    /**
     * Counts messages flagged isNew; 0 for an empty list.
     */
    public int getNumberOfNewMessages() {
        int count = 0;
        for (IHMessage message : this.messages) {
            if (message.isNew) {
                count++;
            }
        }
        return count;
    }

    // Draws the background, then the image clipped by the mask on top of it
    public static Bitmap getCompositingImage(Context context, int imageRessource, int maskRessource, int outputRessource) {
        Bitmap outputBitmap = BitmapFactory.decodeResource(context.getResources(), outputRessource);
        Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), imageRessource);
        Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(), maskRessource);

        // The result takes the background's size; image and mask are drawn from the top-left
        // corner and are not scaled.
        Bitmap result = Bitmap.createBitmap(outputBitmap.getWidth(), outputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        mCanvas.save();
        mCanvas.drawBitmap(outputBitmap, 0, 0, null);

        Bitmap maskImage = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskImage);
        maskCanvas.save();

        maskCanvas.drawBitmap(imageBitmap, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the already drawn image pixels only where the mask is opaque, scaling their
        // alpha by the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskCanvas.drawBitmap(maskBitmap, 0, 0, paint);
        maskCanvas.restore();
        mCanvas.drawBitmap(maskImage, 0, 0, null);
        mCanvas.restore();
        return result;
    }

    /**
     * The marker background is decoded on every call; the photo is scaled into a square inset
     * inside it.
     */
    public MarkerOptions getMarker(Context context) {
        Bitmap defaultMarker = BitmapFactory.decodeResource(context.getResources(), R.drawable.ih_marker_background);

        Bitmap bmp = Bitmap.createBitmap(defaultMarker.getWidth(), defaultMarker.getHeight(), defaultMarker.getConfig());
        Canvas mCanvas = new Canvas(bmp);
        mCanvas.drawBitmap(defaultMarker, 0, 0, null);
        // Marker image
        Bitmap photoBitmap = null;
        if (!TextUtils.isEmpty(this.imagePath)) {
            photoBitmap = BitmapFactory.decodeFile(this.imagePath);
        }
        // Falls back to a resource when there is no path or the file cannot be decoded, choosing
        // the unknown-contact image when the contact has no name.
        if (photoBitmap == null) {
            photoBitmap = BitmapFactory.decodeResource(context.getResources(), (TextUtils.isEmpty(this.getFullName()) ? R.drawable.ihunknowncontact : R.drawable.ihcontact));
        }
        // Inset coordinates are expressed on a 94-pixel-wide background; for a 188-pixel
        // background coef is 2 and the photo fills 22..166 on both axes.
        float coef = (float) (bmp.getWidth()) / 94;
        mCanvas.drawBitmap(
                photoBitmap,
                new Rect(0, 0, photoBitmap.getWidth(), photoBitmap.getHeight()),
                new RectF(11 * coef, 11 * coef, 83 * coef, 83 * coef),
                null
        );
        BitmapDrawable bmpDrawable = new BitmapDrawable(context.getResources(), bmp);
        bmpDrawable.setBounds(-(bmpDrawable.getIntrinsicWidth() / 2), -bmpDrawable.getIntrinsicHeight(), bmpDrawable.getIntrinsicWidth() / 2, 0);

        // lastLocation must be set, since it is dereferenced here; the title uses the same
        // name-then-mail fallback as getDisplayName.
        return new MarkerOptions()
                .position(this.lastLocation.toLatLng())
                .title(TextUtils.isEmpty(this.getFullName()) ? this.mail : this.getFullName())
                .icon(BitmapDescriptorFactory.fromBitmap(bmpDrawable.getBitmap()));
    }
}
