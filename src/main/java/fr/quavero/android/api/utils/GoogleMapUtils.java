package fr.quavero.android.api.utils;

import android.content.Context;
import android.location.Location;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import fr.quavero.android.api.location.QuaveroLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GoogleMapUtils
{
	public static void moveCameraToMyLocation(final Context context, final SupportMapFragment mapFragment)
	{
		// A height of zero means the fragment has not been laid out yet. The camera move is
		// deferred until a global layout has happened.
		if (mapFragment.getView().getHeight() > 0)
		{
			moveCameraToMyLocation(context, mapFragment.getMap());
		}
		else
		{
			// The parent view has not yet been rendered, use a layout listener instead

			LayoutUtils.addOnFirstGlobalLayoutListener(mapFragment.getView(), new ViewTreeObserver.OnGlobalLayoutListener() 
			{
				@Override
				public void onGlobalLayout() 
				{
					GoogleMapUtils.moveCameraToMyLocation(context, mapFragment.getMap());
				}
			});
		}
	}
		
	private static void moveCameraToMyLocation(Context context, GoogleMap map)
	{
		// Falls back to the last known location. If both are null, the camera is left where it is.
		Location aLocation = getMyLocation(context, map);

		if (aLocation != null)
			// Center map on current device location and use zoom level 15
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationUtils.toLatLng(aLocation), 15));	
	}
	
	public static void moveCameraToMarkers(final Context context, final SupportMapFragment mapFragment, final Set<Marker> markers, final boolean includeMyLocation)
	{
		if (mapFragment.getView().getHeight() > 0)
		{
			moveCameraToMarkers(context, mapFragment.getMap(), markers, includeMyLocation);
		}
		else
		{
			// The parent view has not yet been rendered, use a layout listener instead

			LayoutUtils.addOnFirstGlobalLayoutListener(mapFragment.getView(), new ViewTreeObserver.OnGlobalLayoutListener() 
			{
				@Override
				public void onGlobalLayout() 
				{
					GoogleMapUtils.moveCameraToMarkers(context, mapFragment.getMap(), markers, includeMyLocation);
				}
			});
		}		
	}
	
	/**
	 * The builder gathers bounds, while the list counts the points and keeps the first one. Null
	 * markers are skipped. With no points at all, the camera does not move.
	 */
	private static void moveCameraToMarkers(Context context, GoogleMap map, Set<Marker> markers, boolean includeMyLocation)
	{
		// Some positions to be included in the map
		LatLngBounds.Builder builder = new LatLngBounds.Builder();		
		
		List<LatLng> latLngs = new ArrayList<LatLng>();
						
		if (includeMyLocation)
		{
			// Only the map's own fix is used here, with none of the fallback that getMyLocation
			// applies.
			Location myLocation = map.getMyLocation();
			
			if (myLocation != null)
			{
				LatLng position = LocationUtils.toLatLng(myLocation);
	
				builder.include(position);				
				latLngs.add(position);										
			}
		}
		
		if (markers.size() > 0)
		{
			for (Marker aMarker:markers)
			{
				if (aMarker != null)
				{				
					LatLng position = aMarker.getPosition();
	
					builder.include(position);
					latLngs.add(position);							
				}			
			}
		}
		
		// Bounds are used only for two or more points. A single point is centered at zoom 15
		// instead.
		if (latLngs.size() > 1)
		{
			// 50 px padding around the bounds. newLatLngBounds throws if the map has no size yet;
			// any exception leaves the camera unchanged.
			try {map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));} catch(Exception e) {}
		}
		else if (latLngs.size() > 0)
		{
			// Center map on position and use zoom level 15
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), 15));
		}
	}
	
	/**
	 * Returns the current location of the user, in the easiest possible way.
	 * 
	 * @param context
	 * @param map
	 * @return The map location, or the last known best location if the map has none
	 */
	public static Location getMyLocation(Context context, GoogleMap map)
	{
		// The map's fix comes first, then the last known best location. The result can still be
		// null.
		Location myLocation = map.getMyLocation();
		
		if (myLocation == null)			
			myLocation = new QuaveroLocationManager(context).getLastKnownBestLocation();
		
		return myLocation;
	}
	
	/**
	 * Asynchronous method to activate the position indicator on the map.
	 * 
	 * @param context
	 * @param googleMap
	 */
	public static void enableMyLocation(final Context context, final GoogleMap googleMap)
	{
        /*
         * Use a temporary location source to show the last known position as soon as possible,
         * then give the my-location behavior back to the map.
         */

        googleMap.setLocationSource(new LocationSource() 
        {
             @Override
             public void activate(OnLocationChangedListener onLocationChangedListener) 
             {
            	 // One-shot trick... First, automatically get the last known position (hack!)
            	 if (onLocationChangedListener != null)
            	 {
            		 // Delivered once and only if one exists. Afterwards the source removes
            		 // itself, which gives the my-location layer back its default provider.
            		 Location lastLocation = new QuaveroLocationManager(context).getLastKnownBestLocation();
            		 if (lastLocation != null)
            			 onLocationChangedListener.onLocationChanged(lastLocation);
            	 }
            	 
            	 // Then re-activate the typical my-location behavior
            	 googleMap.setLocationSource(null);
             }

             // Nothing to release, because no updates were registered.
             @Override
             public void deactivate() 
             {
             }
        });

        googleMap.setMyLocationEnabled(true);		
	}	
}
