package com.obvevan;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test helper: Robolectric's showDialog(int, Bundle) calls onCreateDialog(int) without the Bundle, where Android hands
 * the Bundle to onCreateDialog(int, Bundle) and onPrepareDialog(int, Dialog, Bundle). The edit screens read their
 * dialog's field from that Bundle, so this shadow hands it on as Android does. robolectric.properties names it for
 * every test: a shadow given to some tests only is not used for an activity class that another test made first.
 */
@Implements(Activity.class)
public class ShadowBundledDialogActivity extends ShadowActivity {

	@RealObject
	private Activity mActivity;

	private final Map<Integer, Dialog> mDialogs = new HashMap<Integer, Dialog>();

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		Dialog dialog = mDialogs.get(id);
		if (dialog == null) {
			dialog = ReflectionHelpers.callInstanceMethod(Activity.class, mActivity, "onCreateDialog", ClassParameter.from(int.class, id),
					ClassParameter.from(Bundle.class, args));
			if (dialog == null)
				return false;
			mDialogs.put(id, dialog);
		}
		ReflectionHelpers.callInstanceMethod(Activity.class, mActivity, "onPrepareDialog", ClassParameter.from(int.class, id),
				ClassParameter.from(Dialog.class, dialog), ClassParameter.from(Bundle.class, args));
		dialog.show();
		return true;
	}
}
