package fr.quavero.android.api.field;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import fr.quavero.android.api.R;

/**
 * Classe représentant un champ de date (jours, heures, minutes) utilisé par une application android.
 * 
 */
public class IMAAlarmField extends IMAClickableField {

	private int mDays;
	private int mHours;
	private int mMinutes;
	
	/**
	 * Constructeur de la classe IMAAlarmField.
	 */
	public IMAAlarmField(TextView view) {
		super(view);
	}

	/**
	 * Permet de spécifier ou non si le champ peux-être vide (default: true).
	 * @param view La vue du champ de date.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 */
	public IMAAlarmField(TextView view, boolean canBeEmpty) {
		super(view, canBeEmpty);
	}

	/**
	 * Stores the values and shows them as text. Parts that are zero or negative are left out, and
	 * only a value above 1 takes the plural string. For example 1, 2, 0 shows the Day and Hours
	 * parts inside the Alarm string. All zero shows an empty text.
	 */
	public void setAlarm(Context context, int days, int hours, int minutes) {
		mDays = days;
		mHours = hours;
		mMinutes = minutes;

		String alarm = "";
		if (days > 0)
			alarm += String.format("%1$d %2$s", days, context.getString(days > 1 ? R.string.Days : R.string.Day));
		if (hours > 0) {
			if (!TextUtils.isEmpty(alarm)) alarm += " ";
			alarm += String.format("%1$d %2$s", hours, context.getString(hours > 1 ? R.string.Hours : R.string.Hour));
		}
		if (minutes > 0) {
			if (!TextUtils.isEmpty(alarm)) alarm += " ";
			alarm += String.format("%1$d %2$s", minutes, context.getString(minutes > 1 ? R.string.Minutes : R.string.Minute));
		}
		
		setText(TextUtils.isEmpty(alarm) ? alarm : context.getString(R.string.Alarm, alarm));
	}
	
	/**
	 * Returns the stored value even when it was not shown, such as a negative one.
	 */
	public int getAlarmDays() {
		return mDays;
	}

	public int getAlarmHours() {
		return mHours;
	}
	
	public int getAlarmMinutes() {
		return mMinutes;
	}
}
