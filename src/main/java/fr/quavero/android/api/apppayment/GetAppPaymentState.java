/*
 * Fetches the app's payment state from a server on a background thread and caches it in the
 * default SharedPreferences under keys ending with the app's version code, the same keys
 * AppPaymentManager's getters read. doInBackground first loads the cached code and message as its
 * result. It then sends a GET carrying the package name, SDK level and language, plus the device
 * ID and version when they can be read. Only a 200 reply with a JSON body overwrites the result
 * and the cache. Any failure returns the cached values, and getResponseCode exposes the last HTTP
 * status.
 */
package fr.quavero.android.api.apppayment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Get payment state of the application on the server
 */
public class GetAppPaymentState extends AsyncTask<Context, Void, GetAppPaymentState.GetAppPaymentStateResult> {

    /**
     * Endpoint used by doInBackground; it is this class's own constant, separate from the one
     * declared in AppPaymentManager.
     */
    protected static final String APP_PAYMENT_STATE_URL = "http://appstate.example/server/getAppPaymentState.php";

    private int mStatusCode;
    private Context mContext;

    @Override
    public GetAppPaymentStateResult doInBackground(Context... params) {
        mContext = params[0];
        // Starts at 204 so that getResponseCode reports 204 when the request throws before any
        // status is read, for example on a network error.
        mStatusCode = 204;
        SharedPreferences lPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        int lVersionCode;
        // The version code gives each app version its own cached state; 0 is used when the package
        // info cannot be read, matching AppPaymentManager's fallback.
        try {
            lVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        }
        catch (Exception e) {
            lVersionCode = 0;
        }
        // The cached values are the default result, so a failed request still returns the last
        // known state, or 0 and an empty message if nothing was stored.
        GetAppPaymentStateResult lContent = new GetAppPaymentStateResult(lPrefs.getInt("app_payment_state_code_"+lVersionCode, 0), lPrefs.getString("app_payment_state_message_"+lVersionCode, ""));
        HttpEntity lEntitySafelyRelease = null;
        try {
            HttpClient lHttpClient = new DefaultHttpClient();
            String lUrl = APP_PAYMENT_STATE_URL +
                    "?app_package_name=" + URLEncoder.encode(params[0].getPackageName(), "utf-8") +
                    "&device_type=" + URLEncoder.encode("Android", "utf-8") +
                    "&deviceVersion=" + URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8") +
                    "&language=" + URLEncoder.encode(Locale.getDefault().getLanguage(), "utf-8");
            // The device ID is optional: any failure here, including a null ID that URLEncoder
            // rejects, leaves the parameter out instead of aborting the request.
            try {
                TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
                lUrl += "&device_id=" + URLEncoder.encode(telephonyManager.getDeviceId(), "utf-8");
            }
            catch (Exception e) {}
            // If versionName is null, version_code has already been appended and only the version
            // parameter is dropped.
            try {
                lUrl += "&version_code=" + URLEncoder.encode(""+mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode, "utf-8");
                lUrl += "&version=" + URLEncoder.encode(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName, "utf-8");
            }
            catch (Exception ex) {}
            HttpGet lHttpGet = new HttpGet(lUrl);
            HttpResponse lResponse = lHttpClient.execute(lHttpGet);
            mStatusCode = lResponse.getStatusLine().getStatusCode();
            if (mStatusCode == HttpURLConnection.HTTP_OK) {
                lEntitySafelyRelease = lResponse.getEntity();
                JSONObject lJSONObject = new JSONObject(EntityUtils.toString(lEntitySafelyRelease));
                // When the reply has no appPaymentState object, optJSONObject yields null and the
                // next call throws. The outer catch swallows that, and neither the result nor the
                // cache changes.
                lJSONObject = lJSONObject.optJSONObject("appPaymentState");
                SharedPreferences.Editor lEdit = lPrefs.edit();
                // optInt and optString give 0 and an empty string for missing keys. The code,
                // message and refresh time are committed together, only after all three are put.
                lContent.mStateCode = lJSONObject.optInt("stateCode");
                lEdit.putInt("app_payment_state_code_"+lVersionCode, lContent.mStateCode);
                lContent.mStateMessage = lJSONObject.optString("stateMessage");
                lEdit.putString("app_payment_state_message_"+lVersionCode, lContent.mStateMessage);
                lEdit.putLong("app_payment_state_date_"+lVersionCode, System.currentTimeMillis());
                lEdit.commit();
            }
            else {
                // A non-200 body is not consumed in finally; the cached state is returned and the
                // server's status code is kept.
                lEntitySafelyRelease = null;
            }
        }
        catch (Exception e) {}
        finally {
            // consumeContent drains the entity so the connection can be released; its errors are
            // ignored.
            if (lEntitySafelyRelease != null) {
                try {
                    lEntitySafelyRelease.consumeContent();
                }
                catch (Exception ex) {}
            }
        }
        return lContent;
    }

    /**
     * Get http status code to determine if request succeed or failed
     */
    public int getResponseCode() {
        return mStatusCode;
    }

    /**
     * Non-static inner class, so each result keeps a reference to the task that built it. Its
     * public fields start from the cache and are overwritten in place on a successful reply.
     */
    public class GetAppPaymentStateResult implements Serializable {

        public int mStateCode;
        public String mStateMessage;

        public GetAppPaymentStateResult(int stateCode, String stateMessage) {
            mStateCode = stateCode;
            mStateMessage = stateMessage;
        }

    }

}
