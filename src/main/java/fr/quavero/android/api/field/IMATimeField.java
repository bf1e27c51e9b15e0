package fr.quavero.android.api.field;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

/**
 * A date field read and written with a time format, so getDate returns only a time of day, placed
 * on the epoch day in the default time zone.
 */
public class IMATimeField extends IMADateField {

	/**
	 * Constructeur de la classe IMATimeField.
	 */
	public IMATimeField(Context context, TextView view) {
		// Defaults to the device's time format, which follows its 12 or 24 hour setting.
		this(context, view, DateFormat.getTimeFormat(context));
	}

	/**
	 * Permet de spécifier ou non si le champ peux-être vide (default: true).
	 * @param context	Un contexte d'application.
	 * @param view La vue du champ de date.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 */
	public IMATimeField(Context context, TextView view, boolean canBeEmpty) {
		this(context, view, DateFormat.getTimeFormat(context), canBeEmpty);
	}

	/**
	 * Constructeur du champ.
	 * @param context Un contexte d'application.
	 * @param view La vue du champ de date.
	 * @param timeFormat Le format de l'heure.
	 */
	public IMATimeField(Context context, TextView view, java.text.DateFormat timeFormat) {
		this(context, view, timeFormat, true);
	}

	/**
	 * Constructeur du champ.
	 * @param context Un contexte d'application.
	 * @param view La vue du champ de date.
	 * @param timeFormat Le format de l'heure.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 */
	public IMATimeField(Context context, TextView view, java.text.DateFormat timeFormat, boolean canBeEmpty) {
		super(context, view, timeFormat, canBeEmpty);
	}
}
