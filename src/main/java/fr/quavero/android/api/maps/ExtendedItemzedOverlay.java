/*
 * A map overlay that keeps its items in a list and serves them to the base ItemizedOverlay through
 * createItem and size, re-running populate after each change. A tap shows the item's bubble on the
 * ExtendedMapView when one resolves, or a plain dialog otherwise. Markers fall back to the default
 * drawable, and the shadow pass can be turned off.
 */
package fr.quavero.android.api.maps;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public class ExtendedItemzedOverlay<U extends OverlayItemBubble, T extends ExtendedOverlayItem<U>> extends ItemizedOverlay<T> {
	
	private Context context;
	private ExtendedMapView mapView;
	private U overlayItemBubble;
	private Drawable marker;
	private boolean drawShadow = true;
	
	protected List<T> overlayItems;
	
	public ExtendedItemzedOverlay(Context context, ExtendedMapView mapView, Drawable marker) {
		this(context, mapView, marker, new ArrayList<T>());
	}
	
	public ExtendedItemzedOverlay(final Context context, final ExtendedMapView mapView, final Drawable marker, final List<T> overlays) {
		super(marker);
		init(context, mapView, marker, overlays);
	}
	
	private void init(final Context context, final ExtendedMapView mapView, final Drawable marker, final List<T> overlays) {
		this.context = context;
		this.mapView = mapView;
		this.marker = marker;
		// This must run after mapView is set, since setOverlays first hides the map view's bubble.
		setOverlays(overlays);
	}

	@Override
	protected boolean onTap(int index) {
		T item = this.overlayItems.get(index);
		if(getOverlayItemBubble(item) != null) {
			mapView.showOverlayItemBubble(this, item);
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(item.getTitle());
			dialog.setMessage(item.getSnippet());
			dialog.show();
		}
		// Returning true consumes the tap, so it does not reach other overlays.
		return true;
	}
	
	public Drawable getDefaultMarker() {
		return marker;
	}
	
	public Drawable getMarker(final T overlayItem, final int index) {
		Drawable marker = overlayItem.getMarker(index);
		if(marker == null) {
			return getDefaultMarker();
		}
		return marker;
	}
	
	public void setDrawShadow(final boolean drawShadow) {
		this.drawShadow = drawShadow;
	}
	
	public List<T> getOverlayItems() {
		return overlayItems;
	}
	
	public void setOverlays(final List<T> overlays) {
		mapView.hideOverlayItemBubble();
		// The list is kept by reference, so later add calls change the caller's list too.
		this.overlayItems = overlays;
		// populate makes the base class re-read size and createItem; without it, new items would
		// not be drawn or tappable.
		super.populate();
	}
	
	public void addOverlay(final T overlayItem) {
		this.overlayItems.add(overlayItem);
		super.populate();
	}
	
	public void addAllOverlays(final List<T> overlays) {
		this.overlayItems.addAll(overlays);
		super.populate();
	}
	
	@Override
	protected T createItem(int index) {
		return this.overlayItems.get(index);
	}
	
	@Override
	public int size() {
		return this.overlayItems.size();
	}
	
	public U getOverlayItemBubble() {
		return this.overlayItemBubble;
	}
	
	public void setOverlayItemBubble(final U overlayItemBubble) {
		this.overlayItemBubble = overlayItemBubble;
	}
	
	public U getOverlayItemBubble(final T overlayItem) {
		// The item is passed the overlay-wide bubble; a null result makes onTap fall back to the
		// dialog.
		return overlayItem.getOverlayItemBubble(getOverlayItemBubble());
	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// The shadow pass is skipped only when drawShadow is false; the normal pass always draws.
		if(!shadow || this.drawShadow) {
			super.draw(canvas, mapView, shadow);
		}
	}
}
