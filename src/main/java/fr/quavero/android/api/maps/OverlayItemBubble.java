/*
 * A LinearLayout that is invisible from construction. The map view makes it visible only after
 * panning it into view; calling init again hides it.
 */
package fr.quavero.android.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class OverlayItemBubble extends LinearLayout {

	public OverlayItemBubble(Context context) {
		super(context);
		this.init();
	}

	public OverlayItemBubble(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public void init() {
		super.setVisibility(LinearLayout.INVISIBLE);

	}
}
