/*
 * Shows a web page in a retained fragment that is configured from its arguments Bundle.
 * onCreateView inflates the layout and keeps the web view. The three-step onActivityCreated chain
 * then installs the web and chrome clients and sets the background. It either loads the URL from
 * the arguments or restores the web view's saved state, which onSaveInstanceState writes back.
 * Subclasses can call the longer overloads to supply their own clients.
 */
package fr.quavero.android.api.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

import fr.quavero.android.api.R;
import fr.quavero.android.api.views.QuaveroWebView;
import fr.quavero.android.api.webkit.QuaveroWebChromeClient;
import fr.quavero.android.api.webkit.QuaveroWebViewClient;

public class QuaveroWebFragment extends SherlockFragment
{
	/**
	 * These are the argument keys. The URL and the isLocal/clearCache flags go to the web view's
	 * loadUrl, showPageTitle goes to the chrome client, and the two background keys choose the
	 * view background.
	 */
	public static final String INTENT_EXTRA_URL 				= "url";
	public static final String INTENT_EXTRA_IS_LOCAL			= "isLocal";
	public static final String INTENT_EXTRA_CLEAR_CACHE			= "clearCache";
	public static final String INTENT_EXTRA_SHOW_PAGE_TITLE		= "showPageTitle";
	public static final String INTENT_EXTRA_BACKGROUND_COLOR	= "backgroundColor";
	public static final String INTENT_EXTRA_BACKGROUND_RESOURCE	= "backgroundResource";
	
	
	protected QuaveroWebView mWebView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	    // Keeps the fragment object when the activity is recreated, for example on rotation;
	    // onCreateView still runs again and replaces mWebView.
	    super.setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View res = inflater.inflate(R.layout.fragment_web, container, false);
		mWebView = (QuaveroWebView)res.findViewById(R.id.webView);
		return res;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		onActivityCreated(savedInstanceState, new QuaveroWebViewClient(getSherlockActivity()));
	}
	
	public void onActivityCreated(Bundle savedInstanceState, QuaveroWebViewClient quaveroWebViewClient)
	{
		// Arguments must have been set on the fragment, or getArguments() returns null here and in
		// the three-argument overload.
		onActivityCreated(savedInstanceState, quaveroWebViewClient, new QuaveroWebChromeClient(getSherlockActivity(), getArguments().getBoolean(INTENT_EXTRA_SHOW_PAGE_TITLE, false)));
	}
	
	public void onActivityCreated(Bundle savedInstanceState, QuaveroWebViewClient quaveroWebViewClient, QuaveroWebChromeClient quaveroWebChromeClient)
	{
		super.onActivityCreated(savedInstanceState);
		
        getSherlockActivity().setSupportProgressBarIndeterminate(true);
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
        
        // If both keys are present, the background color wins over the background resource.
        if (getArguments().containsKey(INTENT_EXTRA_BACKGROUND_COLOR)) {
        	mWebView.setBackgroundColor(getArguments().getInt(INTENT_EXTRA_BACKGROUND_COLOR, 0));
        } else if (getArguments().containsKey(INTENT_EXTRA_BACKGROUND_RESOURCE)) {
        	mWebView.setBackgroundResource(getArguments().getInt(INTENT_EXTRA_BACKGROUND_RESOURCE, 0));
        } else {
        	mWebView.setBackgroundColor(0); // Transparent by default
        }
        
        mWebView.setWebViewClient(quaveroWebViewClient);
        mWebView.setWebChromeClient(quaveroWebChromeClient);
        
        // A null state means first creation, so the page is loaded; otherwise the saved web view
        // state is applied instead of loading the URL again.
        if (savedInstanceState == null) {
        	mWebView.loadUrl(getSherlockActivity(), getArguments().getString(INTENT_EXTRA_URL), getArguments().getBoolean(INTENT_EXTRA_IS_LOCAL, false), getArguments().getBoolean(INTENT_EXTRA_CLEAR_CACHE, false));
        } else {
        	mWebView.restoreState(savedInstanceState);
        }
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// mWebView is still null if state is saved before onCreateView has run.
		if (mWebView != null) {
			mWebView.saveState(outState);
		}
	}
}
