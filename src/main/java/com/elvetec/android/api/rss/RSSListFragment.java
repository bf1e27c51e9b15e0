package com.elvetec.android.api.rss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.elvetec.android.api.R;

import fr.quavero.android.api.asynctask.QuaveroDownloadFileAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * DÃ©finir un SherlockListFragment d'affichage de noeuds RSS
 * 
 */
public abstract class RSSListFragment<T extends RSSNode> extends SherlockListFragment implements LoaderManager.LoaderCallbacks<GetRSSNodesResult<T>> {
	// Le KEY de l'argument indiquant si les nouveaux articles s'ajoutent Ã  la liste ou non. (Par dÃ©faut : false)
	public static final String KEY_KEEP_OLD_NEWS = "keepOldNews";

	// L'adaptateur de la partie liste
	private RSSListAdapter<T> mListAdapter;

	// Indique si le menu de recherche est dÃ©jÃ  dÃ©ployÃ© dans la action bar
	private boolean mIsMenuItemActionExpanded = false;

	/**
	 * Options menu is enabled here so onCreateOptionsMenu installs the search item. Without
	 * retained instance the fragment is rebuilt on configuration change and restores its list from
	 * the saved preferences.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		setRetainInstance(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		onActivityCreated(savedInstanceState, new RSSListAdapter<T>(getActivity(), getArguments()));
	}

	/**
	 * Autre version pour utiliser un autre adapter.
	 * 
	 * @param savedInstanceState
	 * @param adapter
	 */
	public void onActivityCreated(Bundle savedInstanceState, RSSListAdapter<T> adapter) {
		super.onActivityCreated(savedInstanceState);

		/*
		 * Customiser la listview
		 */
		setEmptyText(getString(R.string.noRSSNodes));

		// A cache color hint of 0 turns off the solid scroll cache, so the list background shows
		// through while scrolling.
		getListView().setDividerHeight(2);
		getListView().setCacheColorHint(0);
		getListView().setDrawSelectorOnTop(true);
		getListView().setSelector(R.drawable.clickable_background);

		// Assigner l'adapter
		mListAdapter = adapter;
		setListAdapter(mListAdapter);

		/*
		 * Charger la liste et mettre Ã  jour celle-ci si nÃ©cessaire : sauvegarder ces articles
		 */
		long timestampUpdate = loadSavedRSSNodes();
		// Milliseconds since the last saved update. With nothing saved, lastUpdate is 0, so the
		// difference is the whole current time and a load always starts.
		long update = System.currentTimeMillis() - timestampUpdate;

		// Reload only when the saved list is more than one minute (60,000 ms) old; otherwise the
		// saved list stays as shown.
		if (update > 1000 * 60)
		{
			setLoading(true);

			// Type 0 is a full load: onLoadFinished replaces the list unless KEY_KEEP_OLD_NEWS is
			// set, and updates both paging URLs.
			getArguments().putInt("type", 0);
			getLoaderManager().initLoader(0, getArguments(), this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.list_fragment_rss, menu);

		final MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
		// The menu's search item must declare an EditText as its action view, or this cast fails.
		final EditText searchText = (EditText)searchMenuItem.getActionView();

		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					onSearch(v.getText().toString());

					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}

				// Returning false leaves the default editor action handling in place.
				return false;
			}
		});
		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onSearch(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				// Deferred with post so focus and the keyboard are requested after the expand call
				// returns. The flag keeps a repeated expand from reopening the keyboard.
				searchText.post(new Runnable() {
					@Override
					public void run() {
						if (!mIsMenuItemActionExpanded)
						{
							searchText.requestFocus();

							InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
						}

						mIsMenuItemActionExpanded = true;
					}
				});

				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Clearing the filter on collapse brings back the full list.
				onSearch("");

				mIsMenuItemActionExpanded = false;

				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

				return true;
			}
		});
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		RSSNodeListItem<T> item = mListAdapter.getRSSNodeListItem(position);

		// Row types: 0 is the "previous" row, 2 a node, 3 the "next" row. Other types do nothing.
		switch (item.type)
		{
			case 0:
				// Charger avec le type 1 (met Ã  jour uniquement le lien previous)
				getArguments().putInt("type", 1);

				getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
				getLoaderManager().restartLoader(0, getArguments(), this);
			break;
			case 2:
				RSSNode node = item.rssNode;

				if ((node.isFile()) && (!node.isDownloaded()))
				{
					QuaveroDownloadFileAsyncTask task = RSSDownloadManager.getAsyncTaskForNode(node);
					// Start a download only when no task is running for this node: none exists, it
					// has finished, or it was cancelled.
					if ((task == null) || (task.getStatus() == AsyncTask.Status.FINISHED) || (task.isCancelled()))
					{
						RSSDownloadManager.download(node);
					}
				}
				else
				{
					startRSSNodeActivity(item.rssNode);
				}
			break;
			case 3:
				// Charger avec le type 2 (met Ã  jour uniquement le lien next)
				getArguments().putInt("type", 2);
				
				getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
				getLoaderManager().restartLoader(0, getArguments(), this);
			break;
			default:
			break;
		}
	}

	@Override
	public void onLoadFinished(Loader<GetRSSNodesResult<T>> loader, GetRSSNodesResult<T> result) {
		// On any status but 200 the shown and saved lists stay as they are. The progress
		// indicators are cleared in both cases.
		if (result.statusCode == 200)
		{
			// Combiner la liste des news actuelles + nouvelles
			List<T> rssNodes = new ArrayList<T>();
			// Paging loads (type 1 or 2) always add to the current nodes. A type 0 load replaces
			// them unless KEY_KEEP_OLD_NEWS is true.
			if (result.type != 0 || (getArguments().getBoolean(KEY_KEEP_OLD_NEWS, false)))
			{
				rssNodes.addAll(mListAdapter.getRSSNodes());
			}

			if (result.rssNodes != null)
			{
				for (T rssNode : result.rssNodes)
				{
					// Looks up the adapter's current nodes. A node with the same ID is replaced by
					// the new one, which takes over its icon task. The old node's listener is
					// detached so its row no longer gets icon updates.
					T oldNode = getNodeWithID(rssNode.ID);
					if (oldNode != null)
					{
						oldNode.setIconListener(null);
						rssNode.iconAsyncTask = oldNode.iconAsyncTask;

						rssNodes.remove(oldNode);
					}

					rssNodes.add(rssNode);
				}
			}

			// Assigner les nouveaux urls
			if (result.type != 2)
			{
				// The key "prevoiusUrl" must match the reads in setRSSNodes, loadSavedRSSNodes and
				// saveRSSNodes.
				getArguments().putString("prevoiusUrl", result.previousUrl);
			}
			if (result.type != 1)
			{
				getArguments().putString("nextUrl", result.nextUrl);
			}

			// Assigner cette liste Ã  la listview
			setRSSNodes(rssNodes);

			// Sauvegarder cette liste
			saveRSSNodes(rssNodes);
		}
		else
		{
			Toast.makeText(getActivity(), R.string.NetworkError, Toast.LENGTH_SHORT).show();
		}

		// Enlever la petite progressbar indÃ©terminÃ©e
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);

		// Enlever la progressbar centrale
		setLoading(false);
	}

	public void setLoading(boolean isLoading) {
		// Does nothing before the view exists. The switch is animated only once the fragment is
		// resumed.
		if (getView() != null)
		{
			if (isResumed())
				setListShown(!isLoading);
			else
				setListShownNoAnimation(!isLoading);
		}
	}

	/**
	 * Sorts the given list in place, then filters it. The paging rows are shown only when the
	 * matching stored URL is non-empty.
	 */
	public void setRSSNodes(List<T> rssNodes)
	{
		// Trier la liste
		Comparator<T> comparator = getRSSNodesComparator();
		if (comparator != null)
			Collections.sort(rssNodes, comparator);

		// Filtrer la liste
		rssNodes = onFilter(rssNodes);

		// Ajouter ces articles Ã  l'adaptateur
		mListAdapter.setRSSNodes(rssNodes, !TextUtils.isEmpty(getArguments().getString("prevoiusUrl")), !TextUtils.isEmpty(getArguments().getString("nextUrl")));
	}

	public void onSearch(String keyword)
	{
		mListAdapter.getFilter().filter(keyword);
	}

	@Override
	public void onLoaderReset(Loader<GetRSSNodesResult<T>> loader) {
		// Once the loader is reset, the adapter is emptied and both paging rows are hidden.
		mListAdapter.setRSSNodes(null, false, false);
	}

	/**
	 * 
	 * Retourne le RSSNode de l'adaptateur qui possÃ¨de l'ID spÃ©cifiÃ©.
	 * 
	 * @param ID
	 * @return
	 */
	public T getNodeWithID(String ID) {
		for (T rssNode : mListAdapter.getRSSNodes())
		{
			// TextUtils.equals treats two null IDs as equal, so the first node without an ID
			// matches a null ID.
			if (TextUtils.equals(rssNode.ID, ID))
				return rssNode;
		}

		return null;
	}

	/**
	 * 
	 * DÃ©marrer une activity affichant le RSS Node passÃ© en paramÃ¨tre.
	 * 
	 * @param node
	 */
	public void startRSSNodeActivity(T node) {
		Intent intent = new Intent(getActivity(), RSSNodeActivity.class);
		intent.putExtra("rssNode", node.toJson().toString());

		startActivity(intent);
	}

	/**
	 * Permet de dÃ©finir quelle clÃ© uniquement permettra de diffÃ©rencier les diffÃ©rents ListFragment. Ce sera le mot-clef
	 * utliisÃ© en argument pour la sauvegarde automatique.
	 * 
	 * @return Un String permettant de diffÃ©rencier ce RSSListFragment et permettre d'avoir plusieurs RSSListFragment distincts.
	 */
	public String getAutosaveName() {
		// Fragments built with the same "url" argument share one saved list. A missing url gives
		// the key "rssListFragment_null".
		return getArguments().getString("url");
	}

	/**
	 * Comparer deux noeuds RSS : la onComparaison par dÃ©faut se fait sur les dates. Vous pouvez surcharger cette mÃ©thode.
	 * 
	 * @return
	 */
	public Comparator<T> getRSSNodesComparator() {
		return new Comparator<T>() {
			@Override
			public int compare(T rssNode1, T rssNode2) {
				// Sorts by date, oldest first. Nodes without a date come before dated nodes and
				// compare equal to each other.
				if ((rssNode1.date != null) && (rssNode2.date != null))
					return rssNode1.date.compareTo(rssNode2.date);
				else if (rssNode1.date == null)
					return (rssNode2.date == null) ? 0 : -1;
				else
					return 1;
			}
		};
	}

	/**
	 * 
	 * Charger la liste des noeuds RSS sauvegardÃ©s automatiquement. L'autosave s'effectue grÃ¢ce au nom retournÃ© par getAutosaveName().
	 * 
	 * @return Timestamp de la derniÃ¨re mise Ã  jour (0 si jamais mise Ã  jour)
	 */
	public long loadSavedRSSNodes() {
		setLoading(true);

		List<T> rssNodes = new ArrayList<T>();

		// Nodes and paging URLs are stored as one JSON string under "rssListFragment_" plus the
		// autosave name.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		String json = prefs.getString("rssListFragment_" + getAutosaveName(), "");

		long lastUpdate = 0;

		// Si la liste n'est pas vide
		if (!TextUtils.isEmpty(json))
		{
			// Unreadable saved data is ignored and 0 is returned, which makes the caller reload.
			// optLong gives 0 when the timestamp key is absent.
			try
			{
				// Convertir le tableau JSON en JSONObject
				JSONObject jsonObject = new JSONObject(json);

				// On rÃ©cupÃ¨re l'heure de derniÃ¨re mise Ã  jour
				lastUpdate = jsonObject.optLong("lastUdpate");

				// On rÃ©cupÃ¨re les lien next/previous
				getArguments().putString("prevoiusUrl", jsonObject.optString("previousUrl"));
				getArguments().putString("nextUrl", jsonObject.optString("nextUrl"));

				// On rÃ©cupÃ¨re les RSSNodes
				JSONArray jsonRSSNodes = jsonObject.optJSONArray("rssNodes");

				if (jsonRSSNodes != null)
				{
					for (int i = 0; i < jsonRSSNodes.length(); i++)
					{
						// l'ajouter Ã  la liste
						rssNodes.add(onNewRSSNode(jsonRSSNodes.optJSONObject(i)));
					}
				}

				// Must run after the URLs are restored above, because setRSSNodes reads them to
				// decide on the paging rows.
				setRSSNodes(rssNodes);
			}
			catch (Exception e)
			{
				lastUpdate = 0;
			}
		}

		setLoading(false);

		// Retourner le timestamp de la derniÃ¨re mise Ã  jour
		return lastUpdate;
	}

	/**
	 * Permet de sauvegarder la liste des noeuds RSS fourni. La sauvegarde se fait par rapport au nom retournÃ© par getAutosaveName().
	 * 
	 * @param rssNodes
	 */
	public void saveRSSNodes(List<T> rssNodes) {
		try
		{
			// CrÃ©er un JSONObject contenant le lastUpdate, le previousUrl, le nextUrl et le tableau JSONArray des
			// RSSNodes
			JSONObject jsonObject = new JSONObject();
			// Read back as the last update time in loadSavedRSSNodes; the key "lastUdpate" is
			// spelled the same on both sides.
			jsonObject.put("lastUdpate", System.currentTimeMillis());
			jsonObject.put("previousUrl", getArguments().getString("prevoiusUrl"));
			jsonObject.put("nextUrl", getArguments().getString("nextUrl"));

			JSONArray jsonRSSNodes = new JSONArray();

			for (T rssNode : rssNodes)
			{
				jsonRSSNodes.put(rssNode.toJson());
			}

			jsonObject.put("rssNodes", jsonRSSNodes);

			// Enregistrer tout Ã§a
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("rssListFragment_" + getAutosaveName(), jsonObject.toString());
			// commit writes synchronously on the calling thread.
			editor.commit();
		}
		catch (Exception e)
		{}
	}

	/**
	 * RafraÃ®chir la liste actuelle.
	 */
	public void refresh() {
		setLoading(true);

		getArguments().putInt("type", 0);
		// restartLoader drops the existing loader, so a new load runs even if one has already
		// finished.
		getLoaderManager().restartLoader(0, getArguments(), this);
	}

	/**
	 * Autoriser le filtrage de la liste. Par dÃ©faut la liste affichera la liste entiÃ¨re.
	 * 
	 * @param unfilteredList
	 * @return
	 */
	public List<T> onFilter(List<T> unfilteredList)
	{
		return unfilteredList;
	}

	/**
	 * 
	 * CrÃ©er un nouveau RSS Node Ã  partir du Json fourni.
	 * 
	 * @param json
	 * @return
	 */
	public abstract T onNewRSSNode(JSONObject json);
}
