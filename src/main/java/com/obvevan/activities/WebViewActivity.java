/*
 * Shows a page in a QuaveroWebView using the intent extras named by the constants: URL, local
 * flag, background colour, page-title display and cache clearing. A fresh start loads the URL, and
 * a recreated activity restores the web view's own saved state instead. Back closes an open
 * sliding drawer first, then walks the web history, and only then leaves the screen. The inner
 * client catches links with the "content" and "item" schemes.
 */
package com.obvevan.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obvevan.R;
import com.obvevan.objects.Item;

import fr.quavero.android.api.activities.QuaveroActivity;
import fr.quavero.android.api.utils.AssetsUtils;
import fr.quavero.android.api.views.QuaveroWebView;
import fr.quavero.android.api.webkit.QuaveroWebChromeClient;
import fr.quavero.android.api.webkit.QuaveroWebViewClient;

public class WebViewActivity extends BaseIMAActivity {

	public static final String INTENT_EXTRA_URL = "url";
	public static final String INTENT_EXTRA_IS_LOCAL = "isLocal";
	public static final String INTENT_EXTRA_BACKGROUND_COLOR = "backgroundColor";
	public static final String INTENT_EXTRA_SHOW_PAGE_TITLE = "showPageTitle";
	public static final String INTENT_EXTRA_CLEAR_CACHE = "clearCache";

	protected QuaveroWebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_web_view);
		// Turns on the indeterminate progress indicator while the page loads.
		setSupportProgressBarIndeterminateVisibility(true);

		mWebView = (QuaveroWebView) findViewById(R.id.webView);
		// Without the colour extra the background is 0, a fully transparent colour int.
		if (getIntent().hasExtra(INTENT_EXTRA_BACKGROUND_COLOR)) {
			mWebView.setBackgroundColor(getIntent().getIntExtra(
					INTENT_EXTRA_BACKGROUND_COLOR, 0));
		} else {
			mWebView.setBackgroundColor(0);
		}
		mWebView.setWebViewClient(new IMAWebViewClient(this));
		mWebView.setWebChromeClient(new QuaveroWebChromeClient(this, getIntent()
				.getBooleanExtra(INTENT_EXTRA_SHOW_PAGE_TITLE, false)));
		// Loading only when there is no saved state keeps a rotation from reloading the page over
		// the restored history.
		if (savedInstanceState == null) {
			mWebView.loadUrl(this,
					getIntent().getStringExtra(INTENT_EXTRA_URL), getIntent()
							.getBooleanExtra(INTENT_EXTRA_IS_LOCAL, false),
					getIntent().getBooleanExtra(INTENT_EXTRA_CLEAR_CACHE,
							false));
		} else {
			mWebView.restoreState(savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		mWebView.saveState(outState);
	}

	@Override
	public void onBackPressed() {
		if (mSlidingDrawer != null && mSlidingDrawer.isOpened()) {
			mSlidingDrawer.animateClose();
		} else if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	private class IMAWebViewClient extends QuaveroWebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			Uri url = Uri.parse(urlString);
			if (TextUtils.equals(url.getScheme(), "content")) {
				// Strips the scheme and adds ".html", so "content:help" becomes "help.html".
				// AssetsUtils then resolves that path to a locale-specific URL, which the view
				// loads or goes back to.
				String path = urlString.substring("content:".length())
						+ ".html";
				String localeUrl = AssetsUtils.getLocaleUrl(mActivity, path);
				((QuaveroWebView) view).loadOrGoBackToUrl(localeUrl);
				return true;
			} else if (TextUtils.equals(url.getScheme(), "item")) {				
				try{					
					// "item:Parkings" builds Item("Parkings") and starts its intent. Any exception
					// is ignored, and the link is still reported as handled so the web view does
					// not load it.
					Item item = new Item(urlString.substring("item:".length()));
					startActivity(item.getIntent(mActivity));
				}
				catch(Exception ex){}
				
				return true;
			}
			return super.shouldOverrideUrlLoading(view, urlString);
		}

		public IMAWebViewClient(QuaveroActivity activity) {
			super(activity);
		}

	}
}
