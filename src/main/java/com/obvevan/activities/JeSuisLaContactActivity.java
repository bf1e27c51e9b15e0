/*
 * Shows one contact, found by the mail passed in the intent, with its last location on a map,
 * contact action buttons and its message list. A local broadcast receiver sends the contacts
 * action to refreshContact, the messages action to refreshMessages, and the loading action to the
 * progress indicator; the delete actions also call refreshMessages directly. Those two refresh
 * methods are what fill the title, buttons, map and list. MessagesListAdapter draws each message
 * through a view holder and looks up the sender through the shared IMAIamHere instance. The send,
 * ask and message actions all target this one contact.
 */
package com.obvevan.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.elvetec.android.iamhere.objects.IHContact;
import com.elvetec.android.iamhere.objects.IHMessage;
import com.elvetec.android.iamhere.receivers.IamHereBroadcastReceiver;
import com.obvevan.R;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;

import fr.quavero.android.api.photo.ImagePicker;
import fr.quavero.android.api.utils.GoogleMapUtils;
import fr.quavero.android.api.utils.IntentUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public class JeSuisLaContactActivity extends BaseIMAActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Key under which the contact's mail arrives; JeSuisLaActivity puts the mail under the same
     * literal.
     */
    public static final String INTENT_EXTRA_CONTACT_MAIL = "contactMail";
    private GoogleMap mMap;
    /**
     * Marker from the last refreshContact, or null when the contact had no usable location; a null
     * value lets the next located refresh move the camera.
     */
    private Marker mContactMarker;
    /**
     * Resolved once in onCreate from the mail and cast to Person; every handler and both refresh
     * methods read its fields.
     */
    private Person mContact;
    private ListView mListView;
    private MessagesListAdapter mListAdapter;
    private IamHereBroadcastReceiver mIamHereReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_je_suis_la_contact);
        setSupportProgressBarIndeterminate(true);
        setSupportProgressBarIndeterminateVisibility(false);
        IMAIamHere iamhere = IMAIamHere.getSharedInstance(this);
        mIamHereReceiver = new IamHereBroadcastReceiver(iamhere, this) {
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                if (intent != null) {
                    if ("fr.quavero.android.iamhere.action.contactsupdated".equals(intent.getAction())) {
                        // Unlike the map screen, the actions are matched with else-if after the
                        // base receiver has run.
                        JeSuisLaContactActivity.this.refreshContact();
                    } else if ("fr.quavero.android.iamhere.action.messagesupdated".equals(intent.getAction())) {
                        JeSuisLaContactActivity.this.refreshMessages();
                    } else if ("fr.quavero.android.iamhere.action.loadingstate".equals(intent.getAction())) {
                        JeSuisLaContactActivity.this.setSupportProgressBarIndeterminateVisibility(intent.getBooleanExtra("fr.quavero.android.iamhere.extra.isloading", false));
                    }
                }
            }
        };
        String contactMail = getIntent().getStringExtra(INTENT_EXTRA_CONTACT_MAIL);
        mContact = (Person) iamhere.getContactForMail(contactMail);
        if (mMap == null) {
            // The map may be null, so refreshContact checks it before drawing.
            SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
            mMap = mapFragment.getMap();
            if (mMap != null) {
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                GoogleMapUtils.enableMyLocation(this, mMap);
            }
        }
        mListView = (ListView) findViewById(R.id.jeSuisLaContactMessageList);
        mListView.setOnItemClickListener(this);
        mListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The only context menu entry has id 0, which onContextItemSelected matches to
                // delete the pressed message.
                menu.add(0, 0, 0, R.string.Delete);
            }
        });
        // Starts empty; refreshMessages fills it from the contact's messages.
        mListAdapter = new MessagesListAdapter(this, new ArrayList<IHMessage>());
        mListView.setAdapter(mListAdapter);
        IntentFilter intentFilter = IamHereBroadcastReceiver.getIntentFilter();
        intentFilter.addAction("fr.quavero.android.iamhere.action.contactsupdated");
        intentFilter.addAction("fr.quavero.android.iamhere.action.messagesupdated");
        intentFilter.addAction("fr.quavero.android.iamhere.action.loadingstate");
        LocalBroadcastManager.getInstance(this).registerReceiver(mIamHereReceiver, intentFilter);
        // Hands the contact to the shared instance last, after the receiver is registered and the
        // adapter is set.
        iamhere.readMessagesFromContact(mContact);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mIamHereReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu_activity_je_suis_la_contact, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_modify) {
            Manager manager = Manager.getSharedManager(this);
            // indexOf finds the contact in the manager's list by equals; a result of -1 means it
            // is not there and nothing opens, otherwise the index is what the person screen
            // receives.
            int reseauSolidaireIndex = manager.reseauSolidaire.indexOf(mContact);
            if (reseauSolidaireIndex >= 0) {
                Intent intent = new Intent(this, ReseauSolidairePersonActivity.class);
                intent.putExtra("reseauSolidaireIndex", reseauSolidaireIndex);
                startActivity(intent);
            }

        }
        // Every item, handled or not, is passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        if (position >= 0 && position < mListAdapter.getCount()) {
            IHMessage item = mListAdapter.getItem(position);
            // Only 'ask' messages react; when the sender is anyone but the user (compared by
            // identity), a dialog offers to send to this contact, and Yes takes the same path as
            // the send button.
            if (TextUtils.equals(item.type, "ask")) {
                IHContact contact = IMAIamHere.getSharedInstance(this).getContactForMail(item.sender);
                if (contact != IMAIamHere.getSharedInstance(this).user) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.LocationRequest)
                            .setMessage(getString(R.string.SendTo, mContact.getDisplayName()))
                            .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The send handler ignores its view, so null is passed.
                                    onSendButtonClick(null);
                                }
                            }).setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    }).show();
                }
            }
        }
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // menuInfo.position is the pressed row; the message is wrapped in a one-element
                // list because deleteMessages takes a list, and the list is redrawn right after.
                AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                ArrayList<IHMessage> messagesList = new ArrayList<IHMessage>();
                messagesList.add(mListAdapter.getItem(menuInfo.position));
                IMAIamHere.getSharedInstance(this).deleteMessages(messagesList);
                refreshMessages();
                return true;
        }
        return super.onContextItemSelected(item);
    }

    public void onSendButtonClick(View v) {
        Intent intent = new Intent(this, JeSuisLaActionActivity.class);
        // Same action codes as the map screen (0 for send, 1 for ask), but with a one-element
        // contactsMails list so the action screen targets only this contact.
        intent.putExtra("actionType", 0);
        ArrayList<String> contacts = new ArrayList<String>();
        contacts.add(mContact.mail);
        intent.putExtra("contactsMails", contacts);
        startActivity(intent);
    }

    public void onAskButtonClick(View v) {
        Intent intent = new Intent(this, JeSuisLaActionActivity.class);
        intent.putExtra("actionType", 1);
        ArrayList<String> contacts = new ArrayList<String>();
        contacts.add(mContact.mail);
        intent.putExtra("contactsMails", contacts);
        startActivity(intent);
    }

    public void onPhoneButtonClick(View v) {
        // The phone, SMS and mail buttons are made invisible by refreshContact when the matching
        // field is empty.
        IntentUtils.phoneCall(this, mContact.phone);
    }

    public void onSMSButtonClick(View v) {
        IntentUtils.sendSMS(this, mContact.phone);
    }

    public void onMailButtonClick(View v) {
        IntentUtils.sendMail(this, mContact.mail);
    }

    public void onItineraryButtonClick(View v) {
        // Reads lastLocation; refreshContact shows this button only when lastLocation is non-null.
        IntentUtils.viewDirections(this, mContact.lastLocation.getLatitude(), mContact.lastLocation.getLongitude());
    }

    public void onMessageButtonClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.MainWindows_541_text);

        final EditText editText = new EditText(this);
        // Multi-line plain text shown as three lines and anchored top-left.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setLines(3);
        builder.setView(editText);
        builder.setPositiveButton(R.string.MainWindows_565_normalTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is trimmed, so "  " counts as empty and only vibrates the field;
                // otherwise it is sent as a new message, with null for the other two fields, to a
                // list holding only this contact.
                String message = editText.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    EditActivity.vibrateForError(JeSuisLaContactActivity.this, editText);
                } else {
                    IHMessage messageToSend = new IHMessage(message, null, null);
                    ArrayList<Person> contacts = new ArrayList<Person>();
                    contacts.add(mContact);
                    IMAIamHere.getSharedInstance(JeSuisLaContactActivity.this).sendMessage(messageToSend, contacts);
                }
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Do Nothing
            }
        });
        AlertDialog dialog = builder.create();
        // Opens the keyboard together with the dialog so the user can type straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    public void onDeleteButtonClick(View v) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Warning)
                .setMessage(getString(R.string.DeleteAllMessages))
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes every message of the contact in one call, then redraws the list.
                        IMAIamHere.getSharedInstance(JeSuisLaContactActivity.this)
                                .deleteMessages(mContact.messages);
                        refreshMessages();
                    }
                })
                .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                }).show();
    }

    public void refreshContact() {
        super.setTitle(mContact.getDisplayName());
        TextView lastLocationTextView = (TextView) findViewById(R.id.jeSuisLaContactLocalisationDate);
        // The date uses the localized DateTimeFormat pattern; a missing date shows an empty text.
        String lastLocationDateText = (mContact.lastLocationDate != null) ?
                new SimpleDateFormat(getString(R.string.DateTimeFormat)).format(mContact.lastLocationDate) : "";
        lastLocationTextView.setText(lastLocationDateText);

        // INVISIBLE rather than GONE keeps each button's space, so the row layout stays fixed
        // whatever fields the contact has.
        findViewById(R.id.jeSuisLaContactItineraryButton).setVisibility(mContact.lastLocation != null ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.jeSuisLaContactPhoneButton).setVisibility(!TextUtils.isEmpty(mContact.phone) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.jeSuisLaContactSMSButton).setVisibility(!TextUtils.isEmpty(mContact.phone) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.jeSuisLaContactMailButton).setVisibility(!TextUtils.isEmpty(mContact.mail) ? View.VISIBLE : View.INVISIBLE);

        if (mMap != null) {
            // The map is cleared on each refresh, so it holds at most one contact marker.
            mMap.clear();
            Marker marker = null;

            // As on the map screen, a location at exactly 0,0 is treated as missing. Then no
            // marker is added and the camera goes to the user's location on each such refresh; a
            // real location moves the camera only when mContactMarker was null.
            if (mContact.lastLocation != null && (mContact.lastLocation.getLatitude() != 0 || mContact.lastLocation.getLongitude() != 0)) {
                marker = mMap.addMarker(mContact.getMarker(this));
                if (mContactMarker == null) {
                    GoogleMapUtils.moveCameraToMarkers(this, (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map), Collections.singleton(marker), false);
                }
            } else {
                GoogleMapUtils.moveCameraToMyLocation(this, (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
            }
            // Stores null when no marker was added, so the next refresh with a location moves the
            // camera again.
            mContactMarker = marker;
        }
    }

    public void refreshMessages() {
        // Turning off notify-on-change stops clear and each add from redrawing the list; the
        // single notifyDataSetChanged at the end redraws once and, in ArrayAdapter, turns
        // notify-on-change back on.
        mListAdapter.setNotifyOnChange(false);
        mListAdapter.clear();
        // A null message list leaves the list empty.
        if (mContact.messages != null) {
            for (IHMessage message : mContact.messages) {
                mListAdapter.add(message);
            }
        }
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Array adapter over the contact's messages, one list_item_je_suis_la_message row per message.
     */
    private class MessagesListAdapter extends ArrayAdapter<IHMessage> {
        private LayoutInflater mInflater;

        public MessagesListAdapter(Context context, ArrayList<IHMessage> messages) {
            super(context, R.layout.list_item_je_suis_la_message, messages);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageListItemHolder holder;
            // Rows are inflated once and reused: the holder stored as the view's tag keeps its
            // child views, so recycled rows skip the lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_je_suis_la_message, null);
                holder = new MessageListItemHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (MessageListItemHolder) convertView.getTag();
            }
            holder.setMessage(getContext(), getItem(position));
            return convertView;
        }

        /**
         * Holds the four child views of one row and fills them from a message in setMessage.
         */
        class MessageListItemHolder {

            private ImageView mMessageContactPhoto;
            private TextView mMessageTitle;
            private TextView mMessageSubtitle;
            private ImageView mMessageSendImage;


            public MessageListItemHolder(View row) {
                mMessageContactPhoto = (ImageView) row.findViewById(R.id.messageContactPhoto);
                mMessageTitle = (TextView) row.findViewById(R.id.messageTitle);
                mMessageSubtitle = (TextView) row.findViewById(R.id.messageSubtitle);
                mMessageSendImage = (ImageView) row.findViewById(R.id.messageSendImage);
            }

            public void setMessage(Context context, IHMessage message) {
                IHContact contact = IMAIamHere.getSharedInstance(context).getContactForMail(message.sender);
                // The photo is set only when the sender is known and the photo view is visible;
                // otherwise the image is left unchanged. A contact with an image path shows that
                // image; without one it shows a generic contact icon if it has a full name, or an
                // unknown-contact icon if not.
                if (contact != null && mMessageContactPhoto != null && mMessageContactPhoto.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(contact.imagePath)) {
                        ImagePicker.setImagePath(mMessageContactPhoto, contact.imagePath);
                    } else {
                        mMessageContactPhoto.setImageResource(!TextUtils.isEmpty(contact.getFullName()) ? R.drawable.contact : R.drawable.ihunknowncontact);
                    }
                }

                mMessageContactPhoto.invalidate();
                mMessageTitle.setText(message.text);
                IMAIamHere iah = IMAIamHere.getSharedInstance(context);
                // Messages from the user (identity comparison) are gray and all others are black;
                // new messages are also bold.
                mMessageTitle.setTextColor(contact == iah.user ? context.getResources().getColor(R.color.textColorGray) : context.getResources().getColor(R.color.textColorBlack));
                mMessageTitle.setTypeface(message.isNew ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Shows the being-deleted text, or "name - date"; with an unknown sender the name
                // part is empty, giving " - " followed by the date.
                mMessageSubtitle.setText(message.beingDeleted ? context.getString(R.string.BeingDeleted) : ((contact != null ? contact.getDisplayName() : "") + " - " + new SimpleDateFormat(context.getString(R.string.DateTimeFormat)).format(message.date)));
                // 'ask' and 'send' messages get their button icon; any other type hides the icon
                // with GONE.
                if (TextUtils.equals(message.type, "ask")) {
                    mMessageSendImage.setImageResource(R.drawable.askbutton);
                    mMessageSendImage.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(message.type, "send")) {
                    mMessageSendImage.setImageResource(R.drawable.sendbutton);
                    mMessageSendImage.setVisibility(View.VISIBLE);
                } else {
                    mMessageSendImage.setVisibility(View.GONE);
                }
            }
        }
    }
}
