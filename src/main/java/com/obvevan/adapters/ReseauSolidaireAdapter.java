/*
 * Builds list rows for Person contacts, showing each contact's name, an unread-message badge, a
 * location button and the time of the last location. getView inflates a row only when no recycled
 * view is offered, keeps a ReseauSolidaireListItemHolder in the view's tag, and calls setContact
 * on that holder each time a row is bound. Rows are reused, so setContact resets every widget
 * state it touches, both visibility and enabled flags, for each contact. Tapping the location
 * button opens JeSuisLaContactActivity with the contact's mail as the "contactMail" extra.
 */
package com.obvevan.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.activities.JeSuisLaContactActivity;
import com.obvevan.activities.ListActivity;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Person;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class ReseauSolidaireAdapter extends ArrayAdapter<Person> {
    private LayoutInflater mInflater;


    /**
     * The row layout id also goes to the superclass, but getView inflates the layout itself
     * through mInflater, so the superclass's default row building is never used.
     */
    public ReseauSolidaireAdapter(Context context, ArrayList<Person> contacts) {
        super(context, R.layout.list_item_reseau_solidaire, contacts);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ReseauSolidaireListItemHolder holder;

        if (view == null) {
            // The row is inflated with a null parent. The background is applied once per inflated
            // view rather than on each rebind, because it does not depend on the contact.
            view = mInflater.inflate(R.layout.list_item_reseau_solidaire, null);
            ListActivity.applyRowBackground(getContext(), view);

            // View lookups run only once per inflated view. The tag is how a recycled convertView
            // gets its holder back in the else branch.
            holder = new ReseauSolidaireListItemHolder(view);
            view.setTag(holder);
        } else
            holder = (ReseauSolidaireListItemHolder) view.getTag();

        holder.setContact(getContext(), getItem(position));
        return view;
    }

    //////////////////////////////////////////////////
    // Item Holder
    //////////////////////////////////////////////////

    public static class ReseauSolidaireListItemHolder extends ContactListItemHolder<Person> {
        private TextView mNumberBadge;
        private Button mContactBadge;
        private TextView mLocationDate;

        public ReseauSolidaireListItemHolder(View view) {
            super(view);

            mNumberBadge = (TextView) view.findViewById(R.id.jeSuisLaNumberBadge);
            mContactBadge = (Button) view.findViewById(R.id.contactBadge);
            // A focusable button inside a list row takes focus away from the row, and its row
            // clicks with it. Not copying the parent's state means the button does not show as
            // pressed when the row is pressed.
            mContactBadge.setFocusable(false);
            mContactBadge.setDuplicateParentStateEnabled(false);
            mLocationDate = (TextView) view.findViewById(R.id.contactLocationDate);
        }


        @Override
        public void setContact(final Context context, final Person contact) {
            super.setContact(context, contact);

            // Nom
            mNameTextView.setText(!TextUtils.isEmpty(contact.getFullName()) ? contact.name : contact.mail);

            // Couleur
            int textColor = context.getResources().getColor(R.color.textColorWhite);
            // If the App object in the customization properties has a textColor, it replaces the
            // default white.
            JSONObject customization = Customization.getProperties(context);
            if (customization.optJSONObject("App").has("textColor"))
                textColor = Customization.parseColor(customization.optJSONObject("App").optString("textColor"));
            // Contacts without a full name are always drawn in gray and in regular weight,
            // whatever the customization says. Named contacts use the chosen color and are bold.
            mNameTextView.setTextColor(TextUtils.isEmpty(contact.getFullName()) ? context.getResources().getColor(R.color.textColorGray) : textColor);

            // Style
            mNameTextView.setTypeface(!TextUtils.isEmpty(contact.getFullName()) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            // Badge
            int badge = contact.getNumberOfNewMessages();
            // The count is always written as text, but the badge is hidden unless it is above
            // zero. For example, 3 shows "3" and 0 hides the badge.
            mNumberBadge.setText("" + badge);
            mNumberBadge.setVisibility(badge > 0 ? View.VISIBLE : View.GONE);

            // Gestion de la position
            mContactBadge.setVisibility(contact.registered ? View.VISIBLE : View.GONE);
            // Visibility follows registered, while enabled and clickable follow lastLocation. A
            // registered contact with no known location therefore shows a button that cannot be
            // used.
            if (contact.lastLocation != null) {
                mContactBadge.setEnabled(true);
                mContactBadge.setClickable(true);

                // The listener captures this bind's contact, so each bind that has a location
                // installs a new listener for the row's current contact.
                mContactBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, JeSuisLaContactActivity.class);
                        intent.putExtra("contactMail", contact.mail);
                        context.startActivity(intent);
                    }
                });
            } else {
                mContactBadge.setEnabled(false);
                mContactBadge.setClickable(false);
            }

            // Heure et position
            mLocationDate.setText(contact.lastLocationDate != null ? new SimpleDateFormat(context.getString(R.string.DateTimeFormat)).format(contact.lastLocationDate) : "");
        }
    }
}
