/*
 * Keeps an in-memory model of the current user's contacts, indexed by mail, and of their messages,
 * indexed by sqlID, and keeps it in sync with a server through IHStartAction tasks. Each public
 * action builds request parameters and goes through startAction, which appends the user's mail,
 * name and stored token, then runs a task with this object as listener. onAsyncTaskEnd merges the
 * JSON response into the maps and contacts, then reports loading, errors, info and updates as
 * local broadcasts. While the object is marked active, every getData request schedules another
 * automatic getData LIVE_DELAY later on mHandler. GCM pushes enter through onGCMMessage, which
 * starts a refresh tagged with the push Intent, so the end handler can post a notification for it.
 * Subclasses supply temporary contacts and the Intent that opens a contact.
 */
package com.elvetec.android.iamhere;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.elvetec.android.api.gcm.TOUTiCOMGCMRegistar;
import com.elvetec.android.api.utils.GCMUtils;
import com.elvetec.android.iamhere.asynctasks.IHStartAction;
import com.elvetec.android.iamhere.objects.IHContact;
import com.elvetec.android.iamhere.objects.IHMessage;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.QuaveroAsyncTaskListener;
import fr.quavero.android.api.location.QuaveroLocationManager;
import fr.quavero.android.api.notification.QuaveroNotificationBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IamHere gère les contacts internes et externes, ainsi que les messages.
 * Elle permet d'effectuer toutes les opérations pour la communication entre utilisateurs.
 *
 * IMPORTANT : Les méthodes abstraites suivantes doivent être implémentées :
 *     - createTemporaryContactWithMail(String mail)
 *     - getContactIntent(T contact)
 */
public abstract class IamHere<T extends IHContact> implements QuaveroAsyncTaskListener {

    // @formatter:off
    // ACTIONS
    public static final String ACTION_LOADING_STATE = "fr.quavero.android.iamhere.action.loadingstate";
    /**
     * Broadcast actions are sent through LocalBroadcastManager, so only receivers in this process
     * get them; ACTION_INFO carries EXTRA_INFO_MESSAGE holding a GCM alert text.
     */
    public static final String ACTION_INFO = "fr.quavero.android.iamhere.action.info";
    /**
     * Sent only when a sendMessage response parses to at least one message.
     */
    public static final String ACTION_MESSAGE_SENT = "fr.quavero.android.iamhere.action.messagesent";
    /**
     * Sent when a refresh started by a GCM push ends and the pushed message turns out to come from
     * someone other than the user.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "fr.quavero.android.iamhere.action.messagereceived";
    /**
     * Carries EXTRA_ERROR_MESSAGE; never sent for requests tagged AUTOMATIC_GET_DATA_CONTEXT.
     */
    public static final String ACTION_ERROR = "fr.quavero.android.iamhere.action.error";
    /**
     * Carries EXTRA_INFO_MESSAGE after a successful createToken, or EXTRA_ERROR_MESSAGE when an
     * error response has its createToken flag set.
     */
    public static final String ACTION_CREATE_TOKEN_RESULT = "fr.quavero.android.iamhere.action.token";
    /**
     * Sent by updateContacts and again after every response that parses as JSON, even one holding
     * an error.
     */
    public static final String ACTION_CONTACTS_UPDATED = "fr.quavero.android.iamhere.action.contactsupdated";
    public static final String ACTION_MESSAGES_UPDATED = "fr.quavero.android.iamhere.action.messagesupdated";
    // EXTRAS
    public static final String EXTRA_IS_LOADING = "fr.quavero.android.iamhere.extra.isloading";
    public static final String EXTRA_ERROR_MESSAGE = "fr.quavero.android.iamhere.extra.errormessage";
    public static final String EXTRA_INFO_MESSAGE = "fr.quavero.android.iamhere.extra.infomessage";
    // TAGS
    public static final String AUTOMATIC_GET_DATA_CONTEXT = "automaticGetDataContext";
    public static final String SEND_MESSAGE_CONTEXT = "sendMessageContext";
    public static final String CREATE_TOKEN_CONTEXT = "createTokenContext";
    // @formatter:on

    public static final long LIVE_DELAY = 1000 * 60 * 1;    // 1min

    /**
     * Used for preferences, resources, the location manager and every local broadcast.
     */
    protected Context mContext;

    /**
     * Current user; startAction always reads user.mail, and getContactForMail reads it for any
     * unknown mail, so it must be set before those run.
     */
    public T user;
    /**
     * Holds only contacts with a non-empty mail; LinkedHashMap keeps the order of the list last
     * given to updateContacts, and that order is the order getContacts and getData send contacts
     * in.
     */
    private LinkedHashMap<String, T> mContacts;
    /**
     * Keyed by sqlID; addMessages uses the keys to skip messages it already holds.
     */
    public LinkedHashMap<Long, IHMessage> messages;
    public QuaveroLocationManager locationManager;
    /**
     * Tasks started by startAction that are still tracked; setActive(false) cancels them and
     * onAsyncTaskEnd removes each one.
     */
    private ArrayList<IHStartAction> mAsyncTasks;
    /**
     * Runs the automatic refresh loop; see the constructor for which thread it is bound to.
     */
    private Handler mHandler;
    /**
     * Only while true does a getData request schedule the next automatic refresh.
     */
    private boolean mIsActive;

    /**
     * Each run calls getDataWithTag, and startAction reposts this runnable for every getData while
     * active, so the pair forms a loop of one refresh per LIVE_DELAY.
     */
    private Runnable mAutomaticGetDataWithContextRunnable = new Runnable() {

        @Override
        public void run() {
            getDataWithTag(AUTOMATIC_GET_DATA_CONTEXT);
        }
    };

    /**
     * Constructeur.
     * @param    context    le Context.
     */
    public IamHere(Context context) {
        mContext = context;
        mIsActive = false;
        user = null;
        mContacts = new LinkedHashMap<String, T>();
        messages = new LinkedHashMap<Long, IHMessage>();
        locationManager = new QuaveroLocationManager(mContext);
        mAsyncTasks = new ArrayList<IHStartAction>();
        // The no-argument Handler binds to the Looper of the constructing thread, so the object
        // must be built on a thread that has one, such as the main thread.
        mHandler = new Handler();
    }

    // Getters & setters

    /**
     * Permet de déterminer si l'application est active (du point de vue de l'Activity).
     * @param    isActive    true si l'application est active, false sinon.
     */
    public void setActive(boolean isActive) {
        // The automatic refresh does not restart here when isActive is true; it restarts on the
        // next getData request made while active.
        this.mIsActive = isActive;

        // Permet d'arrêter l'envoi des positions, afin de ne pas consommer de la batterie
        // lorsque l'application n'est pas active
        if (isActive) {
            locationManager.startListeningForLocationUpdates();
        } else {
            locationManager.stopListeningForLocationsUpdates();

            // Cancels every task still running, interrupting it if it can; results of cancelled
            // tasks are then skipped by the isCancelled check in onAsyncTaskEnd.
            for (IHStartAction asyncTask : mAsyncTasks) {
                if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                    asyncTask.cancel(true);
                }
            }
            // Turns the loading indicator off directly, because the tasks just cancelled may have
            // turned it on.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_LOADING_STATE).putExtra(EXTRA_IS_LOADING, false));
            // Drops any pending automatic refresh, which ends the periodic loop until the next
            // getData runs while active.
            mHandler.removeCallbacks(mAutomaticGetDataWithContextRunnable);
        }
    }

    /**
     * Permet de déterminer si l'application est active (du point de vue de l'Activity).
     * @return    isActive    true si l'application est active, false sinon.
     */
    public boolean isActive() {
        return mIsActive;
    }

    // Fonctions diverses

    /**
     * Permet de savoir si l'utilisateur est connecté.
     * @return     isLoggedIn    true si l'utilisateur est connecté, false sinon.
     */
    public boolean isLoggedIn() {
        // Logged in means three things together: a user is set, the stored IHUser matches its
        // mail, and some IHToken is stored. createToken clears the token, so this stays false
        // until a createToken response succeeds.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return (user != null
                && TextUtils.equals(user.mail, preferences.getString("IHUser", ""))
                && preferences.getString("IHToken", null) != null);
    }

    /**
     * Retourne l'IHContact d'un utilisateur grâce à son adresse email.
     * Si l'IHContact n'existe pas, un nouvel IHContact temporaire est créé.
     * @param    mail    l'adresse email.
     * @return  contactForMail    l'IHContact.
     */
    public T getContactForMail(String mail) {
        T contactForMail;
        // Lookup order is known contacts, then the user, then a new temporary contact; for
        // example, the user's own mail returns user itself, since the user is not a key in
        // mContacts.
        contactForMail = mContacts.get(mail);
        if (contactForMail == null) {
            if (TextUtils.equals(mail, user.mail)) {
                contactForMail = user;
            }
        }

        if (contactForMail == null) {
            // The temporary contact is not put into mContacts, so changes that callers make to it
            // (registered flag, location, messages) do not show in getContacts and are not sorted
            // by addMessages.
            contactForMail = createTemporaryContactWithMail(mail);
        }
        return contactForMail;
    }

    /**
     * Crée un nouvel IHContact temporaire.
     * @param    mail    l'adresse email de l'IHContact à créer.
     * @return  createdContact    l'IHContact créé.
     */
    public abstract T createTemporaryContactWithMail(String mail);

    /**
     * Retourne la liste des IHContact.
     * @return getContacts    la liste des IHContact.
     */
    public ArrayList<T> getContacts() {
        // A new list each call, so callers can reorder it without touching the map; the contact
        // objects themselves are shared.
        return new ArrayList<T>(mContacts.values());
    }

    /**
     * Retourne le nombre de messages non lus.
     * @return getNumberOfNewMessages    le nombre de messages non lus.
     */
    public int getNumberOfNewMessages() {
        // Counts across every stored message, not per contact.
        int numberOfNewMessages = 0;
        for (IHMessage message : messages.values()) {
            if (message.isNew) {
                numberOfNewMessages++;
            }
        }
        return numberOfNewMessages;
    }

    /**
     * Met à jour la liste des IHContact et des IHMessage.
     * @param    array    la liste d'IHContact.
     */
    public void updateContacts(ArrayList<T> array) {
        // Rebuilds both maps from scratch, so messages held by no contact in the array are
        // dropped. With duplicate mails or sqlIDs the later entry wins, and a contact with an
        // empty mail still adds its messages.
        mContacts = new LinkedHashMap<String, T>();
        messages = new LinkedHashMap<Long, IHMessage>();
        for (T contact : array) {
            if (!TextUtils.isEmpty(contact.mail)) {
                mContacts.put(contact.mail, contact);
            }
            for (IHMessage message : contact.messages) {
                messages.put(message.sqlID, message);
            }
        }
        // Only ACTION_CONTACTS_UPDATED is sent, even though the message map was rebuilt too.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_CONTACTS_UPDATED));
    }

    /**
     * Ajoute la liste d'IHMessage, puis trie les messages de chaque contact du plus récent au plus ancien.
     * @param    array    la liste d'IHMessage à ajouter.
     */
    public void addMessages(ArrayList<IHMessage> array) {
        for (IHMessage message : array) {
            // A message whose sqlID is already stored is skipped entirely, so repeated responses
            // never add it twice to a contact's list.
            if (!messages.containsKey(message.sqlID)) {
                messages.put(message.sqlID, message);

                // sender
                T senderContact = getContactForMail(message.sender);
                // The message is attached to both the sender and the receiver contact, so each
                // conversation shows both directions; the user is skipped on either side.
                if (senderContact != null && senderContact != user) {
                    senderContact.messages.add(message);
                    // Only "send" messages move a sender's last location, and only when newer; for
                    // example, a stored date of 10:00 and a message dated 09:00 leaves the
                    // location unchanged.
                    if (TextUtils.equals(message.type, "send") && (senderContact.lastLocationDate == null
                            || senderContact.lastLocationDate.before(message.date))) {
                        senderContact.lastLocation = message.location;
                        senderContact.lastLocationDate = message.date;
                    }
                }

                // receiver
                T receiverContact = getContactForMail(message.receiver);
                if (receiverContact != null && receiverContact != user) {
                    receiverContact.messages.add(message);
                }
            }
        }

        // Sorts only contacts in mContacts, including those the loop above did not touch;
        // temporary contacts keep insertion order.
        for (T contact : mContacts.values()) {
            Collections.sort(contact.messages, new Comparator<IHMessage>() {

                @Override
                public int compare(IHMessage lhs, IHMessage rhs) {
                    // Negating compareTo puts the newest first: dates 09:00 and 10:00 sort as
                    // 10:00, 09:00. Every message date must be non-null here.
                    return -lhs.date.compareTo(rhs.date);
                }
            });
        }
    }

    /**
     * Supprime la liste d'IHMessage.
     * @param    array    la liste d'IHMessage à supprimer.
     */
    public void removeMessages(ArrayList<IHMessage> array) {
        // Removes the message from the map and from both contacts' lists; onAsyncTaskEnd passes
        // the instances taken from the messages map, the same objects that addMessages put in
        // those lists.
        for (IHMessage message : array) {
            messages.remove(message.sqlID);

            // sender
            T senderContact = getContactForMail(message.sender);
            if (senderContact != null && senderContact != user) {
                senderContact.messages.remove(message);
            }

            // receiver
            T receiverContact = getContactForMail(message.receiver);
            if (receiverContact != null && receiverContact != user) {
                receiverContact.messages.remove(message);
            }
        }
    }

    // Actions

    /**
     * Lance une action.
     * @param    action    le nom de l'action.
     * @param    params    les paramètres sous forme d'ArrayList.
     * @param    tag    le tag.
     */
    public void startAction(String action, ArrayList<NameValuePair> params, Object tag) {
        // params
        ArrayList<NameValuePair> asyncTaskParams = new ArrayList<NameValuePair>();
        // Copies the caller's list so that the identity fields appended below do not change it.
        if (params != null) {
            asyncTaskParams.addAll(params);
        }
        // Identity goes after the action's own parameters: mail, full name, and token only when
        // one is stored. After createToken cleared it, that request carries no token.
        asyncTaskParams.add(new BasicNameValuePair("mail", user.mail));
        asyncTaskParams.add(new BasicNameValuePair("name", user.getFullName()));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (preferences.getString("IHToken", null) != null) {
            asyncTaskParams.add(new BasicNameValuePair("token", preferences.getString("IHToken", "")));
        }

        // location
        if (TextUtils.equals(action, "getData")) {
            // Coordinates are sent only on getData, only with the IHLive preference set and a
            // known fix. Locale.US forces a dot separator and %f gives six decimals, so 48.8566
            // becomes "48.856600".
            Location location = locationManager.getLastKnownBestLocation();
            if (preferences.getBoolean("IHLive", false) && location != null) {
                asyncTaskParams.add(new BasicNameValuePair("latitude", String.format(Locale.US, "%1$f", location.getLatitude())));
                asyncTaskParams.add(new BasicNameValuePair("longitude", String.format(Locale.US, "%1$f", location.getLongitude())));
            }

            // Removing before posting keeps at most one pending refresh, and each getData (manual,
            // push or automatic) delays the next automatic one to a full LIVE_DELAY from now.
            if (mIsActive) {
                mHandler.removeCallbacks(mAutomaticGetDataWithContextRunnable);
                mHandler.postDelayed(mAutomaticGetDataWithContextRunnable, LIVE_DELAY);
            }
        }

        // The tag travels with the task to onAsyncTaskEnd, and the task is tracked so
        // setActive(false) can cancel it.
        IHStartAction asyncTask = new IHStartAction(mContext, tag);
        asyncTask.setListener(this);
        mAsyncTasks.add(asyncTask);

        asyncTask.execute(action, asyncTaskParams);
    }

    /**
     * Lance l'action "createToken".
     */
    public void createToken() {
        // commit writes before returning, so IHUser is set and the old token is gone when
        // startAction reads preferences for this request.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString("IHUser", user.mail);
        editor.remove("IHToken");
        editor.commit();

        startAction("createToken", null, CREATE_TOKEN_CONTEXT);
    }

    /**
     * Lance l'action "getData".
     * @param    tag    le tag.
     */
    public void getDataWithTag(Object tag) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        // contacts
        JSONArray mails = new JSONArray();
        for (String mail : mContacts.keySet()) {
            mails.put(mail);
        }
        params.add(new BasicNameValuePair("contacts", mails.toString()));

        // messages
        String messagesStr = "";
        // A message held by two contacts is listed twice; the string is empty when no contact has
        // messages.
        for (T contact : mContacts.values()) {
            for (IHMessage message : contact.messages) {
                messagesStr += message.sqlID + ",";
            }
        }
        // Drops the trailing comma: "12,15,20," becomes "12,15,20".
        if (messagesStr.length() > 0) {
            messagesStr = messagesStr.substring(0, messagesStr.length() - 1);
        }
        params.add(new BasicNameValuePair("messages", messagesStr));

        startAction("getData", params, tag);
    }

    /**
     * Lance l'action "sendMessage".
     * @param    message    l'IHMessage à envoyer.
     * @param    contacts    les destinataires sous forme de liste d'IHContact.
     */
    public void sendMessage(IHMessage message, ArrayList<T> contacts) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        // The message's own parameters come first, then the recipients.
        params.addAll(message.getParameters());

        JSONArray mails = new JSONArray();
        for (IHContact contact : contacts) {
            mails.put(contact.mail);
        }
        params.add(new BasicNameValuePair("contacts", mails.toString()));

        // This tag lets the end handler send ACTION_MESSAGE_SENT only when the response returned
        // messages.
        startAction("sendMessage", params, SEND_MESSAGE_CONTEXT);
    }

    /**
     * Lance l'action "readMessages".
     * @param    contact    l'IHContact.
     */
    public void readMessagesFromContact(T contact) {
        // Marks messages read locally before the request runs, so getNumberOfNewMessages drops at
        // once whatever the server answers.
        for (IHMessage message : contact.messages) {
            message.isNew = false;
        }

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        String messagesStr = "";
        for (IHMessage message : contact.messages) {
            messagesStr += message.sqlID + ",";
        }

        if (messagesStr.length() > 0) {
            messagesStr = messagesStr.substring(0, messagesStr.length() - 1);
        }
        params.add(new BasicNameValuePair("messages", messagesStr));
        // A null tag is not the automatic tag, so this request still toggles loading and reports
        // errors.
        startAction("readMessages", params, null);
    }

    /**
     * Lance l'action "deleteMessages".
     * @param    array    la liste d'IHMessage.
     */
    public void deleteMessages(ArrayList<IHMessage> array) {
        for (IHMessage message : array) {
            // The flag is only local; messages stay in the maps until a response lists them under
            // deletedMessages.
            message.beingDeleted = true;
        }

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        String messagesStr = "";
        for (IHMessage message : array) {
            messagesStr += message.sqlID + ",";
        }

        if (messagesStr.length() > 0) {
            messagesStr = messagesStr.substring(0, messagesStr.length() - 1);
        }
        params.add(new BasicNameValuePair("messages", messagesStr));
        startAction("deleteMessages", params, null);
    }

    // GCM

    /**
     * Permet de s'enregistrer pour GCM.
     */
    public void registerForGCM() {
        // Registers only when the app name resource is non-empty, at least one sender ID exists,
        // and the flag is set; the flag is set after a successful response in onAsyncTaskEnd. The
        // stored IHUser identifies the user.
        if (!TextUtils.isEmpty(mContext.getString(R.string.gcm_appName))
                && mContext.getResources().getStringArray(R.array.gcm_senderIds).length > 0
                && PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("iamhere_gcmMustRegister", false)) {
            TOUTiCOMGCMRegistar.register(mContext, "iamhere3", PreferenceManager.getDefaultSharedPreferences(mContext).getString("IHUser", ""));
        }
    }

    /**
     * Doit être appelée lorsque l'utilisateur a été enregistré pour GCM.
     * @param     registrationId    l'ID représentant l'utilisateur sur GCM.
     */
    public void onGCMRegistered(String registrationId) {
        // Same flag check as registerForGCM, so no server registration happens before a successful
        // response.
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("iamhere_gcmMustRegister", false)) {
            TOUTiCOMGCMRegistar.registerOnServer(mContext, registrationId, "iamhere3", PreferenceManager.getDefaultSharedPreferences(mContext)
                    .getString("IHUser", ""), false);
        }
    }

    /**
     * Doit être appelée lorsque l'utilisateur reçoit un message via GCM.
     * @param     intent    l'Intent contenant le message GCM.
     * @return   result    true si le message a été traité, false sinon.
     */
    public boolean onGCMMessage(Intent intent) {
        // A missing or unparsable "iamhere" extra gives null, and false is returned so the caller
        // can handle pushes of other kinds.
        JSONObject iamhereObject = GCMUtils.getJSONObject(intent, "iamhere");
        boolean valid = (iamhereObject != null);
        if (valid) {
            // optLong returns the -1 fallback when "message" is absent or not numeric, so -1 marks
            // a push without a message ID.
            if (iamhereObject.optLong("message", -1) != -1) {
                IHMessage message = messages.get(iamhereObject.optLong("message"));
                // An unknown message or one from another contact starts a refresh tagged with the
                // Intent, so the end handler can notify; only a known message sent by the user is
                // shown directly as info.
                if (message == null || getContactForMail(message.sender) != user) {
                    getDataWithTag(intent);
                } else {
                    String text = GCMUtils.getAlertText(intent);
                    if (!TextUtils.isEmpty(text)) {
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_INFO).putExtra(EXTRA_INFO_MESSAGE, text));
                    }
                }
            } else {
                getDataWithTag(intent);
            }
        }

        return valid;
    }

    // Listeners

    @Override
    public void onAsyncTaskStart(QuaveroAsyncTask asyncTask) {
        // Automatic refreshes run without turning the loading indicator on.
        if (asyncTask instanceof IHStartAction && !AUTOMATIC_GET_DATA_CONTEXT.equals(((IHStartAction) asyncTask).mTag)) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_LOADING_STATE).putExtra(EXTRA_IS_LOADING, true));
        }
    }

    @Override
    public void onAsyncTaskProgress(QuaveroAsyncTask asyncTask, int progress) {
    }

    @Override
    public void onAsyncTaskEnd(QuaveroAsyncTask asyncTask, int result) {
        if (asyncTask instanceof IHStartAction) {
            IHStartAction action = (IHStartAction) asyncTask;
            if (!AUTOMATIC_GET_DATA_CONTEXT.equals(action.mTag)) {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_LOADING_STATE).putExtra(EXTRA_IS_LOADING, false));
            }

            // A cancelled task's response is ignored, but the task is still removed at the end.
            if (!asyncTask.isCancelled()) {
                JSONObject connectResult = action.getResult();
                ArrayList<IHMessage> newMessagesList = new ArrayList<IHMessage>();
                // Merge order is registered flags, locations, new messages, then deletions, so a
                // message listed both as new and as deleted ends up removed.
                if (connectResult != null) {
                    // on amis
                    JSONArray contactsArray = connectResult.optJSONArray("contacts");
                    if (contactsArray != null) {
                        for (int i = 0; i < contactsArray.length(); i++) {
                            JSONObject object = contactsArray.optJSONObject(i);
                            // Each mail is resolved through getContactForMail, so an unknown mail
                            // updates a temporary contact that is not kept in mContacts.
                            T contact = getContactForMail(object.optString("mail"));
                            contact.registered = object.optBoolean("registered");
                        }
                    }

                    // on localisations
                    JSONArray locationsArray = connectResult.optJSONArray("locations");
                    if (locationsArray != null) {
                        for (int i = 0; i < locationsArray.length(); i++) {
                            JSONObject object = locationsArray.optJSONObject(i);
                            T contact = getContactForMail(object.optString("mail"));
                            contact.updateLastLocation(object);
                        }
                    }

                    // on messages
                    JSONArray messagesArray = connectResult.optJSONArray("messages");
                    // newMessagesList holds every parsed message, including ones addMessages will
                    // skip as already known; the sendMessage check later relies on its size.
                    if (messagesArray != null && messagesArray.length() > 0) {
                        for (int i = 0; i < messagesArray.length(); i++) {
                            JSONObject object = messagesArray.optJSONObject(i);
                            IHMessage message = new IHMessage();
                            message.importFromJson(this, object);
                            newMessagesList.add(message);
                        }
                        addMessages(newMessagesList);
                    }

                    // on messages à supprimer
                    ArrayList<IHMessage> deletedMessagesList = new ArrayList<IHMessage>();
                    JSONArray messagesToDeleteArray = connectResult.optJSONArray("deletedMessages");
                    if (messagesToDeleteArray != null && messagesToDeleteArray.length() > 0) {
                        for (int i = 0; i < messagesToDeleteArray.length(); i++) {
                            // optLong gives 0 for a non-numeric entry; IDs not in the map are
                            // ignored.
                            long sqlID = messagesToDeleteArray.optLong(i);
                            if (messages.containsKey(sqlID)) {
                                deletedMessagesList.add(messages.get(sqlID));
                            }
                        }
                        removeMessages(deletedMessagesList);
                    }

                    // Sent after any response that parses, including error responses.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_CONTACTS_UPDATED));
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_MESSAGES_UPDATED));
                }

                // Outcomes are checked in order: non-200 status, unparsable body, "error" key,
                // then success. The first three send no error broadcast for automatic refreshes.
                if (result != 200) {
                    if (!AUTOMATIC_GET_DATA_CONTEXT.equals(action.mTag)) {
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                                new Intent(ACTION_ERROR).putExtra(EXTRA_ERROR_MESSAGE, mContext.getString(R.string.NetworkError)));
                    }
                } else if (connectResult == null) {
                    // Logs the raw response text, which is the only trace of an unparsable body.
                    Log.e(mContext.getPackageName(), String.format("[ERROR] Unable to parse response :\n%1$s", action.mResultString));
                    if (!AUTOMATIC_GET_DATA_CONTEXT.equals(action.mTag)) {
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                                new Intent(ACTION_ERROR).putExtra(EXTRA_ERROR_MESSAGE, mContext.getString(R.string.NetworkError)));
                    }
                } else if (connectResult.has("error")) {
                    if (!AUTOMATIC_GET_DATA_CONTEXT.equals(action.mTag)) {
                        // An error with the createToken flag set is sent as a token result whose
                        // message is the server error, a period and a newline, then the
                        // CreateToken string.
                        if (connectResult.optBoolean("createToken")) {
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                                    new Intent(ACTION_CREATE_TOKEN_RESULT).putExtra(EXTRA_ERROR_MESSAGE, connectResult.optString("error") + ".\n"
                                            + mContext.getString(R.string.CreateToken)));
                        } else {
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                                    new Intent(ACTION_ERROR).putExtra(EXTRA_ERROR_MESSAGE, connectResult.optString("error")));
                        }
                    }
                } else {
                    // A successful createToken stores the token, reports the server info, then
                    // starts an automatic refresh with the new token.
                    if (CREATE_TOKEN_CONTEXT.equals(action.mTag)) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                        editor.putString("IHToken", connectResult.optString("token"));
                        editor.commit();

                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                                new Intent(ACTION_CREATE_TOKEN_RESULT).putExtra(EXTRA_INFO_MESSAGE, connectResult.optString("info")));

                        getDataWithTag(AUTOMATIC_GET_DATA_CONTEXT);
                    } else {
                        // Any other success sets the GCM flag and calls registerForGCM again, so
                        // registration is attempted after every successful response.
                        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("iamhere_gcmMustRegister", true).commit();
                        registerForGCM();

                        if (SEND_MESSAGE_CONTEXT.equals(action.mTag)) {
                            // Size counts every parsed message, even already-known ones, so a
                            // resent message still triggers the notice.
                            if (newMessagesList.size() > 0) {
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                                        new Intent(ACTION_MESSAGE_SENT).putExtra(EXTRA_INFO_MESSAGE, mContext.getString(R.string.MessageSent)));
                            }
                        } else if (action.mTag instanceof Intent) {
                            // An Intent tag means onGCMMessage started this refresh for a push.
                            Intent intent = (Intent) action.mTag;
                            JSONObject iamhereObject = GCMUtils.getJSONObject(intent, "iamhere");
                            // Checks with has here rather than the -1 fallback, then looks the ID
                            // up in messages, which now include this response.
                            if (iamhereObject != null && iamhereObject.has("message")) {
                                IHMessage message = messages.get(iamhereObject.optLong("message"));
                                // A message now known and sent by someone other than the user gets
                                // a broadcast and a notification that opens the sender's contact,
                                // with sqlID cast to int as its ID.
                                if (message != null && getContactForMail(message.sender) != user) {
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED));

                                    new QuaveroNotificationBuilder(mContext).setIcon(R.drawable.iamhere_notificationsIcon).setTitle(R.string.iamhere_notificationsTitle)
                                            .setMessage(GCMUtils.getAlertText(intent)).setIntent(getContactIntent(getContactForMail(message.sender)))
                                            .show((int) message.sqlID);
                                } else {
                                    // Otherwise the alert text, if any, is shown only as info.
                                    String text = GCMUtils.getAlertText(intent);
                                    if (!TextUtils.isEmpty(text)) {
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_INFO).putExtra(EXTRA_INFO_MESSAGE, text));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Runs for cancelled and completed tasks alike, so mAsyncTasks holds only tasks that
            // have not ended.
            mAsyncTasks.remove(asyncTask);
        }
    }

    /**
     * Crée un Intent permettant d'afficher le contact d'un IHContact donné.
     * @param    contact    l'IHContact.
     * @return  createdIntent    l'Intent.
     */
    public abstract Intent getContactIntent(T contact);
}
