package fr.quavero.android.api.webkit;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Hides the activity's progress indicator when a page is loaded.
 */
public class QuaveroWebViewClient extends WebViewClient {

	protected SherlockFragmentActivity mActivity;

	/**
	 * Started with the clicked url in its "url" extra, or null to follow links in the view
	 */
	private Intent mIntent;

	public QuaveroWebViewClient(SherlockFragmentActivity activity) {
		this(activity, null);
	}

	/**
	 * @param intent Intent started for the clicked links, with their url in the "url" extra
	 */
	public QuaveroWebViewClient(SherlockFragmentActivity activity, Intent intent) {
		mActivity = activity;
		mIntent = intent;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (mIntent == null) {
			return false;
		}
		mActivity.startActivity(new Intent(mIntent).putExtra("url", url));
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		mActivity.setSupportProgressBarIndeterminateVisibility(false);
	}

}
