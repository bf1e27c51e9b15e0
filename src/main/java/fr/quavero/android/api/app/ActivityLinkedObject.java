package fr.quavero.android.api.app;

import fr.quavero.android.api.activities.QuaveroActivity;

public interface ActivityLinkedObject {
	
	/**
	 * Récupère l'activité liée à l'objet.
	 * 
	 * @return L'activité liée à l'objet
	 */
	public QuaveroActivity getActivity();
	
	/**
	 * Binds the object to an activity, the one getActivity then returns.
	 */
	public void setActivity(QuaveroActivity activity);

}
