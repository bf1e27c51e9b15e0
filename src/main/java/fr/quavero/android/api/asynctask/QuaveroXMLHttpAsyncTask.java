/*
 * Parses the body returned by the parent's doHttpInBackground into a DOM Document. Any failure is
 * logged and gives null, and the body stream is closed in finally whenever it was opened.
 */
package fr.quavero.android.api.asynctask;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Response;

import org.w3c.dom.Document;

/**
 * Classe permettant de charger un document XML en AsyncTask, et qui gère les connexions SSL.
 */
public class QuaveroXMLHttpAsyncTask extends QuaveroHttpAsyncTask<Document> {

	public QuaveroXMLHttpAsyncTask(Context context) {
		super(context);
	}
	
	@Override
	public Document doInBackground(String... params) {
		Document result = null;
		InputStream in = null;
		try {
			Response response = super.doHttpInBackground(params);
			// A null response returns before any stream is opened, so the finally block has
			// nothing to close.
			if (response == null) return null;
			in = response.body().byteStream();
			DocumentBuilderFactory dbf  = DocumentBuilderFactory.newInstance();
			// Désactive les entités externes quand le parseur le permet.
			try {
				// Both features share one try, so if the parser rejects the first the second is
				// not attempted; either way parsing continues.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {}
			DocumentBuilder db = dbf.newDocumentBuilder();
			db.isValidating();
			result = db.parse(in);
			// Merges adjacent text nodes so that each element's text can be read as a single node.
			result.getDocumentElement().normalize();
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Exception", e);
		} finally {
			if (in != null)
				try {in.close();} catch (Exception e) {}
		}
		return result;
	}
}
