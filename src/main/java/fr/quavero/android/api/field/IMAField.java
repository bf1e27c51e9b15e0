package fr.quavero.android.api.field;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.quavero.android.api.R;

/**
 * Classe représentant un champ utilisé par une application android.
 * 
 */
public class IMAField {

	/**
	 * The label's normal color, captured on the first setValid call unless already set to
	 * another value than -1.
	 */
	public int mNormalLabelColor = -1;
	private boolean mNormalLabelColorCaptured;
	public boolean mCanBeEmpty;
	public String mPattern;

	protected TextView mView;
	protected TextView mLabel;
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param view La vue du champ.
	 * @param label Le libellé du champ.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 * @param pattern Le motif de la saisie du champ.
	 */
	public IMAField(TextView view, TextView label, boolean canBeEmpty, String pattern) {
		mView = view;
		mCanBeEmpty = canBeEmpty;
		mPattern = pattern;
		mLabel = label;
	}
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param view La vue du champ.
	 */
	public IMAField(TextView view) {
		this(view, true);
	}
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param activity L'activité de la vue.
	 * @param tvId ID de la vue du champ.
	 */
	public IMAField(Activity activity, int tvId) {
		this(activity, tvId, true);
	}

	/**
	 * Constructeur de la classe IMAField.
	 * @param view La vue du champ.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 */
	public IMAField(TextView view, boolean canBeEmpty) {
		this(view, canBeEmpty, null);
	}
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param activity L'activité de la vue.
	 * @param tvId ID de la vue du champ.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 */
	public IMAField(Activity activity, int tvId, boolean canBeEmpty) {
		this(activity, tvId, canBeEmpty, null);
	}
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param view La vue du champ.
	 * @param pattern Le motif de la saisie du champ.
	 */
	public IMAField(TextView view, String pattern) {
		this(view, true, pattern);
	}
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param activity L'activité de la vue.
	 * @param tvId ID de la vue du champ.
	 * @param pattern Le motif de la saisie du champ.
	 */
	public IMAField(Activity activity, int tvId, String pattern) {
		this(activity, tvId, true, pattern);
	}
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param view La vue du champ.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 * @param pattern Le motif de la saisie du champ.
	 */
	public IMAField(TextView view, boolean canBeEmpty, String pattern) {
		this(view, null, canBeEmpty, pattern);
	}
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param activity L'activité de la vue.
	 * @param tvId ID de la vue du champ.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 * @param pattern Le motif de la saisie du champ.
	 */
	public IMAField(Activity activity, int tvId, boolean canBeEmpty, String pattern) {
		this(activity, tvId, -1, canBeEmpty, pattern);
	}
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param view La vue du champ.
	 * @param label Le libellé du champ.
	 * @param pattern Le motif de la saisie du champ.
	 */
	public IMAField(TextView view, TextView label, String pattern) {
		this(view, label, true, pattern);
	}
	
	/**
	 * Constructeur de la classe IMAField.
	 * @param activity L'activité de la vue.
	 * @param tvId ID de la vue du champ.
	 * @param labelId ID de la vue associé au label.
	 * @param pattern Le motif de la saisie du champ.
	 */
	public IMAField(Activity activity, int tvId, int labelId, String pattern) {
		this(activity, tvId, labelId, true, pattern);
	}

	/**
	 * Constructeur de la classe IMAField.
	 * @param activity L'activité de la vue.
	 * @param tvId ID de la vue du champ.
	 * @param labelId ID de la vue associé au label.
	 * @param canBeEmpty Est-ce que le champ peux être vide ?
	 * @param pattern Le motif de la saisie du champ.
	 */
	public IMAField(Activity activity, int tvId, int labelId, boolean canBeEmpty, String pattern) {
		// tvId must name a TextView in the activity's current layout, or the cast fails. A labelId
		// of -1 leaves the label to be found later by getLabel.
		this((TextView) activity.findViewById(tvId), labelId != -1 ? (TextView) activity.findViewById(labelId) : null, canBeEmpty, pattern);
	}

	/**
	 * Permet de valider le champ et d'indiquer le résultat visuellement.
	 * @param context	Un contexte d'application.
	 * @return true si le champ est correctement renseigné, false sinon.
	 */
	public boolean validate(Context context) {
		// Changes the label color as a side effect, which is view work for the UI thread.
		boolean valid = isValid();
		setValid(context, valid);
		return valid;
	}

	/**
	 * Détermine si la vue du champ est valide ou non en fonction de son contenu.
	 * @return true si le champ est correctement renseigné, false sinon.
	 */
	public boolean isValid() {
		// Empty text fails only when mCanBeEmpty is false, and the pattern is checked only against
		// non-empty text.
		boolean valid = true;
		
		valid &= mCanBeEmpty || !TextUtils.isEmpty(mView.getText());
		
		if (!TextUtils.isEmpty(mPattern) && !TextUtils.isEmpty(mView.getText())) {
			
			// Accents are folded after lowercasing, so "Éric" becomes "eric" before matching.
			String text = mView.getText().toString().toLowerCase();
			text = text.replaceAll("[èéêë]", "e");
			text = text.replaceAll("[ûùü]", "u");
			text = text.replaceAll("[ôö]", "o");
			text = text.replaceAll("[ÿ]", "y");
			text = text.replaceAll("[îï]", "i");
			text = text.replaceAll("[àâä]", "a");
			text = text.replaceAll("ç", "c");

			// The pattern must match the whole text, either lowercased or uppercased; e.g.
			// "[A-Z]+" accepts "éric" through "ERIC".
			valid &= text.matches(mPattern) || text.toUpperCase().matches(mPattern);
		}
		return valid;
	}

	/**
	 * Colore le libellé de la vue suivant si le champ est valide ou non.
	 * @param context	Un contexte d'application.
	 * @param valid Le champ est-il valide ?
	 */
	public void setValid(Context context, boolean valid) {
		TextView label = getLabel();
		if (label != null) {
			// The label's first default color is kept so a later valid result can restore it after
			// an error color.
			if (!mNormalLabelColorCaptured) {
				if (mNormalLabelColor == -1 ) mNormalLabelColor = label.getTextColors().getDefaultColor();
				mNormalLabelColorCaptured = true;
			}
			int mNormalBackgroundColor = mNormalLabelColor;
			int mErrorBackgroundColor = context.getResources().getColor(R.color.decamfields_labelTextColorError);
			label.setTextColor(valid ? mNormalBackgroundColor : mErrorBackgroundColor);
		}
	}

	/**
	 * Retourne le libellé associé à ce champ, ce libellé doit être le précédent directe du champ.
	 * Si le champ est ajouté directement à la vue racine, elle ne peut pas retouner ce libellé.
	 * 
	 * @return Le libellé associé à ce champ, ce libellé doit être le précédent directe du champ.
	 */
	public TextView getLabel() {
		// When no label was given, the label is the sibling just before the field in a
		// LinearLayout parent, cached once found. With no such sibling the search runs again on
		// every call and null is returned.
		if (mLabel == null) {
			if (mView.getParent() instanceof LinearLayout) {
				LinearLayout ll = (LinearLayout) mView.getParent();
				int i = ll.indexOfChild(mView) - 1;
				if (i >= 0 && i < ll.getChildCount())
					if (ll.getChildAt(i) instanceof TextView)
						mLabel = (TextView) ll.getChildAt(i);
			}
		}
		return mLabel;
	}
	
	public String getLabelText() {
		TextView label = getLabel();
		// Without a label this returns "", and setLabelText does nothing.
		return label != null ? label.getText().toString() : "";
	}
	
	public void setLabelText(String labelText) {
		TextView label = getLabel();
		if (label != null)
			label.setText(labelText);
	}

	public TextView getView() {
		return mView;
	}

	public String getText() {
		return mView.getText().toString();
	}

	public void setText(String text) {
		mView.setText(text);
	}
	
	public Object getTag() {
		return mView.getTag();
	}

	public void setTag(Object tag) {
		mView.setTag(tag);
	}

	public int getId() {
		return mView.getId();
	}
}
