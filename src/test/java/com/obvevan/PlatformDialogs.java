package com.obvevan;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test shadow (robolectric.properties): Robolectric's showDialog(id, args) calls onCreateDialog(id) and
 * drops the args, where the platform calls onCreateDialog(id, args). The activity's managed dialogs run
 * the platform's own code instead.
 */
@Implements(Activity.class)
public class PlatformDialogs extends ShadowActivity {

	@RealObject Activity mActivity;

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		return reflector(Platform.class, mActivity).showDialog(id, args);
	}

	@Implementation
	protected void removeDialog(int id) {
		reflector(Platform.class, mActivity).removeDialog(id);
	}

	@ForType(Activity.class)
	interface Platform {
		@Direct
		boolean showDialog(int id, Bundle args);

		@Direct
		void removeDialog(int id);
	}
}
