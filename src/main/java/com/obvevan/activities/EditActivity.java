/*
 * Base screen for editing a form of fields. Subclasses register each field with addField, which
 * wires its view to this activity's listeners, or to do-nothing ones when the intent marks the
 * screen read-only, and stores it in mFields. A tap or focus on a clickable field goes through
 * onViewClicked and onFieldClicked to a show*Dialog method, which packs the field's id and current
 * value into a Bundle for onCreateDialog. The dialog's callback writes the choice back into the
 * field, then onDialogClick either validates or moves focus on. validate checks every visible
 * field and calls the subclass's onSave only when all pass.
 */
package com.obvevan.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.obvevan.R;
import com.obvevan.objects.Customization;

import fr.quavero.android.api.app.QuaveroApplication;
import fr.quavero.android.api.field.IMAAlarmField;
import fr.quavero.android.api.field.IMAClickableField;
import fr.quavero.android.api.field.IMADateField;
import fr.quavero.android.api.field.IMAField;
import fr.quavero.android.api.field.IMAItemsField;
import fr.quavero.android.api.field.IMATimeField;
import fr.quavero.android.api.photo.ImagePicker;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public abstract class EditActivity extends BaseIMAActivity implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, ImagePicker.OnImagePickListener {
	public static final String INTENT_EXTRA_IS_EDITABLE = "isEditable";
	
	/**
	 * Registered fields keyed by IMAField.getId(). onViewClicked looks them up by the clicked
	 * view's id, so a field's id must equal its view's id for taps to reach it. A second field
	 * with the same id replaces the first.
	 */
	private SparseArray<IMAField> mFields;
	/**
	 * Null when the layout has no editImageView, and then every image step is skipped.
	 */
	protected ImageView mImageView;
	/**
	 * Set by setImagePath and saved under "imagePath", but restored only when mImageView exists.
	 */
	protected String mImagePath;


	@Override
	public void onCreate(Bundle savedInstanceState, int resourceId) {
		super.onCreate(savedInstanceState, resourceId);
		
		
		// Tapping the picture opens dialog 2, the image source chooser built in onCreateDialog.
		mImageView = (ImageView) findViewById(R.id.editImageView);
		if (mImageView != null) {
			mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Choose picture dialog
					showDialog(2);
				}
			});
		}
		
		// Created after super.onCreate, so subclasses can call addField only after this method has
		// run.
		mFields = new SparseArray<IMAField>();
	}
	

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Only gaining focus counts, so moving focus onto a clickable field, as onDialogClick
		// does, opens its dialog just like a tap.
		if (hasFocus) {
			onViewClicked(view);
		}
	}
	
	@Override
	public void onClick(View v) {
		onViewClicked(v);
	}
	
	public void onViewClicked(View v) {
		// An id with no registered field yields null, which fails every instanceof test below, so
		// nothing opens.
		onFieldClicked(mFields.get(v.getId()));
	}
	
	public void onFieldClicked(IMAField field) {
		// Tests run in this order, so a field that is an instance of several of these types gets
		// the first matching dialog. Other field kinds open nothing.
		if (field instanceof IMAItemsField) {
			showItemsDialog((IMAItemsField) field);
		} else if (field instanceof IMAAlarmField) {
			showAlarmDialog((IMAAlarmField) field);
		} else if (field instanceof IMATimeField) {
			showTimeDialog((IMATimeField) field);
		} else if (field instanceof IMADateField) {
			showDateDialog((IMADateField) field);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("imagePath", mImagePath);
		// Each field is saved under keys suffixed with its id, e.g. id 7 gives field_text_7 and
		// field_tag_7. Tags that are not Serializable are not saved.
		for (int i = 0; i < mFields.size(); i++) {
			int key = mFields.keyAt(i);
			outState.putString("field_text_" + key, mFields.get(key).getText());
			Object tag = mFields.get(key).getTag();
			if (tag instanceof Serializable) {
				outState.putSerializable("field_tag_" + key, (Serializable) tag);
			}
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		if (mImageView != null) {
			setImagePath(savedInstanceState.getString("imagePath"));
		}
		
		// Only fields already registered through addField are restored. A tag that was not saved
		// comes back as null and replaces the field's tag.
		for (int i = 0; i < mFields.size(); i++) {
			int key = mFields.keyAt(i);
			mFields.get(key).setText(savedInstanceState.getString("field_text_" + key));
			mFields.get(key).setTag(savedInstanceState.getSerializable("field_tag_" + key));
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_activity_edit, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem validate = menu.findItem(R.id.menu_validate);
		if (validate != null) {
			// Hides the validate action on read-only screens. The key has the same value as
			// INTENT_EXTRA_IS_EDITABLE and defaults to editable.
			validate.setVisible(getIntent().getBooleanExtra("isEditable", true));
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		if (item.getItemId() == R.id.menu_validate) {
			// The validate item runs validation, and the event is still passed to super
			// afterwards.
			validate();
		}

		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Activity caches each dialog by id. The field dialogs are removed before each showDialog, so
	 * they are built anew from the field id, title and values read from args.
	 */
	@Override
	protected Dialog onCreateDialog(final int id, Bundle args) {
		switch (id) {
			case 2: // choose picture
				// Thumbnails are 280x280, the same size as the blank bitmap setImagePath shows.
				// Picks come back through onImagePicked.
				ImagePicker imagePicker = ImagePicker.getInstance(this);
				imagePicker.setThumbedResult(true);
				imagePicker.setThumbedSize(280, 280);
				imagePicker.setOnImagePickListener(this);
				return imagePicker.getChooseSourceDialog((QuaveroApplication) getApplication(), this, false);
				
			case 3: { // items
				// Only the field id is captured, and the click handler looks the field up in
				// mFields when an item is chosen.
				final int itemsFieldId = args.getInt("id");
				final String[] itemsTexts = args.getStringArray("itemsTexts");
				final String[] itemsTags = args.getStringArray("itemsTags");
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder = dialogBuilder.setTitle(args.getString("title"));
				dialogBuilder = dialogBuilder.setItems(itemsTexts, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						IMAItemsField field = (IMAItemsField) mFields.get(itemsFieldId);
						field.setText(itemsTexts[item]);
						// The tag is taken from the same index as the chosen text, or is null when
						// the field has no tag array.
						field.setTag(itemsTags != null ? itemsTags[item] : null);
						onDialogClick(field);
					}
				});
				return dialogBuilder.create();
			}
			
			case 4: { // date
				final int dateFieldId = args.getInt("id");
				// Starts from now and takes the field's date when it has one, so an empty field
				// opens on today.
				final Calendar selectedDate = Calendar.getInstance();
				if (args.getSerializable("date") != null) {
					selectedDate.setTime((Date) args.getSerializable("date"));
				}
				DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// Only year, month and day are set, so the stored date keeps the current
						// time of day. monthOfYear is zero-based, like Calendar.MONTH.
						Calendar cal = Calendar.getInstance();
						cal.set(Calendar.YEAR, year);
						cal.set(Calendar.MONTH, monthOfYear);
						cal.set(Calendar.DATE, dayOfMonth);
						IMADateField field = (IMADateField) mFields.get(dateFieldId);
						field.setDate(cal.getTime());
						onDialogClick(field);
					}
				}, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
				datePicker.setTitle(args.getString("title"));
				return datePicker;
			}

			case 5: { // time
				final int timeFieldId = args.getInt("id");
				// Starts from now, or from the field's value when present. The picker below uses a
				// 24-hour clock.
				final Calendar selectedTime = Calendar.getInstance();
				if (args.getSerializable("date") != null) {
					selectedTime.setTime((Date) args.getSerializable("date"));
				}
				TimePickerDialog timePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						// Only hour and minute are set, so the value keeps today's date and the
						// current seconds. Picking 14:30 gives today at 14:30 plus the current
						// seconds.
						Calendar cal = Calendar.getInstance();
						cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
						cal.set(Calendar.MINUTE, minute);
						IMATimeField field = (IMATimeField) mFields.get(timeFieldId);
						field.setDate(cal.getTime());
						onDialogClick(field);
					}
				}, selectedTime.get(Calendar.HOUR_OF_DAY), selectedTime.get(Calendar.MINUTE), true);
				timePicker.setTitle(args.getString("title"));
				return timePicker;
			}

			case 6: // alarm
				final int alarmFieldId = args.getInt("id");
				LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_layout_alarm, null);
				
				// Each spinner position equals its amount: days 0 to 14, hours 0 to 23, minutes 0
				// to 59. The saved amounts therefore select directly, and the selected positions
				// go straight to setAlarm.
				String[] daysArray = new String[15];
				for (int i = 0; i < daysArray.length; i++) {
					// Counts above 1 take the plural string, so 1 reads with Day and 2 with Days.
					daysArray[i] = String.format("%1$d %2$s", i, getString(i > 1 ? R.string.Days : R.string.Day));
				}
				final Spinner daysSpinner = (Spinner) linearLayout.findViewById(R.id.daysSpinner);
				daysSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, daysArray));
				daysSpinner.setSelection(args.getInt("days", 0));

				String[] hoursArray = new String[24];
				for (int i = 0; i < hoursArray.length; i++) {
					hoursArray[i] = String.format("%1$d %2$s", i, getString(i > 1 ? R.string.Hours : R.string.Hour));
				}
				final Spinner hoursSpinner = (Spinner) linearLayout.findViewById(R.id.hoursSpinner);
				hoursSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hoursArray));
				hoursSpinner.setSelection(args.getInt("hours", 0));

				String[] minutesArray = new String[60];
				for (int i = 0; i < minutesArray.length; i++) {
					minutesArray[i] = String.format("%1$d %2$s", i, getString(i > 1 ? R.string.Minutes : R.string.Minute));
				}
				final Spinner minutesSpinner = (Spinner) linearLayout.findViewById(R.id.minutesSpinner);
				minutesSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, minutesArray));
				minutesSpinner.setSelection(args.getInt("minutes", 0));

				// OK writes the three spinner positions into the alarm field. Cancel only
				// dismisses the dialog.
				return new AlertDialog.Builder(this)
						.setTitle(args.getString("title"))
						.setView(linearLayout)
						.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								IMAAlarmField field = (IMAAlarmField) mFields.get(alarmFieldId);
								field.setAlarm(EditActivity.this, daysSpinner.getSelectedItemPosition(), hoursSpinner.getSelectedItemPosition(), minutesSpinner.getSelectedItemPosition());
								onDialogClick(field);
							}
						})
						.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						})
						.create();

			default:
				return super.onCreateDialog(id, args);
		}
	}
	
	
	/**
	 * The field's IME action decides what follows a choice. A field marked IME_ACTION_DONE
	 * validates the form. Any other field moves focus to the next view below, and if that view is
	 * a registered clickable field, onFocusChange opens its dialog.
	 */
	public void onDialogClick(IMAField imaField) {
		if (imaField.getView().getImeOptions() == EditorInfo.IME_ACTION_DONE) {
			validate();
		} else {
			View view = imaField.getView().focusSearch(View.FOCUS_DOWN);
			if (view != null) {
				view.requestFocus();
			}
		}
	}
	
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done validates and consumes the event. Other actions return false so default handling
		// proceeds.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			validate();
			return true;
		}
		return false;
	}
	
	
	@Override
	public void onImagePicked(String imagePath) {
		setImagePath(imagePath);
	}
	
	
	@Override
	public void onDeleteImage() {
	}

	
	public void setImagePath(String imagePath) {
		mImagePath = imagePath;
		if (mImageView != null) {
			// A null or empty path shows a blank 280x280 ALPHA_8 bitmap in place of the previous
			// picture.
			if (!TextUtils.isEmpty(imagePath)) {
				ImagePicker.setImagePath(mImageView, imagePath);
			} else {
				mImageView.setImageBitmap(Bitmap.createBitmap(280, 280, Bitmap.Config.ALPHA_8));
			}
		}
	}

	
	
	protected void addField(IMAField field) {
		// Editable unless the extra is false. A read-only field gets do-nothing listeners and is
		// disabled, so no dialog or validation can start from it.
		if (getIntent().getBooleanExtra(INTENT_EXTRA_IS_EDITABLE, true)) {
			// Only clickable fields get focus and click listeners. Every field gets the editor
			// action listener, so Done on the keyboard validates.
			if (field instanceof IMAClickableField) {
				field.getView().setOnFocusChangeListener(this);
				field.getView().setOnClickListener(this);
			}

			field.getView().setOnEditorActionListener(this);
			field.getView().setEnabled(true);
		} else {
			if (field instanceof IMAClickableField) {
				field.getView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Do nothing
					}
				});
				field.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Do nothing
					}
				});
			}
			
			field.getView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					return false;
				}
			});
			field.getView().setEnabled(false);
		}

		
		TextView label = field.getLabel();
		if (label != null) {
			Customization.applyAppColor(this, "textColor", label);
		}
		Customization.applyAppColor(this, "fieldsColor", field.getView());
		
		// Registration comes last. onSaveInstanceState, onRestoreInstanceState and validateFields
		// see only fields put here.
		mFields.put(field.getId(), field);
	}

	
	public void showItemsDialog(IMAItemsField field) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", field.getId());
		bundle.putString("title", field.getLabelText());
		bundle.putStringArray("itemsTexts", field.mItemsTexts);
		bundle.putStringArray("itemsTags", field.mItemsTags);
		removeDialog(3);
		showDialog(3, bundle);
	}
	
	
	public void showDateDialog(IMADateField field) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", field.getId());
		bundle.putString("title", field.getLabelText());
		// A null date is allowed, and the dialog then opens on the current date.
		bundle.putSerializable("date", field.getDate());
		removeDialog(4);
		showDialog(4, bundle);
	}
	
	
	public void showTimeDialog(IMATimeField field) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", field.getId());
		bundle.putString("title", field.getLabelText());
		bundle.putSerializable("date", field.getDate());
		removeDialog(5);
		showDialog(5, bundle);
	}
	
	
	public void showAlarmDialog(IMAAlarmField field) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", field.getId());
		bundle.putString("title", field.getLabelText());
		// These amounts become spinner positions, so they must lie within 0 to 14 days, 0 to 23
		// hours and 0 to 59 minutes.
		bundle.putInt("days", field.getAlarmDays());
		bundle.putInt("hours", field.getAlarmHours());
		bundle.putInt("minutes", field.getAlarmMinutes());
		removeDialog(6);
		showDialog(6, bundle);
	}

	
	public void validate() {
		// On failure no result is set and onSave is not called. The form box shakes and the device
		// vibrates instead.
		if (validateFields()) {
			setResult(Activity.RESULT_OK);
			onSave();
		} else {
			View view = findViewById(R.id.editLinearLayoutBox);
			if (view != null) {
				vibrateForError(this, view);
			}
		}
	}
	
	
	public boolean validateFields() {
		boolean okay = true;
		for (int i = 0; i < mFields.size(); i++) {
			IMAField field = mFields.get(mFields.keyAt(i));
			if (field.getView().getVisibility() == View.VISIBLE) {
				// validate runs before the && so that every visible field is checked and can show
				// its own error after an earlier failure. Hidden fields are skipped and cannot
				// block saving.
				okay = field.validate(this) && okay;
			}
		}
		return okay;
	}
	
	
	/**
	 * Called by validate only after all visible fields pass, with RESULT_OK already set.
	 */
	public abstract void onSave();
	
	
	/**
	 * Shakes the given view with R.anim.shake and vibrates for 300 ms. The method is static, so it
	 * needs no EditActivity instance.
	 */
	public static void vibrateForError(Context context, View view) {
		Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		view.startAnimation(shake);

		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(300);
	}

}
