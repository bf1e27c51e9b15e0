/*
 * Shows a map of contacts with a known location, keeps a badge with the number of new messages,
 * and opens the action, contact and network screens from its buttons. onCreate registers a local
 * broadcast receiver: the contacts action calls refreshContacts, the messages action calls
 * refreshMessages, and the loading action toggles the progress indicator. onCreate also marks the
 * shared IMAIamHere instance active, and onDestroy sets it inactive again. refreshContacts
 * rebuilds the marker-to-contact map that onInfoWindowClick reads to open the matching contact
 * screen.
 */
package com.obvevan.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.elvetec.android.iamhere.objects.IHContact;
import com.elvetec.android.iamhere.receivers.IamHereBroadcastReceiver;
import com.obvevan.R;
import com.obvevan.iamhere.IMAIamHere;

import fr.quavero.android.api.utils.GoogleMapUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class JeSuisLaActivity extends BaseIMAActivity
  implements GoogleMap.OnInfoWindowClickListener
{
  private GoogleMap mMap;
  /**
   * Filled by refreshContacts with each marker on the map and its contact; it stays null until the
   * first refresh and is empty when no contact has a usable location.
   */
  private HashMap<Marker, IHContact> mMarkersContacts;
  private TextView mNumberBadge;
  private IamHereBroadcastReceiver mIamHereReceiver;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState, R.layout.activity_je_suis_la);
    // The indeterminate progress indicator starts hidden; only the loading-state broadcast shows
    // or hides it later.
    setSupportProgressBarIndeterminate(true);
    setSupportProgressBarIndeterminateVisibility(false);
    IMAIamHere iamHere = IMAIamHere.getSharedInstance(this);
    this.mIamHereReceiver = new IamHereBroadcastReceiver(iamHere, this)
    {
      public void onReceive(Context context, Intent intent)
      {
        // The base receiver handles the intent first; then at most one of the three actions below
        // is matched, and each match returns straight away.
        super.onReceive(context, intent);
        if (intent != null)
        {
          if ("fr.quavero.android.iamhere.action.contactsupdated".equals(intent.getAction()))
          {
            JeSuisLaActivity.this.refreshContacts();
            return;
          }
          if ("fr.quavero.android.iamhere.action.messagesupdated".equals(intent.getAction()))
          {
            JeSuisLaActivity.this.refreshMessages();
            return;
          }
          if ("fr.quavero.android.iamhere.action.loadingstate".equals(intent.getAction()))
            JeSuisLaActivity.this.setSupportProgressBarIndeterminateVisibility(intent.getBooleanExtra("fr.quavero.android.iamhere.extra.isloading", false));
        }
      }
    };
    SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
    // The map may be null, so map use here and in refreshContacts is guarded.
    this.mMap = mapFragment.getMap();
    if (this.mMap != null)
    {
      this.mMap.getUiSettings().setMyLocationButtonEnabled(false);
      this.mMap.setOnInfoWindowClickListener(this);
      GoogleMapUtils.enableMyLocation(this, this.mMap);
    }
    this.mNumberBadge = ((TextView)findViewById(R.id.jeSuisLaNumberBadge));
    // Starts from the base receiver's own filter and adds the three actions handled in onReceive,
    // so both sets reach the same receiver.
    IntentFilter intentFilter = IamHereBroadcastReceiver.getIntentFilter();
    intentFilter.addAction("fr.quavero.android.iamhere.action.contactsupdated");
    intentFilter.addAction("fr.quavero.android.iamhere.action.messagesupdated");
    intentFilter.addAction("fr.quavero.android.iamhere.action.loadingstate");
    LocalBroadcastManager.getInstance(this).registerReceiver(this.mIamHereReceiver, intentFilter);
    // Only runs when the shared instance is inactive: it marks the instance active, then creates a
    // token if not logged in, or fetches data with a null tag if already logged in.
    if (!iamHere.isActive())
    {
      iamHere.setActive(true);
      if (!iamHere.isLoggedIn())
      {
        iamHere.createToken();
        return;
      }
      iamHere.getDataWithTag(null);
    }
  }

  protected void onDestroy()
  {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mIamHereReceiver);
    IMAIamHere.getSharedInstance(this).setActive(false);
    super.onDestroy();
  }

  public void onInfoWindowClick(Marker marker)
  {
    // Only markers recorded by the last refreshContacts open a screen; the contact's mail is
    // passed under the key that JeSuisLaContactActivity reads.
    if (this.mMarkersContacts.containsKey(marker))
    {
      IHContact contact = (IHContact)this.mMarkersContacts.get(marker);
      Intent intent = new Intent(this, JeSuisLaContactActivity.class);
      intent.putExtra("contactMail", contact.mail);
      startActivity(intent);
    }
  }

  public void refreshContacts()
  {
    if (this.mMap == null)
      return;
    ArrayList<IHContact> locatedContacts = new ArrayList<IHContact>();
    for (IHContact contact : IMAIamHere.getSharedInstance(this).getContacts())
    {
      // A location at exactly 0,0 counts as missing: latitude 0.0 with longitude 0.0 is skipped,
      // while latitude 0.0 with longitude 2.5 is kept.
      if ((contact.lastLocation != null) && ((contact.lastLocation.getLatitude() != 0.0D) || (contact.lastLocation.getLongitude() != 0.0D)))
        locatedContacts.add(contact);
    }
    // Clearing the map removes every old marker, so the lookup map is rebuilt from the new markers
    // before it replaces the field.
    this.mMap.clear();
    HashMap<Marker, IHContact> markersContacts = new HashMap<Marker, IHContact>();
    for (IHContact contact : locatedContacts)
      markersContacts.put(this.mMap.addMarker(contact.getMarker(this)), contact);
    // Only move the camera the first time markers are shown
    if ((this.mMarkersContacts == null) || (this.mMarkersContacts.size() == 0))
    {
      SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
      // With at least one located contact the camera frames all new markers; with none it goes to
      // the user's own location.
      if (markersContacts.size() > 0)
        GoogleMapUtils.moveCameraToMarkers(this, mapFragment, markersContacts.keySet(), true);
      else
        GoogleMapUtils.moveCameraToMyLocation(this, mapFragment);
    }
    this.mMarkersContacts = markersContacts;
  }

  public void refreshMessages()
  {
    int numberOfNewMessages = IMAIamHere.getSharedInstance(this).getNumberOfNewMessages();
    this.mNumberBadge.setText("" + numberOfNewMessages);
    // 0 is View.VISIBLE and 8 is View.GONE, so 3 new messages shows "3" while 0 hides the badge
    // and frees its space.
    this.mNumberBadge.setVisibility(numberOfNewMessages > 0 ? 0 : 8);
  }

  public void onSendButtonClick(View view)
  {
    Intent intent = new Intent(this, JeSuisLaActionActivity.class);
    // The send button passes actionType 0 and the ask button passes 1; neither adds recipients
    // here, whereas the contact screen adds that contact's mail.
    intent.putExtra("actionType", 0);
    startActivity(intent);
  }

  public void onContactsButtonClick(View view)
  {
    Intent intent = new Intent(this, ReseauSolidaireActivity.class);
    intent.putExtra("title", getString(R.string.ReseauSolidaire));
    intent.putExtra("reseauSolidaireIsShowLocation", true);
    startActivity(intent);
  }

  public void onAskButtonClick(View view)
  {
    Intent intent = new Intent(this, JeSuisLaActionActivity.class);
    intent.putExtra("actionType", 1);
    startActivity(intent);
  }
}
