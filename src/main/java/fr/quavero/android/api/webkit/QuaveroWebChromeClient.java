package fr.quavero.android.api.webkit;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Shows the page title as the activity title when asked to.
 */
public class QuaveroWebChromeClient extends WebChromeClient {

	protected SherlockFragmentActivity mActivity;
	private boolean mShowPageTitle;

	/**
	 * @param showPageTitle True to set the page title as the activity title
	 */
	public QuaveroWebChromeClient(SherlockFragmentActivity activity, boolean showPageTitle) {
		mActivity = activity;
		mShowPageTitle = showPageTitle;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (mShowPageTitle) {
			mActivity.setTitle(title);
		}
	}

}
