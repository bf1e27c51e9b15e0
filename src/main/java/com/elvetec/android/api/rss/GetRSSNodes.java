package com.elvetec.android.api.rss;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;
import android.util.Log;

import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;
import fr.quavero.android.api.utils.URLUtils;
import fr.quavero.android.api.utils.XMLUtils;

import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Loader that fetches one RSS feed and turns each channel item into a node through onNewRSSNode.
 * Subclasses choose the node type.
 */
public abstract class GetRSSNodes<T extends RSSNode> extends AsyncTaskLoader<GetRSSNodesResult<T>> {
	
	/**
	 * The type selects which URL is fetched: the base url, previousUrl or nextUrl.
	 */
	public final static int TYPE_NORMAL = 0;
	public final static int TYPE_PREVIOUS = 1;
	public final static int TYPE_NEXT = 2;
	
	public final static String KEY_TYPE = "type";
	public final static String KEY_URL = "url";
	public final static String KEY_PREVIOUS_URL = "prevoiusUrl";
	public final static String KEY_NEXT_URL = "nextUrl";
	public final static String KEY_RSS_NODE_ID = "rssNodeID";
	
	// Params
	protected int mType;
	protected String mUrl;
	protected String mPreviousUrl;
	protected String mNextUrl;
	protected String mRSSNodeID;
	
	private GetRSSNodesResult<T> mResult;
	
	/**
	 * arguments must not be null. A missing KEY_TYPE reads as 0, which is TYPE_NORMAL.
	 */
	public GetRSSNodes(Context context, Bundle arguments){
		super(context);
		mType = arguments.getInt(KEY_TYPE);
		mUrl = arguments.getString(KEY_URL);
		mPreviousUrl = arguments.getString(KEY_PREVIOUS_URL);
		mNextUrl = arguments.getString(KEY_NEXT_URL);
		mRSSNodeID = arguments.getString(KEY_RSS_NODE_ID);
	}
	
	/**
	 * Handles a request to start the Loader.
	 */
	@Override protected void onStartLoading() {
		if (mResult != null) {
			// If we currently have a result available, deliver it
			// immediately.
			deliverResult(mResult);
		}

		// Has the content changed since the last load?
		boolean configChange = takeContentChanged();

		if (configChange || mResult == null) {
			// If the data has changed since the last time it was loaded
			// or is not currently available, start a load.
			forceLoad();
		}
	}
	
	/**
	 * Handles a request to stop the Loader.
	 */
	@Override protected void onStopLoading() {
		// Attempt to cancel the current load task if possible.
		cancelLoad();
	}

	/**
	 * Handles a request to completely reset the Loader.
	 */
	@Override protected void onReset() {
		super.onReset();
		// Stop the Loader if it is currently running.
		onStopLoading();
		// Null out our data reference.
		mResult = null;
	}

	/**
	 * Handles the delivery of the loader's data to the client
	 */
	@Override public void deliverResult(GetRSSNodesResult<T> result) {
		if (isReset()) {
			// An async query came in while the loader is reset. We
			// don't need the result.
			return;
		}
		// The delivered result is cached so onStartLoading can hand it back without fetching
		// again.
		mResult = result;
		super.deliverResult(result);
	}
	
	@Override
	public GetRSSNodesResult<T> loadInBackground(){
		// Starts at HTTP_NO_CONTENT with null rssNodes. If parsing throws after a 200, statusCode
		// stays 200 while rssNodes stays null, so callers must check both.
		GetRSSNodesResult<T> result = new GetRSSNodesResult<T>(mType);
		if(HttpUtils.isOnline(getContext())){
			InputStream is = null;
			try{
				Request request = new Request.Builder()
			      .url(getUrl(mUrl, mType, mPreviousUrl, mNextUrl, mRSSNodeID))
			      .build();
				
				// Codes other than 200 are returned as they are, and no nodes are parsed.
				Response response = Tls12.newHttpClient().newCall(request).execute();
				result.statusCode = response.code();
				if(result.statusCode==HttpURLConnection.HTTP_OK){
					is = response.body().byteStream();
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					db.isValidating();
					// Never fetch external entities from the feed
					db.setEntityResolver(new EntityResolver(){
					    public InputSource resolveEntity (String publicId, String systemId){
					        // Every external entity resolves to empty input instead of being
					        // fetched.
					        return new InputSource(new StringReader(""));
					    }
					});
					Document doc = db.parse(is);
					// Merges adjacent text nodes so each item's text reads as a single node.
					doc.getDocumentElement().normalize();
					
					result = getResult(result, doc);
				}else{
					response.close();
				}
			}catch(Exception e){
				Log.e(getClass().getName(),"Exception",e);
			}finally{
				// Close errors are ignored because the result is already built.
				if(is!=null)try{is.close();}catch(Exception e){}
			}
		}else{
			// When offline, 503 is reported and no request is made.
			result.statusCode = HttpURLConnection.HTTP_UNAVAILABLE;
		}
		return result;
	}
	
	public abstract T onNewRSSNode(Context context, Node node);
	
	/**
	 * Picks the URL by type, then appends the id parameter.
	 */
	public String getUrl(String url, int type, String previousUrl, String nextUrl, String id){
		return getUrl(getUrl(url, type, previousUrl, nextUrl), id);
	}
	
	/**
	 * Picks the url to load depending on the type
	 * @param url default url
	 * @param type
	 * @param previousUrl used for TYPE_PREVIOUS
	 * @param nextUrl used for TYPE_NEXT
	 * @return
	 */
	public String getUrl(String url, int type, String previousUrl, String nextUrl){
		// Any other type value falls back to the base url. previousUrl and nextUrl are null when
		// absent from the arguments.
		String newUrl = url;
		if(type == TYPE_PREVIOUS){
			newUrl = previousUrl;
		}else if(type == TYPE_NEXT){
			newUrl = nextUrl;
		}
		return newUrl;
	}
	
	public String getUrl(String url, String id){
		// The id parameter is added only when the loader's mRSSNodeID is set. The id argument
		// supplies its value.
		if(!TextUtils.isEmpty(mRSSNodeID)){
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id",id));
			return URLUtils.addGetParameters(url, params);
		}else{
			return url;
		}
	}
	
	public GetRSSNodesResult<T> getResult(GetRSSNodesResult<T> result, Document doc){
		result.previousUrl = getResultPreviousUrl(doc);
		result.nextUrl = getResultNextUrl(doc);
		result.rssNodes = getResultNodes(doc);
		return result;
	}
	
	/**
	 * Only the path rss > channel > item is read, with case-insensitive names. Items nested
	 * elsewhere are ignored. Without an rss element the list is empty, never null.
	 */
	public List<T> getResultNodes(Document doc){
		List<T> rssNodes = new ArrayList<T>();
		Node rootNode = XMLUtils.getNode(doc, "rss");
		if(rootNode!=null){
			NodeList childNodes = rootNode.getChildNodes();
			for(int i=0;i<childNodes.getLength();i++){
				Node node = childNodes.item(i);
				if(node.getNodeName().equalsIgnoreCase("channel")){
					NodeList rssItemNodes = node.getChildNodes();
					for(int j=0;j<rssItemNodes.getLength();j++){
						Node rssItemNode = rssItemNodes.item(j);
						if(rssItemNode.getNodeName().equalsIgnoreCase("item")){
							rssNodes.add(onNewRSSNode(getContext(), rssItemNode));
						}
					}				
				}
			}
		}
		return rssNodes;
	}
	
	/**
	 * Always null here. Subclasses override it to read paging links from the document.
	 */
	public String getResultPreviousUrl(Document doc){
		String previousUrl = null;
		return previousUrl;
	}
	
	public String getResultNextUrl(Document doc){
		String nextUrl = null;
		return nextUrl;
	}
}
