/*
 * Callback for a change to the object with the given id.
 */
package fr.quavero.android.api.objects;

public interface ObjectChangedListener {
	public void onObjectChanged(int p_iObjectId, Object p_oObject);
}
