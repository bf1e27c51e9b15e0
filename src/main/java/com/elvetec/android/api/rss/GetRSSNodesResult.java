/*
 * Carries one feed load's outcome: load type, HTTP status, parsed nodes and paging URLs. The
 * status starts at 204 No Content, so a load that throws before any response keeps 204, while the
 * other fields stay null.
 */
package com.elvetec.android.api.rss;

import java.net.HttpURLConnection;
import java.util.List;

public class GetRSSNodesResult<T extends RSSNode> {
	
	public int type;
	public int statusCode;
	public List<T> rssNodes;
	public String previousUrl;
	public String nextUrl;
	
	public GetRSSNodesResult(int type){
		this.type = type;
		statusCode = HttpURLConnection.HTTP_NO_CONTENT;
		rssNodes = null;
		previousUrl = null;
		nextUrl = null;
	}
}
