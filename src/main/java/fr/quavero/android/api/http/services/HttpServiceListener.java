package fr.quavero.android.api.http.services;

import fr.quavero.android.api.http.threads.BaseHttpThread;

/**
 * Every callback is posted through the HttpServices Handler, so it runs on the looper thread that
 * first called HttpServices.getInstance.
 */
public interface HttpServiceListener
{

	/**
	 * Called when an Http thread has progressed.
	 * 
	 * @param httpThread The HttpThread that progressed
	 * @param progress The HttpThread's progress (0 - 100)
	 */
	public void onHttpThreadProgressed(BaseHttpThread httpThread, int progress);

	/**
	 * Called when an Http thread has started.
	 * 
	 * @param httpThread
	 *            The Http thread that started
	 */
	public void onHttpThreadStarted(BaseHttpThread httpThread);

	/**
	 * Called when an Http thread has finished.
	 * 
	 * @param oThread The Http Thread that finished
	 */
	public void onHttpThreadFinished(BaseHttpThread oThread);

}
