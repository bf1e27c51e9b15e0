/*
 * Keeps the item texts and optional item tags of a clickable field, stored as given; the shorter
 * constructors pass null tags and allow an empty value.
 */
package fr.quavero.android.api.field;

import android.widget.TextView;

/**
 * Classe représentant une liste d'element utilisé par une application android.
 * 
 */

public class IMAItemsField extends IMAClickableField {

	public String[] mItemsTexts;
	public String[] mItemsTags;

	public IMAItemsField(TextView view, String[] itemsTexts) {
		this(view, itemsTexts, null);
	}

	public IMAItemsField(TextView view, String[] text, String[] tags) {
		this(view, true, text, tags);
	}

	public IMAItemsField(TextView view, boolean canBeEmpty, String[] text, String[] tags) {
		super(view, canBeEmpty);
		mItemsTexts = text;
		mItemsTags = tags;
	}
}
