/*
 * Inflates a layout holding a QuaveroWebView and applies background and action bar options from
 * the intent extras. It attaches the given or default web and chrome clients before loading. A
 * fresh start loads the URL from the extras, while recreation restores the view's saved state
 * instead. The back key walks the page history before leaving.
 */
package fr.quavero.android.api.activities;

import android.graphics.Color;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;

import fr.quavero.android.api.R;
import fr.quavero.android.api.views.QuaveroWebView;
import fr.quavero.android.api.webkit.QuaveroWebChromeClient;
import fr.quavero.android.api.webkit.QuaveroWebViewClient;

/**
 * Shows a URL in a QuaveroWebView, configured by the INTENT_EXTRA_* extras.
 */
public class QuaveroWebActivity extends QuaveroActivity {

	public static final String INTENT_EXTRA_SHOW_PAGE_TITLE = "showPageTitle";
	public static final String INTENT_EXTRA_URL = "url";
	public static final String INTENT_EXTRA_IS_LOCAL = "isLocal";
	public static final String INTENT_EXTRA_CLEAR_CACHE = "clearCache";
	public static final String INTENT_EXTRA_BACKGROUND_RESOURCE = "backgroundResource";
	public static final String INTENT_EXTRA_BACKGROUND_COLOR = "backgroundColor";
	public static final String INTENT_EXTRA_ACTION_BAR_DISPLAY_OPTIONS = "actionBarDisplayOptions";

	protected QuaveroWebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, new QuaveroWebViewClient(this));
	}

	public void onCreate(Bundle savedInstanceState, QuaveroWebViewClient webViewClient) {
		// The default chrome client receives the showPageTitle extra, which is false when absent.
		onCreate(savedInstanceState, webViewClient, new QuaveroWebChromeClient(this, getIntent().getBooleanExtra(INTENT_EXTRA_SHOW_PAGE_TITLE, false)));
	}

	public void onCreate(Bundle savedInstanceState, QuaveroWebViewClient webViewClient, QuaveroWebChromeClient webChromeClient) {
		super.onCreate(savedInstanceState, R.layout.activity_web);

		// Without the extra, the bar shows the logo and title with home as up.
		getSupportActionBar().setDisplayOptions(getIntent().getIntExtra(INTENT_EXTRA_ACTION_BAR_DISPLAY_OPTIONS, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP));

		setSupportProgressBarIndeterminateVisibility(true);

		mWebView = (QuaveroWebView) findViewById(R.id.webView);

		// A background color extra takes precedence over a resource; with neither, the view is
		// transparent.
		if (getIntent().hasExtra(INTENT_EXTRA_BACKGROUND_COLOR)) {
			mWebView.setBackgroundColor(getIntent().getIntExtra(INTENT_EXTRA_BACKGROUND_COLOR, 0));
		} else if (getIntent().hasExtra(INTENT_EXTRA_BACKGROUND_RESOURCE)) {
			mWebView.setBackgroundResource(getIntent().getIntExtra(INTENT_EXTRA_BACKGROUND_RESOURCE, 0));
		} else {
			mWebView.setBackgroundColor(Color.TRANSPARENT);
		}

		// The clients are attached before any load so the first page's events reach them.
		mWebView.setWebViewClient(webViewClient);
		mWebView.setWebChromeClient(webChromeClient);

		// savedInstanceState is null only on a fresh start. Restoring instead avoids reloading the
		// URL and keeps the page history.
		if (savedInstanceState == null) {
			mWebView.loadUrl(this, getIntent().getStringExtra(INTENT_EXTRA_URL), getIntent().getBooleanExtra(INTENT_EXTRA_IS_LOCAL, false), getIntent().getBooleanExtra(INTENT_EXTRA_CLEAR_CACHE, false));
		} else {
			mWebView.restoreState(savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the web view's state into the same bundle that restoreState reads on recreation.
		mWebView.saveState(outState);
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

}
