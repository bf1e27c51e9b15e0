/*
 * Parses the response stream straight into a DOM Document and passes it to onXMLReceived, without
 * buffering the body first. External general and parameter entities are turned off when the parser
 * supports those features. Any exception from configuring, parsing, debug logging or the callback
 * is caught and turned into result 2. Unlike the byte-array path, no error reaches the caller.
 */
package fr.quavero.android.api.http.threads;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.NameValuePair;
import org.w3c.dom.Document;

public abstract class GetXMLHttpThread extends BaseHttpThread {
	
	public GetXMLHttpThread(Context context, int method, String url, int maxUrlLength, List<NameValuePair> parameters, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, parameters, cache, context_tag);
	}

	public GetXMLHttpThread(Context context, int method, String url, int maxUrlLength, byte[] rawContent, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, rawContent, cache, context_tag);
	}

	@Override
	public int onInputStreamOpened(InputStream input, long contentLength) throws IOException {
		int result = 2;
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Refuse external entities where the parser supports it
			try {
				// setFeature throws ParserConfigurationException for a feature the parser lacks;
				// the empty catch lets parsing continue with the parser's defaults.
				dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (ParserConfigurationException e) {
			}
	        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
	        dBuilder.isValidating();
	        Document doc = dBuilder.parse(input);
	        // Merges adjacent text nodes and removes empty ones under the root, so the callback
	        // sees text in normal form.
	        doc.getDocumentElement().normalize();
			if (Log.isLoggable("example_api_http", Log.DEBUG)) {
	            // Serializing the tree back to text with an identity Transformer is a full extra
	            // pass, so it happens only when DEBUG logging is enabled.
	            DOMSource domSource = new DOMSource(doc);
	            StringWriter writer = new StringWriter();
	            StreamResult stream = new StreamResult(writer);
	            TransformerFactory tf = TransformerFactory.newInstance();
	            Transformer transformer = tf.newTransformer();
	            transformer.transform(domSource, stream);
				Log.d("example_api_http", this.getClass().getName()+" - Response XML : "+writer.toString());
			}
	        // The callback's value is returned only if it completes; an exception it throws is
	        // replaced by 2.
	        result = onXMLReceived(doc);
		}
		catch (Exception x) {
			result = 2;
		}
		return result;
	}
	
	public abstract int onXMLReceived(Document xml) throws Exception;
}
