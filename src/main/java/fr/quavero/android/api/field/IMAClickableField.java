package fr.quavero.android.api.field;

import android.widget.TextView;

import java.text.DateFormat;

/**
 * Classe représentant un champ cliquable utilisé par une application android.
 * 
 */
public class IMAClickableField extends IMAField {

	/**
	 * IMADateField declares its own mDateFormat that hides this one; code using an
	 * IMAClickableField reference reads this field instead.
	 */
	public DateFormat mDateFormat;
	
	/**
	 * Constructeur de la classe IMAClickableField.
	 * @param view La vue du champ.
	 */
	public IMAClickableField(TextView view) {
		super(view, true);
	}

	/**
	 * Permet de spécifier ou non si le champ peux-être vide (default: true).
	 * @param view La vue du champ.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 */
	public IMAClickableField(TextView view, boolean canBeEmpty) {
		super(view, canBeEmpty);
	}
}
