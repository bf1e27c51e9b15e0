package fr.quavero.android.api.apppayment;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.Serializable;

/**
 * Application Payment Manager.<p />
 *
 * Simply use {@link #requestStateUpdate()} to cause the manager call the {@link OnAppPaymentReceiveListener#onStateReceived(int, String)} callback with the application state (on the server).<p />
 */
public class AppPaymentManager implements Serializable {

    protected static final String APP_PAYMENT_STATE_URL = "http://payments.example/server/apppaymentstate/getAppPaymentState.php";

    public static final int STATE_CODE_WAITING_WITHOUT_BLOCKING = 0;
    public static final int STATE_CODE_BLOCKED = 1;
    public static final int STATE_CODE_PAID = 2;

    private Context mContext;
    private OnAppPaymentReceiveListener mListener;
    private GetAppPaymentState mGetAppPaymentStates;
    private int mAppVersionCode;

    /**
     * Listener for getting, after state update request
     */
    public interface OnAppPaymentReceiveListener {

        /**
         * @param stateCode One of {@link AppPaymentManager#STATE_CODE_WAITING_WITHOUT_BLOCKING}, {@link AppPaymentManager#STATE_CODE_BLOCKED} or {@link AppPaymentManager#STATE_CODE_PAID}
         * @param stateMessage Message to display
         */
        void onStateReceived(int stateCode, String stateMessage);

    }

    /**
     * Create a new app payment manager
     *
     * @param context Context where the payment state will be saved (on SharedPreferences)
     */
    public AppPaymentManager(Context context) {
        mContext = context;
        try {
            mAppVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        }
        catch (Exception e) {
            mAppVersionCode = 0;
        }
    }

    /**
     * Set a listener for state update requests
     *
     * @param listener Will be called, {@link #requestStateUpdate()}
     */
    public void setAppPaymentReceiveListener(OnAppPaymentReceiveListener listener) {
        mListener = listener;
    }

    /**
     * Request a state update
     */
    public void requestStateUpdate() {
        if ((mGetAppPaymentStates == null) || (mGetAppPaymentStates.getStatus() == AsyncTask.Status.FINISHED)) {
            mGetAppPaymentStates = new GetAppPaymentState() {
                @Override
                protected void onPostExecute(GetAppPaymentStateResult result) {
                    super.onPostExecute(result);
                    if (mListener != null) {
                        mListener.onStateReceived(result.mStateCode, result.mStateMessage);
                    }
                }
            };
            mGetAppPaymentStates.execute(mContext);
        }
    }

    /**
     * Get the date of last known state refresh
     */
    public long getLastKnownStateDate() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getLong("app_payment_state_date_"+mAppVersionCode, 0l);
    }

    /**
     * Get last known state code (may return 0 if state has not be updated at least one time)
     */
    public int getLastKnownStateCode() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("app_payment_state_code_"+mAppVersionCode, 0);
    }

    /**
     * Get last known state message (may return an empty string if state has not be updated at least one time)
     */
    public String getLastKnownStateMessage() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("app_payment_state_message_"+mAppVersionCode, "");
    }

}
