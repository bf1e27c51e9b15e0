package fr.quavero.android.api.objects;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class manages objects changed listeners.
 * 
 * Usage example :
 * <pre><code>
 * ObjectsManager.addObjectChangedListener(4, myObjectChangedListener);
 * ...
 * ObjectsManager.notifyObjectChanged(4, myObject);
 * ...
 * ObjectsManager.removeObjectChangedListener(4, myObjectChangedListener);
 * </code></pre>
 *
 */
public class ObjectsManager {

	/**
	 * Listener lists per object id. A listener is stored at most once per id. Lists emptied by
	 * removal stay in the map.
	 */
	private static HashMap<Integer, List<ObjectChangedListener>> listeners = new HashMap<Integer, List<ObjectChangedListener>>();

	private static Handler handler;
	
	/**
	 * Add a listener to the specified object. This listener will receive notification for every change made to the specified object (with {@link ObjectsManager#notifyObjectChanged(int, Object)}
	 * @param p_iObjectId
	 * @param listener
	 */
	public static synchronized void addObjectChangedListener(int p_iObjectId, ObjectChangedListener listener) {
		// Each registration replaces the Handler with one on the calling thread's Looper.
		// Notifications therefore run on the thread that registered last, and the caller must have
		// a Looper.
		handler = new Handler();
		if(!listeners.containsKey(p_iObjectId))
			listeners.put(p_iObjectId, new ArrayList<ObjectChangedListener>());
		
		if(!listeners.get(p_iObjectId).contains(listener))
			listeners.get(p_iObjectId).add(listener);
	}

	/**
	 * Remove the listener listening the object having the specified id from the listeners list.
	 * @param p_iObjectId
	 * @param listener
	 */
	public static synchronized void removeObjectChangedListener(int p_iObjectId, ObjectChangedListener listener) {
		if(listeners.containsKey(p_iObjectId) && listeners.get(p_iObjectId).contains(listener))
			listeners.get(p_iObjectId).remove(listener);
	}

	/**
	 * Remove the listener from the listeners list.
	 * @param listener
	 */
	public static synchronized void removeObjectChangedListener(ObjectChangedListener listener) {
		for(int iObjectId:listeners.keySet())
			if(listeners.get(iObjectId).contains(listener))
				listeners.get(iObjectId).remove(listener);
	}

	/**
	 * Notify listeners that the specified object has changed
	 * @param p_iObjectId
	 * @param p_oObject
	 */
	public static synchronized void notifyObjectChanged(final int p_iObjectId, final Object p_oObject) {
		// Nothing is delivered until a first registration has created the handler.
		if(listeners != null && handler != null) {
			if(listeners.containsKey(p_iObjectId))
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						// The list is read when the Runnable runs, not when it is posted.
						// Listeners added or removed in between are counted as they are at run
						// time.
						List<ObjectChangedListener> snapshot;
						synchronized(ObjectsManager.class) {
							snapshot = new ArrayList<ObjectChangedListener>(listeners.get(p_iObjectId));
						}
						for(ObjectChangedListener listener : snapshot) {
							if(listener != null)
								listener.onObjectChanged(p_iObjectId, p_oObject);
						}
					}
				});
		}
	}
	
}
