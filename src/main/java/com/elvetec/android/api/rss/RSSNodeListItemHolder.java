/*
 * Caches the views of one list row and fills them from a node, then follows two tasks for that
 * node: its icon download and its file download known to RSSDownloadManager. setValues must run
 * before any callback, since the callbacks read mRSSNode. The progress bar tracks the file
 * download, and the title turns bold once the file is downloaded or when the node is not a file.
 */
package com.elvetec.android.api.rss;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elvetec.android.api.R;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.QuaveroAsyncTaskListener;

class RSSNodeListItemHolder<T extends RSSNode> implements QuaveroAsyncTaskListener {
	protected Context mContext;
	protected T mRSSNode;
	protected ImageView mIcon;
	protected TextView mTitle;
	protected TextView mDate;
	protected TextView mCategory;
	protected TextView mAuthor;
	protected TextView mSummary;
	protected ProgressBar mProgress;
	
	public RSSNodeListItemHolder(Context context, View convertView) {
		mContext = context;
		mIcon = (ImageView) convertView.findViewById(R.id.rssNodeIcon);
		mTitle = (TextView) convertView.findViewById(R.id.rssNodeTitle);
		mDate = (TextView) convertView.findViewById(R.id.rssNodeDate);
		mCategory = (TextView) convertView.findViewById(R.id.rssNodeCategory);
		mAuthor = (TextView) convertView.findViewById(R.id.rssNodeAuthor);
		mSummary = (TextView) convertView.findViewById(R.id.rssNodeSummary);
		mProgress = (ProgressBar) convertView.findViewById(R.id.rssNodeProgress);
	}
	
	public void setValues(Context context, T rssNode) {
		mRSSNode = rssNode;
		// Both listeners are registered before the icon download starts, so its end is not missed.
		RSSDownloadManager.setDownloadListener(mRSSNode, this);
		mRSSNode.setIconListener(this);
		mIcon.setImageBitmap(rssNode.getSmallIcon());
		if (rssNode.hasIcon() && ! rssNode.isIconDownloaded()) rssNode.downloadIcon(); // TODO stopper cette asynctask lorsque l'adapter quitte son window
		mTitle.setText(!TextUtils.isEmpty(rssNode.title)?rssNode.title:"");
		// Normal weight marks a file not yet downloaded; anything else is bold.
		mTitle.setTypeface((rssNode.isFile() && ! rssNode.isDownloaded())?Typeface.DEFAULT:Typeface.DEFAULT_BOLD);
		mTitle.setVisibility(!TextUtils.isEmpty(rssNode.title)?View.VISIBLE:View.GONE);
		// Rows always hide date, category and author.
		mDate.setVisibility(View.GONE);
		mCategory.setVisibility(View.GONE);
		mAuthor.setVisibility(View.GONE);
		mSummary.setText(!TextUtils.isEmpty(rssNode.summary)?rssNode.summary:"");
		mSummary.setVisibility(!TextUtils.isEmpty(rssNode.summary)?View.VISIBLE:View.GONE);
		// The progress bar is reset because a holder is reused for other nodes.
		mProgress.setProgress(0);
		mProgress.setVisibility(View.GONE);
	}

	@Override
	public void onAsyncTaskStart(QuaveroAsyncTask task) {
		// Callbacks are compared with the current node's task, since a reused holder may still
		// hear from an earlier node's task.
		if (task == RSSDownloadManager.getAsyncTaskForNode(mRSSNode)) {
			mProgress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAsyncTaskProgress(QuaveroAsyncTask task, int progress) {
		if (task == RSSDownloadManager.getAsyncTaskForNode(mRSSNode)) {
			mProgress.setProgress(progress);
			mProgress.setIndeterminate(false);
			mProgress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAsyncTaskEnd(QuaveroAsyncTask task, int result) {
		// The icon task is judged by its own HTTP status, not by result.
		if (task == mRSSNode.iconAsyncTask) {
			if (mRSSNode.iconAsyncTask.getHttpStatus() == 200) {
				mIcon.setImageBitmap(mRSSNode.getSmallIcon());
			}
		} else if (task == RSSDownloadManager.getAsyncTaskForNode(mRSSNode) && ! task.isCancelled()) {
			mProgress.setVisibility(View.GONE);
			if (mRSSNode.isDownloaded()) {
				mTitle.setTypeface(Typeface.DEFAULT_BOLD);
				Toast.makeText(mContext, mContext.getString(R.string.FileDownloaded, mRSSNode.title), Toast.LENGTH_LONG).show();
			} else {
				mTitle.setTypeface(Typeface.DEFAULT);
			}
		}
	}
}
