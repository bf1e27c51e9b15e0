/*
 * Lets an object own a list of alerts; Alert.delete calls removeAlert on its parent.
 */
package com.obvevan.objects;

import java.util.ArrayList;

public interface Alertable {
	
	// ----- Gestion des alertes
	
	abstract ArrayList<Alert> getAlerts();
	abstract void setAlerts(ArrayList<Alert> alerts);
	abstract void addAlert(Alert alert);
	abstract void removeAlert(Alert alert);
}
