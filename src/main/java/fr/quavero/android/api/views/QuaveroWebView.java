package fr.quavero.android.api.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import fr.quavero.android.api.utils.AssetsUtils;

/**
 * WebView that loads localized asset pages.
 */
public class QuaveroWebView extends WebView {

	public QuaveroWebView(Context context) {
		super(context);
	}

	public QuaveroWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads the url. "content:about" and local urls such as "about.html" load the localized asset
	 * file:///android_asset/[lang/]about.html.
	 */
	public void loadUrl(Context context, String url, boolean isLocal, boolean clearCache) {
		if (url.startsWith("content:")) {
			url = url.substring("content:".length()) + ".html";
			isLocal = true;
		}
		if (isLocal) {
			url = AssetsUtils.getLocaleUrl(context, url);
		}
		if (clearCache) {
			clearCache(true);
		}
		loadUrl(url);
	}

	/**
	 * Moves through the history to the url when it is in the back/forward list, loads it otherwise.
	 */
	public void loadOrGoBackToUrl(String url) {
		WebBackForwardList history = copyBackForwardList();
		for (int i = 0; i < history.getSize(); i++) {
			if (url.equals(history.getItemAtIndex(i).getUrl())) {
				goBackOrForward(i - history.getCurrentIndex());
				return;
			}
		}
		loadUrl(url);
	}

}
