package fr.quavero.android.api.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogManager
{
  /**
   * Only the most recently shown dialog is kept, and hideProgressDialog dismisses that one alone.
   */
  private static ProgressDialog progressDialog;

  /*
   * Displays a "wait" progress dialog
   */
  public static void showProgressDialog(Context context, String message)
  {
    // No title, with an indeterminate bar.
    showProgressDialog(context, null, message, true);
  }

  /**
   * Displays a progress dialog
   *
   * @param context
   *        The mother component context
   * @param title
   *        The dialog title
   * @param message
   *        The text body
   * @param indeterminate
   *        True to use an indeterminate progress bar, false otherwise (*percent completed* progress bar)
   */
  public static void showProgressDialog(Context context, String title, String message, boolean indeterminate)
  {
    progressDialog = ProgressDialog.show(context, title, message, indeterminate);
  }

  public static ProgressDialog getProgressDialog()
  {
    return progressDialog;
  }

  public static void hideProgressDialog()
  {
    // Does nothing if no dialog was ever shown. The reference is kept after dismissal.
    if (progressDialog != null)
      progressDialog.dismiss();
  }
}
