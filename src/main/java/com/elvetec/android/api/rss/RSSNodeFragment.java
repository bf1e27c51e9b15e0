/*
 * Shows a single RSS item in a fragment, filling text views and a web view with its fields. The
 * item comes either as a JSON string in the arguments, parsed by the subclass through
 * onNewRSSNode, or from loader 0, whose result is searched for the node whose ID matches the
 * "rssNodeID" argument. A loaded node is then cached as JSON in the default shared preferences,
 * and loadSavedRSSNode can read it back. onCreateView must have built the views before setRSSNode
 * runs, and onActivityCreated comes after it. The fragment also listens to the node's icon task
 * and swaps in the big icon when that task succeeds.
 */
package com.elvetec.android.api.rss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.elvetec.android.api.R;

import fr.quavero.android.api.activities.QuaveroWebActivity;
import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.QuaveroAsyncTaskListener;
import fr.quavero.android.api.views.QuaveroWebView;
import fr.quavero.android.api.webkit.QuaveroWebChromeClient;
import fr.quavero.android.api.webkit.QuaveroWebViewClient;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses only supply onNewRSSNode; the fragment acts both as loader callbacks for the node
 * list and as listener for the icon task.
 */
public abstract class RSSNodeFragment<T extends RSSNode> extends SherlockFragment implements LoaderManager.LoaderCallbacks<GetRSSNodesResult<T>>, QuaveroAsyncTaskListener {
	/**
	 * Argument key holding the node as a JSON string; when it is present no loader is started.
	 */
	public static final String KEY_RSS_NODE = "rssNode";
	
	/**
	 * Null until setRSSNode runs; getAutosaveName, onAsyncTaskEnd and onDestroy all read it.
	 */
	protected T mRssNode;
	
	protected ImageView mIconView;
	protected TextView mTitleView;
	protected TextView mTextView;
	protected QuaveroWebView mHtmlView;
	protected TextView mLinkView;
	protected TextView mDateView;
	protected TextView mCategoryView;
	protected TextView mAuthorView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setHasOptionsMenu(false);
		// Not retained, so a recreated fragment builds new views and runs onActivityCreated again.
		super.setRetainInstance(false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// charge l'item RSS
		if (getArguments().containsKey(KEY_RSS_NODE)) {
			try {
				// A parse failure is swallowed, leaving the views empty and starting no loader.
				setRSSNode(onNewRSSNode(new JSONObject(getArguments().getString(KEY_RSS_NODE))));
			} catch(Exception e) {
				// impossible de charger le rss node
			}
		} else {
			// The spinner stays visible until onLoadFinished hides it.
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
			// Loader id 0 with the arguments; refresh restarts this same id.
			getLoaderManager().initLoader(0, getArguments(), this);	
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rss_node, container, false);
		
		mIconView = (ImageView) view.findViewById(R.id.rssNodeIcon);
		mTitleView = (TextView) view.findViewById(R.id.rssNodeTitle);
		mTextView = (TextView) view.findViewById(R.id.rssNodeText);
		mHtmlView = (QuaveroWebView) view.findViewById(R.id.rssNodeHtml);
		// A transparent background lets the layout show through; setRSSNode sets it again before
		// loading HTML.
		mHtmlView.setBackgroundColor(0x00000000);
		mHtmlView.setWebViewClient(new QuaveroWebViewClient(getSherlockActivity(), new Intent(getSherlockActivity(), QuaveroWebActivity.class)));
		mHtmlView.setWebChromeClient(new QuaveroWebChromeClient(getSherlockActivity(), false));
		mHtmlView.getSettings().setLoadWithOverviewMode(false);
		// No wide viewport, overview mode or zoom, so the HTML lays out at the view's own width.
		mHtmlView.getSettings().setUseWideViewPort(false);
		mHtmlView.getSettings().setSupportZoom(false);
		mHtmlView.getSettings().setBuiltInZoomControls(false);
		mLinkView = (TextView) view.findViewById(R.id.rssNodeLink);
		mDateView = (TextView) view.findViewById(R.id.rssNodeDate);
		mCategoryView = (TextView) view.findViewById(R.id.rssNodeCategory);
		mAuthorView = (TextView) view.findViewById(R.id.rssNodeAuthor);
		
		return view;
	}
	
	@Override
	public void onDestroy() {
		// Detaches the fragment so a later icon task end does not reach views of a destroyed
		// fragment.
		if (mRssNode != null) mRssNode.setIconListener(null);
		super.onDestroy();
	}
	
	@Override
	public void onLoadFinished(Loader<GetRSSNodesResult<T>> loader, GetRSSNodesResult<T> result) {
		// Only status 200 counts as success; any other status shows a toast and keeps the current
		// node.
		if (result.statusCode == 200) {
			T rssNode = findNode(result.rssNodes);
			if (rssNode != null) {
				// If no node matches, nothing is shown or saved, but the spinner is still hidden
				// below.
				setRSSNode(rssNode);
				// Saved after setRSSNode so the preference key uses the node's own ID.
				saveRSSNode();
			}
		} else {
			Toast.makeText(getActivity(), R.string.NetworkError, Toast.LENGTH_SHORT).show();
		}
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
	}

	@Override
	public void onLoaderReset(Loader<GetRSSNodesResult<T>> loader) {
	}
	
	public T findNode(List<T> rssNodes) {
		// Linear scan with TextUtils.equals, so a null ID matches a missing argument; with
		// duplicate IDs the first wins.
		for (T rssNode : rssNodes) if (TextUtils.equals(rssNode.ID, getArguments().getString("rssNodeID"))) return rssNode;
		return null;
	}

	/**
	 * Used for both argument JSON and saved JSON; callers catch any exception it throws.
	 */
	public abstract T onNewRSSNode(JSONObject json);
	
	public T getRSSNode() {
		return mRssNode;
	}
	
	/**
	 * rssNode must not be null, and the views from onCreateView must exist.
	 */
	public void setRSSNode(T rssNode) {
		mRssNode = rssNode;
		mRssNode.read = true;
		// The listener is set before downloadIcon so the task end reaches onAsyncTaskEnd.
		mRssNode.setIconListener(this);
		
		// An empty title leaves the action bar title unchanged.
		if (!TextUtils.isEmpty(rssNode.title)) getSherlockActivity().getSupportActionBar().setTitle(rssNode.title);
		mIconView.setImageBitmap(mRssNode.getBigIcon());
		if (mRssNode.hasIcon() && ! mRssNode.isIconDownloaded()) mRssNode.downloadIcon(); // TODO stopper cette asynctask lorsque le fragment est détaché
		// Each optional field follows the same rule: empty text is set to "" and the view is
		// hidden with GONE.
		mTitleView.setText(!TextUtils.isEmpty(mRssNode.title)?mRssNode.title:"");
		mTitleView.setVisibility(!TextUtils.isEmpty(mRssNode.title)?View.VISIBLE:View.GONE);
		mTextView.setText(!TextUtils.isEmpty(mRssNode.text)?mRssNode.text:"");
		mTextView.setVisibility(!TextUtils.isEmpty(mRssNode.text)?View.VISIBLE:View.GONE);
		mHtmlView.setBackgroundColor(0x00000000);
		if (!TextUtils.isEmpty(mRssNode.html)) {
			// Empty base and history URLs; the HTML is passed as UTF-8 text.
			mHtmlView.loadDataWithBaseURL("", mRssNode.html, "text/html", "UTF-8", "");
			if (mHtmlView.getVisibility() != View.VISIBLE) mHtmlView.setVisibility(View.VISIBLE);
		} else {
			mHtmlView.setVisibility(View.GONE);
		}
		// The link is parsed as HTML, so markup in it is rendered rather than shown raw.
		mLinkView.setText(!TextUtils.isEmpty(mRssNode.link)?Html.fromHtml(mRssNode.link):"");
		mLinkView.setVisibility(!TextUtils.isEmpty(mRssNode.link)?View.VISIBLE:View.GONE);
		// Short date style of the default locale; the time part is not shown.
		mDateView.setText((mRssNode.date != null) ? SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT).format(mRssNode.date):"");
		mDateView.setVisibility((mRssNode.date != null)?View.VISIBLE:View.GONE);
		mCategoryView.setText(!TextUtils.isEmpty(mRssNode.category)?mRssNode.category:"");
		mCategoryView.setVisibility(!TextUtils.isEmpty(mRssNode.category)?View.VISIBLE:View.GONE);
		mAuthorView.setText(!TextUtils.isEmpty(mRssNode.author)?mRssNode.author:"");
		mAuthorView.setVisibility(!TextUtils.isEmpty(mRssNode.author)?View.VISIBLE:View.GONE);
	}
	
	/**
	 * Uses the ID of mRssNode, or the "rssNodeID" argument when no node is set; for url "feed"
	 * and ID "42" this gives "feed_42", stored as "rssNodeFragment_feed_42".
	 */
	public String getAutosaveName() {
		return getArguments().getString("url") + "_" + (mRssNode != null ? mRssNode.ID : getArguments().getString("rssNodeID"));
	}
	
	/**
	 * Reads back what saveRSSNode stored; a missing or empty value leaves the fragment unchanged.
	 */
	public void loadSavedRSSNode() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		String jsonString = prefs.getString("rssNodeFragment_" + getAutosaveName(), "");
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				setRSSNode(onNewRSSNode(new JSONObject(jsonString)));
			} catch (Exception e) {
				// impossible de charger le flux RSS
			}
		}
	}
	
	/**
	 * Any exception, including one from a missing node, is caught and nothing is written.
	 */
	public void saveRSSNode() {
		try {
			PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
				.putString("rssNodeFragment_" + getAutosaveName(), mRssNode.toJson().toString())
				.commit();
		} catch (Exception ex) {
			// impossible de sauvegarder le flux RSS
		}
	}

	@Override
	public void onAsyncTaskStart(QuaveroAsyncTask task) {
	}

	@Override
	public void onAsyncTaskProgress(QuaveroAsyncTask task, int progress) {
	}

	@Override
	public void onAsyncTaskEnd(QuaveroAsyncTask task, int result) {
		// Only the current node's icon task with status 200 updates the image.
		if (mRssNode != null && task == mRssNode.iconAsyncTask && result == 200) {
			mIconView.setImageBitmap(mRssNode.getBigIcon());
		}
	}

	/**
	 * Restarting reloads the list; onLoadFinished then shows and saves the node again.
	 */
	public void refresh() {
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
		getLoaderManager().restartLoader(0, getArguments(), this);
	}
}
