/*
 * An OverlayItem that can carry its own bubble view. getOverlayItemBubble returns that bubble when
 * one is set, and the caller's default otherwise. The one-point constructor uses empty strings for
 * title and snippet.
 */
package fr.quavero.android.api.maps;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

public class ExtendedOverlayItem<T extends OverlayItemBubble> extends OverlayItem {

	private T overlayItemBubble;

	public ExtendedOverlayItem(GeoPoint point) {
		super(point, "", "");
	}

	public ExtendedOverlayItem(GeoPoint point, String title, String snippet) {
		super(point, title, snippet);
	}

	/**
	 * Returns overlayItemBubble value.<br />
	 * <strong>If overlayItemBubble is null, it returns default parameter.</strong>
	 */
	public T getOverlayItemBubble(T defaultBubble) {
		if (this.overlayItemBubble != null) {
			return this.overlayItemBubble;
		}
		return defaultBubble;
	}

	public void setOverlayItemBubble(T overlayItemBubble) {
		this.overlayItemBubble = overlayItemBubble;
	}

}
