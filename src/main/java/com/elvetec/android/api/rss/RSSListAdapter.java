/*
 * Turns a list of feed nodes into ListView rows of four types: an optional previous button, date
 * headers, node rows and an optional next button. setRSSNodes keeps the full list and either
 * reapplies the last filter text or shows the list as is. setFilteredRSSNodes rebuilds the rows
 * and starts downloads of partially downloaded file nodes. getView picks a layout by row type and
 * reuses convertView when its id or tag matches. stopDownload cancels file and icon tasks of the
 * shown nodes and detaches their listeners.
 */
package com.elvetec.android.api.rss;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.elvetec.android.api.R;

import fr.quavero.android.api.asynctask.QuaveroDownloadFileAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RSSListAdapter<T extends RSSNode> extends BaseAdapter implements Filterable {
	
	/**
	 * Argument key; when true, rows get date headers, and when absent it counts as false.
	 */
	public static final String KEY_DATES_HEADERS = "datesHeaders";
	
	// Parameters
	private Context mContext;
	private LayoutInflater mInflater;
	private Bundle mArguments;
	
	// Filter
	private String mFilterText;
	private Filter mFilter;
	
	// RSSNode
	private List<T> mRSSNodes;
	/**
	 * The nodes currently shown; setFilteredRSSNodes never leaves it null.
	 */
	private List<T> mFilteredRSSNodes;
	
	// List Items
	private List<RSSNodeListItem<T>> mListItems;
	/**
	 * Set by setRSSNodes before the rows are rebuilt, and they decide whether the button rows are
	 * added. mHasDate tells whether the last rebuild added at least one header.
	 */
	private boolean mHasPreviousUrl;
	private boolean mHasDate;
	private boolean mHasNextUrl;
	
	public RSSListAdapter(Context context, Bundle arguments){
		mContext = context;
		mArguments = arguments;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRSSNodes = new ArrayList<T>();
		mFilteredRSSNodes = new ArrayList<T>();
		mListItems = new ArrayList<RSSNodeListItem<T>>();
		// Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
		// rows change only after publishing.
		mFilter = new Filter() {
			
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if(results.values!=null){
					setFilteredRSSNodes((List<T>) results.values);
				}
			}
			
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// The last constraint is kept so setRSSNodes can reapply it to new data.
				mFilterText = constraint.toString();
				FilterResults results = new FilterResults();
				// Non-empty text keeps nodes whose matches() accepts it; with 10 nodes and 3
				// matches, count is 3.
				if(!TextUtils.isEmpty(mFilterText)){
					List<T> filteredRSSNodes = new ArrayList<T>();
					for(T rssNode : mRSSNodes){
						if(rssNode.matches(mFilterText)){
							filteredRSSNodes.add(rssNode);
						}
					}
					results.count = filteredRSSNodes.size();
		            results.values = filteredRSSNodes;
				}else{
					synchronized(this){
		                // Empty text yields a copy of the full list, so clearing the filter shows
		                // every node again.
		                results.values = new ArrayList<T>(mRSSNodes);
		                results.count = mRSSNodes.size();
		            }
				}
				return results;
			}
		};
	}
	
	@Override
	public Filter getFilter() {
		return mFilter;
	}
	
	/**
	 * With filter text set, the rows update later, once filtering publishes; without it, they
	 * update at once.
	 */
	public void setRSSNodes(List<T> rssNodes, boolean hasPreviousUrl, boolean hasNextUrl){
		mRSSNodes = rssNodes;
		mHasPreviousUrl = hasPreviousUrl;
		mHasNextUrl = hasNextUrl;
		if(!TextUtils.isEmpty(mFilterText)){
			getFilter().filter(mFilterText);
		}else{
			setFilteredRSSNodes(rssNodes);
		}
	}
	
	public void setFilteredRSSNodes(List<T> rssNodes){
		
		mHasDate = false;
		// A null list becomes empty, so the loop and stopDownload have nothing to iterate.
		mFilteredRSSNodes = (rssNodes!=null?rssNodes:new ArrayList<T>());
		mListItems = new ArrayList<RSSNodeListItem<T>>();
		
		// Item types: 0 previous button, 1 date header, 2 node, 3 next button
		if(mHasPreviousUrl){
			mListItems.add(onNewRSSNodeListItem(0));
		}
		// Pattern is the full weekday name then day/month/two-digit year in the default locale and
		// time zone, so nodes on the same calendar day share one string.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd/MM/yy");
		String dateString = "";
		String previousDateString = "";
		for(int i=0; i<mFilteredRSSNodes.size(); i++){
			
			RSSNode rssNode = (RSSNode) mFilteredRSSNodes.get(i);
			// Reset for each node, so an undated node resets the run. For nodes A (day X), B (no
			// date) and C (day X), both A and C get a header.
			dateString = "";
			if(mArguments.getBoolean(KEY_DATES_HEADERS, false) && rssNode.date!=null){
				
				dateString = dateFormat.format(rssNode.date);
				if(!dateString.equals(previousDateString)){
					mHasDate = true;
					mListItems.add(onNewRSSNodeListItem(dateString));
				}
			}
			mListItems.add(onNewRSSNodeListItem((T)rssNode));
			previousDateString = new String(dateString);

			// If not already done, start download
			if(rssNode.isFile() && rssNode.isPartialyDownloaded()){
				QuaveroDownloadFileAsyncTask quaveroDownloadFileAsyncTask = RSSDownloadManager.getAsyncTaskForNode(rssNode);
				if(quaveroDownloadFileAsyncTask==null || quaveroDownloadFileAsyncTask.getStatus()==AsyncTask.Status.FINISHED){
					RSSDownloadManager.download(rssNode);
				}
			}	
		}
		if(mHasNextUrl){
			mListItems.add(onNewRSSNodeListItem(3));
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Only the filtered nodes are touched, so downloads of nodes hidden by the filter keep
	 * running.
	 */
	public void stopDownload(){
		for(T rssNode : mFilteredRSSNodes){
	    	
			// Cancel running downloads and detach listeners
	    	QuaveroDownloadFileAsyncTask quaveroDownloadFileAsyncTask = RSSDownloadManager.getAsyncTaskForNode(rssNode);
			if(quaveroDownloadFileAsyncTask!=null && quaveroDownloadFileAsyncTask.getStatus()!=AsyncTask.Status.FINISHED){
				quaveroDownloadFileAsyncTask.cancel(true);
			}
			// Also clears the manager's stored listener, so later tasks for this link start
			// without one.
			RSSDownloadManager.setDownloadListener(rssNode, null);
			
			if(rssNode.iconAsyncTask!=null && rssNode.iconAsyncTask.getStatus()!=AsyncTask.Status.FINISHED){
				rssNode.iconAsyncTask.cancel(true);
			}
			rssNode.setIconListener(null);
		}
	}
	
	/**
	 * Return the item view type at the position
	 */
	@Override
	public int getItemViewType(int position) {
		// Types come from the items built in setFilteredRSSNodes: 0 previous, 1 date, 2 node, 3
		// next.
		return mListItems.get(position).type;
	}
	
	@Override
	public int getViewTypeCount() {
		// Item types are 0 to 3 whatever rows are present, and ListView reads this only once
		return 4;
	}
	
	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mListItems.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever the rows are rebuilt.
		return position;
	}
	
	public RSSNodeListItem<T> getRSSNodeListItem(int position){
		return mListItems.get(position);
	}
	
	public List<T> getRSSNodes(){
		return mRSSNodes;
	}
	
	public List<T> getFilteredRSSNodes(){
		return mFilteredRSSNodes;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(getItemViewType(position)==0){
			// Button rows have no holder; a recycled view is kept only when its id is the button's
			// id, otherwise a new one is inflated.
			if(convertView==null||convertView.getId()!=R.id.listItemPreviousButton){
				convertView = mInflater.inflate(R.layout.list_item_previous_button, null);
			}
		}else if(getItemViewType(position)==1){
			DateListItemHolder holder;
			// The tag's class tells whether the recycled view was built for this row type.
			if(convertView!=null && convertView.getTag() instanceof DateListItemHolder){
				holder =  (DateListItemHolder) convertView.getTag();
			}else{
				convertView = mInflater.inflate(R.layout.list_item_header, null);
				holder = new DateListItemHolder(convertView);
				convertView.setTag(holder);
			}
			holder.setValues(mContext, mListItems.get(position).date);
		}else if(getItemViewType(position)==2){
			RSSNodeListItemHolder<T> holder;
			if(convertView!=null && convertView.getTag() instanceof RSSNodeListItemHolder){
				holder =  (RSSNodeListItemHolder<T>) convertView.getTag();
			}else{
				convertView = mInflater.inflate(R.layout.list_item_rss_node, null);
				holder = oNewRSSNodeListItemHolder(convertView);
				convertView.setTag(holder);
			}
			holder.setValues(mContext, mListItems.get(position).rssNode);
		}else if(getItemViewType(position)==3){
			if(convertView==null||convertView.getId()!=R.id.listItemNextButton){
				convertView = mInflater.inflate(R.layout.list_item_next_button, null);
			}
		}
        // A type outside 0 to 3 returns convertView unchanged, which may be null.
        return convertView;
	}
	
	/**
	 * Public factory methods, so a subclass can supply its own row items and holders.
	 */
	public RSSNodeListItem<T> onNewRSSNodeListItem(int type){
		return new RSSNodeListItem<T>(type);
	}
	
	public RSSNodeListItem<T> onNewRSSNodeListItem(T rssNode){
		return new RSSNodeListItem<T>(rssNode);
	}
	
	public RSSNodeListItem<T> onNewRSSNodeListItem(String date){
		return new RSSNodeListItem<T>(date);
	}

	public RSSNodeListItemHolder<T> oNewRSSNodeListItemHolder(View convertView){
		return new RSSNodeListItemHolder<T>(mContext, convertView);
	}
}
