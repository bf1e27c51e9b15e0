package fr.quavero.android.api.field;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * Classe représentant un champ de date (année-mois-jour) utilisé par une application android.
 * 
 */
public class IMADateField extends IMAClickableField {

	public DateFormat mDateFormat;
	
	/**
	 * Constructeur de la classe IMADateField.
	 */
	public IMADateField(Context context, TextView view) {
		this(context, view, true);
	}

	/**
	 * Permet de spécifier ou non si le champ peux-être vide (default: true).
	 * @param context	Un contexte d'application.
	 * @param view La vue du champ de date.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 */
	public IMADateField(Context context, TextView view, boolean canBeEmpty) {
		// Defaults to the device's date format for the given context.
		this(context, view, android.text.format.DateFormat.getDateFormat(context), canBeEmpty);
	}

	/**
	 * Constructeur du champ.
	 * @param context Un contexte d'application.
	 * @param view La vue du champ de date.
	 * @param dateFormat Le format de date.
	 */
	public IMADateField(Context context, TextView view, DateFormat dateFormat) {
		this(context, view, dateFormat, true);
	}

	/**
	 * Constructeur du champ.
	 * @param context Un contexte d'application.
	 * @param view La vue du champ de date.
	 * @param dateFormat Le format de date.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 */
	public IMADateField(Context context, TextView view, DateFormat dateFormat, boolean canBeEmpty) {
		super(view, canBeEmpty);
		mDateFormat = dateFormat;
	}

	/**
	 * Permet de récupérer la date sélectionnée.
	 * @return La date sélectionnée.
	 */
	public Date getDate() {
		return getDateForText(mDateFormat, getText());
	}

	/**
	 * Permet de spécifier la date de la cellule.
	 * @param date La date de la cellule.
	 */
	public void setDate(Date date) {
		setText(getTextForDate(mDateFormat, date));

	}
	
	/**
	 * Permet de retourner une chaîne de date en fonction d'une date donnée.
	 * @param df Le format de date.
	 * @param date La date.
	 * @return La chaîne de date en fonction d'une date donnée.
	 */
	public static String getTextForDate(DateFormat df, Date date) {
		// Any formatting exception, for instance a null date, gives "" rather than an error.
		try {
			return df.format(date);
		} catch (Exception e) {
			return ""; 
		}
	}
	
	/**
	 * Permet de retourner une date en fonction d'une chaîne de date donnée.
	 * @param df Le format de date.
	 * @param text La chaîne de la date.
	 * @return La date en fonction d'une chaîne de date donnée.
	 */
	public static Date getDateForText(DateFormat df, String text) {
		if (!TextUtils.isEmpty(text)) {
			try {
				// DateFormat.parse reads from the start of the text and may ignore trailing
				// characters.
				return df.parse(text);
			} catch (Exception e) {
				return null;
			}
		} else return null;
	}
}
