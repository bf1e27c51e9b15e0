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
 * Test helper: Robolectric's ShadowActivity makes managed dialogs through onCreateDialog(int) alone,
 * where Android calls onCreateDialog(int, Bundle), the one the app's screens implement. With this
 * shadow (@Config(shadows = ShadowActivityDialogs.class)) Android's own showDialog, dismissDialog and
 * removeDialog run.
 */
@Implements(Activity.class)
public class ShadowActivityDialogs extends ShadowActivity {

	@RealObject
	private Activity mActivity;

	@Implementation
	@Override
	protected void showDialog(int id) {
		reflector(ActivityDialogs.class, mActivity).showDialog(id, null);
	}

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		return reflector(ActivityDialogs.class, mActivity).showDialog(id, args);
	}

	@Implementation
	@Override
	protected void dismissDialog(int id) {
		reflector(ActivityDialogs.class, mActivity).dismissDialog(id);
	}

	@Implementation
	@Override
	protected void removeDialog(int id) {
		reflector(ActivityDialogs.class, mActivity).removeDialog(id);
	}

	@ForType(Activity.class)
	interface ActivityDialogs {
		@Direct
		boolean showDialog(int id, Bundle args);

		@Direct
		void dismissDialog(int id);

		@Direct
		void removeDialog(int id);
	}
}
