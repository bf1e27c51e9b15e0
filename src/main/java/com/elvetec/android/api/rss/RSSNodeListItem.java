/*
 * One row of an RSS list, told apart by type: a node, a date header string, or a previous or next
 * marker.
 */
package com.elvetec.android.api.rss;

class RSSNodeListItem<T extends RSSNode> {
	public static final int TYPE_PREVIOUS = 0;
	public static final int TYPE_DATE = 1;
	public static final int TYPE_RSS_NODE = 2;
	public static final int TYPE_NEXT = 3;
	public int type;
	public T rssNode;
	public String date;
	
	public RSSNodeListItem(int type) {
		this.type = type;
	}
	
	public RSSNodeListItem(T rssNode) {
		this(TYPE_RSS_NODE);
		this.rssNode = rssNode;
	}
	
	public RSSNodeListItem(String date) {
		this(TYPE_DATE);
		this.date = date;
	}
}
