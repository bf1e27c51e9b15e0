/*
 * Posts an "assistance" form to the server. The form carries the request codes, the user's
 * identity and address from the shared Manager, an optional vehicle, an optional location and
 * details of the device. doInBackground expects eight arguments at fixed positions: two code
 * strings, a center, a resumption ID, an assistance context, a Vehicle, a Location and a system
 * identifier. The casts run before the try block, so a wrong type or fewer arguments throws out of
 * the task. The method returns the reply body on HTTP 200 and null in every other case, including
 * offline, where the status is set to 503.
 */
package com.obvevan.asynctasks;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.obvevan.R;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;
import fr.quavero.android.api.utils.ApplicationUtils;
import fr.quavero.android.api.utils.DeviceUtils;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SendAssistanceRequest extends QuaveroAsyncTask<Object, String> {

    public SendAssistanceRequest(Context context) {
        super(context);
    }


    @Override
    public String doInBackground(Object... params) {
        String codeCentreEmetteur = (String) params[0];
        String codeGrandCompte = (String) params[1];
        // Despite its name, this string is the value sent as the "center" field. The Android
        // context is always reached through getContext().
        String context = (String) params[2];
        String resumptionID = (String) params[3];
        String assistanceContext = (String) params[4];
        Vehicle vehicle = (Vehicle) params[5];
        Location location = (Location) params[6];
        String asssistanceSystemIdentifier = (String) params[7];

        if (HttpUtils.isOnline(getContext())) {
            try {
                // URL
                Request.Builder builder = new Request.Builder().url(getContext().getString(R.string.SERVER_URL));
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("action", "assistance");
                formBuilder.add("environment", getContext().getString(R.string.ENVIRONMENT));

                // Assistance
                formBuilder.add("codeCentreEmetteur", codeCentreEmetteur);
                formBuilder.add("codeGrandCompte", codeGrandCompte);
                formBuilder.add("center", context);
                // Any non-empty resumptionID turns the request into the "REPRISE" context, and
                // assistanceContext is then ignored. The resumption ID itself is not part of the
                // form.
                formBuilder.add("context", !TextUtils.isEmpty(resumptionID) ? "REPRISE" : assistanceContext);
                // The timestamp uses the device's default time zone with a numeric offset such as
                // +0100.
                formBuilder.add("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()));

                // User infos
                Manager manager = Manager.getSharedManager(getContext());
                // With no user profile (manager.me null), name, first name, phone and mail are
                // still sent, as empty values. The address fields are left out, and each of them
                // is also left out on its own when it is empty.
                formBuilder.add("name", manager.me != null ? manager.me.name : "");
                formBuilder.add("firstName", manager.me != null ? manager.me.firstName : "");
                formBuilder.add("phone", manager.me != null ? manager.me.phone : "");
                formBuilder.add("mail", manager.me != null ? manager.me.mail : "");
                String number = manager.me != null ? manager.me.number : "";
                // An empty number falls back to "-". For the two system identifiers tested below,
                // dashes are stripped, so "12-345-6" becomes "123456".
                if (TextUtils.isEmpty(number))
                    number = "-";
                else if (TextUtils.equals(asssistanceSystemIdentifier, "AGPM") || TextUtils.equals(asssistanceSystemIdentifier, "NOVELIA"))
                    number = number.replace("-", "");
                formBuilder.add("number", number);
                if (manager.me != null && !TextUtils.isEmpty(manager.me.street))
                    formBuilder.add("street", manager.me.street);
                if (manager.me != null && !TextUtils.isEmpty(manager.me.street2))
                    formBuilder.add("street2", manager.me.street2);
                if (manager.me != null && !TextUtils.isEmpty(manager.me.postalCode))
                    formBuilder.add("postalCode", manager.me.postalCode);
                if (manager.me != null && !TextUtils.isEmpty(manager.me.city))
                    formBuilder.add("city", manager.me.city);
                if (manager.me != null && !TextUtils.isEmpty(manager.me.country))
                    formBuilder.add("country", manager.me.country);

                // Vehicle
                if (vehicle != null) {
                    // Registration, brand and model are always added for a vehicle. The other
                    // vehicle fields are added only when set, and the first registration date is
                    // sent as a plain yyyy-MM-dd day.
                    formBuilder.add("vehicleRegistration", vehicle.registration);
                    formBuilder.add("vehicleBrand", vehicle.brand);
                    formBuilder.add("vehicleModel", vehicle.model);
                    if (!TextUtils.isEmpty(vehicle.color))
                        formBuilder.add("vehicleColor", vehicle.color);
                    if (!TextUtils.isEmpty(vehicle.energy))
                        formBuilder.add("vehicleEnergy", vehicle.energy);
                    if (!TextUtils.isEmpty(vehicle.vehicleIdentificationNumber))
                        formBuilder.add("vehicleIdentificationNumber", vehicle.vehicleIdentificationNumber);
                    if (vehicle.firstRegistrationDate != null)
                        formBuilder.add("vehicleFirstRegistrationDate", new SimpleDateFormat("yyyy-MM-dd").format(vehicle.firstRegistrationDate));
                    if (!TextUtils.isEmpty(vehicle.contractNumber))
                        formBuilder.add("vehicleContractNumber", vehicle.contractNumber);
                }

                // Location
                if (location != null) {
                    // Coordinates use Locale.US for a dot separator and %f gives six decimals, so
                    // 48.8566 is sent as "48.856600". Both precision fields are filled from
                    // getAccuracy() truncated to an int, so 12.7 becomes "12".
                    formBuilder.add("latitude", String.format(Locale.US, "%1$f", location.getLatitude()));
                    formBuilder.add("longitude", String.format(Locale.US, "%1$f", location.getLongitude()));
                    formBuilder.add("precision", "" + (int) location.getAccuracy());
                    formBuilder.add("altitude", String.format(Locale.US, "%1$f", location.getAltitude()));
                    formBuilder.add("altitudePrecision", "" + (int) location.getAccuracy());
                }

                // Extra parameters
                formBuilder.add("deviceID", DeviceUtils.getDeviceId(getContext()));
                formBuilder.add("deviceBrand", DeviceUtils.getDeviceManufacturer());
                formBuilder.add("deviceModel", DeviceUtils.getCompleteDeviceModel());
                formBuilder.add("deviceSystemName", DeviceUtils.getSystemName());
                formBuilder.add("deviceSystemVersion", DeviceUtils.getSystemVersionName());
                formBuilder.add("softwareVersion", ApplicationUtils.getApplicationVersionName(getContext()));

                // The form is posted to the SERVER_URL resource itself; the "action" field selects
                // the operation.
                Request request = builder.post(formBuilder.build()).build();
                OkHttpClient httpClient = Tls12.newHttpClient();
                Response response = httpClient.newCall(request).execute();
                mHttpStatus = response.code();
                // On a non-200 status the body is closed here and null is returned. On 200,
                // string() reads the whole body and then closes it.
                if (mHttpStatus != HttpURLConnection.HTTP_OK)
                    response.body().close();
                return (mHttpStatus == HttpURLConnection.HTTP_OK ? response.body().string() : null);
            }
            catch (Exception e) {
                // Any failure while building or sending the request is logged, and the method
                // falls through to return null, leaving mHttpStatus at whatever was last recorded.
                Log.e(getClass().getName(), "Error", e);
            }
        }
        else
            mHttpStatus = HttpURLConnection.HTTP_UNAVAILABLE;

        return null;
    }
}
